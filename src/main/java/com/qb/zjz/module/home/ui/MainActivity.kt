/*
 * Shows the app's four main pages in a ViewPager2 with swiping turned off, so pages change only
 * through the bottom tabs or through code. Each page selection sets the screenshot flag and the
 * status bar text color. The fragment list and the tab title and icon arrays are matched by index,
 * so all three must keep the same order.
 */
package com.qb.zjz.module.home.ui

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.elroza.qpzjz.android.databinding.ActivityMainBinding
import com.qb.zjz.module.base.BaseActivity
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.module.base.BaseView
import com.qb.zjz.module.gallery.ui.GalleryFragment
import com.qb.zjz.module.home.adapter.MainPageAdapter
import com.qb.zjz.module.mine.ui.MineFragment
import com.qb.zjz.module.order.ui.OrderFragment
import com.elroza.qpzjz.android.R
import event.PayErrorEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity<ActivityMainBinding>() ,BaseView {
    companion  object {
        const  val HOME_TAB_INDEX = 0;
    }

    /**
     * Kept so onDestroy can unregister the same callback that initViewPager registered; it stays
     * null until initViewPager runs.
     */
    var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError() {
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        // Light status bar text matches what onPageSelected gives the home page at position 0.
        applyStatusBarStyle(false)
        initViewPager()
        initTab()
    }

    private fun initViewPager(){

        // Positions are fixed here: 0 home, 1 gallery, 2 order, 3 mine. onPageSelected, initTab
        // and onEventPayError all rely on them.
        val fragmentList = arrayListOf<Fragment>().apply {
            add(HomeFragment())
            add(GalleryFragment())
            add(OrderFragment())
            add(MineFragment())
        }
        // With four fragments the offscreen limit set below is 3, so every page within reach of
        // the current one stays created across tab switches.
        binding.vpHome.adapter = MainPageAdapter(this,fragmentList)
        // 是否可以左右滑动
        binding.vpHome.isUserInputEnabled = false
        // 离屏幕预加载的页面个数
         binding.vpHome.offscreenPageLimit = fragmentList.size - 1
        binding.vpHome.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions 2 and 3 clear FLAG_SECURE and use dark text. Position 1 sets
                // FLAG_SECURE, which blocks screenshots of the gallery, also with dark text. Any
                // other position, in practice 0, clears the flag and uses light text.
                if (position == 3 || position == 2) { // mine + order
                    window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE) // clear
                    applyStatusBarStyle(true)
                } else if (position == 1) {
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE, // 安全标志
                        WindowManager.LayoutParams.FLAG_SECURE
                    )
                    applyStatusBarStyle(true)
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE) // clear
                    applyStatusBarStyle(false)
                }
            }
        }.also { pageChangeCallback = it })

    }

    // 沉浸式状态栏设置
    fun applyStatusBarStyle(isDarkText: Boolean) {
        // Only the font color changes between calls; the transparent status bar, white navigation
        // bar with dark icons and fitsSystemWindows(false) are reapplied each time by init().
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(isDarkText)
            navigationBarDarkIcon(true)
            navigationBarColor(R.color.white)
            fitsSystemWindows(false)
            init()
        }
    }


    private fun initTab(){

        // Both arrays are read by page position and need one entry per fragment in fragmentList
        // order. A shorter array would throw for the missing index.
        val tabDatas = arrayOf(
            getString(R.string.main_tab_home),
            getString(R.string.main_tab_gallery),
            getString(R.string.main_tab_order),
            getString(R.string.main_tab_mine),
        )
        val tabIcons = arrayOf(
            R.drawable.tab_home_selector, R.drawable.tab_gallery_selector,
            R.drawable.tab_order_selector, R.drawable.tab_mine_selector
        )

        // 在tabLayout绑定viewPager2
        TabLayoutMediator(binding.tabHome, binding.vpHome, false, false) {
                // The two false arguments turn off autoRefresh and smoothScroll, so tabs are built
                // once at attach and a tap jumps straight to its page.
                tab: TabLayout.Tab, position: Int ->
            // 设置图标和文本
            tab.setIcon(tabIcons[position])
            tab.text = tabDatas[position]

        }.attach()

    }

    override  fun onDestroy() {
            val callback = pageChangeCallback
            if (callback != null) {
                binding.vpHome.unregisterOnPageChangeCallback(callback)
            }
        super.onDestroy()
    }

      // 切换到订单页
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayError(event: PayErrorEvent) {
        // Index 2 is the order page; onPageSelected then clears FLAG_SECURE and switches to dark
        // text.
        binding.vpHome.setCurrentItem(2, false)
    }


}
