package com.qb.zjz.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The same gap above every item and below the last one. */
class EqualSpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = space
        val position = parent.getChildAdapterPosition(view)
        if (position == (parent.adapter?.itemCount ?: 0) - 1) outRect.bottom = space
    }
}
