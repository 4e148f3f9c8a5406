package com.qb.zjz.module.home.ui

import android.app.Dialog
import com.qb.zjz.utils.DialogUtils

/** After the one-time hint, goes on to the picker. */
class ChoosePictureHintListener(private val activity: IDPhotoDetailActivity) : DialogUtils.ConfirmListener {
    override fun onConfirm(dialog: Dialog) {
        activity.pickImage()
    }
}
