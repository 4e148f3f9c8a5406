/*
 * Glide target for custom-size orders: when the bitmap arrives, it is shown in the given
 * ImageView. An AspectRatioLayoutListener is then registered with the bitmap's width and height
 * and a no-op callback. Clearing the load leaves the view unchanged.
 */
package com.qb.zjz.module.order.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.pay.OrderDetailsEntity
import listener.AspectRatioLayoutListener

/**
 * 自定义规格图片的加载目标，加载完成后按图片宽高监听布局
 */
class OrderImageTarget(
    private val item: OrderDetailsEntity,
    private val imageView: ImageView
) : CustomTarget<Bitmap>() {
    
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        if (item.name.contains("自定义")) {
            imageView.setImageBitmap(resource)
            imageView.viewTreeObserver.addOnGlobalLayoutListener(
                AspectRatioLayoutListener(imageView, resource.width, resource.height, NoOpAction)
            )
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
