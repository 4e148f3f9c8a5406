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
        // onDenied runs on every result, even when all permissions were granted.
        listener?.onDenied()
        if (allGrant) {
            // Only on full grant; the trailing 2 marks the camera path, while the gallery callback
            // passes 1.
            this.activity.showPickDialog(permissions, permission, listener, 2)
        }
    }
}
