/*
 * Stores a picked background colour on the preview activity and flags its bitmap for redraw.
 */
package com.qb.zjz.module.home.ui

class FeatureBgSelectListener(private val activity: PictureEditPreviewActivity) : FeatureBgSelectView.OnColorSelectListener {

    override fun onColorSelected(color: String) {
        activity.bgColor = color
        activity.needUpdateBitmap = true
    }
}
