package contract

import com.qb.zjz.module.base.BaseView
import entity.ClothChangeEntity
import photo.PhotoEntity

/** The second edit screen as its presenter sees it: the made photo's upload and the garment change. */
interface PictureEditView : BaseView {
    fun onCreatePhotoSuccess(bean: PhotoEntity?)
    fun dismissUploadDialog()
    fun showChangeClothDialog()
    fun onChangeClothSuccess(result: ClothChangeEntity?, clothClassify: String, clothId: String)
    fun dismissChangeClothDialog()
}
