/*
 * Lists payment methods as radio-style rows: the row at selectedPosition shows the checked box and
 * all others the unchecked one. Each row also shows a WeChat or Alipay icon.
 */
package com.qb.zjz.module.order.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elroza.qpzjz.android.R
import app.pay.PayWay

class SubmitOrderPayWayAdapter(data: ArrayList<PayWay>) :
    BaseQuickAdapter<PayWay, BaseViewHolder>(R.layout.adapter_submit_order_pay_way, data) {
    /**
     * Rows only update after the adapter is notified.
     */
    var selectedPosition = 0
    var previousPosition = selectedPosition
    override fun convert(holder: BaseViewHolder, item: PayWay) {
        val ivSelect = holder.getView<ImageView>(R.id.ivSelect)
        holder.setText(R.id.tvPayName, item.payWayName)
        if (holder.layoutPosition == selectedPosition) {
            ivSelect.setImageResource(R.drawable.ic_cb_checked)
        } else {
            ivSelect.setImageResource(R.drawable.ic_cb_uncheck)
        }
        // The match is case-sensitive, and any code without "WECHAT" falls back to the Alipay
        // icon.
        if (item.payWayCode.contains("WECHAT")) {
            holder.setImageResource(R.id.tvPayIcon, R.drawable.ic_wechat)
        } else {
            holder.setImageResource(R.id.tvPayIcon, R.drawable.ic_alipay)
        }
    }
}
