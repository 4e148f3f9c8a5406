/*
 * Each click reloads data for the activity's current result id.
 */
package com.qb.zjz.module.order.ui

import android.view.View

class SubmitOrderClickListener(private val activity: SubmitOrderActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.loadData(activity.resultId)
    }
}
