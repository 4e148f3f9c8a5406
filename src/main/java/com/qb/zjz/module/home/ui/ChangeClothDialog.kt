/*
 * Shows a dialog with a progress bar that animates to a random value and mirrors that value as
 * percent text. onCreate builds the view and starts the animator, and onDetachedFromWindow cancels
 * it. As a lifecycle observer, onResume toggles the bar's visibility. Because binding is set in
 * onCreate, onResume must not run before onCreate.
 */
package com.qb.zjz.module.home.ui

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.elroza.qpzjz.android.databinding.DialogChangeClothBinding
import com.qb.zjz.utils.Logger
import com.elroza.qpzjz.android.R

class ChangeClothDialog(act: Activity) : Dialog(act, R.style.DialogTheme), DefaultLifecycleObserver {
    companion object{
        const val DEFAULT_PROGRESS = 0
    }

    lateinit var binding: DialogChangeClothBinding
    var progressAnimator: ObjectAnimator? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super<Dialog>.onCreate(savedInstanceState)
        // Neither a back press nor a touch outside dismisses the dialog, so the caller must
        // dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding = DialogChangeClothBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The bar never reaches 100 on its own; it stops at a random point near the end
        val randomProgress = (90..98).random()
        // Animates the bar's "progress" property from 0 to the random target over 10 seconds,
        // slowing toward the end. For example, a target of 95 leaves the bar at 95% until the
        // dialog is dismissed.
        progressAnimator = ObjectAnimator.ofInt(binding.loadProgressBar, "progress", DEFAULT_PROGRESS, randomProgress).apply {
            duration = 10000L
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val progress = it.animatedValue as Int
                // Each frame copies the animated int into the label, so the text and the bar stay
                // in step.
                binding.tvMakeProgress.text = "$progress%"
            }
        }
        progressAnimator?.start()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here stops the animator from updating views after the dialog leaves the
        // window.
        progressAnimator?.cancel()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Logger.logDebug("progressbar isAnimating")
        // The INVISIBLE-then-VISIBLE toggle runs only when the bar is already visible, so a hidden
        // bar stays hidden.
        if (binding.loadProgressBar.visibility == View.VISIBLE) {
            binding.loadProgressBar.visibility = View.INVISIBLE
            binding.loadProgressBar.visibility = View.VISIBLE
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        val w = window

        if (hasFocus && w != null) {
            val decorView = w.decorView
            // Layout is requested only when the window gains focus while the decor view still has
            // zero width or height.
            if (decorView.height == 0 || decorView.width == 0) {
                // 如果高度或宽度为0，先话尝试触发布局
                decorView.requestLayout()
            }
        }
    }

}
