package app.pay

import com.qb.zjz.module.base.BaseEntity

//相册+商品
data class AlbumAndProductEntity(
    val albumEntity: AlbumEntity?,
    val productList: ArrayList<ProductEntity>?
) : BaseEntity()
