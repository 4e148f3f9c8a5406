package order.presenter

import androidx.collection.ArrayMap
import com.qb.zjz.module.base.BaseNetListener
import com.qb.zjz.module.base.BasePresenter
import mainthread.MainSchedulers
import app.pay.OrderDetailsEntity
import app.network.ApiClient
import app.network.ApiResponse
import app.network.PageEntity as PageData
import reactive.Pipeline
import request.OrderDetailObserver
import request.OrderPageObserver
import request.OrderStatusObserver
import store.OrderRepository
import ui.OrderDetailsView
import workers.BackgroundSchedulers

class OrderPresenter : BasePresenter<OrderDetailsView>() {
    @JvmField
    val repository = OrderRepository()
    fun requestOrderStatus(orderNo: String) {
        // Without an attached view the request is never sent, so no loading state is shown.
        if (view == null) {
            return
        }
        val params = ArrayMap<String, Any?>()
        // The order number goes into the request body map under the key orderNo.
        params["orderNo"] = orderNo
        view?.showLoading()
        val listener: BaseNetListener<Any> = object : BaseNetListener<Any> {
            override fun onSuccess(`object`: Any) {
                (view as OrderDetailsView?)?.onOrderStatusChecked()
            }

            override fun onError() {
                view?.showError()
            }

            override fun onFailure(message: String?) {
                view?.showError()
            }

            override fun onComplete() {
                view?.hideLoading()
            }
        }
        val observable: Pipeline<ApiResponse<Any>> = ApiClient.service().checkOrderStatus(params)
        // The network call runs on a background scheduler, and the callbacks run on the main
        // thread where the view is touched.
        observable.subscribeOn(BackgroundSchedulers.background).observeOn(MainSchedulers.main())
            .subscribe(OrderStatusObserver(listener))
    }

    fun requestOrderDetail(orderNo: String) {
        if (view == null) {
            return
        }
        val listener: BaseNetListener<Any> = object : BaseNetListener<Any> {
            override fun onSuccess(`object`: Any) {
                // The observer is assumed to deliver an OrderDetailsEntity. Any other type fails
                // with ClassCastException.
                val order = `object` as OrderDetailsEntity
                (view as OrderDetailsView?)?.showOrderDetail(order)
            }

            override fun onError() {
                view?.showError()
            }

            override fun onFailure(message: String?) {
                view?.showError()
            }

            override fun onComplete() {
                view?.hideLoading()
            }
        }
        val observable: Pipeline<ApiResponse<OrderDetailsEntity>> = ApiClient.service().getOrderDetail(orderNo)
        observable.subscribeOn(BackgroundSchedulers.background).observeOn(MainSchedulers.main())
            .subscribe(OrderDetailObserver(listener))
    }

    fun requestOrderPage(pageNo: Int) {
        if (view == null) {
            return
        }
        val listener: BaseNetListener<Any> = object : BaseNetListener<Any> {
            override fun onSuccess(`object`: Any) {
                // The cast is unchecked because of erasure, so a mismatched element type only
                // fails later when an item is read.
                val page = `object` as PageData<OrderDetailsEntity?>
                (view as OrderDetailsView?)?.showOrderPage(page)
            }

            override fun onError() {
                view?.showError()
            }

            override fun onFailure(message: String?) {
                view?.showError()
            }

            override fun onComplete() {
                view?.hideLoading()
            }
        }
        val observable: Pipeline<ApiResponse<PageData<OrderDetailsEntity>>> =
            ApiClient.service().getOrderPage(pageNo, 10)
        observable.subscribeOn(BackgroundSchedulers.background).observeOn(MainSchedulers.main())
            .subscribe(OrderPageObserver(listener))
    }
}
