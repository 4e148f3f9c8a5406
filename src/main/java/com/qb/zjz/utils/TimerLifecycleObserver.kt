/*
 * On ON_DESTROY, drops every pending callback and message on the timer host's handler, which stops
 * a countdown, then unregisters itself from the lifecycle.
 */
package com.qb.zjz.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class TimerLifecycleObserver(private val lifecycle: Lifecycle, private val timerHost: TimerHost) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            timerHost.handler.removeCallbacksAndMessages(null)
            lifecycle.removeObserver(this)
        }
    }
}
