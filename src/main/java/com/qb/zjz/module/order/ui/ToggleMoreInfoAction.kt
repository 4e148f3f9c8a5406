/*
 * Flips the expanded state of the order details screen: it shows or hides the extra-info group and
 * switches the toggle label between its expand and collapse texts.
 */
package com.qb.zjz.module.order.ui

import android.view.View
import com.elroza.qpzjz.android.databinding.ActivityOrderDetailsBinding

class ToggleMoreInfoAction(
    private val activity: OrderDetailsActivity
) : () -> Unit {
    override fun invoke() {
        // The branch is chosen from the expanded flag, not from the view, so the flag must match
        // the group's visibility.
        if (activity.expanded) {
            activity.expanded = false
            activity.binding.groupMoreInfo.visibility =
                View.GONE
            activity.binding.tvFileInfoMore.text =
                "更多信息"
        } else {
            activity.expanded = true
            activity.binding.groupMoreInfo.visibility =
                View.VISIBLE
            activity.binding.tvFileInfoMore.text =
                "收起更多信息"
        }
    }
}
