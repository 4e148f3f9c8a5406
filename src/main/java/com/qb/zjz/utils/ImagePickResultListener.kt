/*
 * Checks the first picked image's size before handing its compressed path to the picker. Images
 * under 100 pixels on either side are refused with a dialog. Images below the configured pixel
 * size trigger a warning dialog whose confirmation, through ImageSizeWarningAction, still delivers
 * the path. All other images go straight to the result callback.
 */
package com.qb.zjz.utils

import android.graphics.BitmapFactory
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.elroza.qpzjz.android.R

class ImagePickResultListener(
    private val host: PhotoPicker
) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        // An empty result does nothing; only the first item is used when several are returned.
        if (result.isEmpty()) return

        val mediaData: LocalMedia = result[0]
        val bitmapPath = mediaData.compressPath

        val tempOptions = BitmapFactory.Options()
        // Bounds-only decoding reads the width and height without loading pixels. If the file
        // cannot be decoded, the sizes stay at -1 and the image takes the too-small branch.
        tempOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(bitmapPath, tempOptions)
        val realWidth = tempOptions.outWidth

        val map = host
        if (realWidth < 100 || tempOptions.outHeight < 100) {
            DialogUtils.showPictureTooSmallDialog(map.activity)
        } else {
            val config = map.listener
            // Example: with a configured 413x531 size, a 300x400 image gets the warning. With no
            // config, any image of at least 100x100 passes.
            if (config != null && (realWidth < config.pixelWidthSize || tempOptions.outHeight < config.pixelHeightSize)) {
                val activity = map.activity
                val message = activity.getString(R.string.picture_size_small)
                val dialogCallback = ImageSizeWarningAction(map, mediaData)
                DialogUtils.showPictureSmallDialog(activity, message, dialogCallback)
            } else {
                map.resultCallback?.invoke(mediaData.compressPath)
            }
        }
    }

    /**
     * Cancelling the picker is ignored.
     */
    override fun onCancel() {}
}
