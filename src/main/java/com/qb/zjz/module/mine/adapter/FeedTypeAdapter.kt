/*
 * Binds each feed-type string to a row TextView, marks the row whose layout position equals
 * selectedPosition as selected, and hands clicks to FeedTypeClickListener with this adapter and
 * the row's holder.
 */
package com.qb.zjz.module.mine.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elroza.qpzjz.android.R
import listener.FeedTypeClickListener

class FeedTypeAdapter(list: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_feed_type, list) {
    /**
     * -1 matches no row, so every row starts unselected.
     */
    var selectedPosition = -1
    override fun convert(holder: BaseViewHolder, item: String) {
        val textView = holder.getView<TextView>(R.id.feedTypeTv)
        textView.text = item
        textView.isSelected = selectedPosition == holder.layoutPosition
        textView.setOnClickListener(FeedTypeClickListener(this@FeedTypeAdapter, holder))
    }
}
