package presenters

import app.model.CategoryEntity
import com.qb.zjz.module.base.BaseNetListener

/**
 * Forwards the template categories to the presenter's current view; a detached view skips every
 * callback.
 */
class SplashTemplateListener(private val presenter: SplashPresenter) : BaseNetListener {
    override fun onSuccess(data: Any) {
        // Unchecked cast; element types are not checked.
        val list = data as ArrayList<CategoryEntity>
        presenter.getView()?.onTemplatesLoaded(list)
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
