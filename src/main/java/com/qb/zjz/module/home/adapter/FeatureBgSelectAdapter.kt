/*
 * Shows background color swatches, each an oval GradientDrawable built from a color string. A
 * single color fills the oval, and a comma-separated list becomes a top-to-bottom linear gradient.
 * setSelectedPosition records the new choice and rebinds the old and new items, so only the chosen
 * swatch carries the ring background.
 */
package com.qb.zjz.module.home.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elroza.qpzjz.android.R
import java.util.ArrayList

class FeatureBgSelectAdapter(colorList: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_feature_bg_select, colorList) {

    /**
     * The value -1 means nothing is selected yet, so no swatch starts with the ring.
     */
    private var selectedPosition = -1
    private var previousPosition = -1

    override fun convert(holder: BaseViewHolder, item: String) {
        val ivColor = holder.getView<View>(R.id.ivColor)
        val flColor = holder.getView<FrameLayout>(R.id.flColor)
        val gradientDrawable = GradientDrawable()
        // The prefix test ignores case, so "#FFFFFF" and a gradient that starts with white both
        // get a visible thin stroke; all others get a transparent one.
        if (item.startsWith("#ffffff", true)) {
            gradientDrawable.setStroke(1, ContextCompat.getColor(holder.itemView.context, R.color.color_black_10))
        }else {
            gradientDrawable.setStroke(1, ContextCompat.getColor(holder.itemView.context, R.color.transparent))
        }
        if (holder.layoutPosition == selectedPosition) {
            flColor.setBackgroundResource(R.drawable.bg_feature_bg_select_circle)
        } else {
            flColor.setBackgroundResource(0)
        }
        gradientDrawable.shape = GradientDrawable.OVAL
        // For example, "#ffffff,#000000" gives white at the top fading to black at the bottom. A
        // part with spaces or bad hex makes Color.parseColor throw.
        if (item.contains(",")) {
            val gradientColors = item.split(",")
            val gradientColorInts = gradientColors.map { Color.parseColor(it) }.toIntArray()
            gradientDrawable.colors = gradientColorInts
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        } else {
            gradientDrawable.setColor(Color.parseColor(item))
        }
        ivColor.background = gradientDrawable
    }

    fun setSelectedPosition(position: Int) {
        previousPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(position)
        notifyItemChanged(previousPosition)
    }
}
