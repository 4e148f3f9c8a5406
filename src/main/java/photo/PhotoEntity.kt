package photo

import com.qb.zjz.module.base.BaseEntity

/** A photo made on the edit screen and uploaded (`uploadPhoto`): its id, one entry per garment, and whether it is paid or has expired. */
class PhotoEntity(
    val createId: String = "",
    val dataList: ArrayList<PhotoDataEntity> = arrayListOf(),
    val isExpired: Boolean = false,
    val payState: Int = 0,
    var templateId: String = "",
    var pixelSize: String = "",
    var name: String = "",
) : BaseEntity()
