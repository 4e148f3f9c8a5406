/*
 * Delivers the order created for SinglePaymentPresenter, read through the PayOrder alias of
 * PayEntity, to the view's onOrderCreated; failure or error closes the pay dialog, and completion
 * hides loading.
 */
package presenters

import app.pay.PayEntity as PayOrder
import com.qb.zjz.module.base.BaseNetListener

class SinglePaymentListener(private val presenter: SinglePaymentPresenter) : BaseNetListener {
    override fun onSuccess(data: Any) {
        val order = data as PayOrder
        presenter.getView()?.onOrderCreated(order)
    }
    override fun onFailure(msg: String) {
        presenter.getView()?.dismissPayDialog()
    }
    override fun onError() {
        presenter.getView()?.dismissPayDialog()
    }
    override fun onComplete() {
        presenter.getView()?.hideLoading()
    }
}
