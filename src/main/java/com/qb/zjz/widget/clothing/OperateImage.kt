/*
 * Contract for an image edited by OperateImageLayout, which reads its geometry and applies new
 * size, position and angle through transform.
 */
package com.qb.zjz.widget.clothing

import android.graphics.Bitmap
import android.graphics.PointF

interface OperateImage {
    val currentBitmap: Bitmap
    val finalXY: PointF
    val currentX: Float
    val currentY: Float
    val currentRotation: Float
    val bitmapWidth: Int
    val bitmapHeight: Int

    val centerX: Float
    val centerY: Float

    /**
     * OperateImageLayout uses this only when it holds eight values.
     */
    val controlPoints: FloatArray

    fun transform(w: Int, x: Float, y: Float, h: Int, angle: Float)

    val isMirrored: Boolean
}
