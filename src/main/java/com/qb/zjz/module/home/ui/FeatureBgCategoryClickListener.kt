/*
 * Reacts to a tap on a background colour category in the select view. The category highlight moves
 * and the view shows that category's colours. The remembered colour highlight comes back only if
 * this is the category it was chosen in.
 */
package com.qb.zjz.module.home.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qb.zjz.module.home.adapter.FeatureBgViewColorCategoryAdapter
import app.model.BackgroundColorEntity

class FeatureBgCategoryClickListener(
    private val categoryAdapter: FeatureBgViewColorCategoryAdapter,
    private val selectView: FeatureBgSelectView,
    private val list: ArrayList<BackgroundColorEntity>
) : OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The old position is kept so both rows redraw.
        categoryAdapter.lastSelectedPosition = categoryAdapter.selectedPosition
        categoryAdapter.selectedPosition = position
        categoryAdapter.notifyItemChanged(position)
        categoryAdapter.notifyItemChanged(categoryAdapter.lastSelectedPosition)
        selectView.showColors(position, list[position].list)
        if (selectView.selectedCategory == position) {
            selectView.adapter?.setSelectedPosition(selectView.selectedColor)
        }
    }
}
