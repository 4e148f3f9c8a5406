/*
 * Binds cloth-size rows: each row loads item.inchImage as a bitmap into ClothImageTarget, which
 * receives both the image view and this adapter. A row shows as selected when its layout position
 * equals selectedPosition.
 */
package com.qb.zjz.module.order.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DecodeFormat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.elroza.qpzjz.android.R
import commerce.ClothInchItem
import imageloader.GlideHelper

class OrderDetailClothAdapter(colorList: ArrayList<ClothInchItem>) :
    BaseQuickAdapter<ClothInchItem, BaseViewHolder>(R.layout.adapter_submit_order_cloth, colorList) {

    /**
     * Changing this only affects rows bound afterwards, so callers must notify the adapter for the
     * tick to move.
     */
    var selectedPosition = 0
    var previousPosition = selectedPosition
    override fun convert(holder: BaseViewHolder, item: ClothInchItem) {
        val ivInch = holder.getView<ShapeableImageView>(R.id.ivInch)
        val ivSelect = holder.getView<ImageView>(R.id.ivSelect)
        GlideHelper.with(context)
            .asBitmap()
            .load(item.inchImage)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .into(ClothImageTarget(ivInch, this))
        if (holder.layoutPosition == selectedPosition) {
            ivSelect.visibility = View.VISIBLE
        } else {
            ivSelect.visibility = View.INVISIBLE
        }
    }
}
