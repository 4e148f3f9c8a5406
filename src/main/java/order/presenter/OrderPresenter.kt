/*
 * Sends order requests for an OrderDetailsView and turns each reply into a view call. Every public
 * method returns at once when no view is attached, builds its call on a fresh ApiClient service
 * and passes the observable to deliverTo with a listener. Delete, detail and page use inline
 * listeners, while cancel and pay use OrderListener and PayResultListener; all of them show an
 * error on either failure callback and hide loading on completion. Only the delete and cancel
 * paths call showLoading first.
 */
package order.presenter

import repository.deliverTo
import androidx.collection.ArrayMap
import com.qb.zjz.module.base.BaseNetListener
import com.qb.zjz.module.base.BasePresenter
import io.reactivex.Observable as Pipeline
import app.pay.OrderDetailsEntity
import app.network.ApiClient
import app.network.RepoEntity as ApiResponse
import app.network.PageEntity as PageData
import contract.OrderDetailsView

class OrderPresenter : BasePresenter<OrderDetailsView>() {
    /**
     * The call made is deleteOrder; success reports onDeleteSuccess to the view.
     */
    fun requestOrderStatus(orderNo: String) {
        if (view == null) {
            return
        }
        // The body is a map holding the order number under the key orderNo; cancel and pay build
        // theirs the same way.
        val params = ArrayMap<String, Any>()
        params["orderNo"] = orderNo
        view?.showLoading()
        // Callbacks read view when they fire, so if it is null by then the safe calls skip it.
        val listener: BaseNetListener = object : BaseNetListener {
            override fun onSuccess(`object`: Any) {
                (view as OrderDetailsView?)?.onDeleteSuccess()
            }

            override fun onError() {
                view?.showError()
            }

            override fun onFailure(message: String) {
                view?.showError()
            }

            override fun onComplete() {
                view?.hideLoading()
            }
        }
        val observable: Pipeline<ApiResponse<Any>> = ApiClient.createService().deleteOrder(params)
        observable.deliverTo(listener)
    }

    fun requestOrderDetail(orderNo: String) {
        if (view == null) {
            return
        }
        val listener: BaseNetListener = object : BaseNetListener {
            override fun onSuccess(`object`: Any) {
                val order = `object` as OrderDetailsEntity
                (view as OrderDetailsView?)?.onOrderLoaded(order)
            }

            override fun onError() {
                view?.showError()
            }

            override fun onFailure(message: String) {
                view?.showError()
            }

            override fun onComplete() {
                view?.hideLoading()
            }
        }
        val observable: Pipeline<ApiResponse<OrderDetailsEntity>> = ApiClient.createService().getOrderDetail(orderNo)
        observable.deliverTo(listener)
    }

    fun requestOrderPage(pageNo: Int) {
        if (view == null) {
            return
        }
        val listener: BaseNetListener = object : BaseNetListener {
            override fun onSuccess(`object`: Any) {
                // The cast checks only PageData; its element type is erased and not verified here.
                val page = `object` as PageData<OrderDetailsEntity>
                (view as OrderDetailsView?)?.showOrders(page)
            }

            override fun onError() {
                view?.showError()
            }

            override fun onFailure(message: String) {
                view?.showError()
            }

            override fun onComplete() {
                view?.hideLoading()
            }
        }
        // Page size is fixed at 10 orders per request.
        val observable: Pipeline<ApiResponse<PageData<OrderDetailsEntity>>> =
            ApiClient.createService().getOrderPage(pageNo, 10)
        observable.deliverTo(listener)
    }

    /** Cancels the order; the view hears onCancelSuccess. */
    fun requestOrderCancel(orderNo: String) {
        if (view == null) {
            return
        }
        val params = ArrayMap<String, Any>()
        params["orderNo"] = orderNo
        view?.showLoading()
        ApiClient.createService().cancelOrder(params)
            .deliverTo(OrderListener(this))
    }

    /** Asks the server to pay the order with the chosen way; the view gets the pay body. */
    fun createPayOrder(orderNo: String, payWayCode: String) {
        if (view == null) {
            return
        }
        // The body carries orderNo and payWayCode; PayResultListener reads the reply as a pay
        // entity.
        val params = ArrayMap<String, Any>()
        params["orderNo"] = orderNo
        params["payWayCode"] = payWayCode
        ApiClient.createService().payOrder(params)
            .deliverTo(PayResultListener(this))
    }
}
