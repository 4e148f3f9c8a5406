/*
 * Click action that calls listener.onConfirm with the dialog, then dismisses that dialog.
 */
package com.qb.zjz.utils

import android.app.Dialog

class PermissionConfirmAction(
    private val listener: DialogUtils.ConfirmListener,
    private val dialog: Dialog
) : () -> Unit {
    override fun invoke() { listener.onConfirm(dialog); dialog.dismiss() }
}
