/*
 * Starts the in-app web screen with a privacy-policy title and the URL from PolicyUrlProvider,
 * launched through the fragment's context.
 */
package com.qb.zjz.module.mine.ui

import android.content.Intent
import com.qb.zjz.utils.PolicyUrlProvider

class OpenPrivacyPolicyAction(private val fragment: MineFragment) : Function0<Unit> {

    override fun invoke() {
        val intent = Intent(fragment.context, HtmlWebActivity::class.java)
        intent.putExtra("title", "隐私政策")
        intent.putExtra("url", PolicyUrlProvider.getPrivacyUrl())
        fragment.context?.startActivity(intent)
    }
}
