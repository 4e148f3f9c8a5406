/*
 * Click listener that drops repeat taps, using the last-click state shared in SdkHelper, so one
 * view acts at most once per second.
 */
package com.qb.zjz.utils

import android.view.View

class DebouncedClickListener(
    private val clickedView: View,
    private val clickAction: () -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickedView.hashCode()) {
            SdkHelper.lastClickViewHash -> {
                // Taps on the same view within 1000 ms of the last accepted tap are ignored and do
                // not move the timestamp: taps at 0, 500 and 1200 ms run at 0 and 1200.
                if (System.currentTimeMillis() - SdkHelper.lastClickTime > 1000) {
                    SdkHelper.lastClickTime = System.currentTimeMillis()
                    clickAction.invoke()
                }
            }
            else -> {
                // A tap on a different view always runs at once and makes that view the one being
                // throttled.
                SdkHelper.lastClickViewHash = clickedView.hashCode()
                SdkHelper.lastClickTime = System.currentTimeMillis()
                clickAction.invoke()
            }
        }
    }
}
