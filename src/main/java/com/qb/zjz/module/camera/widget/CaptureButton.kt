/*
 * Draws a white circle filling the smaller side, then a blue inner circle whose radius grows with
 * progress: 0.7r at 0 and 0.9r at 1. With r 108 and progress 0.5, the inner radius is 86.4.
 * handleAnimationUpdate copies an animator's value into progress and invalidates the button so it
 * redraws; the value is not clamped.
 */
package com.qb.zjz.module.camera.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/** The round shutter button; while recording, its ring shows the progress. */
class CaptureButton(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var progress = 0f

    override fun onDraw(canvas: Canvas) {
        val r = Math.min(width, height) / 2f
        paint.color = Color.WHITE
        canvas.drawCircle(width / 2f, height / 2f, r, paint)
        paint.color = Color.parseColor("#FF0091FF")
        canvas.drawCircle(width / 2f, height / 2f, r * (0.7f + 0.2f * progress), paint)
    }

    companion object {
        fun handleAnimationUpdate(button: CaptureButton, animation: ValueAnimator) {
            button.progress = (animation.animatedValue as Number).toFloat()
            button.invalidate()
        }
    }
}
