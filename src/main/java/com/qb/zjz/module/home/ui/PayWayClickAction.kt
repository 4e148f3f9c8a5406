/*
 * Marks the tapped position as selected in the pay-way adapter and stores that item as the
 * activity's selectedPayWay. It reads this.adapter, the constructor's adapter, because the
 * callback parameter has the same name.
 */
package com.qb.zjz.module.home.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qb.zjz.module.home.adapter.ChoosePayWayAdapter

/** A pay way tapped: it becomes the one the purchase uses. */
class PayWayClickAction(private val adapter: ChoosePayWayAdapter, private val activity: ChoosePayActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        this.adapter.setupSelectedItem(position)
        activity.selectedPayWay = this.adapter.data[position]
    }
}
