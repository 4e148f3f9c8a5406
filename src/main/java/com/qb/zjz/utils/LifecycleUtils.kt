package com.qb.zjz.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.Lifecycle

object LifecycleUtils {
    /** Shakes a tip sideways and leaves it shown for two seconds; cancelled when the screen goes. */
    fun startTipsAnimation(lifecycle: Lifecycle, view: View): Animator {
        val animator = ObjectAnimator.ofFloat(view, "translationX", 0f, 12f, -12f, 8f, -8f, 0f, 0f, 0f, 0f, 0f, 0f)
        animator.duration = 2000
        lifecycle.addObserver(AnimatorLifecycleObserver(animator, lifecycle))
        animator.start()
        return animator
    }

    /** A pay button's gentle pulse, for as long as the screen lives. */
    fun startButtonAnim(lifecycle: Lifecycle, view: View): Animator {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 1.05f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 1.05f, 1f)
        )
        animator.duration = 1200
        animator.repeatCount = ValueAnimator.INFINITE
        lifecycle.addObserver(AnimatorLifecycleObserver(animator, lifecycle))
        animator.start()
        return animator
    }

    /** Fades a view between two alphas. */
    fun startAlphaAnim(lifecycle: Lifecycle, view: View, from: Float, to: Float): Animator {
        val animator = ObjectAnimator.ofFloat(view, "alpha", from, to)
        animator.duration = 300
        lifecycle.addObserver(AnimatorLifecycleObserver(animator, lifecycle))
        animator.start()
        return animator
    }
}
