/*
 * Handles a tap on a single colour: it records both the owning category index and the colour
 * position on the fragment, highlights the colour, then passes its string to the colour-select
 * listener if one is set.
 */
package com.qb.zjz.module.home.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class ColorItemClickListener(
    private val fragment: SelectBgColorFragment,
    private val colorIndex: Int,
    private val list: ArrayList<String>,
) : OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        fragment.selectedCategoryIndex = colorIndex
        fragment.selectedColorIndex = position
        fragment.colorAdapter?.setSelectedPosition(position)
        fragment.colorSelectListener?.onColorSelected(list[position])
    }
}
