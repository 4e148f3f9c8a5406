package presenters

import app.view.ListItemsView
import com.bumptech.glide.manager.f_2
import com.qb.zjz.module.base.BasePresenter

/**
 * Holds only a loader and adds no methods to BasePresenter.
 */
class ListItemsPresenter : BasePresenter<ListItemsView>() {

    private val loader = f_2()

    /** Fetches the template categories for the view. */
    fun loadTemplateCategoriesRx() = f_2.g(ListItemsListener(this))
}
