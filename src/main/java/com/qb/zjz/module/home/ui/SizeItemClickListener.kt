/*
 * Opens the ID photo detail screen for the tapped size template. A tap is ignored while the
 * fragment has no activity.
 */
package com.qb.zjz.module.home.ui

import android.view.View
import app.model.TemplateEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qb.zjz.module.home.adapter.PhotoSizeAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class SizeItemClickListener(
    private val fragment: PhotoSizeFragment,
    private val sizeAdapter: PhotoSizeAdapter
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val activity = fragment.mActivity ?: return
        // Reads the item from the size adapter held here, not from the adapter passed to the
        // callback.
        val item = sizeAdapter.getItem(position) as TemplateEntity
        IDPhotoDetailActivity.start(activity, item)
    }
}
