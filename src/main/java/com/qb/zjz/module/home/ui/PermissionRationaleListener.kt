/*
 * When the rationale dialog is confirmed, opens the permission request page for the stored
 * permissions. Its outcome is routed through PermissionResultListener. A grant reports
 * permissionIntro to the original callback with true; a denial opens the settings page for the
 * same list.
 */
package com.qb.zjz.module.home.ui

import android.app.Dialog
import com.qb.zjz.utils.DialogUtils
import permission.PermissionCallback
import permission.PermissionPageCallback
import permission.PermissionRequest

/**
 * Listener for permission rationale dialog
 */
class PermissionRationaleListener(
    private val activity: IDPhotoDetailActivity,
    private val permissions: List<String>,
    private val callback: PermissionCallback?,
    private val permissionIntro: List<String>
) : DialogUtils.ConfirmListener {
    override fun onConfirm(dialog: Dialog) {
        PermissionRequest.startPermissionActivity(activity, permissions,
            PermissionResultListener(callback, permissionIntro, activity)
        )
    }

    /**
     * The nullable callback is only used on grant.
     */
    class PermissionResultListener(
        private val callback: PermissionCallback?,
        private val permissionIntro: List<String>,
        private val activity: IDPhotoDetailActivity
    ) : PermissionPageCallback {
        override fun onGranted() {
            callback?.onGranted(permissionIntro, true)
        }

        override fun onDenied() {
            // callback is not told about a denial; the user is sent to settings instead.
            PermissionRequest.openSettings(activity, permissionIntro)
        }
    }
}
