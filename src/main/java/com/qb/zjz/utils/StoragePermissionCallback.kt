/*
 * Permission interceptor for the picker's storage request. It always reports denial to the
 * callback, if one is given. When the user chose not to be asked again, it shows a no-permission
 * dialog. Confirming that dialog leads to PermissionRequestDialogListener, which can reopen the
 * request page or the settings.
 */
package com.qb.zjz.utils

import android.app.Activity
import com.qb.zjz.App
import com.elroza.qpzjz.android.R
import permission.PermissionCallback
import permission.PermissionInterceptor

class StoragePermissionCallback(
    private val host: PhotoPicker
) : PermissionInterceptor {

    override fun onPermissionResult(
        activity: Activity,
        deniedPermissions: ArrayList<String>,
        grantedPermissions: ArrayList<String>,
        doNotAskAgain: Boolean,
        callback: PermissionCallback?
    ) {
        callback?.onDenied()
        if (doNotAskAgain) {
            // The dialog text comes from the application resources, not the activity.
            val str = App.instance.resources.getString(R.string.file_text)
            DialogUtils.showNoPermissionDialog(
                host.activity,
                str,
                PermissionRequestDialogListener(callback, host, grantedPermissions, deniedPermissions)
            )
        }
    }
}
