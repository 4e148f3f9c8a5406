/*
 * Dismiss-only click action that closes the given dialog and calls no listener.
 */
package com.qb.zjz.utils

import android.app.Dialog

class CloseDismissAction(
    private val dialog: Dialog
) : () -> Unit {
    override fun invoke() { dialog.dismiss() }
}
