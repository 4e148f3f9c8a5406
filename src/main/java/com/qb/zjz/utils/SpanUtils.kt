package com.qb.zjz.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.core.text.HtmlCompat

object SpanUtils {
    fun setClickableSpan(text: SpannableStringBuilder, start: Int, end: Int, span: ClickableSpan) {
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** A text with its markup (such as a coloured mark) applied. */
    fun toStyledText(text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
