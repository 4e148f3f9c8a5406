/*
 * Lays out background-color category tabs side by side and sizes each tab so that together they
 * fill the screen width less a 60dp margin. The tab at selectedPosition gets darker text than the
 * others. When the selection moves, the caller must rebind the tabs.
 */
package com.qb.zjz.module.home.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.zjz.App
import com.elroza.qpzjz.android.R
import app.model.BackgroundColorEntity
import java.util.ArrayList

class FeatureBgViewColorCategoryAdapter(categoryNameList: ArrayList<BackgroundColorEntity>) :
    BaseQuickAdapter<BackgroundColorEntity, BaseViewHolder>(
        R.layout.adapter_feature_bg_view_color_category,
        categoryNameList
    ) {

    var selectedPosition = 0

    var lastSelectedPosition = selectedPosition

    override fun convert(holder: BaseViewHolder, item: BackgroundColorEntity) {
        val itemView = holder.itemView
        val layoutParams = itemView.layoutParams
        // For example, a 1080px screen at density 3 turns 60dp into 180px, so with 4 categories
        // each tab is (1080 - 180) / 4 = 225px wide. Integer division drops any remainder, and
        // convert only runs when data holds items, so data.size is not zero here.
        val screenWidth = App.instance.resources.displayMetrics.widthPixels
        // Share the screen width, less 60dp, evenly among all categories
        layoutParams.width =
            (screenWidth - (App.instance.resources.displayMetrics.density * 60f + 0.5f).toInt()) / data.size
        val tvColorCategoryName = holder.getView<TextView>(R.id.tvColorCategoryName)

        holder.setText(R.id.tvColorCategoryName, item.name)
        if (holder.layoutPosition == selectedPosition) {
            tvColorCategoryName.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.color_black_85
                )
            )
        } else {
            tvColorCategoryName.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.color_black_40
                )
            )
        }
    }

}
