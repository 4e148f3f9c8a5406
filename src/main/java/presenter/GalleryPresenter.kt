/*
 * Loads the user's albums a page at a time and sends an imported photo with its target width and
 * height for face detection. Each call passes an anonymous listener to deliverTo, and that
 * listener reports to the attached view. Every callback reads view again when it fires, so a view
 * detached in the meantime is skipped.
 */
package presenter

import repository.deliverTo
import app.model.ImageItem
import app.network.ApiClient
import app.network.addFileOperation
import app.network.PageEntity
import app.pay.AlbumEntity
import com.qb.zjz.module.base.BaseNetListener
import com.qb.zjz.module.base.BasePresenter
import contract.GalleryView

/** The gallery tab: the user's albums a page at a time, and the face box of an imported photo. */
class GalleryPresenter : BasePresenter<GalleryView>() {

    fun getWorks(page: Int, pageSize: Int) {
        ApiClient.createService().listAlbums(page, pageSize)
            .deliverTo(object : BaseNetListener {
                @Suppress("UNCHECKED_CAST")
                override fun onSuccess(data: Any) {
                    view?.showList(data as PageEntity<AlbumEntity>)
                }

                // Failure and error both show the same error, and the failure message is not
                // passed on.
                override fun onFailure(msg: String) {
                    view?.showError()
                }

                override fun onError() {
                    view?.showError()
                }

                override fun onComplete() {
                    view?.hideLoading()
                }
            })
    }

    fun faceDetect(path: String, width: String, height: String) {
        ApiClient.createService().addFileOperation(path, width, height)
            .deliverTo(object : BaseNetListener {
                override fun onSuccess(data: Any) {
                    view?.requestCrop(data as ImageItem)
                }

                override fun onFailure(msg: String) {
                    // Failure and error here only close the upload dialog, and onComplete is
                    // empty, so this request never calls hideLoading.
                    view?.dismissUploadDialog()
                }

                override fun onError() {
                    view?.dismissUploadDialog()
                }

                override fun onComplete() {}
            })
    }
}
