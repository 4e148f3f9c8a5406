/*
 * Produces the "did" value. If the cache holds a non-empty value, that is passed to save directly.
 * Otherwise Main.getQueryID is asked for the value, and its listener logs an event recording
 * whether the result was null, empty or normal along with the elapsed milliseconds. The listener
 * then stores the result in the cache and passes it to save.
 */
package com.qb.report;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;
import stats.LogManager;

public class DidCreator extends Creator {

    private Context context;
    private String appId;
    private PreferenceStore<String> didCache;

    public DidCreator(Context context, String app, PreferenceStore<String> didCache) {
        this.context = context;
        this.appId = app;
        this.didCache = didCache;
    }

    @Override
    public void create() {
        // Main.init runs on every create call, before the cache is checked.
        Main.init(context, "YOUR_SHUZILM_APP_KEY");

        // When Properties.disable returns true for "$appPkgList" with "1", the "pkglist" config is
        // set to "1" before any query is made.
        if (Properties.disable("$appPkgList", "1")) {
            Main.setConfig("pkglist", "1");
        }

        String didStored = didCache.getValue();

        // The empty string counts as missing, and a null result is stored as "", so an
        // unsuccessful query is attempted again on the next create.
        if (!TextUtils.isEmpty(didStored)) {
            // 有缓存
            save(didStored);
            return;
        }

        final long startTime = System.currentTimeMillis();

        Main.getQueryID(
                context,
                appId,
                "",
                1,
                new Listener() {
                    @Override
                    public void handler(String id) {

                        // Milliseconds from just before the request until this callback runs.
                        long diff = (System.currentTimeMillis() - startTime);

                        ReportLog.info("DIdCreator#create: did {} time:{}", id, diff);

                        String resultState;
                        if (id == null) {
                            resultState = "null";
                        } else if (TextUtils.isEmpty(id)) {
                            resultState = "empty";
                        } else {
                            resultState = "normal";
                        }

                        LogManager.onEvent(context, "get_did_info", resultState, String.valueOf(diff));
                        // Null is normalized to "" only after the event has recorded the "null"
                        // state, so the cache and save never receive null.
                        if (id == null) {
                            id = "";
                        }

                        didCache.setValue(id);
                        save(id);
                    }
                });
        // Logged as soon as getQueryID returns, which does not by itself mean the handler has
        // already run.
        ReportLog.info("DIdCreator#create: end");
    }

    @Override
    public String key() {
        return "did";
    }

    @Override
    public void save(String value) {
        // On the main thread the value goes straight to DeviceConfigure.put; on any other thread
        // Creator.save handles it.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            DeviceConfigure.put(key(), value);
        } else {
            super.save(value);
        }
    }
}
