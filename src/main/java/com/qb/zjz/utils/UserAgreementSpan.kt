/*
 * Link span that opens the user agreement in HtmlWebActivity, passing a title and a URL from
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

class UserAgreementSpan(private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(context, HtmlWebActivity::class.java)
        intent.putExtra("title", "用户协议")
        intent.putExtra("url", PolicyUrlProvider.getUserUrl())
        context.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // These settings override what super just applied: a fixed link colour and no underline.
        ds.color = ContextCompat.getColor(context, R.color.color_0091ff)
        ds.isUnderlineText = false
    }
}
