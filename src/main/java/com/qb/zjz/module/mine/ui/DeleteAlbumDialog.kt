/*
 * Shows a modal progress dialog for a deletion. On creation it displays message and animates the
 * indicator from 0 to 99 over ten seconds with deceleration. Later, showSuccess swaps the progress
 * group for an image and new text. message must be set before the dialog is created, because
 * onCreate reads it once. The animator is cancelled when the window detaches.
 */
package com.qb.zjz.module.mine.ui

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.elroza.qpzjz.android.databinding.DialogDeleteBinding
import com.qb.zjz.utils.Logger as LogUtils
import com.elroza.qpzjz.android.R

class DeleteAlbumDialog(activity: Activity) : Dialog(activity, R.style.DialogTheme), DefaultLifecycleObserver {
    private var progressAnimator: ObjectAnimator? = null
    var message: String = ""
    private lateinit var binding: DialogDeleteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super<Dialog>.onCreate(savedInstanceState)
        // Neither back presses nor outside taps close it, so the owner must dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        binding = DialogDeleteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The animation ends at 99, so the bar never reads complete until showSuccess hides it.
        progressAnimator = ObjectAnimator.ofInt(binding.progressIndicator, "progress", 0, 99).apply {
            duration = 10000
            interpolator = DecelerateInterpolator()
            start()
        }
        binding.textView.text = message
        binding.group.visibility = View.VISIBLE
        binding.imageView.visibility = View.INVISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        progressAnimator?.cancel()
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        LogUtils.logDebug("progressbar isAnimating")
        // binding is lateinit, so this observer must not get onResume before the dialog's onCreate
        // has run.
        if (binding.progressIndicator.visibility == View.VISIBLE) {
            // hide and show again so the indicator is redrawn after resuming
            binding.progressIndicator.visibility = View.INVISIBLE
            binding.progressIndicator.visibility = View.VISIBLE
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        window?.let { window ->
            if (hasFocus) {
                val decor = window.decorView
                if (decor.height == 0 || decor.width == 0) {
                    decor.requestLayout()
                }
            }
        }
    }

    /**
     * This must run after onCreate, because binding is only assigned there.
     */
    fun showSuccess(successText: String) {
        binding.textView.text = successText
        binding.group.visibility = View.INVISIBLE
        binding.imageView.visibility = View.VISIBLE
    }
}
