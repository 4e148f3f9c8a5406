/*
 * Forwards the payment fields to ChoosePayActivity.payRetention in the same order, with amount as
 * the price; the dialog is not passed on.
 */
package com.qb.zjz.module.home.ui

/** Pays the retention offer. */
class RetentionPayAction(private val activity: ChoosePayActivity) : VIPRetentionDialog.PayCallback {
    override fun onPay(productId: String, skuId: String, payWayCode: String, payWayName: String, couponId: String, amount: Double, memo: String, dialog: VIPRetentionDialog) =
        activity.payRetention(productId, skuId, payWayCode, payWayName, couponId, amount, memo)
}
