/*
 * Describes a template by its print sizes, pixel sizes and dpi, along with composeType, fileSize
 * as text, allowed file extensions and background color options.
 */
package app.model

import com.qb.zjz.module.base.BaseEntity

data class TemplateEntity(

    val id: String,

    // 模板名称
    val name: String,

    val weight: String,

    val printWidthSize: Int,

    val printHeightSize: Int,

    // dpi
    val printDpi: Int,

    // 宽度(单位:px)
    val pixelWidthSize: Int,

    // 高度(单位:px)
    val pixelHeightSize: Int,

    val composeType: Int,

    val fileSize: String,

    val fileExtension: ArrayList<String>,

    // 模板可选颜色列表
    val bgColor: ArrayList<BackgroundColorEntity>

) : BaseEntity()
