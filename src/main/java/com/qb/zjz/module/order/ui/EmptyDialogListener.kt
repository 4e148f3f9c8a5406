/*
 * A confirm listener that does nothing, for dialogs whose confirm button needs no action.
 */
package com.qb.zjz.module.order.ui

import android.app.Dialog
import com.qb.zjz.utils.DialogUtils

class EmptyDialogListener: DialogUtils.ConfirmListener {
    override fun onConfirm(dialog: Dialog) {
    }
}
