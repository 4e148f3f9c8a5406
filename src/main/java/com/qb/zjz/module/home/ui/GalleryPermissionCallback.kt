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
        // The permission library calls this only for a refused request, so onDenied runs each
        // time; the fourth argument is true when the system will no longer ask.
        listener?.onDenied()
        if (allGrant) {
            // Only when the system no longer asks; the trailing 1 marks the gallery path, while the camera callback
            // passes 2.
            this.activity.showPickDialog(permissions, permission, listener, 1)
        }
    }
}
