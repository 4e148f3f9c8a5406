package order.presenter

import com.qb.zjz.module.base.BaseNetListener
import app.pay.PayOrder
import ui.OrderDetailsView

/**
 * Delivers a created PayOrder to the order view. Errors show the generic error state.
 */
class PayResultListener(@JvmField val presenter: OrderPresenter) : BaseNetListener<Any> {
    override fun onSuccess(`object`: Any) {
        (presenter.view as OrderDetailsView?)?.showPayOrder((`object` as PayOrder))
    }

    override fun onError() {
        presenter.view?.showError()
    }

    override fun onFailure(message: String?) {
        presenter.view?.showError()
    }

    override fun onComplete() {
        presenter.view?.hideLoading()
    }
}
