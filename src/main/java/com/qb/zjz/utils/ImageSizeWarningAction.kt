/*
 * Confirm listener for the size warning: accepting still sends the image's compressed path to the
 * picker callback.
 */
package com.qb.zjz.utils

import android.app.Dialog
import com.luck.picture.lib.entity.LocalMedia

class ImageSizeWarningAction(
    private val picker: PhotoPicker,
    private val media: LocalMedia
) : DialogUtils.ConfirmListener {
    override fun onConfirm(dialog: Dialog) {
        picker.resultCallback?.invoke(media.compressPath)
    }
}
