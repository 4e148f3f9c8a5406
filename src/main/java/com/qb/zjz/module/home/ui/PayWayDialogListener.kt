/*
 * Turns a chosen pay way into an order request. It dismisses the picker, shows a loading dialog
 * that is created once and then reused, and builds the order parameters from the activity's
 * product, sku, pay way and upload id. It asks the payment presenter to place the order only while
 * the presenter still has a view.
 */
package com.qb.zjz.module.home.ui

import android.app.Dialog
import androidx.collection.ArrayMap
import com.qb.zjz.module.order.ui.OrderLoadingDialog
import com.qb.zjz.utils.DialogUtils
import presenters.SinglePaymentPresenter

class PayWayDialogListener(val activity: CropPreviewActivity) : DialogUtils.ItemSelectListener {
    override fun onItemSelected(dialog: Dialog, position: Int) {
        dialog.dismiss()
        // The position indexes payWays, the same list SkuIdListener passed to the picker.
        val pay = activity.productEntity!!.payWays[position]
        if (activity.payDialog == null) {
            activity.payDialog = OrderLoadingDialog(activity, 1)
        }
        activity.payDialog?.show()
        val map = ArrayMap<String, String>()
        map.put("productId", activity.productEntity!!.id)
        // unusedPath holds the sku id that SkuIdListener stored before opening this picker.
        map.put("skuId", activity.unusedPath)
        map.put("payWayCode", pay.payWayCode)
        map.put("makeId", activity.uploadId)
        val presenter = activity.mPresenter as SinglePaymentPresenter
        if (presenter.view != null) {
            presenter.requestOrder(map)
        }
    }
}
