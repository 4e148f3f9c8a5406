/*
 * A no-argument callback that passes a fixed title and PolicyUrlProvider's privacy URL to
 * ChoosePayActivity.openHtmlPage.
 */
package com.qb.zjz.module.home.ui

import com.qb.zjz.utils.PolicyUrlProvider

/** Opens the privacy policy. */
class PrivacyClickAction(private val activity: ChoosePayActivity) : () -> Unit {
    override fun invoke() = ChoosePayActivity.openHtmlPage(activity, "隐私政策", PolicyUrlProvider.getPrivacyUrl())
}
