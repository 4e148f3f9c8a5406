/*
 * Binds album entries to gallery rows and marks date-group boundaries. A row shows either a single
 * highImage or an inchImage plus a layoutImage, and sets visibility to match. It also fills the
 * name and size texts, shows the watermark when payState is 0, and forwards export taps to
 * itemClickListener. isDateHeader compares the date part of createTime with that of the previous
 * entry.
 */
package com.qb.zjz.module.gallery.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.pay.AlbumEntity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.zjz.utils.clicks
import com.elroza.qpzjz.android.R

class GalleryAdapter(data: ArrayList<AlbumEntity>) :
    BaseQuickAdapter<AlbumEntity, BaseViewHolder>(R.layout.item_gallery, data) {

    /**
     * Left null, export taps do nothing. Otherwise it gets the row's layout position read at tap
     * time, not at bind time.
     */
    var itemClickListener: ((Int, AlbumEntity) -> Unit)? = null
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: AlbumEntity) {
        val inchIv: ImageView = holder.getView(R.id.inchIv)
        val compositionIv: ImageView = holder.getView(R.id.compositionIv)
        val highIv: ImageView = holder.getView(R.id.highIv)
        val waterMarkIv: ImageView = holder.getView(R.id.waterMarkIv)
        if (item.layoutImage.isEmpty()) {  //没有三色图和合版图，只有高清图
            inchIv.visibility = View.GONE
            compositionIv.visibility = View.GONE
            highIv.visibility = View.VISIBLE
            val highRequest = Glide.with(context).asBitmap().load(item.highImage)
            // The high image goes through BitmapImageTarget, so highIv receives the bitmap
            // together with its width and height.
            highRequest.into(BitmapImageTarget(highIv))
        } else {
            inchIv.visibility = View.VISIBLE
            compositionIv.visibility = View.VISIBLE
            highIv.visibility = View.GONE
            Glide.with(context)
                .load(item.inchImage)
                .into(inchIv)
            Glide.with(context)
                .load(item.layoutImage)
                .into(compositionIv)
        }
        holder.setText(R.id.nameTv, item.name)
            .setText(R.id.sizeTv, "${item.printSize}mm")
        holder.getView<TextView>(R.id.exportTv).clicks {
            itemClickListener?.invoke(holder.layoutPosition, item)
        }
        // Visibility is set on every bind because rows are recycled and would otherwise keep the
        // previous item's watermark state.
        waterMarkIv.visibility = if (item.payState == 0) View.VISIBLE else View.GONE
    }

    /**
     * Position 0 always starts a group, and positions past the end return false. Only the text
     * before the first space is compared, so "day1 10:20" followed by "day1 18:00" is not a
     * header, while "day1 18:00" followed by "day2 08:00" is.
     */
    fun isDateHeader(position: Int): Boolean {
        if (position == 0) {
            return true
        }
        val data: List<AlbumEntity> = this.data
        if (position >= data.size) {
            return false
        }
        return (data[position].createTime.split(" ")[0] != data[position - 1].createTime.split(" ")[0])
    }
}
