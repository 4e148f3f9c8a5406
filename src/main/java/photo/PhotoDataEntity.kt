package photo

import com.qb.zjz.module.base.BaseEntity

/** One garment's images of a made photo: high, standard (inch) and layout, with their sizes; replacementId names the garment, empty for none. */
class PhotoDataEntity(
    val highImage: String = "",
    val highPixelSize: String = "",
    val inchImage: String = "",
    val pixelSize: String = "",
    val printSize: String = "",
    val layoutImage: String = "",
    val replacementId: String = "",
) : BaseEntity()
