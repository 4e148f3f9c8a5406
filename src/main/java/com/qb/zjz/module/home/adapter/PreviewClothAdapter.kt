/*
 * Shows clothing options as thumbnails with names and highlights the selected one with a coloured
 * stroke and text. A tap first reports the row width through onItemClick, then calls select.
 * select is the only method here that changes selectedPosition. It ignores out-of-range or
 * repeated positions, asks both affected rows to rebind, then reports new and previous positions
 * through onSelectionChanged.
 */
package com.qb.zjz.module.home.adapter

import android.content.res.ColorStateList
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.qb.zjz.utils.clicks
import com.elroza.qpzjz.android.R
import cloth.ClothData
import com.bumptech.glide.Glide
import photo.PhotoDataEntity

/**
 * 可选的衣物配置
 */
class PreviewClothAdapter(data: ArrayList<PhotoDataEntity>) :
    BaseQuickAdapter<PhotoDataEntity, BaseViewHolder>(R.layout.item_preview_cloth, data) {
    /**
     * Starts at 0, so the first item is highlighted initially without onSelectionChanged ever
     * firing for it.
     */
    var selectedPosition = 0 //选中位置
    var onSelectionChanged: ((Int, Int) -> Unit)? = null
    var onItemClick: ((Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: PhotoDataEntity) {
        val previewIv = holder.getView<ShapeableImageView>(R.id.previewIv) // 衣服
        val clothName = holder.getView<TextView>(R.id.clothName) // 衣服名称
        // Only a non-empty replacementId is looked up. An empty one clears the name so a recycled
        // row doesn't show the previous item's name.
        if (item.replacementId.isNotEmpty()) {
            clothName.text = ClothData.getClothName(item.replacementId.toInt())
        } else {
            clothName.text = ""
        }

        // 设置选中状态
        if (selectedPosition == holder.layoutPosition) {
            previewIv.strokeColor = ColorStateList.valueOf(context.getColor(R.color.color_ff5d0d))
            clothName.setTextColor(context.getColor(R.color.color_ff5d0d))
        } else {
            // The unselected branch resets both the stroke and the text colour, undoing a
            // highlight left on a recycled row.
            previewIv.strokeColor = ColorStateList.valueOf(context.getColor(R.color.transparent))
            clothName.setTextColor(context.getColor(R.color.color_black_40))
        }

        // 点击 item
        holder.itemView.clicks {
            // holder.layoutPosition is read at tap time rather than bind time, so the tap follows
            // the row if it has moved. The width callback runs before the selection changes.
            onItemClick?.invoke(holder.itemView.width)
            select(holder.layoutPosition)
        }

        // 预览衣服
        Glide.with(context).asBitmap().load(item.inchImage).into(previewIv)
    }

    /** Selects the item at position (the arrows' and a tap's way), telling the new and the previous position. */
    fun select(position: Int) {
        // With 5 items, select(5) or select(-1) returns immediately, and so does select(2) when 2
        // is already selected, with no callback in any of these cases.
        if (position !in 0 until itemCount || position == selectedPosition) return
        val previous = selectedPosition
        selectedPosition = position
        notifyItemChanged(previous)
        notifyItemChanged(position)
        // Runs after both rows are marked for redraw and receives the new position first, then the
        // previous one.
        onSelectionChanged?.invoke(position, previous)
    }
}
