/*
 * Subclasses compute a value in create() and pass it to save(), which posts a task to the main
 * looper so that the value is written to DeviceConfigure under the subclass's key() on the main
 * thread, and any listeners waiting on that key are called there.
 */
package com.qb.report;

import android.os.Handler;
import android.os.Looper;

public abstract class Creator {

    private Handler handler = new Handler(Looper.getMainLooper());

    public static void storeValue(Creator creator, String str) {
        creator.put(str);
    }

    public void save(final String str) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Creator.storeValue(Creator.this, str);
            }
        });
    }

    private void put(String str) {
        DeviceConfigure.put(key(), str);
    }

    public abstract void create();

    public abstract String key();

}
