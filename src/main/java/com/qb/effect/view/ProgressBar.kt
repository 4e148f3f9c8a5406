/*
 * Draws a track, a filled segment and a round thumb, and turns touches into a fraction from 0 to 1
 * that is reported to a listener.
 */
package com.qb.effect.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The beauty intensity slider: a track with a thumb, progress 0..1. When negativeable, the filled part starts at
 * the middle (0.5 is neutral).
 */
class ProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnProgressChangedListener {
        fun onProgressChanged(seekbar: ProgressBar?, fraction: Float, fromUser: Boolean)
    }

    private var progress = 0f
    private var negativeable = false
    private var listener: OnProgressChangedListener? = null
    private val density = resources.displayMetrics.density
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFDDDDDD.toInt(); strokeWidth = 3 * density }
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF3C7CFC.toInt(); strokeWidth = 3 * density }
    private val thumb = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF3C7CFC.toInt() }

    fun getProgress() = progress

    fun setProgress(fraction: Float) {
        progress = fraction.coerceIn(0f, 1f)
        invalidate()
    }

    fun setNegativeable(negativeable: Boolean) {
        this.negativeable = negativeable
        invalidate()
    }

    fun setOnProgressChangedListener(listener: OnProgressChangedListener) {
        this.listener = listener
    }

    /**
     * The thumb radius is 8 dp; the track is inset by this much at both ends so the thumb stays
     * inside the view.
     */
    private val radius get() = 8 * density

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        val start = radius
        val end = width - radius
        // For example, with width 200 px and density 1, start is 8 and end is 192, so progress
        // 0.25 puts the thumb at 54.
        val x = start + (end - start) * progress
        canvas.drawLine(start, y, end, y, track)
        // When negativeable, the fill runs from the middle (100 in the example) to the thumb, so
        // it extends leftwards below 0.5.
        canvas.drawLine(if (negativeable) (start + end) / 2 else start, y, x, y, fill)
        canvas.drawCircle(x, y, radius, thumb)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A view no wider than the thumb's diameter would make the span zero or negative, so such
        // touches are refused.
        if (!isEnabled || width <= 2 * radius) return false
        // This stops a scrolling parent from taking over the drag.
        parent?.requestDisallowInterceptTouchEvent(true)
        // For example, a touch at x 100 in the 200 px example gives (100 - 8) / 184 = 0.5.
        val fraction = ((event.x - radius) / (width - 2 * radius)).coerceIn(0f, 1f)
        // The listener hears every touch event, repeats included, and hears it before the progress
        // field changes.
        listener?.onProgressChanged(this, fraction, true)
        if (progress != fraction) setProgress(fraction)
        return true
    }
}
