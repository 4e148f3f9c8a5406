/*
 * Binds each order to a list row showing the title, size in millimetres, order time, preview
 * image, status-dependent buttons and an optional layout image. Rows whose name contains 自定义 load
 * their preview as a bitmap through OrderImageTarget into a separate view. Other rows load the
 * preview straight into the plain image view. Every button and the row itself report taps through
 * onItemAction with an integer code and the order, so whoever owns the adapter decides what each
 * tap does.
 */
package com.qb.zjz.module.order.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.zjz.utils.clicks
import com.elroza.qpzjz.android.R
import app.pay.OrderDetailsEntity
import image.ImageLoader
import java.util.ArrayList

/**
 * desc : 订单列表 Adapter
 */
class OrderAdapter(
    data: ArrayList<OrderDetailsEntity>?
) : BaseQuickAdapter<OrderDetailsEntity, BaseViewHolder>(R.layout.item_order, data) {
    /**
     * Receives a code and the tapped order, and null means taps are ignored; pay sends 1, cancel
     * 3, delete 4, and both the paid-state button and the row send 0.
     */
    var onItemAction: ((Int, OrderDetailsEntity) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: OrderDetailsEntity) {
        holder.setText(R.id.tvTitle, item.name)
        holder.setText(R.id.tvSubTitle, "${item.printSize}mm")
        holder.setText(R.id.tvOrderTime, "下单时间: ${item.createdTime}")

        val img = holder.getView<ImageView>(R.id.img)
        val ivCustom = holder.getView<ImageView>(R.id.ivCustom)
        // A recycled row drops the load it started for its earlier order.
        (ivCustom.getTag(R.id.ivCustom) as? OrderImageTarget)?.let { Glide.with(holder.itemView).clear(it) }
        
        // For example, a name containing 自定义 shows ivCustom and the custom watermark and hides the
        // plain image and watermark; the target stored as the tag is what the next bind of this
        // row clears.
        if (item.name.contains("自定义")) {
            img.visibility = View.GONE
            ivCustom.visibility = View.VISIBLE
            holder.setGone(R.id.ivWatermark, true)
            holder.setVisible(R.id.ivWatermarkCustom, true)
            
            Glide.with(holder.itemView)
                .asBitmap()
                .load(item.inchImage)
                .into(
                    OrderImageTarget(
                        item,
                        ivCustom
                    ).also { ivCustom.setTag(R.id.ivCustom, it) }
                )
        } else {
            img.visibility = View.VISIBLE
            ivCustom.visibility = View.GONE
            Glide.with(holder.itemView)
                .load(item.inchImage)
                .into(img)
            holder.setVisible(R.id.ivWatermark, true)
            holder.setGone(R.id.ivWatermarkCustom, true)
        }
        
        // A status other than 100, 200 or 300 matches no branch, so none of the status text,
        // buttons or their visibility is set for that row.
        val orderStatus = item.orderStatus
        val orderPrice = item.orderPrice
        // 根据状态设置 UI： 状态 (100:待支付 200:已支付 300:已关闭)
        when (orderStatus) {
            // 待支付
            100 -> {
                holder.setTextColorRes(R.id.tvStatus, R.color.color_ff6c6c)
                // The pending price stands in for a status word; for example, orderPrice 9.9 shows
                // as ¥9.9.
                holder.setText(R.id.tvStatus, "¥$orderPrice")
                holder.setText(R.id.tvSure, "立即支付")
                holder.setText(R.id.tvCancel, "取消订单")
                holder.setVisible(R.id.groupSure, true)
                holder.setVisible(R.id.tvCancel, true)
                holder.getView<View>(R.id.tvSure).clicks {
                    onItemAction?.invoke(1, item)
                }
                holder.getView<View>(R.id.tvCancel).clicks {
                    onItemAction?.invoke(3, item)
                }
            }

            // 已支付
            200 -> {
                holder.setTextColorRes(R.id.tvStatus, R.color.color_black_85)
                holder.setText(R.id.tvStatus, "已支付")
                holder.setText(R.id.tvSure, "去下载")
                holder.setVisible(R.id.groupSure, true)
                holder.setGone(R.id.tvCancel, true)
                holder.getView<View>(R.id.tvSure).clicks {
                    onItemAction?.invoke(0, item)
                }
            }

            // 已关闭
            300 -> {
                holder.setTextColorRes(R.id.tvStatus, R.color.color_ff6c6c)
                holder.setText(R.id.tvStatus, "已关闭")
                holder.setText(R.id.tvCancel, "删除订单")
                // Closed orders hide the whole sure group, leaving the delete button as the only
                // action.
                holder.setGone(R.id.groupSure, true)
                holder.setVisible(R.id.tvCancel, true)
                holder.getView<View>(R.id.tvCancel).clicks {
                    onItemAction?.invoke(4, item)
                }
            }
        }

        // 排版图片
        if (TextUtils.isEmpty(item.layoutImage)) {
            // TextUtils.isEmpty treats both null and "" as empty, and either one hides the layout
            // preview.
            holder.setGone(R.id.ivInchComposing, true)
        } else {
            holder.setVisible(R.id.ivInchComposing, true)
            val ivInchComposing = holder.getView<ImageView>(R.id.ivInchComposing)
            ImageLoader.load(context, item.layoutImage, ivInchComposing)
        }

        // A tap anywhere else on the row sends code 0, the same code as the paid-state button.
        holder.itemView.clicks {
            onItemAction?.invoke(0, item)
        }
    }
}
