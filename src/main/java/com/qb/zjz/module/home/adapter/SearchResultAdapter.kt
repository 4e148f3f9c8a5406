/*
 * Lists search results and colors the first match of keyword in the name and in the px and mm size
 * lines. keyword must be set before the rows bind.
 */
package com.qb.zjz.module.home.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elroza.qpzjz.android.R
import app.model.TemplateEntity
import java.util.ArrayList

class SearchResultAdapter(data: ArrayList<TemplateEntity>) :
    BaseQuickAdapter<TemplateEntity, BaseViewHolder>(
        R.layout.item_search_result,
        data
    ) {
    /**
     * Matching is case-sensitive, and only the first occurrence is colored. With the empty
     * default, contains is true and the span covers zero characters, so nothing shows.
     */
    var keyword: String = ""

    override fun convert(holder: BaseViewHolder, item: TemplateEntity) {

        holder.apply {
            setText(R.id.nameTv, buildHighlightedText(item.name))
            setText(R.id.pxSizeTv, buildHighlightedText("px: ${item.pixelWidthSize}×${item.pixelHeightSize}"))
            setText(R.id.mmSizeTv, buildHighlightedText("mm: ${item.printWidthSize}×${item.printHeightSize}"))
        }
    }

    fun buildHighlightedText(text: String): SpannableStringBuilder {
        val spannableBuilder = SpannableStringBuilder(text)
        // For example, keyword "35" in "mm: 35×45" gives start 4 and end 6, which colors the "35".
        if (text.contains(keyword)) {
            val start = text.indexOf(keyword)
            val end = start + keyword.length
            spannableBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_0091ff)),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return spannableBuilder
    }

}
