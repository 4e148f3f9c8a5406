/*
 * Handles a choice in the pay-method dialog: it closes the dialog, shows the pay loading dialog
 * and creates a payment order with the chosen method's code.
 */
package com.qb.zjz.module.order.ui

import android.app.Dialog
import app.pay.OrderDetailsEntity
import com.qb.zjz.utils.DialogUtils

internal class PayWayChoiceListener(
    private val activity: OrderDetailsActivity,
    private val orderDetails: OrderDetailsEntity
) :
    DialogUtils.ItemSelectListener {
    override fun onItemSelected(dialog: Dialog, position: Int) {
        dialog.dismiss()

        activity.showPayLoadingDialog(1)
        // position indexes payWays directly, so the dialog items must be in the same order as that
        // list.
        activity.createPayOrder(orderDetails.orderNo,
            orderDetails.payWays[position].payWayCode)
    }
}
