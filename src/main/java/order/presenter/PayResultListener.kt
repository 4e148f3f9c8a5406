/*
 * Passes OrderPresenter's pay-order reply to the view: success casts the payload to a pay entity
 * for showPayResult on OrderDetailsView, failures show an error, completion hides loading.
 */
package order.presenter

import com.qb.zjz.module.base.BaseNetListener
import app.pay.PayEntity as PayOrder
import contract.OrderDetailsView

class PayResultListener(@JvmField val presenter: OrderPresenter) : BaseNetListener {
    override fun onSuccess(`object`: Any) {
        (presenter.view as OrderDetailsView?)?.showPayResult((`object` as PayOrder))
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
