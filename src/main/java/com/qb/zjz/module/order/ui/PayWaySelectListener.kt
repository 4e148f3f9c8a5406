/*
 * After dismissing the dialog and showing the pay loading dialog, creates a pay order using this
 * order's number and the code of the payWays entry at the tapped position.
 */
package com.qb.zjz.module.order.ui

import android.app.Dialog
import com.qb.zjz.utils.DialogUtils
import app.pay.OrderDetailsEntity
import app.pay.PayWay

/**
 * 支付方式选择监听器
 * 处理用户选择支付方式后的逻辑
 */
class PayWaySelectListener(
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
