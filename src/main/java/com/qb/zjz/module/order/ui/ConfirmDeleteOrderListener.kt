/*
 * When the dialog is confirmed, passes the stored order number to the activity's presenter through
 * requestOrderStatus.
 */
package com.qb.zjz.module.order.ui

import android.app.Dialog
import com.qb.zjz.utils.DialogUtils
import order.presenter.OrderPresenter

internal class ConfirmDeleteOrderListener(
    private val activity: OrderDetailsActivity,
    private val orderNo: String
) : DialogUtils.ConfirmListener {
    override fun onConfirm(dialog: Dialog) {
        (activity.mPresenter as OrderPresenter).requestOrderStatus(orderNo)
    }
}
