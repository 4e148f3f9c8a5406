/*
 * Confirm listener that ignores the dialog and runs the picker's permission check again.
 */
package com.qb.zjz.utils

import android.app.Dialog

class DialogCloseCallback(
    private val host: PhotoPicker
) : DialogUtils.ConfirmListener {
    override fun onConfirm(dialog: Dialog) {
        host.checkPermissions()
    }
}
