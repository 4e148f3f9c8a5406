/*
 * Checks the first picked or captured image against the template's pixel size before it is
 * processed further. The compressed file's dimensions are read without decoding its pixels. There
 * are three outcomes: under 100 px on either side shows a too-small dialog and stops; under the
 * template size shows a warning whose confirm continues anyway; otherwise the path goes straight
 * to handleSelectedPath.
 */
package com.qb.zjz.module.home.ui

import android.app.Dialog
import android.graphics.BitmapFactory
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.qb.zjz.utils.DialogUtils
import com.elroza.qpzjz.android.R

/**
 * Listener for picture selection result
 */
class PictureSelectResultListener(private val activity: IDPhotoDetailActivity) :
    OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: java.util.ArrayList<LocalMedia>) {
        if (!result.isNullOrEmpty()) {
            // With no template nothing happens, and the picked image is ignored.
            activity.template?.let {
                var width = it.pixelWidthSize
                var height = it.pixelHeightSize
                // Templates whose name contains this text are checked against 102 by 126 instead
                // of their own pixel size.
                if(it.name?.contains("自定义") == true) {
                    width = 102
                    height = 126
                }
                val media = result[0]
                val path: String = media.compressPath
                // The path is stored before the checks so that PictureSizeWarningListener can
                // reuse it after the dialog.
                activity.selectedPath = path
                val options = BitmapFactory.Options()
                // Only outWidth and outHeight are filled, and no bitmap is allocated.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path, options)
                if (options.outWidth < 100 || options.outHeight < 100) {
                    DialogUtils.showPictureTooSmallDialog(
                        activity
                    )
                } else if (options.outWidth < width || options.outHeight < height) {
                    val message =
                        activity.getString(R.string.picture_size_small)
                    DialogUtils.showPictureSmallDialog(
                        activity,
                        message,
                        PictureSizeWarningListener(activity)
                    )
                } else {
                    activity.handleSelectedPath(activity.selectedPath)
                }
            }
        }
    }

    class PictureSizeWarningListener(private val activity: IDPhotoDetailActivity) :
        DialogUtils.ConfirmListener {
        override fun onConfirm(dialog: Dialog) {
            activity.handleSelectedPath(activity.selectedPath)
        }
    }

    /**
     * Cancelling the picker does nothing.
     */
    override fun onCancel() {
    }
}
