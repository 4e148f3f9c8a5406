/*
 * Shows each picked media item in an upload grid. Glide loads the file at localPath as a bitmap
 * into the thumbnail. A video badge appears when the file has no readable image bounds. The close
 * icon is wired to CloseClickListener with this adapter and the row's holder.
 */
package com.qb.zjz.module.mine.adapter

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.zjz.utils.clicks
import com.bumptech.glide.Glide
import com.qb.zjz.module.gallery.adapter.BitmapImageTarget as ImageLoadListener
import com.elroza.qpzjz.android.R
import account.UserManager
import media.MediaItem

class UploadImgVidAdapter(list: ArrayList<MediaItem>) :
    BaseQuickAdapter<MediaItem, BaseViewHolder>(R.layout.item_upload_img_vid, list) {

    var onRemoveCallback: ((position: Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: MediaItem) {
        val imgVidIv = holder.getView<ImageView>(R.id.imgVidIv)
        val v = holder.getView<ImageView>(R.id.videoMark)
        val closeIv = holder.getView<ImageView>(R.id.closeIv)

        val currentUserEntity = UserManager.getUser()
        val localPath = item.localPath
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // Bounds-only decoding reads just the file header and allocates no pixels; on a decode
        // error, such as with a video file, outWidth is set to -1.
        BitmapFactory.decodeFile(localPath, options)
        // a file that cannot be decoded as an image is treated as a video
        val isVideo = options.outWidth == -1
        // For a JPEG, outWidth holds its pixel width, so the badge is GONE; for an unreadable file
        // it is -1 and the badge shows.
        v.visibility = if (isVideo) View.VISIBLE else View.GONE
        closeIv.clicks(CloseClickListener(this@UploadImgVidAdapter, holder))
        val url = item.localPath
        //视频也用预览图
        Glide.with(context).asBitmap().load(url).into(ImageLoadListener(imgVidIv))
    }
}
