/*
 * Shows each order product's name in tvName; nothing else from the item is bound and no click
 * handling is set here.
 */
package com.qb.zjz.module.order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elroza.qpzjz.android.R
import commerce.OrderProduct

class SavePhotoDiscountInchAdapter(list: ArrayList<OrderProduct>) :
    BaseQuickAdapter<OrderProduct, BaseViewHolder>(R.layout.adapter_save_photo_discount_inch, list) {

    override fun convert(holder: BaseViewHolder, item: OrderProduct) {
        val tvName = item.productName
        holder.setText(R.id.tvName, tvName)


    }
}
