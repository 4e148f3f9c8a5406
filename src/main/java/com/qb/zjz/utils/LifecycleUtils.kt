package com.qb.zjz.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import androidx.lifecycle.Lifecycle

object LifecycleUtils {
    /** Shakes a tip sideways and leaves it shown for two seconds; cancelled when the screen goes. */
    fun startTipsAnimation(lifecycle: Lifecycle, view: View): Animator {
        val animator = ObjectAnimator.ofFloat(view, "translationX", 0f, 12f, -12f, 8f, -8f, 0f, 0f, 0f, 0f, 0f, 0f)
        animator.duration = 2000
        lifecycle.addObserver(AnimatorsStartClosure(animator, lifecycle))
        animator.start()
        return animator
    }
}
