/*
 * Binds cloth-size rows like the order-detail version, but reads selection from each item's own
 * isUnSelect flag. Several rows can show the tick at once, and nothing is tracked by position.
 */
package com.qb.zjz.module.order.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.elroza.qpzjz.android.R
import commerce.ClothInchItem
import imageloader.GlideHelper

class SubmitOrderClothAdapter(list: ArrayList<ClothInchItem>) :
    BaseQuickAdapter<ClothInchItem, BaseViewHolder>(R.layout.adapter_submit_order_cloth, list) {

    override fun convert(holder: BaseViewHolder, item: ClothInchItem) {
        val ivInch = holder.getView<ShapeableImageView>(R.id.ivInch)
        val ivSelect = holder.getView<ImageView>(R.id.ivSelect)
        // Unlike the order-detail adapter, this load requests no decode format.
        GlideHelper.with(context)
            .asBitmap()
            .load(item.inchImage)
            .into(SubmitClothImageTarget(ivInch, this))
        if (item.isUnSelect.not()) {
            ivSelect.visibility = View.VISIBLE
        } else {
            ivSelect.visibility = View.INVISIBLE
        }
    }
}
