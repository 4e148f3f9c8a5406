package app.data

import app.model.RepoUploadInchEntity
import app.network.ApiClient
import app.network.RepoEntity
import app.network.saveFileOperation
import io.reactivex.Observable

/** Stores the edited photo (its print-size image and the full image, its dpi and print size) on the server, which answers with its id. */
class DetailPageLoader {
    fun save(inchPath: String, path: String, dpi: Int, printSize: String): Observable<RepoEntity<RepoUploadInchEntity>> =
        ApiClient.createService().saveFileOperation(inchPath, path, "dpi" to dpi.toString(), "printSize" to printSize)
}
