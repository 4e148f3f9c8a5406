/*
 * Routes each animator frame to one of two targets, chosen by type: the capture button's static
 * update handler, or the upload dialog's message text, formatted from a string resource with the
 * current animated value.
 */
package com.qb.zjz.module.camera.widget

import android.animation.ValueAnimator
import android.view.KeyEvent
import com.qb.zjz.App
import com.qb.zjz.module.home.ui.UploadImageDialog
import com.elroza.qpzjz.android.R

class AnimatorUpdateHandler(
    val target: KeyEvent.Callback,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Type 0 drives the capture button; any other type updates the upload dialog's text
        when (type) {
            TYPE_RECORD -> {
                // target must really be a CaptureButton for this type, or the cast throws.
                CaptureButton.handleAnimationUpdate(target as CaptureButton, animation)
            }

            else -> {
                run {
                    val value = animation.animatedValue
                    (target as UploadImageDialog).binding.tvMakeProgress.text = String.format(
                        App.instance.resources.getString(R.string.make_photo_dialog_text), value
                    )
                }
            }
        }
    }

    companion object {
        private const val TYPE_RECORD = 0
    }
}
