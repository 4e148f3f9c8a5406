package com.qb.zjz.module.home.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

class FigureBitmapTarget(val activity: PictureEditPreviewActivity) : g2.c<Bitmap>() {
    override fun onResourceReady(
        resource: Bitmap,
        transition: h2.b_2<in Bitmap>?
    ) {
        val layout = PictureEditPreviewActivity.bindingOf(activity).clothingLayout
        val inputEntity = activity.customInputEntity
        // Places the figure at the neck position, or replaces the bitmap of the existing one
        layout.addImageView(resource, inputEntity.neckX, inputEntity.neckY)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
