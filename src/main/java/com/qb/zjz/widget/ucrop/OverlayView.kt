/*
 * Draws the crop frame over the picture: a dim fill outside the frame, a white outline, an
 * optional thirds grid, and width and height labels. setTargetAspectRatio sizes cropViewRect,
 * which the crop image view reads for covering and cropping. It needs the view laid out first.
 * Each setter invalidates, so the next draw shows the change.
 */
package com.qb.zjz.widget.ucrop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** Darkens everything outside the crop frame and labels the frame's width and height. */
class OverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * Left empty (all zeros) until setTargetAspectRatio runs on a laid-out view.
     */
    val cropViewRect = RectF()
    private var showGrid = true
    private var widthText = ""
    private var heightText = ""
    private val dim = Paint().apply { color = Color.parseColor("#8C000000") }
    private val frame = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = 3f }
    private val label = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = 36f; textAlign = Paint.Align.CENTER }

    fun setShowCropGrid(show: Boolean) {
        showGrid = show
        invalidate()
    }

    /** The labels along the frame's width and height (for example "295px/2.50cm"). */
    fun setText(width: String, height: String) {
        widthText = width
        heightText = height
        invalidate()
    }

    /** Places the largest frame of the given aspect ratio in the middle of the view. */
    fun setTargetAspectRatio(ratio: Float) {
        if (width == 0 || height == 0 || ratio <= 0f) return
        // The margin is 8% of the width and is kept on all four sides.
        val margin = width * 0.08f
        var w = width - 2 * margin
        var h = w / ratio
        // If the frame is too tall, it is fitted to the height instead; e.g. a 1000×1200 view with
        // ratio 0.5 gives margin 80, w 840 and h 1680 > 1040, so h becomes 1040 and w 520.
        if (h > height - 2 * margin) {
            h = height - 2 * margin
            w = h * ratio
        }
        cropViewRect.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val outside = Path().apply {
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            // The opposite winding turns the inner rect into a hole under the default non-zero
            // fill, so only the outside is dimmed.
            addRect(cropViewRect, Path.Direction.CCW)
        }
        canvas.drawPath(outside, dim)
        canvas.drawRect(cropViewRect, frame)
        if (showGrid) {
            for (i in 1..2) {
                val x = cropViewRect.left + cropViewRect.width() * i / 3
                val y = cropViewRect.top + cropViewRect.height() * i / 3
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, frame)
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, frame)
            }
        }
        // The width label is centred 12 px above the frame.
        canvas.drawText(widthText, cropViewRect.centerX(), cropViewRect.top - 12f, label)
        canvas.save()
        // Rotated -90° about a point just left of the frame, so the height label reads upward
        // along the left edge; restore undoes the rotation.
        canvas.rotate(-90f, cropViewRect.left - 12f, cropViewRect.centerY())
        canvas.drawText(heightText, cropViewRect.left - 12f, cropViewRect.centerY(), label)
        canvas.restore()
    }
}
