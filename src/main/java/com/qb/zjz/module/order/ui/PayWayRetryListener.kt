/*
 * Dismisses the dialog, shows the pay loading dialog, then creates a pay order for this order
 * number with the payment code at the chosen position, which must index into payWays.
 */
package com.qb.zjz.module.order.ui

import android.app.Dialog
import com.qb.zjz.utils.DialogUtils
import app.pay.OrderDetailsEntity
import app.pay.PayWay

/**
 * 支付方式重新选择监听器
 * 处理重新选择支付方式后的逻辑
 */
class PayWayRetryListener(
    private val activity: OrderDetailsActivity,
    private val orderDetails: OrderDetailsEntity
) : DialogUtils.ItemSelectListener {
    
    override fun onItemSelected(dialog: Dialog, position: Int) {
        dialog.dismiss()
        activity.showPayLoadingDialog(1)
        val payWay: PayWay = orderDetails.payWays[position]
        activity.createPayOrder(orderDetails.orderNo, payWay.payWayCode)
    }
}
