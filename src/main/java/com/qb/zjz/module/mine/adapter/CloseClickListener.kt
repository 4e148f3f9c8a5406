package com.qb.zjz.module.mine.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The close mark on a picture: hands its position to the adapter's remove callback. */
class CloseClickListener(private val adapter: UploadImgVidAdapter, private val holder: BaseViewHolder) : () -> Unit {
    override fun invoke() {
        adapter.onRemoveCallback?.invoke(holder.layoutPosition)
    }
}
