package presenters

import app.view.ListItemsView
import app.data.TemplateStore
import com.qb.zjz.module.base.BasePresenter

/**
 * Fetches the template categories for its view.
 */
class ListItemsPresenter : BasePresenter<ListItemsView>() {

    /** Fetches the template categories for the view. */
    fun loadTemplateCategoriesRx() = TemplateStore.fetchTemplates(ListItemsListener(this))
}
