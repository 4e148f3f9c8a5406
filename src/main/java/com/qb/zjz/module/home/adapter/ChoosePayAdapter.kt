/*
 * Binds purchase product rows, each drawn from its product's first SKU: a struck-out price, the
 * name, an optional description, a large bold price with a period suffix, a secondary sell price
 * and a coupon tag. Selection is one row index in selectedPosition. convert highlights the row
 * whose layout position matches it, and setupSelectedItem moves it by redrawing only the old and
 * new rows. Whether the coupon price group or the plain sell price shows depends on the SKU's
 * coupon list and the product's cancelCoupon flag.
 */
package com.qb.zjz.module.home.adapter

import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.zjz.App
import com.elroza.qpzjz.android.R
import price.PriceFormatter
import app.pay.ProductEntity as Product

class ChoosePayAdapter(data: ArrayList<Product>) :
    BaseQuickAdapter<Product, BaseViewHolder>(R.layout.adapter_choose_pay, data) {
    /**
     * Index of the highlighted row. It starts at 0, so the first product is selected before any
     * tap. It is compared with layoutPosition, so it has to stay in step with the list if rows are
     * inserted or removed.
     */
    var selectedPosition = 0
    /**
     * The row that held the selection before the last setupSelectedItem call, kept so that row can
     * be redrawn unselected.
     */
    var previousPosition = selectedPosition

    override fun convert(holder: BaseViewHolder, item: Product) {
        val choosePayItemCl = holder.getView<ConstraintLayout>(R.id.choosePayItemCl)
        val titleTv = holder.getView<TextView>(R.id.titleTv)
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        val priceTv = holder.getView<TextView>(R.id.priceTv)
        val oldPriceTv = holder.getView<TextView>(R.id.oldPriceTv)
        val priceGroup = holder.getView<Group>(R.id.priceGroup)
        val tvSellPrice = holder.getView<TextView>(R.id.tvSellPrice)
        val tagTv = holder.getView<TextView>(R.id.tagTv)
        // Every product needs at least one SKU; an empty skuList throws IndexOutOfBoundsException
        // here.
        val sku = item.skuList[0]

        // The struck-out price is hidden with INVISIBLE rather than GONE, so the layout keeps its
        // space whether or not a discount exists.
        if (sku.scribingPrice == sku.sellPriceAfterCoupon) {
            oldPriceTv.visibility = View.INVISIBLE
        } else {
            oldPriceTv.visibility = View.VISIBLE
            // Assigning flags replaces all paint flags with strike-through alone, which is why
            // anti-aliasing is switched back on right after.
            oldPriceTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            oldPriceTv.paint.isAntiAlias = true
            oldPriceTv.text =
                String.format(
                    App.instance.resources.getString(R.string.money_unit_text),
                    PriceFormatter.formatPrice(sku.sellPrice)
                )
        }
        titleTv.text = item.name
        val couponList = sku.couponList
        // TextUtils.isEmpty treats null and empty alike, so a missing key1 also hides the
        // description.
        if (!TextUtils.isEmpty(sku.attrList.key1)) {
            tvDesc.text = sku.attrList.key1
            tvDesc.visibility = View.VISIBLE
        } else {
            tvDesc.visibility = View.INVISIBLE
        }
        val cardTypeInfo = sku.periodInfo.periodValue
        val cardType = sku.periodInfo.periodType
        // Builds the text appended right after the price from the period type and value. Types
        // 100, 200 and 400 add nothing for a value of 1. Otherwise 100 adds the bare value, while
        // 200 and 400 add a slash before it; for example, type 200 with value 3 gives /3. Type 300
        // adds nothing for 1, 3 or 6 and the value otherwise. Type 500 and any other type add
        // nothing.
        val cardUnit = when (cardType) {
            100 -> {
                if (cardTypeInfo == 1) {
                    ""
                } else {
                    "${cardTypeInfo}"
                }
            }

            200 -> {
                if (cardTypeInfo == 1) {
                    ""
                } else {
                    "/${cardTypeInfo}"
                }
            }

            300 -> {
                when (cardTypeInfo) {
                    1 -> ""
                    3 -> ""
                    6 -> ""
                    else -> "${cardTypeInfo}"
                }
            }

            400 -> {
                if (cardTypeInfo == 1) {
                    ""
                } else {
                    "/${cardTypeInfo}"
                }
            }

            500 -> {
                ""
            }

            else -> ""
        }
        val text = PriceFormatter.formatPrice(sku.sellPriceAfterCoupon)
        // The empty append leaves start at 0, and start and end bracket only the formatted price,
        // so the size and bold spans skip the period suffix. With price text 9.9 and suffix /3,
        // the spans cover indices 0 to 3.
        val span = SpannableStringBuilder()
        span.append("")
        val start = span.length
        span.append(text)
        val end = span.length
        span.append(cardUnit)
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at start would take the span and text
        // inserted at end would not.
        span.setSpan(
            AbsoluteSizeSpan(
                App.instance.resources.getDimensionPixelOffset(R.dimen.sp_24)
            ), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        priceTv.text = span
        val priceText =
            String.format(
                App.instance.resources.getString(R.string.money_unit_text),
                PriceFormatter.formatPrice(sku.sellPrice)
            )
        val sp = SpannableStringBuilder(priceText)
        // The size span covers only index 0 to 1, the first character of the formatted
        // money_unit_text string, whatever that template puts first.
        sp.setSpan(
            AbsoluteSizeSpan(App.instance.resources.getDimensionPixelOffset(R.dimen.sp_12)),
            0,
            1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tvSellPrice.text = sp
        // Both branches set the same four text colors and two selected states because recycled
        // holders keep what the previous binding set; dropping a setter from either branch would
        // carry colors across rows.
        if (holder.layoutPosition == selectedPosition) {
            choosePayItemCl.isSelected = true
            tvDesc.isSelected = true
            priceTv.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.white
                )
            )
            tvSellPrice.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.white
                )
            )
            oldPriceTv.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.color_white_40
                )
            )
            titleTv.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.white
                )
            )
        } else {
            choosePayItemCl.isSelected = false
            tvDesc.isSelected = false
            priceTv.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.color_ff5d0d
                )
            )
            tvSellPrice.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.color_ff5d0d
                )
            )
            oldPriceTv.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.color_black_40
                )
            )
            titleTv.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.color_black_80
                )
            )
        }
        // If the SKU has no coupons, or has coupons and cancelCoupon is false, the coupon price
        // group shows and the plain sell price is hidden. The discount tag then shows the first
        // coupon's couponDiscount when the list is not empty. If coupons exist and cancelCoupon is
        // true, only tvSellPrice stays visible.
        if (sku.couponList.isEmpty()) {
            priceGroup.visibility = View.VISIBLE
            tvSellPrice.visibility = View.INVISIBLE
            if (!couponList.isEmpty()) {
                val couponInfo = couponList[0]
                tagTv.visibility = View.VISIBLE
                tagTv.text = String.format(
                    App.instance.resources.getString(R.string.choose_pay_discount_tag_text),
                    PriceFormatter.formatPrice(couponInfo.couponDiscount)
                )
            } else {
                tagTv.visibility = View.INVISIBLE
            }
        } else {
            if (!item.cancelCoupon) {
                priceGroup.visibility = View.VISIBLE
                tvSellPrice.visibility = View.INVISIBLE
                if (!couponList.isEmpty()) {
                    val couponInfo = couponList[0]
                    tagTv.visibility = View.VISIBLE
                    tagTv.text = String.format(
                        App.instance.resources.getString(R.string.choose_pay_discount_tag_text),
                        PriceFormatter.formatPrice(couponInfo.couponDiscount)
                    )
                } else {
                    tagTv.visibility = View.INVISIBLE
                }
            } else {
                priceGroup.visibility = View.INVISIBLE
                // This also hides tvDesc, overriding the key1 visibility set above.
                tvDesc.visibility = View.INVISIBLE
                tvSellPrice.visibility = View.VISIBLE
                tagTv.visibility = View.INVISIBLE
            }

        }


    }

    /** Moves the selection to the given row, redrawing the old and the new one. */
    fun setupSelectedItem(position: Int) {
        // If position already equals selectedPosition, that one row is notified twice and stays
        // selected.
        previousPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(previousPosition)
        notifyItemChanged(position)
    }
}
