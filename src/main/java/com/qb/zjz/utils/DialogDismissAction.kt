/*
 * Callable action that only dismisses its dialog and calls no listener.
 */
package com.qb.zjz.utils

import android.app.Dialog

/**
 * 关闭对话框的操作
 */
class DialogDismissAction(private val dialog: Dialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
