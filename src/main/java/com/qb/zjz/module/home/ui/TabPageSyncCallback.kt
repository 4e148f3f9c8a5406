/*
 * Follows the pager in the mediator's tab layout: each selected page selects its tab, passing
 * true, or false once when skipNextScroll is set, which is then cleared.
 */
package com.qb.zjz.module.home.ui

import androidx.viewpager2.widget.ViewPager2

class TabPageSyncCallback(val mediator: TabLayout.TabLayoutMediator) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (!mediator.skipNextScroll)
            mediator.tabLayout.selectTab(position, true)
        else {
            mediator.skipNextScroll = false
            mediator.tabLayout.selectTab(position, false)
        }
    }
}
