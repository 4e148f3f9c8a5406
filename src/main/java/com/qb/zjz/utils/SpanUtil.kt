package com.qb.zjz.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan

object SpanUtil {
    fun setClickableSpan(text: SpannableStringBuilder, start: Int, end: Int, span: ClickableSpan) {
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
