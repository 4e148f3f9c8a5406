/*
 * Copies each animated value into the button's progress, asks for a redraw, and ends the recording
 * once progress reaches maxProgress.
 */
package com.qb.effect.view

import android.animation.ValueAnimator

class ProgressUpdateListener(private val cameraButton: CameraButton) : ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        cameraButton.apply {
            progress = animation.animatedValue as Int
            postInvalidateOnAnimation()
            if (progress == maxProgress) {
                cancelRecording()
            }
        }
    }

}
