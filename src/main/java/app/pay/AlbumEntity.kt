package app.pay

import com.qb.zjz.module.base.BaseEntity

//相册
data class AlbumEntity(
    val createTime: String,
    val fileSize: String,
    val highImage: String,
    val highPixelSize: String,
    val id: String,
    val inchImage: String,
    val isDeleted: String,
    val layoutImage: String,
    val modifyTime: String,
    val name: String,
    val orderNo: String,
    val payAmount: Int,
    var payState: Int,
    val pixelSize: String,
    val printDpi: String,
    val printSize: String,
    val templateType: String,
    val userId: Int
) : BaseEntity()
