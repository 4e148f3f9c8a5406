/*
 * Handles the permission page's outcome. A denial opens the app settings for the permission list.
 * A grant reports that list, flagged true, to the callback; a null callback leaves the grant
 * unreported.
 */
package com.qb.zjz.utils

import permission.PermissionCallback
import permission.PermissionPageCallback
import permission.PermissionRequest

class PermissionResultCallback(
    private val callback: PermissionCallback?,
    private val permissions: List<String>,
    private val host: PhotoPicker
) : PermissionPageCallback {
    override fun onDenied() {
        PermissionRequest.openSettings(host.activity, permissions)
    }

    override fun onGranted() {
        callback?.onGranted(permissions, true)
    }
}
