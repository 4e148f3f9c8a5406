/*
 * Hands the template categories to the saveTemplateList method of ListItemsPresenter's view;
 * failure and error both call showError, completion hides loading, and a detached view skips each
 * callback.
 */
package presenters

import app.model.CategoryEntity
import com.qb.zjz.module.base.BaseNetListener

class ListItemsListener(private val presenter: ListItemsPresenter) : BaseNetListener {
    override fun onSuccess(data: Any) {
        val items = data as ArrayList<CategoryEntity>
        presenter.getView()?.saveTemplateList(items)
    }
    override fun onFailure(msg: String) {
        presenter.getView()?.showError()
    }
    override fun onError() {
        presenter.getView()?.showError()
    }
    override fun onComplete() {
        presenter.getView()?.hideLoading()
    }
}
