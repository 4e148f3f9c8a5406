/*
 * Callable action that hides the clothing panel of the edit preview activity and turns off touch
 * handling on its operate layer.
 */
package com.qb.zjz.module.home.ui

import android.view.View

class HideOperateAction(private val activity: PictureEditPreviewActivity): () -> Unit {
    override fun invoke() {
        activity.binding.clothingCl.visibility = View.GONE
        activity.binding.clothingLayout.mLayoutOperate.touchEnabled = false
    }
}
