package app.network

import app.model.ImageItem
import app.model.RepoUploadInchEntity
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import photo.PhotoEntity
import entity.ClothChangeEntity

/** Uploads a photo with the pixel size it is meant for; the server answers with the face box. */
fun ApiService.addFileOperation(path: String, width: String, height: String): Observable<RepoEntity<ImageItem>> =
    addFileOperation(textParts("width" to width, "height" to height), imagePart("file", path))

/** Stores a made photo (its print-size image and the full image) with its text fields; the server answers with its id. */
fun ApiService.saveFileOperation(inchPath: String, path: String, vararg fields: Pair<String, String>): Observable<RepoEntity<RepoUploadInchEntity>> =
    saveFileOperation(textParts(*fields), mutableListOf(imagePart("inchFile", inchPath), imagePart("file", path)))

/** Uploads the zip of a made photo's files for its template. */
fun ApiService.uploadPhoto(zipPath: String, templateId: String): Observable<RepoEntity<PhotoEntity>> =
    uploadPhoto(textParts("templateId" to templateId), File(zipPath).let { MultipartBody.Part.createFormData("file", it.name, it.asRequestBody("application/zip".toMediaTypeOrNull())) })

/** Sends the photo to be dressed in a garment of a set. */
fun ApiService.changeCloth(path: String, clothClassify: String, clothId: String): Observable<RepoEntity<ClothChangeEntity>> =
    changeCloth(textParts("clothClassify" to clothClassify, "clothId" to clothId), imagePart("file", path))

/** Stores a feedback picture; the server answers with its URL. */
fun ApiService.uploadFeedbackFile(path: String): Observable<RepoEntity<String>> = uploadFeedbackFile(imagePart("file", path))

private fun textParts(vararg fields: Pair<String, String>): HashMap<String, RequestBody> {
    val text = "text/plain".toMediaTypeOrNull()
    return fields.associateTo(HashMap()) { (name, value) -> name to value.toRequestBody(text) }
}

private fun imagePart(name: String, path: String): MultipartBody.Part {
    val file = File(path)
    return MultipartBody.Part.createFormData(name, file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
}
