package com.qb.zjz.module.home.ui

import android.view.View

class HideOperateAction(private val activity: PictureEditPreviewActivity): () -> Unit {
    override fun invoke() {
        activity.binding.effectPanel.visibility = View.GONE
        activity.binding.paintLayout.mLayoutOperate.setTouchEnabled(false)
    }
}
