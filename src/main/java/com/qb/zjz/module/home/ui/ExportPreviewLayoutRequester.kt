package com.qb.zjz.module.home.ui

import com.elroza.qpzjz.android.databinding.ActivityExportPreviewBinding

class ExportPreviewLayoutRequester(
    private val activity: ExportPreviewActivity
) : () -> Unit {
    override fun invoke() {
        // Requests a fresh layout pass for the watermark over the picture.
        activity.binding.waterMarkTv.requestLayout()
        activity.binding.waterMarkIv.requestLayout()
    }
}
