/*
 * Colours one character range of a text with the color_0091ff resource, read through the
 * application context.
 */
package com.qb.zjz.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.elroza.qpzjz.android.R
import com.qb.zjz.App

object StringUtils {
    /** The text with [start, end) in the brand colour. */
    fun highlight(start: Int, end: Int, text: String): SpannableString {
        val span = SpannableString(text)
        // Both ends are clamped into the text, so on a 10-character text the range 2 to 50 colours
        // 2 to 10.
        span.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(App.instance, R.color.color_0091ff)),
            start.coerceIn(0, text.length), end.coerceIn(0, text.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return span
    }
}
