/*
 * Opens the picture selector for a single image and returns on the first pick. The chosen file's
 * real path is added to the activity's upload adapter first, then passed to the feedback presenter
 * to upload.
 */
package com.qb.zjz.module.mine.ui

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.qb.zjz.module.camera.GlideEngine
import media.MediaItem
import presenter.FeedBackPresenter

/** Picks a picture for the feedback, shows it and uploads it. */
class AddImageCallback(private val activity: FeedBackActivity) : () -> Unit {
    override fun invoke() {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // An empty result or a missing real path ends here, so nothing is shown or
                    // uploaded.
                    val path = result.firstOrNull()?.realPath ?: return
                    activity.uploadAdapter?.addData(MediaItem(path))
                    (activity.mPresenter as FeedBackPresenter).upload(path)
                }

                // Cancelling leaves the list and the uploads as they were.
                override fun onCancel() {}
            })
    }
}
