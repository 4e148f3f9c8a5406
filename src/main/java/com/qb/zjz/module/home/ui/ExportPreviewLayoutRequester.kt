package com.qb.zjz.module.home.ui

class ExportPreviewLayoutRequester(
    private val activity: ExportPreviewActivity
) : () -> Unit {
    override fun invoke() {
        // Requests a fresh layout pass for both preview containers.
        activity.binding.previewLayout.requestLayout()
        activity.binding.photoLayout.requestLayout()
    }
}
