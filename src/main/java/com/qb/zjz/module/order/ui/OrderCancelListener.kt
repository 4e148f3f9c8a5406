/*
 * On confirmation, asks the screen's OrderPresenter to request the status of this order by its
 * order number; the dialog itself is not used.
 */
package com.qb.zjz.module.order.ui

import android.app.Dialog
import com.qb.zjz.utils.DialogUtils
import app.pay.OrderDetailsEntity
import order.presenter.OrderPresenter

/**
 * 订单取消确认监听器
 * 处理用户确认取消订单后的逻辑
 */
class OrderCancelListener(
    private val activity: OrderDetailsActivity,
    private val orderDetails: OrderDetailsEntity
) : DialogUtils.ConfirmListener {
    
    override fun onConfirm(dialog: Dialog) {
        (activity.mPresenter as OrderPresenter).requestOrderStatus(orderDetails.orderNo)
    }
}
