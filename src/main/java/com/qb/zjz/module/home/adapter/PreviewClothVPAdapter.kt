/*
 * Supplies a ViewPager2 with a fixed list of fragments handed in by the caller, using one of two
 * constructors depending on whether it is hosted in an activity or a fragment. createFragment
 * returns the stored instance for a position instead of building a new one, and the page count is
 * the list size.
 */
package com.qb.zjz.module.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

//预览使用
class PreviewClothVPAdapter : FragmentStateAdapter {
    /**
     * Holds the very list passed in, so the page count follows that list's size.
     */
    val fragments: List<Fragment>

    //初始化.使用FragmentActivity的方式
    constructor(fragmentActivity: FragmentActivity, fragments: ArrayList<Fragment>) : super(fragmentActivity) {
        this.fragments = fragments
    }

    //初始化.使用Fragment的方式
    constructor(fragment: Fragment, fragments: ArrayList<Fragment>) : super(fragment) {
        this.fragments = fragments
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
