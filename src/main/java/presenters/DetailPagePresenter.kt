package presenters

import app.data.DetailPageLoader
import app.view.PictureEditView
import com.qb.zjz.module.base.BasePresenter

/**
 * Holds only a loader and adds no methods to BasePresenter.
 */
class DetailPagePresenter : BasePresenter<PictureEditView>() {

    private val loader = DetailPageLoader()

}
