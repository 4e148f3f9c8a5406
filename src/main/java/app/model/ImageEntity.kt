/*
 * Describes an image by its path and originalPath, pixel and print sizes, resolution, template id
 * and color options; file-size bounds and neck coordinates default to zero.
 */
package app.model

import com.qb.zjz.module.base.BaseEntity

class ImageEntity(
    val path: String,
    val originalPath: String,
    val pixelWidth: Int,
    val pixelHeight: Int,
    val printWidth: Int,
    val printHeight: Int,
    val resolutionRatio: Int,
    val templateId: String,
    val colorList: ArrayList<BackgroundColorEntity>,

    val fileSizeMin: Int = 0, val fileSizeMax: Int = 0,

    val neckX: Int = 0, val neckY: Int = 0
) : BaseEntity()
