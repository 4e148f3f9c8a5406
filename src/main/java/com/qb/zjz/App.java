/*
 * Keeps the application and its context in static fields, including AppContextHolder, and these
 * stay null until onCreate runs. onCreate's order matters: MMKV is initialized, its default
 * instance is handed to KeyValueStore, and only then is AGREE_PRIVATE_FLAG read. The resumed
 * activity is tracked through lifecycle callbacks, and the manifest channel is passed to every SDK
 * started here.
 */
package com.qb.zjz;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.qb.zjz.utils.AnalyticsInitializer;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import device.KeyValueStore;

/**
 * The application: sets up the key-value store, tracks the current activity, and starts the
 * analytics SDK (its pre-init on every launch, the full start once the privacy terms were agreed).
 */
public class App extends Application {
    public static App instance;
    public static Context context;

    public Activity currentActivity;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        AppContextHolder.context = this;
        // This must come before defaultMMKV, and before any KeyValueStore read below.
        MMKV.initialize(this);
        KeyValueStore.INSTANCE.setKv(MMKV.defaultMMKV());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { currentActivity = activity; }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) {
                // Clears the field only if the destroyed activity is still the current one. If A
                // resumes, then B resumes, then A is destroyed, the field stays B.
                if (currentActivity == activity) currentActivity = null;
            }
        });
        String channel = channel(this);
        // Runs before the flag check, so it happens on every launch; on agreed launches the call
        // with true below follows it.
        AnalyticsInitializer.initReporter(channel, false);
        if (KeyValueStore.INSTANCE.getBoolean("AGREE_PRIVATE_FLAG")) {
            // Later launches: the SDKs that the privacy dialog starts on the first agreement.
            CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
            CrashReport.setAppChannel(this, channel);
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "");
            AnalyticsInitializer.initReporter(channel, true);
        }
    }

    /** The channel from the UMENG_CHANNEL manifest meta-data; empty when it is missing. */
    public static String channel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all, and that case also
            // gives an empty channel.
            String channel = info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A second static copy of the context, set in onCreate alongside App.context.
     */
    public static final class AppContextHolder {
        public static Context context;

        public static Context getContext() {
            return context;
        }
    }
}
