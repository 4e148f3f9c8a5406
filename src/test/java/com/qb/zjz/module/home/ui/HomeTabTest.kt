/*
 * Checks the home tab and its size pages, fed from the class-wide server. AppRun.startMain opens
 * the main activity, and the HomeFragment or a resumed PhotoSizeFragment is found among its
 * fragments. Each check taps a view and reads the next intent from the activity's shadow;
 * nextStartedActivity removes that intent from the queue, so the next read returns the start that
 * follows.
 */
package com.qb.zjz.module.home.ui

import androidx.recyclerview.widget.RecyclerView
import app.model.TemplateEntity
import backend.AppRun
import backend.BackendStandInRule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandInRule()
    }

    /**
     * The cast throws if the started intent carries no TemplateEntity under "templateEntity",
     * which fails the test.
     */
    private fun template(intent: android.content.Intent) = intent.getSerializableExtra("templateEntity") as TemplateEntity

    @Test
    fun homeShowsBannerCategoriesAndOpensSizesSearchAndMore() {
        val main = AppRun.startMain()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        val view = home.binding
        // Either the tabs or the pager filling up shows that the categories have arrived from the
        // server.
        AppRun.until { view.tabSize.childCount > 0 || (view.vpSize.viewPager2.adapter?.itemCount ?: 0) > 0 }

        // The banner holds three pages and plays on by itself.
        @Suppress("UNCHECKED_CAST")
        val banner = view.bannerVp as BannerViewPager<Any>
        assertEquals(3, banner.adapter.itemCount)
        val first = banner.currentItem
        // Five seconds of looper time let the banner play on by itself; the next line only needs
        // the page to have changed.
        AppRun.idle(5000)
        assertTrue(banner.currentItem != first)
        assertEquals(3, view.indicatorView.pageSize)

        // One size page per category from the stand-in.
        assertEquals(3, view.vpSize.viewPager2.adapter!!.itemCount)

        view.cardOneInch.performClick()
        assertEquals("一寸", template(shadowOf(main).nextStartedActivity).name)
        view.clTwoInch.performClick()
        assertEquals("二寸", template(shadowOf(main).nextStartedActivity).name)
        view.clCustom.performClick()
        assertEquals("自定义尺寸", template(shadowOf(main).nextStartedActivity).name)
        view.clSearch.performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        view.llMore.performClick()
        assertEquals(MoreSizeActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun aCategoryPageListsItsSizesAndOpensOne() {
        val main = AppRun.startMain()
        var page: PhotoSizeFragment? = null
        // The lambda keeps the resumed page in page as it checks it, so the wait and the lookup
        // happen in one step.
        AppRun.until { (main.supportFragmentManager.fragments.firstOrNull { it is PhotoSizeFragment && it.isResumed } as PhotoSizeFragment?)?.also { page = it } != null }
        val list: RecyclerView = page!!.binding.rvSize
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        assertTrue(adapter.data.size >= 2)
        // The list has exactly one footer view after its rows.
        assertEquals(1, adapter.footerLayoutCount)
        list.measure(0, 0)
        // measure and layout give the RecyclerView a size; without them no holders are bound and
        // findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Tapping row 1 opens that row's own template.
        assertEquals((adapter.data[1] as TemplateEntity).name, template(shadowOf(main).nextStartedActivity).name)
    }
}
