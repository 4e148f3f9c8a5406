/*
 * Renders category names where only the row at selectedPosition gets the highlight color and its
 * underline; every other row is drawn dark with the underline gone. Tapping a row moves the
 * selection, redraws the whole list and then reports the new position and its entity to
 * onItemSelected.
 */
package com.qb.zjz.module.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.zjz.utils.clicks
import com.elroza.qpzjz.android.R
import app.model.CategoryEntity
import java.util.ArrayList

class CategoryAdapter(data: ArrayList<CategoryEntity>) :
    BaseQuickAdapter<CategoryEntity, BaseViewHolder>(R.layout.item_category, data) {

    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    var selectedPosition = 0

    var onItemSelected: ((Int, CategoryEntity) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: CategoryEntity) {
        holder.apply {
            setText(R.id.categoryNameTv, item.name)
            setTextColorRes(
                R.id.categoryNameTv,
                if (selectedPosition != layoutPosition) R.color.color_black_85 else R.color.color_0091ff
            )
            if (selectedPosition != layoutPosition) {
                setGone(R.id.selectedLine, true)
            } else {
                setVisible(R.id.selectedLine, true)
            }

            itemView.clicks {
                selectedPosition = layoutPosition
                notifyDataSetChanged()
                onItemSelected?.invoke(selectedPosition, item)
            }
        }
    }

}
