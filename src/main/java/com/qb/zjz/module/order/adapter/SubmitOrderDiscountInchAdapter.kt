/*
 * Shows discounted size products with a struck-through original price, the selling price, and a
 * checkbox that follows each product's isSelect flag. Both prices come from the first SKU only.
 */
package com.qb.zjz.module.order.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.zjz.App
import com.elroza.qpzjz.android.R
import price.PriceFormatter
import commerce.Product

class SubmitOrderDiscountInchAdapter(list: ArrayList<Product>) : BaseQuickAdapter<Product, BaseViewHolder>(
    R.layout.adapter_submit_order_discount_inch, list
) {
    override fun convert(holder: BaseViewHolder, item: Product) {
        val ivSelect = holder.getView<ImageView>(R.id.ivSelect)
        val tvScribingPrice = holder.getView<TextView>(R.id.tvScribingPrice)
        // Every product needs at least one SKU; an empty skuList throws IndexOutOfBoundsException
        // here.
        val sku = item.skuList[0]
        // Prices are formatted through the app-wide resources, not the row's context.
        val scribingPriceString = App.instance.resources.getString(R.string.money_unit_text)
            .format(PriceFormatter.format(sku.scribingPrice))
        tvScribingPrice.text = scribingPriceString
        // Assigning flags replaces every other paint flag, so anti-aliasing is switched back on
        // right after.
        tvScribingPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        tvScribingPrice.paint.isAntiAlias = true
        holder.setText(R.id.tvName, item.name)
        val sellPrice = App.instance.resources.getString(R.string.money_unit_text)
            .format(PriceFormatter.format(sku.sellPrice))
        holder.setText(R.id.tvPrice, sellPrice)
        if (item.isSelect) {
            ivSelect.setImageResource(R.drawable.ic_cb_checked)

        } else {
            ivSelect.setImageResource(R.drawable.ic_cb_uncheck)
        }
    }
}
