/*
 * Copies the order number shown on the details screen to the system clipboard and confirms with a
 * toast.
 */
package com.qb.zjz.module.order.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.qb.zjz.App
import com.elroza.qpzjz.android.databinding.ActivityOrderDetailsBinding
import com.qb.zjz.utils.ToastUtils

class CopyOrderNoAction(
    private val activity: OrderDetailsActivity,
) : () -> Unit {
    override fun invoke() {
        // The number is read from the displayed text view, not from the order entity.
        val barcode: String =
            activity.binding.tvOrderNo.text.toString()
        val clipboard = App.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("Label", barcode)
        // If no clipboard service comes back, nothing is copied and no toast appears.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip)
            ToastUtils.showToast("已复制订单号")
        }
    }
}
