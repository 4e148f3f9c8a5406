package com.qb.zjz.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** An agreement's link in a text, in the given colour; a tap runs the callback. */
class PrivacyLinkSpan(private val callback: () -> Unit, private val color: Int) : ClickableSpan() {
    override fun onClick(widget: View) = callback()

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
