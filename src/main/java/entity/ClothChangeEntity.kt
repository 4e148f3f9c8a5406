package entity

import com.qb.zjz.module.base.BaseEntity

/** The server's garment change: the photo wearing the garment. */
class ClothChangeEntity(val imageUrl: String = "") : BaseEntity()
