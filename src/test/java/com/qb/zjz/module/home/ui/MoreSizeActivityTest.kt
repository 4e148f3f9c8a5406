/*
 * Tests the more-sizes screen. The first test opens it from the home tab's more link, and the
 * second builds it with no intent after clearing the TemplateStore cache. The category list and
 * the template pager drive each other both ways. A template row opens its detail, and back
 * finishes the screen. clickRow lays out a RecyclerView, taps one row and then runs queued
 * main-looper work so the page change or started intent is done.
 */
package com.qb.zjz.module.home.ui

import androidx.recyclerview.widget.RecyclerView
import app.model.TemplateEntity
import backend.AppRun
import backend.BackendStandInRule
import app.data.TemplateStore
import com.qb.zjz.module.home.adapter.CategoryAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreSizeActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandInRule()
    }

    private fun RecyclerView.clickRow(position: Int) {
        measure(0, 0)
        // Without a size, no view holder is bound and the !! below throws.
        layout(0, 0, 1080, 3000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppRun.idle()
    }

    @Test
    fun categoriesFollowThePagesATemplateOpensItsDetailAndBackCloses() {
        val main = AppRun.startMain()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        home.binding.llMore.performClick()
        val more = Robolectric.buildActivity(MoreSizeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val view = more.binding
        val categories = view.categoryRv.adapter as CategoryAdapter
        // The categories keep the server's order.
        assertEquals(listOf("常用尺寸", "考试", "证件"), categories.data.map { it.name })

        view.categoryRv.clickRow(1)
        // Tapping category 1 moves the pager to page 1.
        assertEquals(1, view.vpTemplate.currentItem)
        view.vpTemplate.currentItem = 2
        AppRun.idle()
        // Paging by hand to 2 selects category 2, so the link works in both directions.
        assertEquals(2, categories.selectedPosition)

        val page = more.supportFragmentManager.fragments.first { it is TemplateFragment && it.isResumed } as TemplateFragment
        // The resumed page is the one at index 2, and its first result is 身份证.
        assertEquals("身份证", page.results[0].name)
        page.binding.templateRv.clickRow(0)
        val opened = shadowOf(more).nextStartedActivity
        assertEquals("身份证", (opened.getSerializableExtra("templateEntity") as TemplateEntity).name)

        view.toSearchIv.performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(more).nextStartedActivity.component?.className)
        view.backIv.performClick()
        assertTrue(more.isFinishing)
    }

    @Test
    fun withNothingCachedItFetchesTheCategories() {
        // With nothing cached, the screen has to fetch the categories; the wait ends once the list
        // holds all 3.
        TemplateStore.templates = null
        val more = Robolectric.buildActivity(MoreSizeActivity::class.java).setup().get()
        AppRun.until { (more.binding.categoryRv.adapter?.itemCount ?: 0) == 3 }
    }
}
