/*
 * Confirm handler for the no-permission dialog. Confirming opens the permission request flow, and
 * the nested callback reacts to its result. A denial opens the app settings for the denied
 * permissions. A grant tells the original callback, passing the denied list and true.
 */
package com.qb.zjz.module.order.ui

import android.app.Dialog
import permission.PermissionCallback
import permission.PermissionPageCallback as PermissionResultListener
import permission.PermissionRequest
import com.qb.zjz.utils.DialogUtils

internal class PermissionGrantedDialogListener(
    private val callback: PermissionCallback?,
    private val activity: OrderDetailsActivity,
    private val permissions: List<String>?,
    private val deniedPermissions: List<String>?
) : DialogUtils.ConfirmListener {
    /**
     * Null lists become empty lists here and in the nested callback, so the request calls always
     * receive a list.
     */
    override fun onConfirm(dialog: Dialog) = PermissionRequest.startPermissionActivity(
        activity, permissions.orEmpty(), PermissionResultCallback(callback, deniedPermissions, activity)
    )

    class PermissionResultCallback(
        private val callback: PermissionCallback?,
        private val deniedPermissions: List<String>?,
        private val activity: OrderDetailsActivity
    ) : PermissionResultListener {
        override fun onDenied() = PermissionRequest.openSettings(activity, deniedPermissions.orEmpty())

        override fun onGranted() {
            callback?.onGranted(deniedPermissions.orEmpty(), true)
        }
    }
}
