package presenters

import repository.deliverTo
import app.data.DetailPageLoader
import app.model.RepoUploadInchEntity
import app.view.PictureEditView
import com.qb.zjz.module.base.BasePresenter

/**
 * Uploads the edit screen's saved photo through its loader.
 */
class DetailPagePresenter : BasePresenter<PictureEditView>() {

    private val loader = DetailPageLoader()

    /** Uploads the saved photo; the view hears of the id or of the failure. */
    fun uploadImage(inchPath: String, path: String, dpi: Int, printSize: String) {
        loader.save(inchPath, path, dpi, printSize)
            .deliverTo(DetailPageListener(this))
    }

}
