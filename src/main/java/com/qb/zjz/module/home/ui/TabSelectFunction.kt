/*
 * Posts the tab jump to the pager's queue so it runs later.
 */
package com.qb.zjz.module.home.ui

class TabSelectFunction(
    private val tabHolder: TabLayout.TabLayoutMediator
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        tabHolder.viewPager.post(TabScrollRunnable(tabHolder, index))
    }
}
