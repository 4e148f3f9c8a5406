package com.qb.zjz.module.home.ui

import android.content.Intent
import com.qb.zjz.module.mine.ui.HtmlWebActivity
import com.qb.zjz.utils.PolicyUrlProvider

/** The subscription offer's agreement link: opens the user agreement, the app's terms of service. */
class PrivacyLinkCallback(private val dialog: SubscribeVIPRetentionDialog) : () -> Unit {
    override fun invoke() {
        dialog.context.startActivity(
            Intent(dialog.context, HtmlWebActivity::class.java)
                .putExtra("title", "用户协议")
                .putExtra("url", PolicyUrlProvider.getUserUrl())
        )
    }
}
