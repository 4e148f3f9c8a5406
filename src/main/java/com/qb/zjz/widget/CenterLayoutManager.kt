/*
 * A horizontal LinearLayoutManager whose smoothScrollToPosition uses CenterSmoothScroller. That
 * scroller stops with the target item centred in the RecyclerView and moves at a fixed speed per
 * pixel.
 */
package com.qb.zjz.widget

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

open class CenterLayoutManager : LinearLayoutManager {

    class CenterSmoothScroller : LinearSmoothScroller {

        constructor(context: Context) : super(context)

        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Distance from the view's centre to the box's centre, using integer halves;
            // snapPreference is ignored. Example: a box from 0 to 1000 and a view from 100 to 300
            // give 500 + 0 - 100 - 100 = 300, which moves the view's centre from 200 to 500.
            val dtStart = (boxEnd - boxStart) / 2 + boxStart - (viewEnd - viewStart) / 2 - viewStart
            return dtStart
        }


        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel; at 480 dpi this is about 0.208 ms, so 1000 pixels take about
            // 208 ms.
            return 100f / displayMetrics.densityDpi
        }

    }

    constructor(context: Context) : super(context, RecyclerView.HORIZONTAL, false)

    /**
     * final, so subclasses keep the centring scroll; a null recyclerView throws
     * NullPointerException at the !!.
     */
    final override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
            val context = recyclerView!!.context
            val scroller = CenterLayoutManager.CenterSmoothScroller(context)
            scroller.setTargetPosition(position)
            startSmoothScroll(scroller)
    }

}
