/*
 * Stores a chosen sku id on the crop preview activity. If the id is non-empty and both an upload
 * id and a product exist, it opens the pay-way picker.
 */
package com.qb.zjz.module.home.ui

import com.qb.zjz.utils.DialogUtils

class SkuIdListener(private val activity: CropPreviewActivity): (String) -> Unit {
    override fun invoke(skuId: String) {
        activity.unusedPath = skuId
        if (skuId.isNotEmpty()) {
            if (activity.uploadId.isNotEmpty() && activity.productEntity != null) {
                DialogUtils.showPayWayDialog(activity, activity.productEntity!!.payWays, PayWayDialogListener(activity))
            }
        }
    }
}
