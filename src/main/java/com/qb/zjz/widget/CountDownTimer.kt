/*
 * Abstract countdown: start() fixes an end time on the elapsed-realtime clock and posts message 1
 * to a CountDownHandler on the main looper, which then calls onTick or onFinish; cancel() sets a
 * flag and drops the queued messages.
 */
package com.qb.zjz.widget

import android.os.Looper
import android.os.SystemClock

abstract class CountDownTimer(private val millisInFuture: Long, val interval: Long = 1000L) {
    var finishTimeMillis = 0L
    abstract fun onTick(millisUntilFinished: Long)
    abstract fun onFinish()
    var cancelled = false
    val handler = CountDownHandler(this, Looper.getMainLooper())

    /** Counts down from now, ticking every interval until the time is up. */
    @Synchronized
    fun start() {
        cancelled = false
        finishTimeMillis = SystemClock.elapsedRealtime() + millisInFuture
        handler.sendMessage(handler.obtainMessage(1))
    }

    @Synchronized
    fun cancel() {
        cancelled = true
        handler.removeMessages(1)
    }

}
