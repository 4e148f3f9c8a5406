/*
 * Permission interceptor for the order details screen. Every result first reports denial to the
 * callback. When shouldShow is set, it also shows a dialog whose confirm button leads the user to
 * grant the permissions.
 */
package com.qb.zjz.module.order.ui

import android.app.Activity
import com.qb.zjz.utils.DialogUtils
import com.elroza.qpzjz.android.R
import permission.PermissionCallback
import permission.PermissionInterceptor

internal class StoragePermissionListener(
    private val activity: OrderDetailsActivity
) : PermissionInterceptor {
    override fun onPermissionResult(
        activity: Activity?,
        deniedPermissions: ArrayList<String>?,
        permissions: ArrayList<String>?,
        shouldShow: Boolean,
        callback: PermissionCallback?
    ) {
        // The activity parameter is not used. The dialog is built on this listener's own activity,
        // reached through this.
        callback?.onDenied()
        if (shouldShow) {
            //提示用户并跳转授权页
            DialogUtils.showNoPermissionDialog(
                this.activity,
                this.activity.getString(R.string.file_text),
                PermissionGrantedDialogListener(
                    callback,
                    this.activity,
                    permissions,
                    deniedPermissions
                )
            )
        }
    }
}
