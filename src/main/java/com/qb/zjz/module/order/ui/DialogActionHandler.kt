/*
 * Acts as both a dialog list click listener and a permission callback, and casts its two
 * constructor values to what each path needs. A list tap treats target as an item-select listener
 * and orderDetails as the dialog. A permission result treats them as the order details screen and
 * the order entity.
 */
package com.qb.zjz.module.order.ui

import android.app.Dialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qb.zjz.utils.DialogUtils
import app.pay.OrderDetailsEntity
import kotlinx.coroutines.launch
import permission.PermissionCallback

/**
 * 对话框列表点击与权限申请结果的回调
 */
class DialogActionHandler(
    private val target: Any,
    private val orderDetails: Any
) : PermissionCallback, OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val listener = target as DialogUtils.ItemSelectListener
        val dialog = orderDetails as Dialog
        listener.onItemSelected(dialog, position)
    }

    override fun onGranted(
        permissions: List<String>,
        isAgreeToAuthorization: Boolean
    ) {
        val activity = target as OrderDetailsActivity
        val details = orderDetails as OrderDetailsEntity
        // When authorization is refused, nothing happens.
        if (isAgreeToAuthorization) {
            activity.showPayLoadingDialog(3)
            activity.lifecycleScope.launch {
                DownloadOrderImages(details, activity)()
            }
        }
    }
}
