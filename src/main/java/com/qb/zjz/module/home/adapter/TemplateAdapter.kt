/*
 * Shows photo size templates, each with a name, a print size and a pixel size. The two sizes come
 * from string resources filled with the width and the height.
 */
package com.qb.zjz.module.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.zjz.App
import com.elroza.qpzjz.android.R
import model.ColorConfig

class TemplateAdapter(data: ArrayList<ColorConfig>) :
    BaseQuickAdapter<ColorConfig, BaseViewHolder>(R.layout.adapter_template, data) {
    override fun convert(
        holder: BaseViewHolder,
        item: ColorConfig
    ) {
        holder.setText(R.id.tvName, item.name)
        // Both values are converted to strings and passed width first, then height. For example,
        // 25 and 35 fill the resource's placeholders as "25" and "35" in that order.
        val sizeFormat = String.format(
            App.instance.resources.getString(R.string.print_size_text),
            item.printWidthSize.toString(),
            item.printHeightSize.toString()
        )
        holder.setText(R.id.tvSize, sizeFormat)
        val pixelFormat = String.format(
            App.instance.resources.getString(R.string.pixel_size_text),
            item.pixelWidthSize.toString(),
            item.pixelHeightSize.toString()
        )
        holder.setText(R.id.tvPxSize, pixelFormat)
    }
}
