package com.qb.zjz.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.graphics.Typeface
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.core.text.HtmlCompat

object SpanUtils {
    fun setClickableSpan(text: SpannableStringBuilder, start: Int, end: Int, span: ClickableSpan) {
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** A price such as "¥ 9.9": the currency sign small, the amount bold. */
    fun create(price: String): CharSequence {
        val text = SpannableStringBuilder(price)
        text.setSpan(RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(StyleSpan(Typeface.BOLD), 1, price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    /** A text with its markup (such as a coloured mark) applied. */
    fun toStyledText(text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
