package com.qb.zjz.module.home.ui

import androidx.viewpager2.widget.ViewPager2

class TabLayoutTabLayoutMediatorAttachClosure3(val state: TabLayout.TabLayoutMediator) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (!state.skipNextScroll)
            state.tabLayout.selectTab(position, true)
        else {
            state.skipNextScroll = false
            state.tabLayout.selectTab(position, false)
        }
    }
}
