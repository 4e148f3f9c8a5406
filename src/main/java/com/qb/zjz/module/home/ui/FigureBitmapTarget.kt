package com.qb.zjz.module.home.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class FigureBitmapTarget(val activity: PictureEditPreviewActivity) : CustomTarget<Bitmap>() {
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        val layout = activity.binding.clothingLayout
        val inputEntity = activity.customInputEntity
        // Places the figure at the neck position, or replaces the bitmap of the existing one
        layout.addImageView(resource, inputEntity.neckX, inputEntity.neckY)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
