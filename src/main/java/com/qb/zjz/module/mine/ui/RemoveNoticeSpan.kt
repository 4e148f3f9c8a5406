/*
 * A clickable span that starts AccountRemovePrivacyActivity from the given context and draws its
 * text without an underline, keeping the paint's other settings.
 */
package com.qb.zjz.module.mine.ui

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** The account removal notice's link: opens the notice. */
class RemoveNoticeSpan(private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        context.startActivity(Intent(context, AccountRemovePrivacyActivity::class.java))
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
