/*
 * Confirm listener for the no-permission dialog. Confirming opens the permission request page for
 * the denied list. The outcome goes to a PermissionResultCallback built over the other list.
 */
package com.qb.zjz.utils

import android.app.Dialog
import permission.PermissionCallback
import permission.PermissionRequest

class PermissionRequestDialogListener(
    private val callback: PermissionCallback?,
    private val host: PhotoPicker,
    private val deniedPermissions: List<String>,
    private val permissions: List<String>
) : DialogUtils.ConfirmListener {
    override fun onConfirm(dialog: Dialog) {
        val activity = host.activity
        val permissionCallback = PermissionResultCallback(callback, permissions, host)
        // The page callback sends settings or grant results for permissions, not
        // deniedPermissions.
        PermissionRequest.startPermissionActivity(activity, deniedPermissions, permissionCallback)
    }
}
