/*
 * Image view that holds its own size and position and exposes them through OperateImage, so that
 * an overlay can move, rotate, scale and hit-test it. transform and setScaleBitmap write the size
 * into both private fields and the layout params, and set the position through the view's x/y
 * translation. controlPoints and finalXY add layout left/top to that translation, while
 * centerX/centerY use the translation alone.
 */
package com.qb.zjz.widget.clothing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.drawToBitmap
import kotlin.math.cos
import kotlin.math.sin

class FigureImageView : AppCompatImageView, OperateImage {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * These shadow View's width and height: they hold the size last set here, not the measured
     * size, and start at 0.
     */
    private var width = 0
    private var height = 0
    private var scale = 0F
    override var isMirrored = false
    override val currentBitmap: Bitmap
        get() {
            // drawToBitmap renders the view as it currently draws, and needs the view to be laid
            // out first.
            return drawToBitmap()
        }
    override val finalXY: PointF
        get() {
            val stickerImageWidth = width / 2
            val stickerImageHeight = height / 2
            // Normalises the rotation to 0..360: Kotlin's % keeps the sign, so -30 stays -30 and
            // then becomes 330.
            val angle = this.rotation % 360
            val fixAngle = if (angle < 0) angle + 360 else angle
            val lambdaRotation = Math.toRadians(fixAngle.toDouble())
            val lambdaX: Double
            val lambdaY: Double
            // Each quadrant has its own sign pattern over the half width w and half height h
            // (integer halves); at 0 degrees both values are w - w*1 - 0 = 0.
            if (fixAngle <= 90) {
                lambdaX =
                    stickerImageWidth - stickerImageWidth * cos(lambdaRotation) - stickerImageHeight * sin(
                        lambdaRotation
                    )
                lambdaY =
                    stickerImageHeight - stickerImageHeight * cos(lambdaRotation) - stickerImageWidth * sin(
                        lambdaRotation
                    )
            } else if (fixAngle <= 180) {
                lambdaX =
                    stickerImageWidth + stickerImageWidth * cos(lambdaRotation) - stickerImageHeight * sin(
                        lambdaRotation
                    )
                lambdaY =
                    stickerImageHeight + stickerImageHeight * cos(lambdaRotation) - stickerImageWidth * sin(
                        lambdaRotation
                    )
            } else if (fixAngle <= 270) {
                lambdaX =
                    stickerImageWidth + stickerImageWidth * cos(lambdaRotation) + stickerImageHeight * sin(
                        lambdaRotation
                    )
                lambdaY =
                    stickerImageHeight + stickerImageHeight * cos(lambdaRotation) + stickerImageWidth * sin(
                        lambdaRotation
                    )
            } else {
                lambdaX =
                    stickerImageWidth - stickerImageWidth * cos(lambdaRotation) + stickerImageHeight * sin(
                        lambdaRotation
                    )
                lambdaY =
                    stickerImageHeight - stickerImageHeight * cos(lambdaRotation) + stickerImageWidth * sin(
                        lambdaRotation
                    )
            }
            // The result is layout left/top plus translation plus the quadrant offset.
            return PointF(
                this.left + this.x + lambdaX.toFloat(),
                this.top + this.y + lambdaY.toFloat()
            )
        }
    override val bitmapWidth: Int
        get() = width
    override val bitmapHeight: Int
        get() = height
    override val currentRotation: Float
        get() = this.rotation
    override val centerX: Float
        get() = 0.5F * width + this.x
    override val centerY: Float
        get() = 0.5F * height + this.y
    override val currentX: Float
        get() = this.x
    override val currentY: Float
        get() = this.y
    override val controlPoints: FloatArray
        get() {
            val left = this.x + this.left
            val top = this.y + this.top
            val right = left + width
            val bottom = top + height
            // Corners in the order left-top, right-top, left-bottom, right-bottom, the order the
            // layout's hit test reads them.
            val points = floatArrayOf(left, top, right, top, left, bottom, right, bottom)
            val matrix = android.graphics.Matrix().apply {
                // Rotates the corners by the view's rotation about the centre of the unrotated
                // box.
                this.postRotate(this@FigureImageView.rotation, left + (right - left) / 2, top + (bottom - top) / 2)
            }
            matrix.mapPoints(points)
            return points
        }

    /**
     * Scales the size about the centre, shifting x and y by half the change: 200 wide at scale 1.5
     * becomes 300, and x moves by (200 - 300)/2 = -50.
     */
    fun setScaleBitmap(scale: Float) {
        val oldWidth = width
        val oldHeight = height
        width = (oldWidth * scale).toInt()
        height = (oldHeight * scale).toInt()
        layoutParams.apply {
            this.width = this@FigureImageView.width
            this.height = this@FigureImageView.height
        }
        this.x = this.x + (oldWidth - width) / 2
        this.y = this.y + (oldHeight - height) / 2
        requestLayout()
    }

    override fun transform(width: Int, x: Float, y: Float, height: Int, rotation: Float) {
        this.x = x
        this.y = y
        this.width = width
        this.height = height
        this.layoutParams.apply {
            this.width = this@FigureImageView.width
            this.height = this@FigureImageView.height
        }
        requestLayout()
        // The rotation is set after the size and position.
        this.rotation = rotation
    }
}
