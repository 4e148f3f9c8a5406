/*
 * Renders a row of text tabs whose widths split the screen evenly, with the tab at
 * selectedPosition in bold. A click listener built at each bind moves the selection, redraws the
 * old and new tabs, and reports the new index through itemClickListener.
 */
package com.qb.zjz.module.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.zjz.utils.clicks
import com.elroza.qpzjz.android.R
import common.ScreenUtils
import android.graphics.Typeface
import android.view.View
import android.view.View.OnClickListener
import android.widget.TextView

class EditClothAdapter(list: ArrayList<String>, itemClickListener: (Int) -> Unit) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_edit_cloth, list) {

    private val itemClickListener: (Int) -> Unit = itemClickListener
    var selectedPosition = 0
    override fun convert(holder: BaseViewHolder, item: String) {
        // Each tab is (screen width minus dp_64) divided by the item count wide; for example,
        // 1080px with dp_64 at 192px and 3 items gives 296px each.
        holder.itemView.layoutParams.width=((ScreenUtils.getScreenWidth() - context.resources.getDimension(R.dimen.dp_64)) / data.size).toInt()
        val titleTv = holder.getView<TextView>(R.id.titleTv)
        titleTv.text = item
        if (selectedPosition == holder.layoutPosition) {
            titleTv.setTypeface(null, Typeface.BOLD)
        } else {
            titleTv.setTypeface(null, Typeface.NORMAL)
        }
        holder.itemView.setOnClickListener(ClothItemClickListener(this, holder))
    }
    class ClothItemClickListener(private val adapter: EditClothAdapter, private val holder: BaseViewHolder) : OnClickListener {
        override fun onClick(v: View?) {
            // The position is read at click time, not bind time, so it stays correct after the
            // list shifts.
            val clickedPos = holder.layoutPosition
            // Tapping the tab that is already selected does nothing, so the callback fires only
            // when the selection changes.
            if (adapter.selectedPosition != clickedPos) {
                val oldSelected = adapter.selectedPosition
                adapter.selectedPosition = clickedPos
                adapter.notifyItemChanged(oldSelected)
                adapter.notifyItemChanged(clickedPos)
                adapter.itemClickListener(clickedPos)
            }
        }
    }
}
