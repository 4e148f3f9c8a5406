/*
 * Shows a delivered bitmap in an ImageView, then registers an AspectRatioLayoutListener with the
 * bitmap's width and height and an empty callback.
 */
package com.qb.zjz.module.gallery.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import g2.c
import h2.b_2
import layout.AspectRatioLayoutListener

class BitmapImageTarget(private val imageView: ImageView) : c<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) {}
    override fun onResourceReady(resource: Bitmap, transition: b_2<in Bitmap>?) {
        imageView.setImageBitmap(resource)
        imageView.viewTreeObserver.addOnGlobalLayoutListener(
            AspectRatioLayoutListener(imageView, resource.width, resource.height) { }
        )
    }
}
