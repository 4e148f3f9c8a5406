/*
 * Confirm listener whose callback takes no action on the dialog.
 */
package com.qb.zjz.module.home.ui

import android.app.Dialog
import com.qb.zjz.utils.DialogUtils

class DialogDismissListener: DialogUtils.ConfirmListener {
    override fun onConfirm(dialog: Dialog) {
    }
}
