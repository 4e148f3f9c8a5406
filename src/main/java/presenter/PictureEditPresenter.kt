package presenter

import app.data.ListObserver
import app.network.ApiClient
import app.network.uploadPhoto
import com.qb.zjz.module.base.BaseNetListener
import com.qb.zjz.module.base.BasePresenter
import contract.PictureEditView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import photo.PhotoEntity

/** Uploads the second edit screen's zipped photos; the view hears of the made photo, or closes its dialog. */
class PictureEditPresenter : BasePresenter<PictureEditView>() {

    fun uploadPhoto(zipPath: String, templateId: String) {
        ApiClient.createService().uploadPhoto(zipPath, templateId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ListObserver<PhotoEntity>(object : BaseNetListener {
                override fun onSuccess(data: Any) {
                    view?.onCreatePhotoSuccess(data as PhotoEntity)
                }

                override fun onFailure(msg: String) {
                    view?.dismissUploadDialog()
                }

                override fun onError() {
                    view?.dismissUploadDialog()
                }

                override fun onComplete() {}
            }))
    }
}
