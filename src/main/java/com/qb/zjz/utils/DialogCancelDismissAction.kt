/*
 * Callable action that calls onConfirm while the dialog is still showing, then dismisses it.
 */
package com.qb.zjz.utils

import android.app.Dialog

class DialogCancelDismissAction(
    private val cancelListener: DialogUtils.ConfirmListener,
    private val dialog: Dialog
) : () -> Unit {
    override fun invoke() {
        cancelListener.onConfirm(dialog)
        dialog.dismiss()
    }
}
