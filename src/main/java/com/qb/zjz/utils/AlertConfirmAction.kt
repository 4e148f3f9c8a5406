/*
 * Callable action that passes the wrapped AlertDialog to the callback's onShow and leaves it open.
 */
package com.qb.zjz.utils

import androidx.appcompat.app.AlertDialog

class AlertConfirmAction(
    private val listener: DialogUtils.DialogCallback,
    private val dialog: AlertDialog
) : () -> Unit {
    override fun invoke() {
        listener.onShow(dialog)
    }
}
