/*
 * Gallery screen callbacks: show a page of albums, close the upload dialog, and request a crop of
 * an image.
 */
package contract

import app.model.ImageItem
import app.network.PageEntity
import app.pay.AlbumEntity
import com.qb.zjz.module.base.BaseView

interface GalleryView : BaseView {
    fun showList(pageData: PageEntity<AlbumEntity>?)
    fun dismissUploadDialog()
    fun requestCrop(imageItem: ImageItem?)
}
