/*
 * Ties an animator to a lifecycle: on ON_DESTROY it cancels the animator and unregisters itself,
 * so an endlessly repeating animation stops with its screen.
 */
package com.qb.zjz.utils

import android.animation.ValueAnimator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 动画生命周期观察者
 */
class AnimatorLifecycleObserver(
        val animator: ValueAnimator,
        val lifecycle: Lifecycle
): LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY){
            animator.cancel()
            lifecycle.removeObserver(this)
        }
    }
}
