/*
 * Runs tasks on one background looper thread started in the constructor; execute posts each
 * runnable to it, so tasks run one at a time in posting order.
 */
package com.qb.report;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * HandlerTaskExecutor execute task in a dedicated thread
 */
public class HandlerTaskExecutor implements TaskExecutor {
    HandlerThread thread;
    Handler handler;

    public HandlerTaskExecutor(Context context) {
        this.thread = new HandlerThread("qr-task-thread");
        this.thread.start();
        this.handler = new Handler(this.thread.getLooper());
    }

    @Override
    public void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
