package com.qb.zjz.module.home.ui

import android.app.Activity
import permission.PermissionCallback
import permission.PermissionInterceptor

/**
 * Callback for gallery permission
 */
class GalleryPermissionCallback(private val activity: IDPhotoDetailActivity) : PermissionInterceptor {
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
            // Only on full grant; the trailing 1 marks the gallery path, while the camera callback
            // passes 2.
            this.activity.showPickDialog(permissions, permission, listener, 1)
        }
    }
}
