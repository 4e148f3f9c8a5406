package presenters

import app.pay.ProductEntity
import com.qb.zjz.module.base.BaseNetListener

/**
 * Forwards product list results to the presenter's current view; a detached view skips every
 * callback.
 */
class GalleryListener(private val presenter: GalleryPresenter) : BaseNetListener {
    override fun onSuccess(data: Any) {
        // Unchecked cast; element types are not checked.
        val list = data as ArrayList<ProductEntity>
        presenter.getView()?.showList(list)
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
