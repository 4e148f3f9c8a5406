/*
 * Checks template search from the home screen. Matching works by name, by pixel size and by
 * millimetre size, the matched part is coloured, an empty result shows the empty view, and a
 * result opens its detail page. The local find() types a key, lets the looper settle, and reads
 * the adapter only when the list is visible. A separate test clears the cached templates and waits
 * until the activity has fetched and stored them again.
 */
package com.qb.zjz.module.home.ui

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.model.TemplateEntity
import backend.AppRun
import backend.BackendStandInRule
import app.data.TemplateStore
import com.elroza.qpzjz.android.R
import com.qb.zjz.module.home.adapter.SearchResultAdapter
import device.KeyValueStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandInRule()
    }

    @Test
    fun searchesByNameAndSizeHighlightsAndOpensAResult() {
        val main = AppRun.startMain()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        home.binding.clSearch.performClick()
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val view = search.binding
        val input = view.searchV.findViewById<EditText>(R.id.searchEt)
        // Before any key is typed, the empty view shows.
        assertEquals(View.VISIBLE, view.emptyGroup.visibility)
        val adapter = view.searchRv.adapter as SearchResultAdapter

        fun find(key: String): List<String> {
            input.setText(key)
            AppRun.idle()
            // A hidden list counts as no result, even if its adapter still holds the rows from an
            // earlier search.
            return if (view.searchRv.visibility == View.VISIBLE) adapter.data.map { it.name } else emptyList()
        }
        assertEquals(listOf("一寸", "小一寸", "大一寸"), find("一寸"))
        // Measuring and laying out the list makes view holders exist, so that
        // findViewHolderForAdapterPosition can return one.
        view.searchRv.measure(0, 0)
        view.searchRv.layout(0, 0, 1080, 3000)
        val name = view.searchRv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.nameTv).text as Spanned
        // Exactly one coloured span: the matched part of the name.
        assertEquals(1, name.getSpans(0, name.length, ForegroundColorSpan::class.java).size)

        // "295×413" matches pixel sizes and "35×49" matches millimetre sizes; each returns only
        // the templates with that size.
        assertEquals(listOf("一寸", "教师资格证"), find("295×413")) // pixels
        assertEquals(listOf("二寸"), find("35×49")) // millimetres
        assertEquals(emptyList<String>(), find("不存在的尺寸"))
        assertEquals(View.VISIBLE, view.emptyGroup.visibility)
        assertEquals(search.getString(R.string.search_no_result), view.emptyTv.text.toString())

        find("二寸")
        // After the new results, the list is laid out again so that position 0 has a holder to
        // click.
        view.searchRv.layout(0, 0, 1080, 3000)
        view.searchRv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(search).nextStartedActivity
        assertEquals(IDPhotoDetailActivity::class.java.name, opened.component?.className)
        // The detail page gets the whole template as a serializable extra.
        assertEquals("二寸", (opened.getSerializableExtra("templateEntity") as TemplateEntity).name)

        view.cancelTv.performClick()
        assertTrue(search.isFinishing)
    }

    @Test
    fun withNoTemplatesCachedItFetchesThem() {
        // With no cached templates, the screen must fetch them; the test passes once the fetched
        // list, holding "一寸", is stored.
        TemplateStore.templates = null
        Robolectric.buildActivity(SearchActivity::class.java).setup()
        AppRun.until { KeyValueStore.kv?.decodeString("ALL_TEMPLATE_LIST_FLAG")?.contains("一寸") == true }
    }
}
