/*
 * A dialog that cannot be cancelled and shows upload progress. On create it animates the progress
 * bar from 0 to a random value between 90 and 98 over 10 seconds. resetProgressText (called
 * through showUploadSuccess) sets the text to 100 and stops the animation, and the animation is
 * also cancelled when the window detaches. As a lifecycle observer it re-applies the bar's
 * visibility on resume.
 */
package com.qb.zjz.module.home.ui

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.qb.zjz.App
import com.elroza.qpzjz.android.databinding.DialogMakePhotoBinding
import com.qb.zjz.module.camera.widget.AnimatorUpdateHandler
import com.qb.zjz.utils.Logger
import com.elroza.qpzjz.android.R

class UploadImageDialog(context: Context) : Dialog(context, R.style.DialogTheme), DefaultLifecycleObserver {
    /**
     * Set in onCreate; calling resetProgressText or onResume before then throws, because the
     * property is still uninitialized.
     */
    lateinit var binding: DialogMakePhotoBinding

    /** The dialog shown while the photo at [inchPath] (made from [path]) uploads; [onClose] runs when it closes. */
    constructor(context: Context, inchPath: String, path: String, onClose: () -> Unit) : this(context) {
        // Runs onClose on every dismiss, however the dialog closes.
        setOnDismissListener { onClose() }
    }

    /** The upload went through: the progress shows 100 %. */
    fun showUploadSuccess() = resetProgressText()
    companion object {
        const val INITIAL_PROGRESS = 0
    }
    object Factory {
        fun create(context: Context) = UploadImageDialog(context)
    }
    /**
     * The text always shows 100, while the cancelled bar keeps whatever value it had reached.
     */
    fun resetProgressText() {
        val formattedContent = String.format(
            App.instance.resources.getString(R.string.make_photo_dialog_text),
            100
        )
        binding.tvMakeProgress.text = formattedContent
        progressAnimator?.cancel()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super<Dialog>.onCreate(savedInstanceState)
        // Back presses and outside touches are ignored, so only code can close this dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding = DialogMakePhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The end value is random between 90 and 98 inclusive. With 94, for example, the bar rises
        // fast, slows down, and stops at 94 after 10 s until success is reported.
        progressAnimator = ObjectAnimator.ofInt(binding.loadProgressBar, "progress", INITIAL_PROGRESS, (90..98).random()).apply {
            duration = 10000 // 动画总时长
            interpolator = DecelerateInterpolator()
            addUpdateListener(
                AnimatorUpdateHandler(
                    this@UploadImageDialog,
                    1,
                )
            )
        }
        progressAnimator?.start()
    }

    /**
     * Stays null until onCreate, which is why every use goes through ?..
     */
    var progressAnimator: ObjectAnimator? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animation from updating a bar that is no longer on screen.
        progressAnimator?.cancel()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // 窗口获得焦点但尺寸尚未测量时重新布局
        if (hasFocus && window != null) {
            val dialogWindow = window!!
            // A decor view with zero width or height gets a new layout pass once the window has
            // focus.
            if (dialogWindow.decorView.height == 0 || dialogWindow.decorView.width == 0) {
                dialogWindow.decorView.requestLayout()
            }
        }
    }
    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        Logger.instance.logInfo("progressbar isAnimating")
        // Only while the bar is visible, it is set invisible and back to visible, which puts it
        // through a visibility change on resume.
        if (binding.loadProgressBar.visibility == View.VISIBLE) {
            binding.loadProgressBar.visibility = View.INVISIBLE
            binding.loadProgressBar.visibility = View.VISIBLE
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
    }
}
