/*
 * Draws each colour option as a round swatch built in code from a colour string, and sizes the
 * cell for one of two layouts chosen by displayMode. A string is either one colour such as
 * "#3366ff" or a comma-separated list, which becomes a top-to-bottom gradient.
 */
package com.qb.zjz.module.order.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elroza.qpzjz.android.R

class SubmitOrderColorAdapter @JvmOverloads constructor(colorList: ArrayList<String>, val displayMode: Int? = 0) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_submit_order_color, colorList) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val ivColor = holder.getView<View>(R.id.ivColor)
        // 创建GradientDrawable对象
        val shape = GradientDrawable()
        // 设置描边颜色
        if (item.equals("#ffffff", true)) {
            shape.setStroke(
                holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.dp_1),
                ContextCompat.getColor(holder.itemView.context, R.color.color_black_10),
            )

        } else {
            shape.setStroke(
                holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.dp_1),
                item.split(",")[0].toColorInt(),
            )
        }
        shape.shape = GradientDrawable.OVAL
        if (item.contains(",")) {
            val colors = item.split(",").map { it.toColorInt() }.toIntArray()
            shape.colors = colors
            shape.gradientType = GradientDrawable.LINEAR_GRADIENT
            shape.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        } else {
            shape.setColor(item.toColorInt())
        }

        // 将GradientDrawable设置为ivColor的背景
        ivColor.background = shape
        val position = holder.absoluteAdapterPosition
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        val ivColorLayoutParams = ivColor.layoutParams
        // A null displayMode and any value other than 1 give the compact layout: 16dp swatches,
        // wrap-content cells and a 10dp gap before every cell except the first. A value of 1 gives
        // a full-width cell with a 24dp swatch and no gap.
        if (this.displayMode == null || this.displayMode != 1) {
            ivColorLayoutParams.width =
                holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.dp_16)
            ivColorLayoutParams.height =
                holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.dp_16)
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            if (position == 0) {
                layoutParams.marginStart = 0
            } else {
                layoutParams.marginStart =
                    holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.dp_10)
            }
        } else {
            ivColorLayoutParams.width =
                holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.dp_24)
            ivColorLayoutParams.height =
                holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.dp_24)
            layoutParams.marginStart = 0
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

        }
        // Assigning the params back, rather than only changing them, makes the views request a new
        // layout.
        ivColor.layoutParams = ivColorLayoutParams
        holder.itemView.layoutParams = layoutParams
    }

}
