/*
 * Renders payment methods as selectable rows, with exactly one row index marked as chosen. For
 * each bound row, convert compares the row index with selectedPosition to pick the selected or
 * unselected icon and the itemView selected state. It then picks a brand icon from payWayCode and
 * applies the layoutMode look. Selection changes should go through setupSelectedItem, which
 * records the old index and requests a rebind of both rows. Writing selectedPosition directly
 * leaves the rows on screen showing the old state.
 */
package com.qb.zjz.module.home.adapter

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elroza.qpzjz.android.R
import app.pay.PayWay

class ChoosePayWayAdapter(
    list: ArrayList<PayWay>,
    val layoutMode: Int?,// 1-隐藏选中图标并居中 其他-默认
) :
    BaseQuickAdapter<PayWay, BaseViewHolder>(R.layout.adapter_choose_pay_way, list) {
    /**
     * Defaults to 0, so the first row shows as selected before setupSelectedItem is ever called.
     */
    var selectedPosition = 0 //选中位置
    var previousPosition = selectedPosition //上一个选中的位置

    override fun convert(holder: BaseViewHolder, item: PayWay) {
        val imgSelect = holder.getView<ImageView>(R.id.payWayIv)
        val payWayNameTv = holder.getView<TextView>(R.id.payWayNameTv)
        val llPayWay = holder.getView<LinearLayout>(R.id.payWayLl)
        payWayNameTv.text = item.payWayName
        // 更新选中状态
        if (holder.layoutPosition == selectedPosition) {
            holder.itemView.isSelected = true
            imgSelect.setImageResource(R.drawable.ic_choose_pay_select)
        } else {
            holder.itemView.isSelected = false
            imgSelect.setImageResource(R.drawable.ic_choose_pay_unselect)
        }
        // Any code containing "WECHAT" gets the WeChat icon, and every other code, including an
        // unknown one, falls back to the Alipay icon.
        if (item.payWayCode.contains("WECHAT")) {
            holder.setImageResource(R.id.imgPayWay, R.drawable.ic_wechat)
        } else {
            holder.setImageResource(R.id.imgPayWay, R.drawable.ic_alipay)
        }
        when (layoutMode) {
            1 -> {
                imgSelect.visibility = View.GONE
                // A null layoutMode takes the else branch, like any value other than 1. Both
                // branches set visibility and gravity, so a recycled row never keeps the other
                // mode's look.
                llPayWay.gravity = Gravity.CENTER
            }

            else -> {  // 默认
                imgSelect.visibility = View.VISIBLE
                llPayWay.gravity = Gravity.CENTER_VERTICAL
            }
        }
    }

    /** Moves the selection to the given row, redrawing the old and the new one. */
    fun setupSelectedItem(position: Int) {
        // previousPosition is overwritten before selectedPosition changes, so after the call it
        // holds the row selected just before. No bounds check is made, and passing the current
        // index refreshes that one row twice.
        previousPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(previousPosition)
        notifyItemChanged(position)
    }
}
