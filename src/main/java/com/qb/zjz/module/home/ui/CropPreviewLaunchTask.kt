/*
 * Runs to close the upload dialog and open the picture edit preview, building its ImageEntity from
 * the given path plus the activity's template fields.
 */
package com.qb.zjz.module.home.ui

import app.model.ImageEntity
import app.model.ImageItem

class CropPreviewLaunchTask(
    private val activity: CropPreviewActivity,
    private val data: ImageItem,
    private val path: String
) : Runnable {
    override fun run() {
        activity.uploadDialog?.dismiss()
        val template = activity.templateEntity
        // Neck coordinates are passed only when neckPoint has exactly two entries, so [312, 540]
        // gives 312 and 540 as the last two arguments; any other size, including empty, uses the
        // constructor without them.
        val intent = if (data.neckPoint.size == 2) {
            ImageEntity(
                path,
                template.originalPath,
                template.pixelWidth,
                template.pixelHeight,
                template.printWidth,
                template.printHeight,
                template.resolutionRatio,
                template.templateId,
                template.colorList,
                template.fileSizeMin,
                template.fileSizeMax,
                data.neckPoint[0].toInt(),
                data.neckPoint[1].toInt()
            )
        } else {
            ImageEntity(
                path,
                template.originalPath,
                template.pixelWidth,
                template.pixelHeight,
                template.printWidth,
                template.printHeight,
                template.resolutionRatio,
                template.templateId,
                template.colorList,
                template.fileSizeMin,
                template.fileSizeMax
            )
        }
        PictureEditPreviewActivity.Launcher.start(activity, intent)
    }
}
