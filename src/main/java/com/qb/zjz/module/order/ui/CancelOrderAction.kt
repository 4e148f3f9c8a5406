/*
 * Works as a no-argument callback: it closes the popup menu first, then shows a warning dialog
 * whose confirm step cancels this order through ConfirmCancelListener.
 */
package com.qb.zjz.module.order.ui

import android.widget.PopupWindow
import app.pay.OrderDetailsEntity
import com.qb.zjz.utils.DialogUtils

class CancelOrderAction(
    private val popWindow: PopupWindow,
    private val activity: OrderDetailsActivity,
    private val orderDetails: OrderDetailsEntity
) : () -> Unit {
    override fun invoke() {
        popWindow.dismiss()

        DialogUtils.showOrderWarnDialog(
            activity, "确定取消此订单?", ConfirmCancelListener(
                activity, orderDetails.orderNo
            )
        )
    }
}
