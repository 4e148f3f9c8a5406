package app.view

import app.model.ImageItem
import app.model.RepoUploadInchEntity
import app.pay.PayEntity
import app.pay.ProductEntity
import com.qb.zjz.module.base.BaseView

/** The custom-size preview: its products, the face cut-out, the stored photo and the order. */
interface CropPreviewView : BaseView {
    fun showUploadList(list: ArrayList<ProductEntity>?)
    fun showImage(uploadImage: ImageItem?)
    fun onUploadSuccess(uploadImage: RepoUploadInchEntity?)
    fun onOrderCreated(order: PayEntity?)
    fun dismissUploadDialog()
    fun hideUploadDialog()
    fun dismissPayDialog()
    fun showProductInfo(product: ProductEntity)
}
