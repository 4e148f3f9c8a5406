package model

import com.qb.zjz.module.base.BaseEntity

/** A garment of the second edit screen; localPath is the photo wearing it once the server has changed it, empty before. */
class ClothItem2(val id: Int, val name: String, var localPath: String = "") : BaseEntity()
