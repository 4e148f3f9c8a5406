/*
 * Keeps a static cache of device identifiers keyed by short names, which callers can read
 * directly, wait on from a background thread, or subscribe to with a listener. Values for did,
 * oaid and qid arrive only through put, usually from Creator.save, which stores the value and then
 * calls and drops every listener queued for that key. Android ID and IMEI values are read from the
 * system on first request and cached, with a missing result cached as an empty string. The qid key
 * is redirected to did when the $appQIDMode property is "1", which is also its default.
 */
package com.qb.report;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceConfigure {

    public final static String ANDROID_ID = "androidid";

    public final static String DID = "did";

    public final static String OAID = "oaid";

    public final static String QID = "qid";

    public final static String IMEI = "imei";

    public final static String IMEI2 = "imei2";

    /**
     * Listeners queued by resolved key until put supplies a value for that key; duplicates are
     * kept and each fires once.
     */
    private static Map<String, List<OnGetListener>> listeners = new HashMap<>();

    /**
     * The mode defaults to QID_MODE_DID ("1"), so qid resolves to did unless the property was set
     * to something else, for example "2", which keeps qid.
     */
    private static String change(String str) {
        if (QID.equals(str)) {
            if ("1".equals(Properties.getProperty(Properties.APP_QID_MODE, Properties.QID_MODE_DID))) {
                return DID;
            } else {
                return QID;
            }
        } else {
            return str;
        }
    }

    private static String readImei(Context context) {
        String imei = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // API 26 and later use getImei(); older releases use getDeviceId(0). Any exception,
            // such as a missing permission, leaves the result as "".
            imei = Build.VERSION.SDK_INT >= 26 ? tm.getImei() : tm.getDeviceId(0);
        } catch (Exception e) {
        }
        return imei;
    }


    private static String readImei2(Context context) {
        String imei = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                imei = tm.getImei(1);
            } else {
                // Below API 26 the slot-index getImei overload is looked up by reflection;
                // catching Throwable also covers a missing method or a null result reaching
                // toString.
                Method method = tm.getClass().getDeclaredMethod("getImei", int.class);
                imei = method.invoke(tm, 1).toString();
            }
        } catch (Throwable throwable) {
        }
        return imei;
    }

    /**
     * Maps identifier names to values; a present key means the lookup has finished, even when the
     * value is "".
     */
    private static Map<String, String> cache = new HashMap<>();

    /**
     * The key is resolved through change, while put stores raw keys, so in mode "1" a listener
     * asking for qid waits under "did" and fires when the DID is put. A cached value is delivered
     * at once on the caller's thread.
     */
    public static void get(String key, OnGetListener listener) {
        if (listener == null) {
            return;
        }
        String realKey = change(key);
        String v = cache.get(realKey);
        if (v != null) {
            listener.onGet(v);
        } else {
            List<OnGetListener> ls = listeners.get(realKey);
            if (ls == null) {
                ls = new ArrayList<>();
                listeners.put(realKey, ls);
            }
            ls.add(listener);
        }
    }

    public static String getAndroidID(Context context) {
        try {
            String aid = cache.get(ANDROID_ID);
            if (aid == null) {
                // A null from Settings is cached as "", but an exception returns "" without
                // caching, so the next call tries again.
                String v = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (v == null) {
                    v = "";
                }
                cache.put(ANDROID_ID, v);
                aid = v;
            }
            return aid;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDid() {
        String v = cache.get(DID);
        if (v == null) {
            // Returns "" both before the DID arrives and when an empty one was stored; only
            // getDidSync tells these apart, by checking whether the key is present.
            return "";
        } else {
            return v;
        }
    }


    /**
     * Polls every 200 ms until the DID has been looked up, which may have stored an empty one; an
     * interrupt ends the wait with what is there.
     */
    public static String getDidSync() {
        if (Looper.myLooper() == Looper.getMainLooper())
            throw new IllegalStateException("Cannot be called from the main thread");
        String didStr = getDid();
        while (cache.get(DID) == null) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            didStr = getDid();
        }
        return didStr;
    }

    public static String getImei(Context context) {
        String i = cache.get(IMEI);
        if (i == null) {
            String s = readImei(context);
            // The result is cached even when empty, so the system is read once per process, and a
            // permission granted later has no effect.
            if (s == null) {
                s = "";
            }
            cache.put(IMEI, s);
            i = s;
        }
        return i;
    }


    public static String getImei2(Context context) {
        String i = cache.get(IMEI2);
        if (i == null) {
            String s = readImei2(context);
            if (s == null) {
                s = "";
            }
            cache.put(IMEI2, s);
            i = s;
        }
        return i;
    }

    public static String getModel() {
        String model = Build.MODEL;
        // Null or empty gives "UNKNOWN"; a model of only spaces trims to "".
        if (TextUtils.isEmpty(model)) {
            return "UNKNOWN";
        } else {
            return model.trim();
        }
    }

    public static String getOaid() {
        String v = cache.get(OAID);
        if (v == null) {
            return "";
        } else {
            return v;
        }
    }

    /**
     * Works like getDidSync: it throws on the main thread and polls every 200 ms until the oaid
     * key is present, even as "". An interrupt restores the flag and returns whatever is cached,
     * possibly "".
     */
    public static String getOaidSync() {
        if (Looper.myLooper() == Looper.getMainLooper())
            throw new IllegalStateException("Cannot be called from the main thread");
        String oaidStr = getOaid();
        while (cache.get(OAID) == null) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            oaidStr = getOaid();
        }
        return oaidStr;
    }

    public static String getQID() {
        // In mode "1" this returns the cached DID rather than a separate qid value.
        String v = cache.get(change(QID));
        if (v == null) {
            return "";
        } else {
            return v;
        }
    }

    /**
     * The value is cached before listeners run, so a listener that reads the cache sees it.
     * Listeners run on the calling thread, and the list is removed so that each fires only once. A
     * null value leaves the key looking absent to get and the Sync getters.
     */
    public static void put(String key, String value) {
        cache.put(key, value);
        List<OnGetListener> list = listeners.get(key);
        if (list != null && !list.isEmpty()) {
            for (OnGetListener listener : list) {
                listener.onGet(value);
            }
            listeners.remove(key);
        }
    }

    /**
     * A null or empty array does nothing; otherwise each creator's create runs in array order on
     * the calling thread.
     */
    public static void startCreate(Creator... creators) {
        if (creators != null && creators.length > 0) {
            for (Creator c: creators) {
                c.create();
            }
        }
    }




}
