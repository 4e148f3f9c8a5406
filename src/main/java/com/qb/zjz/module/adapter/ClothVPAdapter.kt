/*
 * Serves a fixed list of ClothingFragment pages to a ViewPager2 hosted by
 * PictureEditPreviewFragment. createFragment hands back the stored instance and routes that page's
 * selection callback through clothSelectListener. updateClothList pushes one shared cloth list
 * into every page's adapter.
 */
package com.qb.zjz.module.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.qb.zjz.module.home.adapter.ClothingAdapter
import com.qb.zjz.module.home.ui.ClothingFragment
import com.qb.zjz.module.home.ui.PictureEditPreviewFragment
import model.ClothItem

/**
 *@description 衣服ViewPage2适配器
 */
class ClothVPAdapter(fragment: PictureEditPreviewFragment,val fragments: List<ClothingFragment>) : FragmentStateAdapter(fragment) {

    /**
     * This is read each time a page fires, so it may be set after pages are created; while it is
     * null, selections are dropped.
     */
    var clothSelectListener: ((String, Int, ArrayList<ClothItem>) -> Unit)? = null

    fun updateClothList(clothList: ArrayList<ClothItem>) {
        fragments.forEach {
            // Pages whose clothingAdapter is still null are skipped and get no list.
            it.clothingAdapter?.apply {
                this.clothList = clothList
            }?.notifyDataSetChanged()
        }
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = fragments[position]
        fragment.listener = {type, isRegenerateResult, clothList ->
            clothSelectListener?.invoke(type, isRegenerateResult, clothList)
        }

        return fragment
    }
    override fun getItemCount(): Int {
        return fragments.size
    }
}
