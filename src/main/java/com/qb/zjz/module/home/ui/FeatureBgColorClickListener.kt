/*
 * Moves the category selection in the feature background picker to the tapped row, redraws the
 * previous and new rows, and shows that row's colours in the select view.
 */
package com.qb.zjz.module.home.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qb.zjz.module.home.adapter.FeatureBgViewColorCategoryAdapter
import app.model.BackgroundColorEntity

class FeatureBgColorClickListener(
    private val categoryAdapter: FeatureBgViewColorCategoryAdapter,
    private val selectView: FeatureBgSelectView,
    private val colorList: ArrayList<BackgroundColorEntity>
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        categoryAdapter.lastSelectedPosition = categoryAdapter.selectedPosition
        categoryAdapter.selectedPosition = position
        categoryAdapter.notifyItemChanged(position)
        categoryAdapter.notifyItemChanged(categoryAdapter.lastSelectedPosition)
        selectView.showColors(position, colorList[position].list)
        // selectedCategory and selectedColor live on the select view, so the colour highlight is
        // reapplied only when reopening the category that holds it.
        if (selectView.selectedCategory == position) {
            selectView.adapter?.setSelectedPosition(selectView.selectedColor)
        }
    }
}
