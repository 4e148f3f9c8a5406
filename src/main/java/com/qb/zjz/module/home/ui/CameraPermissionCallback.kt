package com.qb.zjz.module.home.ui

import android.app.Activity
import permission.PermissionCallback
import permission.PermissionInterceptor

/**
 * Callback for camera permission
 */
class CameraPermissionCallback(private val activity: IDPhotoDetailActivity) : PermissionInterceptor {
    override fun onPermissionResult(
        activity: Activity?,
        permissions: ArrayList<String>,
        permission: ArrayList<String>,
        allGrant: Boolean,
        listener: PermissionCallback?
    ) {
        // The permission library calls this only for a refused request, so onDenied runs each
        // time; the fourth argument is true when the system will no longer ask.
        listener?.onDenied()
        if (allGrant) {
            // Only when the system no longer asks; the trailing 2 marks the camera path, while the gallery callback
            // passes 1.
            this.activity.showPickDialog(permissions, permission, listener, 2)
        }
    }
}
