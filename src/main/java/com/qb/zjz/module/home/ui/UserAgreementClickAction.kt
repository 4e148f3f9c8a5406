/*
 * When invoked, hands the pay screen, a title and PolicyUrlProvider's user URL to
 * ChoosePayActivity.openHtmlPage.
 */
package com.qb.zjz.module.home.ui

import com.qb.zjz.utils.PolicyUrlProvider

/** Opens the user agreement. */
class UserAgreementClickAction(private val activity: ChoosePayActivity) : () -> Unit {
    override fun invoke() = ChoosePayActivity.openHtmlPage(activity, "用户协议", PolicyUrlProvider.getUserUrl())
}
