package com.qb.zjz.module.home.ui

import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AlertDialog

/** The question mark after the subscription's terms: explains the auto-renewal. */
class QuestionClickAction(private val activity: ChoosePayActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        AlertDialog.Builder(activity)
            .setMessage("订阅会员到期后按每期价格自动续费，可随时在续费管理中关闭。")
            .setPositiveButton("知道了", null)
            .show()
    }
}
