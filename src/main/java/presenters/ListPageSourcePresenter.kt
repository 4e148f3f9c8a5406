package presenters

import repository.deliverTo
import app.network.ApiClient
import app.network.addFileOperation
import app.view.ListPageView
import com.qb.zjz.module.base.BasePresenter

class ListPageSourcePresenter : BasePresenter<ListPageView>() {

    /** Uploads the photo with the template's pixel size; the server answers with the face box. */
    fun uploadImage(path: String, width: String, height: String) {
        ApiClient.createService().addFileOperation(path, width, height)
            .deliverTo(ListPageListener(this))
    }
}
