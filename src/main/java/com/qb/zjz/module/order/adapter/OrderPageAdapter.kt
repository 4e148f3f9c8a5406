/*
 * Serves a fixed, prebuilt list of fragments to a ViewPager2, one page per list entry, in list
 * order.
 */
package com.qb.zjz.module.order.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class OrderPageAdapter(val fragments: ArrayList<Fragment>, fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
