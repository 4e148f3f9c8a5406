package presenters

import app.data.ImageProcessor
import app.data.NetObserver
import app.data.TextBodyFactory
import app.helper.OrderRequestHelper
import app.network.ApiClient
import app.pay.ProductEntity
import app.view.CropPreviewView
import com.qb.zjz.module.base.BaseNetListener
import com.qb.zjz.module.base.BasePresenter
import delivery.DeliverySchedulers
import workers.WorkSchedulers

class SinglePaymentPresenter : BasePresenter<CropPreviewView>() {

    private val paymentLoader = ImageProcessor()

    fun loadSinglePayments() {
        // Without an attached view nothing is requested, so no callbacks can fire for a missing
        // view.
        getView() ?: return
        val listener = object : BaseNetListener {
            override fun onSuccess(data: Any) {
                // Unchecked cast: a payload that is not a list throws here instead of reaching the
                // view.
                val result = data as ArrayList<ProductEntity>
                // The view is re-read on each callback because it may detach while the request is
                // running.
                getView()?.showPaymentList(result)
            }

            override fun onFailure(msg: String) {
                getView()?.showError()
            }

            override fun onError() {
                getView()?.showError()
            }

            override fun onComplete() {
                getView()?.hideLoading()
            }
        }

        // The request runs on WorkSchedulers.DEFAULT, and the listener callbacks are delivered on
        // DeliverySchedulers.get().
        val observable = ApiClient.createService().getSinglePayment("zjz_single_payment")
        observable
            .runOn(WorkSchedulers.DEFAULT)
            .deliverOn(DeliverySchedulers.get())
            .subscribe(NetObserver(listener))
    }

    private val detailLoader = TextBodyFactory()
    private val statusLoader = OrderRequestHelper()
}
