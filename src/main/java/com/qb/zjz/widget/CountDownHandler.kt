package com.qb.zjz.widget

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock

class CountDownHandler(private val timer: CountDownTimer, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        synchronized(timer) {
            if (timer.cancelled) {
                return
            }
            val millisLeft: Long = timer.finishTimeMillis - SystemClock.elapsedRealtime()
            if (millisLeft <= 0) {
                timer.onFinish()
            } else {
                val lastTickStart: Long = SystemClock.elapsedRealtime()
                timer.onTick(millisLeft)
                // take into account user's onTick taking time to execute
                var delay: Long = lastTickStart + timer.interval - SystemClock.elapsedRealtime()

                // special case: user's onTick took more than interval to
                // complete, skip to next interval
                while (delay < 0) delay += timer.interval
                sendMessageDelayed(obtainMessage(1), delay)
            }
        }
    }
}
