package com.qb.zjz.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicReference

/** What holds a timer's handler, so that its callbacks can be dropped when the screen goes. */
interface TimerHost {
    val handler: Handler
}

/** A seconds countdown on the main thread: each second left is handed to [onTick], down to 0. */
class CountdownTimer(val onTick: (Int) -> Unit) : TimerHost {
    override val handler = Handler(Looper.getMainLooper())
}

/** One tick of a countdown: hands on the seconds left and, while some are left, runs again a second later. */
class CountdownTask(private val timer: CountdownTimer, private val seconds: AtomicReference<Int?>) : Runnable {
    override fun run() {
        val left = seconds.get() ?: return
        timer.onTick(left)
        if (left > 0) {
            seconds.set(left - 1)
            timer.handler.postDelayed(this, 1000)
        }
    }
}
