package com.qb.zjz.module.home.ui

import account.UserManager
import com.qb.zjz.utils.LoginHelper

/** Pays the subscription offer once its agreement is ticked: signed in, its order is placed; otherwise sign-in comes first. */
class SubscribeRetentionPayAction(private val activity: ChoosePayActivity) : SubscribeVIPRetentionDialog.PayCallback {
    override fun submitOrder(
        productId: String, skuId: String, payWayCode: String, payWayName: String, couponId: String,
        price: Double, productName: String, isAgreement: Boolean, subscribeVIPRetentionDialog: SubscribeVIPRetentionDialog
    ) {
        if (!isAgreement) return
        activity.isRetainMode = true
        activity.retainPrice = price
        activity.retainPayName = payWayName
        activity.pathPrefix = productName
        if (UserManager.getUser() == null) {
            activity.pendingRetainCheck = true
            LoginHelper.toLogin()
            return
        }
        activity.submitRetainOrder(productId, skuId, payWayCode, couponId)
    }
}
