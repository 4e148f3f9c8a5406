/*
 * Callable action that dismisses the AlertDialog first, then notifies the callback through
 * onCancel.
 */
package com.qb.zjz.utils

import androidx.appcompat.app.AlertDialog

class AlertDismissAction(
    private val dialog: AlertDialog,
    private val listener: DialogUtils.DialogCallback
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        listener.onCancel()
    }
}
