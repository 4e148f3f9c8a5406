/*
 * Asks the backend for one page of orders of a type and passes the page to the attached view; a
 * failure or an error shows the view's error state instead.
 */
package com.qb.zjz.module.order.presenter

import repository.deliverTo
import app.network.ApiClient
import app.network.PageEntity
import app.pay.OrderDetailsEntity
import com.qb.zjz.module.base.BaseNetListener
import com.qb.zjz.module.base.BasePresenter
import contract.OrderView

/** The orders of one status (0: all), ten a page. */
class OrderPresenter : BasePresenter<OrderView>() {
    fun getOrderList(type: Int, page: Int) {
        // The page size is fixed at 10; page is passed on as given.
        ApiClient.createService().getOrderList(type, page, 10)
            .deliverTo(object : BaseNetListener {
                @Suppress("UNCHECKED_CAST")
                override fun onSuccess(data: Any) {
                    // The unchecked cast relies on the service's data being a page of
                    // OrderDetailsEntity; a null view drops it.
                    view?.showOrderList(data as PageEntity<OrderDetailsEntity>)
                }

                override fun onFailure(msg: String) {
                    view?.showError()
                }

                override fun onError() {
                    view?.showError()
                }

                override fun onComplete() {}
            })
    }
}
