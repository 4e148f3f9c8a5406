/*
 * Forwards the order to ChoosePayActivity.payRetention with productName as its last argument, but
 * only when isAgreement is true. Otherwise the call does nothing, and the dialog is left as it is.
 */
package com.qb.zjz.module.home.ui

/** Pays the subscription offer, once its agreement is ticked. */
class SubscribeRetentionPayAction(private val activity: ChoosePayActivity) : SubscribeVIPRetentionDialog.PayCallback {
    override fun submitOrder(
        productId: String, skuId: String, payWayCode: String, payWayName: String, couponId: String,
        price: Double, productName: String, isAgreement: Boolean, subscribeVIPRetentionDialog: SubscribeVIPRetentionDialog
    ) {
        if (isAgreement) activity.payRetention(productId, skuId, payWayCode, payWayName, couponId, price, productName)
    }
}
