/*
 * Shows a delivered bitmap in an ImageView, then registers an AspectRatioLayoutListener with the
 * bitmap's width and height and an empty callback.
 */
package com.qb.zjz.module.gallery.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import listener.AspectRatioLayoutListener

class BitmapImageTarget(private val imageView: ImageView) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) {}
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        imageView.setImageBitmap(resource)
        imageView.viewTreeObserver.addOnGlobalLayoutListener(
            AspectRatioLayoutListener(imageView, resource.width, resource.height) { }
        )
    }
}
