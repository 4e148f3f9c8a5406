/*
 * Renders payment methods as rows with a selected or unselected icon and a divider, deciding the
 * selected row by comparing each index with selectedPosition. Nothing here changes
 * selectedPosition or notifies rows, so a caller that changes it must trigger the rebind itself.
 * initialPosition captures the starting value 0 and is not modified in this class.
 */
package com.qb.zjz.module.home.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elroza.qpzjz.android.R
import app.pay.PayWay

class RetentionChoosePayWayAdapter(data: ArrayList<PayWay>) :
    BaseQuickAdapter<PayWay, BaseViewHolder>(
        R.layout.adapter_retention_choose_pay_way, data
    ) {
    var selectedPosition = 0 //选中位置
    var initialPosition = selectedPosition //初始位置
    override fun convert(holder: BaseViewHolder, item: PayWay) {
        // Row 0 shows the divider only when the list has exactly two items, and row 1 always hides
        // it. Other rows, and row 0 with any other count, keep whatever visibility the layout or a
        // recycled view already had.
        if (holder.layoutPosition == 0 && itemCount == 2) {
            holder.setVisible(R.id.dividerLine, true)
        } else if (holder.layoutPosition == 1) {
            holder.setGone(R.id.dividerLine, true)
        }
        val imgSelect = holder.getView<ImageView>(R.id.payWayIv)
        val payWayNameTv = holder.getView<TextView>(R.id.payWayNameTv)
        payWayNameTv.text = item.payWayName
        // 更新选中状态
        if (holder.layoutPosition == selectedPosition){
            holder.itemView.isSelected = true
            imgSelect.setImageResource(R.drawable.ic_choose_pay_select)
        } else {
            holder.itemView.isSelected = false
            imgSelect.setImageResource(R.drawable.ic_choose_pay_unselect)
        }
        // The same rule as the other payment adapter applies: codes containing "WECHAT" get that
        // icon and all others get the Alipay one.
        if (item.payWayCode.contains("WECHAT")) {
            holder.setImageResource(R.id.imgPayWay, R.drawable.ic_wechat)
        } else {
            holder.setImageResource(R.id.imgPayWay, R.drawable.ic_alipay)
        }
    }
}
