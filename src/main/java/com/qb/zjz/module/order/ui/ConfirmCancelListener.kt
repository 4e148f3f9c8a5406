/*
 * Confirm handler for the cancel-order warning dialog: it keeps the order number and passes it to
 * the activity's presenter to request cancellation.
 */
package com.qb.zjz.module.order.ui

import android.app.Dialog
import order.presenter.OrderPresenter
import com.qb.zjz.utils.DialogUtils

internal class ConfirmCancelListener(private val activity: OrderDetailsActivity, orderNo: String) :
    DialogUtils.ConfirmListener {
    private var orderNo: String

    init {
        this.orderNo = orderNo
    }

    /**
     * mPresenter must be an OrderPresenter, or this cast throws.
     */
    override fun onConfirm(dialog: Dialog) {
        (activity.mPresenter as OrderPresenter).requestOrderCancel(orderNo)
    }
}
