/*
 * Lists hot search keywords with a two-digit rank number, giving the first three ranks their own
 * colours. Taps go through a ClothItemClickListener built from this adapter and the row's holder.
 */
package com.qb.zjz.module.home.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.zjz.utils.clicks
import com.elroza.qpzjz.android.R

class HotKeyAdapter(data: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hot_key, data) {
    /**
     * Stays null until assigned, and convert does not call it directly.
     */
    var onItemClick: ((Int) -> Unit)? = null
    override fun convert(holder: BaseViewHolder, item: String) {
        val indexTv = holder.getView<TextView>(R.id.indexTv)
        // layoutPosition is zero-based, so row 0 shows "01" and row 9 shows "10". From row 99
        // onward the number has three digits.
        indexTv.text = String.format("%02d", holder.layoutPosition + 1)
        //热度排名仅限三个
        when (holder.layoutPosition) {
            // Every branch sets a colour, so a recycled row moving past rank 3 loses its highlight
            // colour. All rows from index 3 on share color_black_25.
            0 -> {
                indexTv.setTextColor(context.getColor(R.color.color_ff0000))
            }

            1 -> {
                indexTv.setTextColor(context.getColor(R.color.color_fa6600))
            }

            2 -> {
                indexTv.setTextColor(context.getColor(R.color.color_ffa700))
            }

            else -> {
                indexTv.setTextColor(context.getColor(R.color.color_black_25))
            }
        }
        holder.setText(R.id.keywordTv, item)
        //点击监听
        holder.itemView.clicks(ClothItemClickListener(this, holder))
    }
}
