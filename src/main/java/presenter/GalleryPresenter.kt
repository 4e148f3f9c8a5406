package presenter

import app.data.ListObserver
import app.model.ImageItem
import app.network.ApiClient
import app.network.PageEntity
import app.pay.AlbumEntity
import com.qb.zjz.module.base.BaseNetListener
import com.qb.zjz.module.base.BasePresenter
import contract.GalleryView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/** The gallery tab: the user's albums a page at a time, and the face box of an imported photo. */
class GalleryPresenter : BasePresenter<GalleryView>() {

    fun getWorks(page: Int, pageSize: Int) {
        ApiClient.createService().listAlbums(page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ListObserver(object : BaseNetListener {
                @Suppress("UNCHECKED_CAST")
                override fun onSuccess(data: Any) {
                    view?.showList(data as PageEntity<AlbumEntity>)
                }

                override fun onFailure(msg: String) {
                    view?.showError()
                }

                override fun onError() {
                    view?.showError()
                }

                override fun onComplete() {
                    view?.hideLoading()
                }
            }))
    }

    fun faceDetect(path: String, width: String, height: String) {
        val text = "text/plain".toMediaTypeOrNull()
        val map = hashMapOf<String, RequestBody>("width" to width.toRequestBody(text), "height" to height.toRequestBody(text))
        val file = File(path)
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
        ApiClient.createService().addFileOperation(map, part)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ListObserver(object : BaseNetListener {
                override fun onSuccess(data: Any) {
                    view?.requestCrop(data as ImageItem)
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
