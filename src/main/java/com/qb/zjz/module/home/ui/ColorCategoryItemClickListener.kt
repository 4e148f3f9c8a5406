/*
 * Handles a tap on a colour-category row. It moves the category highlight and shows the tapped
 * category's colours in the fragment. The previously picked colour is highlighted again only when
 * the user returns to the category it was chosen in.
 */
package com.qb.zjz.module.home.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qb.zjz.module.home.adapter.FeatureBgViewColorCategoryAdapter
import app.model.BackgroundColorEntity

class ColorCategoryItemClickListener(
    private val categoryAdapter: FeatureBgViewColorCategoryAdapter,
    private val fragment: SelectBgColorFragment,
    private val colorList: ArrayList<BackgroundColorEntity>,
) : OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // The old position is saved before it is overwritten so that both the new and the old rows
        // get redrawn; tapping the current row notifies it twice.
        categoryAdapter.lastSelectedPosition = categoryAdapter.selectedPosition
        categoryAdapter.selectedPosition = position
        categoryAdapter.notifyItemChanged(position)
        categoryAdapter.notifyItemChanged(categoryAdapter.lastSelectedPosition)
        fragment.setupColors(position, colorList[position].list)
        if (fragment.selectedCategoryIndex == position) {
            fragment.colorAdapter?.setSelectedPosition(fragment.selectedColorIndex)
        }
    }
}
