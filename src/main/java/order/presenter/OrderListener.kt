/*
 * Handles the cancel-order reply for OrderPresenter: success narrows the view to OrderDetailsView
 * for onCancelSuccess, either failure shows an error, and completion hides loading.
 */
package order.presenter

import com.qb.zjz.module.base.BaseNetListener
import contract.OrderDetailsView

class OrderListener(@JvmField val presenter: OrderPresenter) : BaseNetListener {
    override fun onSuccess(`object`: Any) {
        (presenter.view as OrderDetailsView?)?.onCancelSuccess()
    }

    override fun onError() {
        presenter.view?.showError()
    }

    override fun onFailure(message: String) {
        presenter.view?.showError()
    }

    override fun onComplete() {
        presenter.view?.hideLoading()
    }
}
