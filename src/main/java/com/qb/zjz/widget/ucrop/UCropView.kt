/*
 * Stacks the crop image view under the overlay, both filling this layout, and links them so the
 * image view reads the overlay's frame. Callers configure both through the two getters.
 */
package com.qb.zjz.widget.ucrop

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The crop screen's view: the picture with the frame over it. */
class UCropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val cropImageView = GestureCropImageView(context)
    private val overlayView = OverlayView(context)

    init {
        addView(cropImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(overlayView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Without this link, coverFrame returns early and a crop covers the whole view.
        cropImageView.overlay = overlayView
    }

    fun getCropImageView(): GestureCropImageView = cropImageView

    fun getOverlayView(): OverlayView = overlayView
}
