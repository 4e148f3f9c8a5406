package com.qb.zjz.module.home.ui

import android.view.View
import android.widget.CompoundButton

/** Ticking the subscription's agreement takes away the tip that asks for it. */
class SubscribeCheckAction(private val activity: ChoosePayActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) activity.binding.tvPrivacyCheckedTips.visibility = View.INVISIBLE
    }
}
