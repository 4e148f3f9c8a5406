/*
 * Binds each payment option to a row with its name and an icon.
 */
package com.qb.zjz.module.order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elroza.qpzjz.android.R
import app.pay.PayWay
import java.util.ArrayList

class PayWayAdapter(
    data: ArrayList<PayWay>
) : BaseQuickAdapter<PayWay, BaseViewHolder>(R.layout.adapter_pay_way, data) {
    override fun convert(holder: BaseViewHolder, item: PayWay) {
        holder.setText(R.id.tvPayName, item.payWayName)
        // 根据支付渠道编码设置图标
        if (item.payWayCode.contains("WECHAT")) {
            holder.setImageResource(R.id.tvPayIcon, R.drawable.ic_wechat)
        } else {
            holder.setImageResource(R.id.tvPayIcon, R.drawable.ic_alipay)
        }
    }
}
