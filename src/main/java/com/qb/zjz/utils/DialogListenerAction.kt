/*
 * Callable action that passes the dialog to onConfirm, then dismisses it.
 */
package com.qb.zjz.utils

import android.app.Dialog

class DialogListenerAction(
    private val listener: DialogUtils.ConfirmListener,
    private val dialog: Dialog
) : () -> Unit {
    override fun invoke() {
        listener.onConfirm(dialog)
        dialog.dismiss()
    }
}
