/*
 * Immutable record of a placed image: bitmap, position, rotation, mirroring and size.
 */
package com.qb.zjz.widget.clothing

import android.graphics.Bitmap
import android.graphics.PointF

data class MergeImageEntity(val image: Bitmap, val point: PointF, val rotate: Float, val mirror: Boolean,
                            val bitmapWidth: Int, val bitmapHeight: Int)
