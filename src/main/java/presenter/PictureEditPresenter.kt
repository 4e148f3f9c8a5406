package presenter

import com.qb.zjz.module.base.BaseNetListener
import repository.deliverTo
import app.network.ApiClient
import app.network.RepoEntity
import app.network.changeCloth
import app.network.uploadPhoto
import com.qb.zjz.module.base.BasePresenter
import contract.PictureEditView
import entity.ClothChangeEntity
import io.reactivex.Observable
import photo.PhotoEntity

/** Uploads the second edit screen's zipped photos, and its garment changes; the view hears of the results, or closes its dialog. */
class PictureEditPresenter : BasePresenter<PictureEditView>() {

    fun uploadPhoto(zipPath: String, templateId: String) {
        ApiClient.createService().uploadPhoto(zipPath, templateId)
            .send({ view?.onCreatePhotoSuccess(it) }, { view?.dismissUploadDialog() })
    }

    /** Dresses the photo in the garment on the server, showing the change's dialog meanwhile. */
    fun changeCloth(path: String, clothClassify: String, clothId: String) {
        view?.showChangeClothDialog()
        ApiClient.createService().changeCloth(path, clothClassify, clothId)
            .send({ view?.onChangeClothSuccess(it, clothClassify, clothId) }, { view?.dismissChangeClothDialog() })
    }

    private fun <T> Observable<RepoEntity<T>>.send(onSuccess: (T) -> Unit, onFailure: () -> Unit) {
        deliverTo(object : BaseNetListener {
            @Suppress("UNCHECKED_CAST")
            override fun onSuccess(data: Any) = onSuccess(data as T)

            override fun onFailure(msg: String) = onFailure()

            override fun onError() = onFailure()

            override fun onComplete() {}
        })
    }
}
