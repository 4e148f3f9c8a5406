/*
 * Shows a decoded picture through an image matrix and keeps the overlay's crop frame fully covered
 * by it. A drag translates the matrix and a pinch scales it about the fingers. After every change,
 * coverFrame zooms in and shifts as needed so no empty area shows inside the frame. fit is posted
 * after a new picture or ratio; it sizes the overlay's frame and resets the matrix.
 * cropAndSaveImage maps the frame back through the inverted matrix into bitmap pixels, writes that
 * region to the output file and reports through the callback.
 */
package com.qb.zjz.widget.ucrop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import com.qb.zjz.widget.ucrop.callback.BitmapCropCallback
import java.io.File
import java.io.FileOutputStream

/** The picture under the crop frame: drag to move, pinch to zoom; it always covers the frame. */
class GestureCropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    var overlay: OverlayView? = null
    private var bitmap: Bitmap? = null
    private var outputUri: Uri? = null
    private var aspectRatio = 0f
    private var rotateEnabled = true
    /**
     * The matrix every gesture edits; it is pushed to the view only at the end of coverFrame.
     */
    private val imageMatrixValues = Matrix()
    private var lastX = 0f
    private var lastY = 0f
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Scaling about the focus point keeps the spot between the fingers still; coverFrame
            // then reverses any zoom-out that would leave the frame uncovered.
            imageMatrixValues.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
            coverFrame()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    /** The picture to crop, where the result goes, and whether the input is already cropped (unused). */
    fun setImageUri(input: Uri, output: Uri, isCropped: Boolean) {
        outputUri = output
        // The uri's path is read as a file path; if decoding fails, bitmap is null and fit and
        // coverFrame return at once.
        bitmap = BitmapFactory.decodeFile(input.path)
        setImageBitmap(bitmap)
        // Posted so it runs after layout, since the overlay ignores a ratio while its size is
        // still 0.
        post { fit() }
    }

    fun setTargetAspectRatio(ratio: Float) {
        aspectRatio = ratio
        post { fit() }
    }

    fun setRotateEnabled(enabled: Boolean) {
        rotateEnabled = enabled
    }

    private fun fit() {
        val bmp = bitmap ?: return
        // A ratio of 0 or less falls back to the picture's own, e.g. 3000×4000 gives 0.75.
        overlay?.setTargetAspectRatio(if (aspectRatio > 0f) aspectRatio else bmp.width.toFloat() / bmp.height)
        imageMatrixValues.reset()
        coverFrame()
    }

    /** Keeps the frame inside the picture: scales up and moves back as needed. */
    private fun coverFrame() {
        val bmp = bitmap ?: return
        val frame = overlay?.cropViewRect ?: return
        if (frame.isEmpty) return
        val shown = RectF(0f, 0f, bmp.width.toFloat(), bmp.height.toFloat()).also { imageMatrixValues.mapRect(it) }
        // The factor that makes the picture at least as wide and as tall as the frame, floored at
        // 1 so this only zooms in; e.g. shown 500×400 against a 600×300 frame gives max(1.2, 0.75,
        // 1) = 1.2.
        val scale = maxOf(frame.width() / shown.width(), frame.height() / shown.height(), 1f)
        if (scale > 1f) {
            imageMatrixValues.postScale(scale, scale, frame.centerX(), frame.centerY())
            // Mapped again from the bitmap bounds, since the scale moved every edge.
            shown.set(0f, 0f, bmp.width.toFloat(), bmp.height.toFloat())
            imageMatrixValues.mapRect(shown)
        }
        // Closes a gap on the left, else on the right; once the picture is at least as wide as the
        // frame, only one side can show a gap.
        val dx = when { shown.left > frame.left -> frame.left - shown.left; shown.right < frame.right -> frame.right - shown.right; else -> 0f }
        val dy = when { shown.top > frame.top -> frame.top - shown.top; shown.bottom < frame.bottom -> frame.bottom - shown.bottom; else -> 0f }
        imageMatrixValues.postTranslate(dx, dy)
        imageMatrix = imageMatrixValues
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event goes to the detector first, so isInProgress below knows whether a pinch is
        // running.
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { lastX = event.x; lastY = event.y }
            // Drags are ignored during a pinch so the two gestures don't both move the picture.
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress) {
                imageMatrixValues.postTranslate(event.x - lastX, event.y - lastY)
                lastX = event.x
                lastY = event.y
                coverFrame()
            }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }

    /** Writes the part of the picture inside the frame to the output file. */
    fun cropAndSaveImage(format: Bitmap.CompressFormat, quality: Int, callback: BitmapCropCallback) {
        try {
            val bmp = bitmap ?: throw IllegalStateException("no picture")
            // Copied so the inverse mapping leaves the overlay's rect untouched; with no overlay,
            // the whole view is cropped.
            val frame = RectF(overlay?.cropViewRect ?: RectF(0f, 0f, width.toFloat(), height.toFloat()))
            val inverse = Matrix().also { imageMatrixValues.invert(it) }
            // The frame is now in bitmap pixels.
            inverse.mapRect(frame)
            // Clamped so createBitmap stays inside the bitmap with at least 1×1 pixels; e.g. a
            // mapped left of -3.2 becomes 0.
            val left = frame.left.toInt().coerceIn(0, bmp.width - 1)
            val top = frame.top.toInt().coerceIn(0, bmp.height - 1)
            val w = frame.width().toInt().coerceIn(1, bmp.width - left)
            val h = frame.height().toInt().coerceIn(1, bmp.height - top)
            val cropped = Bitmap.createBitmap(bmp, left, top, w, h)
            // The file is the output uri's path set by setImageUri; without it this throws and the
            // failure callback runs.
            val out = File(outputUri!!.path!!)
            FileOutputStream(out).use { cropped.compress(format, quality, it) }
            callback.onBitmapCropped(Uri.fromFile(out), left, top, w, h)
        } catch (t: Throwable) {
            callback.onCropFailure(t)
        }
    }
}
