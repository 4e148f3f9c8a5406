package com.qb.zjz.utils

import android.app.Dialog

class PermissionRequestDialogListener(
    private val callback: b4.e_2?,
    private val host: PhotoPicker,
    private val deniedPermissions: List<String>,
    private val permissions: List<String>
) : DialogUtils.ConfirmListener {
    override fun onConfirm(dialog: Dialog) {
        val activity = host.activity
        val permissionCallback = PermissionResultCallback(callback, permissions, host)
        // Asks again for the deniedPermissions list given to this listener.
        b4.y_2.d(activity, deniedPermissions, permissionCallback)
    }
}
