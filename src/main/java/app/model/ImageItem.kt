package app.model

import com.qb.zjz.module.base.BaseEntity

/** An uploaded photo: its URL, the face box (left, top, width, height) and the neck point (x, y). */
data class ImageItem(
    val imageUrl: String,
    val faceRectangles: IntArray,
    val neckPoint: IntArray
) : BaseEntity()
