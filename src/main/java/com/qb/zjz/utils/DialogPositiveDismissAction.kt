package com.qb.zjz.utils

import android.app.Dialog

/**
 * Callable action that calls onConfirm with the open dialog, then dismisses it.
 */
class DialogPositiveDismissAction(
    private val listener: DialogUtils.ConfirmListener,
    private val dialog: Dialog
) : () -> Unit {
    override fun invoke() {
        listener.onConfirm(dialog)
        dialog.dismiss()
    }
}
