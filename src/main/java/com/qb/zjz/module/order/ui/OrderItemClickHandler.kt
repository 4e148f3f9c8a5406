/*
 * Item-click callback for the order list: it opens OrderDetailsActivity for the clicked order with
 * the adapter's context, the order number and the action code.
 */
package com.qb.zjz.module.order.ui

import com.qb.zjz.module.order.adapter.OrderAdapter
import app.pay.OrderDetailsEntity

class OrderItemClickHandler(
    private val adapter: OrderAdapter
) : (Int, OrderDetailsEntity) -> Unit {
    override fun invoke(action: Int, orderDetailsEntity: OrderDetailsEntity) =
        OrderDetailsActivity.show(adapter.context,
            orderDetailsEntity.orderNo,
            action)
}
