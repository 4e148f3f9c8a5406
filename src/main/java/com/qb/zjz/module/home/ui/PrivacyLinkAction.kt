package com.qb.zjz.module.home.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.qb.zjz.utils.PolicyUrlProvider

/** The subscription agreement's link: opens the user agreement, the app's terms of service. */
class PrivacyLinkAction(private val activity: ChoosePayActivity) : ClickableSpan() {
    override fun onClick(widget: View) = ChoosePayActivity.openHtmlPage(activity, "用户协议", PolicyUrlProvider.getUserUrl())

    override fun updateDrawState(ds: TextPaint) {
        ds.color = activity.getColor(com.elroza.qpzjz.android.R.color.color_ff5d0d)
        ds.isUnderlineText = false
    }
}
