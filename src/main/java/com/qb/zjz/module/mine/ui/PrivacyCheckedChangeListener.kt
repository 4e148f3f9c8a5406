package com.qb.zjz.module.mine.ui

import android.view.View
import android.widget.CompoundButton
import com.elroza.qpzjz.android.R

/** Ticking the privacy box takes away the tip that asks for it. */
class PrivacyCheckedChangeListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) buttonView.rootView.findViewById<View>(R.id.tvPrivacyCheckedTips)?.visibility = View.GONE
    }
}
