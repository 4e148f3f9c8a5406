/*
 * Link span that opens the privacy policy in HtmlWebActivity, passing a title and a URL from
 * PolicyUrlProvider.
 */
package com.qb.zjz.utils

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.qb.zjz.module.mine.ui.HtmlWebActivity
import com.elroza.qpzjz.android.R

class PrivacyPolicySpan(private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(context, HtmlWebActivity::class.java)
        intent.putExtra("title", "隐私政策")
        intent.putExtra("url", PolicyUrlProvider.getPrivacyUrl())
        context.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        // super runs first because it applies the default link colour and underline. The two lines
        // after it must follow it to replace those with a fixed colour and no underline.
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(context, R.color.color_0091ff)
        ds.isUnderlineText = false
    }
}
