package model

import com.qb.zjz.module.base.BaseEntity

/**
 * A garment of the second edit screen: its set (clothClassify: man, woman, baby), id, name and picture; localPath is
 * the photo wearing it once the server has changed it, empty before.
 */
class ClothItem(val id: Int, val name: String, val clothClassify: String, val thumb: Int, var localPath: String = "") : BaseEntity() {
    val clothId get() = id.toString()
}
