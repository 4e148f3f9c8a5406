/*
 * Reports device facts as plain values: the active network's kind as one of the labels NONE, WIFI,
 * MOBILE, ETHERNET or OTHER, with network availability judged from that label; a screen's width
 * and height in natural orientation; whether two string lists match; and the current process's
 * name. Each method is static and keeps no state.
 */
package com.qb.report;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Process;
import android.view.Surface;

import java.util.List;

public class DeviceUtils {
    public static boolean isNetworkAvailable(Context context) {
        return !"NONE".equals(getNetworkType(context));
    }

    /**
     * Any exception while asking ConnectivityManager, such as a null service, reads as NONE, just
     * like having no active network.
     */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (caps == null) return "NONE";
            // Wi-Fi is checked first, so a network that has both Wi-Fi and cellular transports
            // reports WIFI.
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return "WIFI";
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return "MOBILE";
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return "ETHERNET";
            return "OTHER";
        } catch (Exception e) {
            return "NONE";
        }
    }

    /** The width in the device's natural orientation. */
    public static int getScreenWidth(int rotation, int width, int height) {
        // A quarter turn swaps the sides: rotation 90 with width 2400 and height 1080 gives 1080.
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 ? height : width;
    }

    public static int getScreenHeight(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 ? width : height;
    }

    public static boolean isSameList(List<String> a, List<String> b) {
        // A null list and an empty list count as equal, so null against [] is true, while ["a"]
        // against null is false.
        if (a == null || a.isEmpty()) return b == null || b.isEmpty();
        return a.equals(b);
    }

    /**
     * Finds the entry whose pid is this process's; when the list is null, has no match, or the
     * lookup throws, it falls back to the application's processName.
     */
    public static String getMainProcessName(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            if (list != null) {
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (info.pid == Process.myPid()) return info.processName;
                }
            }
        } catch (Exception e) {
            ReportLog.error(e, "");
        }
        return context.getApplicationInfo().processName;
    }
}
