package app.data

import app.model.RepoUploadInchEntity
import app.network.ApiClient
import app.network.RepoEntity
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/** Stores the edited photo (its print-size image and the full image) on the server, which answers with its id. */
class DetailPageLoader {
    fun save(inchPath: String, path: String, dpi: Int): Observable<RepoEntity<RepoUploadInchEntity>> {
        val map = hashMapOf<String, RequestBody>("dpi" to dpi.toString().toRequestBody("text/plain".toMediaTypeOrNull()))
        val files = mutableListOf(part("inchFile", inchPath), part("file", path))
        return ApiClient.createService().saveFileOperation(map, files)
    }

    private fun part(name: String, path: String): MultipartBody.Part {
        val file = File(path)
        return MultipartBody.Part.createFormData(name, file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
    }
}
