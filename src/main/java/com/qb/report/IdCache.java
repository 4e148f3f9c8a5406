/*
 * Builds one map, once per process, from the names qid, did and oaid to PreferenceStore objects
 * that all share the qb_report_ids preferences. init has to run before get, which otherwise
 * returns null, and later init calls return at once. Both methods synchronize on the class, so the
 * map is never filled twice.
 */
package com.qb.report;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/** The device ids the creators made before (qid, did, oaid), kept in the SDK's preferences. */
public class IdCache {
    private static final Map<String, PreferenceStore<String>> stores = new HashMap<>();

    public static synchronized void init(Context context) {
        if (!stores.isEmpty()) return;
        Future<SharedPreferences> prefs = preferences(context, "qb_report_ids");
        stores.put("qid", new QidStore(prefs));
        stores.put("did", new ZeroTimeStore(prefs, "did"));
        stores.put("oaid", new OaidStore(prefs));
    }

    public static synchronized PreferenceStore<String> get(String key) {
        return stores.get(key);
    }

    static Future<SharedPreferences> preferences(Context context, String name) {
        FutureTask<SharedPreferences> task = new FutureTask<>(
                () -> context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE));
        // The task runs right away on the calling thread, so the Future it returns has already
        // finished.
        task.run();
        return task;
    }
}
