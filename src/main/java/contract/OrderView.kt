/*
 * Callbacks a presenter uses to fill an order list screen: a page of orders, the content, empty
 * and error states, one refreshed order, and loading more.
 */
package contract

import app.network.PageEntity
import app.pay.OrderDetailsEntity
import com.qb.zjz.module.base.BaseView
import commerce.OrderInfo

/** A list of orders of one status. */
interface OrderView : BaseView {
    fun showOrderList(pageResult: PageEntity<OrderDetailsEntity>?)
    fun showContent()
    fun showEmpty()
    fun hideEmpty()
    fun hideError()
    fun onRefresh(payOrder: OrderDetailsEntity?)
    fun onLoadMore(info: OrderInfo?)
}
