package com.qb.zjz.module.home.ui

import android.view.View

class HideOperateAction(private val activity: PictureEditPreviewActivity): () -> Unit {
    override fun invoke() {
        PictureEditPreviewActivity.bindingOf(activity).clothingCl.visibility = View.GONE
        PictureEditPreviewActivity.bindingOf(activity).clothingLayout.mLayoutOperate.touchEnabled = false
    }
}
