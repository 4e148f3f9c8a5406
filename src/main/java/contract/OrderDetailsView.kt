package contract

import app.network.PageEntity
import app.pay.OrderDetailsEntity
import app.pay.PayEntity
import com.qb.zjz.module.base.BaseView

/** What the order presenter hands its screens; each screen takes the parts it shows. */
interface OrderDetailsView : BaseView {
    fun showOrders(orderPage: PageEntity<OrderDetailsEntity>?) {}
    fun onLoadFailed(pageData: PageEntity<OrderDetailsEntity>) {}
    fun onOrderLoaded(orderDetailsEntity: OrderDetailsEntity?) {}
    fun onOrderChanged(order: OrderDetailsEntity?) {}
    fun showPayResult(payOrder: PayEntity?) {}
    fun onCancelSuccess() {}
    fun onDeleteSuccess() {}
    fun showEmpty() {}
    fun hideEmpty() {}
}
