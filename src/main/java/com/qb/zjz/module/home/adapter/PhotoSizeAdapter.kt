/*
 * Binds photo size templates into rows that show the template name, its print size and its pixel
 * size.
 */
package com.qb.zjz.module.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.zjz.App
import com.elroza.qpzjz.android.R
import app.model.TemplateEntity
import java.util.ArrayList

class PhotoSizeAdapter(sizeList: ArrayList<TemplateEntity>) :
    BaseQuickAdapter<TemplateEntity, BaseViewHolder>(R.layout.adapter_photo_size, sizeList) {

    override fun convert(holder: BaseViewHolder, item: TemplateEntity) {
        holder.setText(R.id.tvName, item.name)
        // Both sizes go through String.format with a string resource, so each resource must hold
        // two placeholders that take strings, filled with width first and then height.
        holder.setText(
            R.id.tvSize,
            String.format(
                App.instance.resources.getString(R.string.print_size_text),
                item.printWidthSize.toString(),
                item.printHeightSize.toString()
            )
        )
        holder.setText(
            R.id.tvPxSize,
            String.format(
                App.instance.resources.getString(R.string.pixel_size_text),
                item.pixelWidthSize.toString(),
                item.pixelHeightSize.toString()
            )
        )
    }

}
