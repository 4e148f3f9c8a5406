package com.qb.zjz.module.home.ui

import account.UserManager
import com.qb.zjz.utils.LoginHelper

/** Pays the retention offer: signed in, its order is placed; otherwise sign-in comes first and the order follows on return. */
class RetentionPayAction(private val activity: ChoosePayActivity) : VIPRetentionDialog.PayCallback {
    override fun onPay(productId: String, skuId: String, payWayCode: String, payWayName: String, couponId: String, amount: Double, memo: String, dialog: VIPRetentionDialog) {
        activity.isRetainMode = true
        activity.retainPrice = amount
        activity.retainPayName = payWayName
        activity.pathPrefix = memo
        if (UserManager.getUser() == null) {
            activity.pendingRetainCheck = true
            LoginHelper.toLogin()
            return
        }
        activity.submitRetainOrder(productId, skuId, payWayCode, couponId)
    }
}
