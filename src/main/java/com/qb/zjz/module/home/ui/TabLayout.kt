/*
 * A horizontal RecyclerView that shows category tabs, each with an icon and a title. The selected
 * tab uses icon2 and a checked title. Its layout manager scrolls smoothly so that the target tab
 * ends up centred. TabLayoutMediator connects the tabs to a ViewPager2 in both directions: it
 * installs the tab-tap callback and registers a page-change callback, and only once per mediator.
 */
package com.qb.zjz.module.home.ui

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.widget.CheckedTextView
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.model.CategoryEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elroza.qpzjz.android.R
import image.ImageLoader

class TabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * The adapter receives this same list, so whatever setTabList adds becomes the adapter's data.
     */
    val tabs = ArrayList<CategoryEntity>()
    var onTabSelected: ((Int) -> Unit)? = null

    init {
        // Vertical scrolling is turned off, so the strip only moves horizontally.
        layoutManager = object : CenterLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // Taps go to onTabSelected; while that is null, tapping a tab does nothing.
        adapter = TabLayoutAdapter(tabs) {
            onTabSelected?.invoke(it)
        }
    }

    /**
     * Rebinds every row only when the selection actually changes; a smooth scroll then centres the
     * tab through CenterLayoutManager.
     */
    fun selectTab(position: Int, smooth: Boolean) {
        val adapter = adapter as TabLayoutAdapter
        if (adapter.selectedPosition != position) {
            adapter.selectedPosition = position
            adapter.notifyDataSetChanged()
        }
        if (smooth) {
            smoothScrollToPosition(position)
        }
    }

    fun setTabList(list: ArrayList<CategoryEntity>) {
        // Appends to the existing tabs rather than replacing them.
        tabs.addAll(list)
        adapter?.notifyDataSetChanged()
    }

    class TabLayoutAdapter(list: ArrayList<CategoryEntity>, val onItemClick: (Int) -> Unit) :
        BaseQuickAdapter<CategoryEntity, BaseViewHolder>(R.layout.layout_home_category_tab_item, list) {
        /**
         * Starts at 0, so the first tab is checked before any selection is made.
         */
        var selectedPosition = 0

        init {
            setOnItemClickListener { _, _, position ->
                onItemClick.invoke(position)
            }
        }

        override fun convert(holder: BaseViewHolder, item: CategoryEntity) {
            // The row's index is found by searching the data for the item, and it is compared with
            // selectedPosition.
            val realPosition = if (data.isNullOrEmpty()) -1 else data.indexOf(item)
            val tvTitle = holder.getView<CheckedTextView>(R.id.tvTitle)
            val ivTabItem = holder.getView<ImageView>(R.id.ivTabItem)
            val isChecked = selectedPosition == realPosition
            if (selectedPosition == realPosition) {
                ImageLoader.load(holder.itemView.context, item.icon2, ivTabItem)
            } else {
                ImageLoader.load(holder.itemView.context, item.icon, ivTabItem)
            }
            tvTitle.isChecked = isChecked
            tvTitle.isSelected = isChecked
            tvTitle.text = item.name
        }
    }

    open class CenterLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

        override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: State?, position: Int) {
            val smoothScroller = CenterSmoothScroller(recyclerView!!.context)
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }

        class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
            override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int,
            ): Int {
                // Moves the view so that its centre meets the box centre. For example, with a box
                // of 0..1000 and a view at 100..300, the result is 500 - 200 = 300, which shifts
                // the view 300 px.
                return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Milliseconds per pixel. At 480 dpi each pixel takes about 0.21 ms, so 1000 px
                // takes about 208 ms.
                return 100f / displayMetrics.densityDpi
            }
        }
    }

    class TabLayoutMediator(val tabLayout: TabLayout, val viewPager: ViewPager2) {
        /**
         * Guards attach so that the callbacks are registered at most once.
         */
        var attached: Boolean = false
        var skipNextScroll = false

        /** Tab taps move the pager; page changes select the tab. */
        fun attach() {
            if (attached) return
            attached = true
            tabLayout.onTabSelected = TabSelectFunction(this)
            viewPager.registerOnPageChangeCallback(TabPageSyncCallback(this))
        }
    }
}
