/*
 * Handles the user's choice of payment method. It closes the picker, shows the order loading
 * dialog and sends an order request with the product, SKU, payment method code and the activity's
 * result id. The response goes to a BalanceRefreshListener that wraps the activity's
 * BalancePresenter.
 */
package com.qb.zjz.module.order.ui

import android.app.Dialog
import androidx.collection.ArrayMap
import app.pay.ProductEntity
import com.qb.zjz.utils.DialogUtils
import model.OrderRequestHelper
import order.presenter.BalancePresenter
import order.presenter.BalanceRefreshListener

class PayWayListener(private val activity: SubmitOrderActivity, private val productEntity: ProductEntity,
                     private val skuId: String): DialogUtils.ItemSelectListener {
    override fun onItemSelected(dialog: Dialog, index: Int) {
        dialog.dismiss()
        // An existing dialog is reused as it is, so it keeps whatever step it last showed.
        if (activity.loadingDialog == null) {
            // step 1: creating the order
            activity.loadingDialog = OrderLoadingDialog(activity, 1)
        }
        activity.loadingDialog?.show()
        val payWay = productEntity.payWays[index]
        val productId = productEntity.id
        val payWayCode = payWay.payWayCode
        val resultId = activity.resultId
        val params = ArrayMap<String, String>()
        params["productId"] = productId
        params["skuId"] = skuId
        params["payWayCode"] = payWayCode
        params["makeId"] = resultId
        val presenter = (activity.mPresenter as BalancePresenter)
        // The request is sent only while the presenter still holds a view.
        if (presenter.view != null) {
            OrderRequestHelper.request(params, BalanceRefreshListener(presenter))
        }
    }
}
