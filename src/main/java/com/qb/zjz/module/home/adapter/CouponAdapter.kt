/*
 * Binds coupon cards, each showing its name and its discount as a price string whose prefix is
 * sized and whose amount is bold. Taps on a card are routed to a CouponClickListener that is given
 * this adapter.
 */
package com.qb.zjz.module.home.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.zjz.App
import com.qb.zjz.utils.clicks
import com.elroza.qpzjz.android.R
import app.pay.Coupon
import price.PriceFormatter

class CouponAdapter(list: ArrayList<Coupon>) :
    BaseQuickAdapter<Coupon, BaseViewHolder>(R.layout.item_coupon, list) {
    /**
     * Stays null until a caller assigns it, and convert never invokes it itself.
     */
    var clickListener: (() -> Unit)? = null //卡片点击监听
    override fun convert(holder: BaseViewHolder, item: Coupon) {
        val priceTv = holder.getView<TextView>(R.id.priceTv)
        // For example, if formatPrice returns "9.9", the text is "¥ 9.9". Indices 0–1 ("¥ ") then
        // get the size span and indices 2–4 ("9.9") get bold.
        val priceTemp = "¥"+" "+ PriceFormatter.formatPrice(item.couponDiscount)
        val priceSpannable = SpannableStringBuilder(priceTemp)
        //调整前两个字符的大小
        val absoluteSizeSpan = AbsoluteSizeSpan(
            App.instance.resources.getDimensionPixelOffset(R.dimen.dp_16)
        )
        // The range 0..2 relies on the prefix built above being exactly the currency sign plus one
        // space.
        priceSpannable.setSpan(
            absoluteSizeSpan,
            0,
            2,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // 设置粗体 (从索引2到结尾)
        priceSpannable.setSpan(
            StyleSpan(Typeface.BOLD),
            2,
            priceTemp.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // A new builder is made on every bind, so a recycled card never keeps spans from a
        // previous coupon.
        priceTv.text = priceSpannable
        holder.setText(R.id.nameTv, item.name)
        // 卡片点击
        holder.itemView.clicks(CouponClickListener(this))
    }
}
