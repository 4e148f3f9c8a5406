/*
 * Produces the "oaid" value. A non-empty cached value is passed straight to save. Otherwise the
 * code asks UMConfigure.getOaid and, in the callback, logs an event with the result state (null,
 * empty or normal) and the elapsed time. It then caches the value, with null turned into "", and
 * passes it to save. Because an empty cached value counts as missing, an empty or null result is
 * requested again on the next create.
 */
package com.qb.report;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import stats.LogManager;

public class OaidCreator extends Creator {

    private Context context;

    private PreferenceStore<String> oaidCache;

    public OaidCreator(Context context, PreferenceStore<String> oaidCache) {
        this.oaidCache = oaidCache;
        this.context = context;
    }

    @Override
    public void create() {
        // Called outside the try block, so an exception from the store here still reaches the
        // caller.
        String oaid = oaidCache.getValue();
        if (!TextUtils.isEmpty(oaid)) {
            save(oaid);
            return;
        }

        // Any Throwable raised while starting the request is swallowed, so create returns normally
        // in that case.
        try {
            final long startTime = System.currentTimeMillis();
            UMConfigure.getOaid(
                    context,
                    new OnGetOaidListener() {
                        @Override
                        public void onGetOaid(String oaid) {
                            long diff = (System.currentTimeMillis() - startTime);
                            ReportLog.info(
                                    "OaidCreator#create: oaid {} time:{}", oaid, diff);
                            String resultState;
                            if (oaid == null) {
                                resultState = "null";
                            } else if (TextUtils.isEmpty(oaid)) {
                                resultState = "empty";
                            } else {
                                resultState = "normal";
                            }

                            // A failure while recording the event is ignored, so caching and
                            // saving still happen afterwards.
                            try {
                                LogManager.onEvent(
                                        context,
                                        "get_oaid_info",
                                        resultState,
                                        String.valueOf(diff));
                            } catch (Throwable e) {
                            }

                            if (oaid == null) {
                                oaid = "";
                            }
                            // The normalized value is cached before save runs, so a later create
                            // sees it even if save throws.
                            oaidCache.setValue(oaid);

                            save(oaid);
                        }
                    });
            ReportLog.info("OaidCreator#create: end");

        } catch (Throwable e) {
        }
    }

    @Override
    public String key() {
        return "oaid";
    }

    @Override
    public void save(String value) {

        // The value is routed to DeviceConfigure.put when this runs on the main looper, and to
        // Creator.save on any other thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            DeviceConfigure.put(key(), value);
        } else {
            super.save(value);
        }
    }
}
