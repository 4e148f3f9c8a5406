/*
 * Binds clothing options into tiles and marks the tile at selectedPosition through the selected
 * state of its grey background view. The entry whose name equals the literal tested in convert
 * shows a placeholder icon on a white name label. Every other entry shows its clothingRes image on
 * a grey label.
 */
package com.qb.zjz.module.home.adapter

import android.widget.TextView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elroza.qpzjz.android.R
import app.model.ClothingResEntity
import java.util.ArrayList

/**
 * selectedPosition is the highlighted item; the clothing tab moves it on each tap.
 */
class ClothingAdapter(list: ArrayList<ClothingResEntity>?, var selectedPosition: Int) :
    BaseQuickAdapter<ClothingResEntity, BaseViewHolder>(R.layout.item_clothing, list) {

    override fun convert(holder: BaseViewHolder, item: ClothingResEntity) {
        val grayBgV = holder.getView<View>(R.id.grayBgV)
        val nameTv = holder.getView<TextView>(R.id.nameTv)

        nameTv.text = item.name
        // This compares against layoutPosition on each bind, so changing selectedPosition alone
        // shows nothing until the affected items are rebound.
        grayBgV.isSelected = selectedPosition == holder.layoutPosition
        if (item.name == "无") {
            holder.setGone(R.id.clothingIv, true)
            holder.setVisible(R.id.clothingNoneIv, true)
            nameTv.setBackgroundResource(R.drawable.bg_clothing_name_white)
            nameTv.setTextColor(context.getColor(R.color.color_black_25))
        } else {
            holder.setVisible(R.id.clothingIv, true)
            holder.setGone(R.id.clothingNoneIv, true)
            holder.setImageResource(R.id.clothingIv, item.clothingRes)
            nameTv.setBackgroundResource(R.drawable.bg_clothing_name_gray)
            nameTv.setTextColor(context.getColor(R.color.color_white_85))
        }
    }

}
