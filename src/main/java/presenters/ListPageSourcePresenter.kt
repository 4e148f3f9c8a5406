package presenters

import app.data.ListObserver
import app.network.ApiClient
import app.view.ListPageView
import com.qb.zjz.module.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class ListPageSourcePresenter : BasePresenter<ListPageView>() {

    /** Uploads the photo with the template's pixel size; the server answers with the face box. */
    fun uploadImage(path: String, width: String, height: String) {
        val text = "text/plain".toMediaTypeOrNull()
        val map = hashMapOf<String, RequestBody>(
            "width" to width.toRequestBody(text),
            "height" to height.toRequestBody(text)
        )
        val file = File(path)
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
        ApiClient.createService().addFileOperation(map, part)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ListObserver(ListPageListener(this)))
    }
}
