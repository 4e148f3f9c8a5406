/*
 * Lists discount products as one text line per row, with the name and the formatted price joined
 * by two spaces, and separates rows with a top margin.
 */
package com.qb.zjz.module.order.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elroza.qpzjz.android.R
import price.PriceFormatter
import commerce.ProductItem

class OrderDetailDiscountAdapter(colorList: ArrayList<ProductItem>) :
    BaseQuickAdapter<ProductItem, BaseViewHolder>(
        R.layout.adapter_order_detail_discount,
        colorList
    ) {


    override fun convert(holder: BaseViewHolder, item: ProductItem) {
        val name = item.productName
        val price =
            holder.itemView.context.getString(R.string.money_unit_text)
                .format(PriceFormatter.format(item.productPrice))
        holder.setText(
            R.id.tvItem,
            "$name  $price"

        )
        val position = holder.absoluteAdapterPosition
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Both branches set the margin because recycled holders keep the previous row's params:
        // the first row sits flush, and every later row gets dp_8 above it.
        if (position == 0) {
            layoutParams.topMargin = 0
        } else {
            layoutParams.topMargin =
                holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.dp_8)
        }


    }

}
