/*
 * Click listener that asks the order fragment to reload its orders; the clicked view is ignored.
 */
package com.qb.zjz.module.order.ui

import android.view.View

internal class RefreshOrdersClickListener(
    private val fragment: OrderFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.reloadOrders()
    }
}
