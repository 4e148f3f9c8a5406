/*
 * Runs with a newly picked gallery image path. It records the path and the source in
 * CustomSizeInputActivity's intent, refreshes the size display, re-anchors the preview and
 * attaches an aspect-ratio listener, then clears the five custom-size input fields.
 */
package com.qb.zjz.module.home.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import listener.AspectRatioLayoutListener

class GalleryPickHandler(private val activity: CustomSizeInputActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.intent.putExtra("extra_media_path", it)
        activity.intent.putExtra("extra_media_from", "gallery")
        // This reads back the source just stored, which is always "gallery", so the re-upload
        // label is always made visible.
        val from = activity.intent.getStringExtra("extra_media_from")
        activity.binding.reUploadTv.visibility =
            if (from == "camera") View.INVISIBLE else View.VISIBLE
        activity.showOriginalDataSize()
        activity.binding
            .photoPreviewIv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Width 0 means match constraint, so with both side edges tied to the parent the
                // preview spans the parent's width, and its height matches the parent.
                width = 0
                height = ConstraintLayout.LayoutParams.MATCH_PARENT
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }

        val listener = AspectRatioLayoutListener(
            activity.binding.photoPreviewIv,
            activity.imageWidth,
            activity.imageHeight,
            CustomSizeLayoutRequester(activity)
        )
        activity.binding
            .photoPreviewIv.viewTreeObserver.addOnGlobalLayoutListener(listener)

        // Clearing the fields drops any sizes typed for the previous image.
        activity.binding.widthEditT.setText("")
        activity.binding.heightEditT.setText("")
        activity.binding.fileSizeMinEditT.setText("")
        activity.binding.fileSizeMaxEditT.setText("")
        activity.binding.resolutionRatioEditT.setText("")
    }
}
