/*
 * Sets the mediator's skipNextScroll flag, then jumps its ViewPager2 to index without animation
 * and reapplies the page transformer.
 */
package com.qb.zjz.module.home.ui

import androidx.viewpager2.widget.ViewPager2

class TabScrollRunnable(
    private val tabHolder: TabLayout.TabLayoutMediator,
    private val index: Int
) : Runnable {
    override fun run() {
        tabHolder.skipNextScroll = true
        val viewPager: ViewPager2 = tabHolder.viewPager
        viewPager.setCurrentItem(index, false)
        viewPager.requestTransform()
    }
}
