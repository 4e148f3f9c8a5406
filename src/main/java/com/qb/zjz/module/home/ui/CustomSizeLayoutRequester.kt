/*
 * When invoked, asks the activity's watermark text and image views to lay out again.
 */
package com.qb.zjz.module.home.ui


class CustomSizeLayoutRequester(
    private val activity: CustomSizeInputActivity
) : () -> Unit {
    override fun invoke() {
        activity.binding.waterMarkTv.requestLayout()
        activity.binding.waterMarkIv.requestLayout()
    }
}
