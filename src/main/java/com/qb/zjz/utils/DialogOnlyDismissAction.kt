/*
 * Callable action that dismisses its dialog and nothing else.
 */
package com.qb.zjz.utils

import android.app.Dialog

class DialogOnlyDismissAction(private val dialog: Dialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
