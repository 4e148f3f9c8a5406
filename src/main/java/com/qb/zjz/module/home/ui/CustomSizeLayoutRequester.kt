package com.qb.zjz.module.home.ui

import com.elroza.qpzjz.android.databinding.ActivityCustomSizeInputBinding

class CustomSizeLayoutRequester(
    private val activity: CustomSizeInputActivity
) : () -> Unit {
    /**
     * Re-measures the input container and then its enclosing content container.
     */
    override fun invoke() {
        activity.getBinding<ActivityCustomSizeInputBinding>().waterMarkTv.requestLayout()
        activity.getBinding<ActivityCustomSizeInputBinding>().waterMarkIv.requestLayout()
    }
}
