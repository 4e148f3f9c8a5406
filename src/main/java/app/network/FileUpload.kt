package app.network

import app.model.ImageItem
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/** Uploads a photo with the pixel size it is meant for; the server answers with the face box. */
fun ApiService.addFileOperation(path: String, width: String, height: String): Observable<RepoEntity<ImageItem>> {
    val text = "text/plain".toMediaTypeOrNull()
    val map = hashMapOf<String, RequestBody>("width" to width.toRequestBody(text), "height" to height.toRequestBody(text))
    val file = File(path)
    val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
    return addFileOperation(map, part)
}
