package presenters

import app.data.ImageProcessor
import app.view.ListPageView
import com.qb.zjz.module.base.BasePresenter

/**
 * Holds only a loader and adds no methods to BasePresenter.
 */
class ListPageSourcePresenter : BasePresenter<ListPageView>() {

    private val loader = ImageProcessor()

}
