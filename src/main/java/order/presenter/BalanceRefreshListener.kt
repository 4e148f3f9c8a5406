/*
 * Relays a pay-order reply to BalancePresenter's view: success casts the payload for
 * onOrderCreated, either failure callback reports onPayCancel rather than an error, and completion
 * hides loading.
 */
package order.presenter

import com.qb.zjz.module.base.BaseNetListener
import app.pay.PayEntity as PayOrder

class BalanceRefreshListener(@JvmField val presenter: BalancePresenter) : BaseNetListener {
    override fun onSuccess(`object`: Any) {
        presenter.view?.onOrderCreated((`object` as PayOrder))
    }

    override fun onError() {
        presenter.view?.onPayCancel()
    }

    override fun onFailure(message: String) {
        presenter.view?.onPayCancel()
    }

    override fun onComplete() {
        presenter.view?.hideLoading()
    }
}
