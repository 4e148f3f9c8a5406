/*
 * Confirming the dialog starts the activity's storage permission request; the dialog argument is
 * not used.
 */
package com.qb.zjz.module.home.ui

import android.app.Dialog
import com.qb.zjz.utils.DialogUtils

/**
 * Listener for confirmation dialog
 */
class ConfirmDialogListener(private val activity: IDPhotoDetailActivity) :
    DialogUtils.ConfirmListener {
    override fun onConfirm(dialog: Dialog) {
        this.activity.requestStoragePermission()
    }
}
