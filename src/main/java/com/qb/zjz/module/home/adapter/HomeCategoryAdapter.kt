/*
 * Shows home-screen categories as a name plus an icon chosen from the item's id string, and
 * attaches a TouchListener to each row.
 */
package com.qb.zjz.module.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.zjz.utils.TouchListener
import com.elroza.qpzjz.android.R
import model.CategoryItem

class HomeCategoryAdapter protected constructor() :
    BaseQuickAdapter<CategoryItem, BaseViewHolder>(
        0,
        null
    ) {
    override fun convert(holder: BaseViewHolder, item: CategoryItem) {
        item.run {
            holder.setText(R.id.tvCategoryName, name)
            val icon = holder.getView<ImageView>(R.id.ivCategory)
            // A fresh TouchListener is set on every bind and replaces whatever listener the
            // recycled view had.
            holder.itemView.setOnTouchListener(TouchListener())
            // Ids "1" to "5" each map to their own icon, and any other id, including an empty one,
            // reuses the icon for "1".
            when (id) {
                "1" -> icon.setImageResource(R.drawable.ic_home_category_cg)
                "2" -> icon.setImageResource(R.drawable.ic_home_category_xs)
                "3" -> icon.setImageResource(R.drawable.ic_home_category_ks)
                "4" -> icon.setImageResource(R.drawable.ic_home_category_zj)
                "5" -> icon.setImageResource(R.drawable.ic_home_category_qz)
                else -> icon.setImageResource(R.drawable.ic_home_category_cg)
            }
        }
    }
}
