/*
 * Handles a tap on a color swatch inside one background category. It records the category and the
 * color index on the owning FeatureBgSelectView, moves the adapter's highlight, and then passes
 * the color string to the view's listener.
 */
package com.qb.zjz.module.home.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Listener for feature background color selection
 */
class FeatureBgSelectItemListener(
    private val view: FeatureBgSelectView,
    private val bgPosition: Int,
    private val bgList: ArrayList<String>
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        this.view.selectedCategory = bgPosition
        this.view.selectedColor = position
        this.view.adapter?.setSelectedPosition(position)
        // position indexes bgList directly, so bgList must be in the same order as the adapter's
        // items.
        this.view.listener?.onColorSelected(bgList[position])
    }
}
