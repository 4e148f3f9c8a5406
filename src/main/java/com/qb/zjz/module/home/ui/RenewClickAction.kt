package com.qb.zjz.module.home.ui

import android.content.Intent

/** Opens the management of the membership's auto-renewal. */
class RenewClickAction(private val activity: ChoosePayActivity) : () -> Unit {
    override fun invoke() = activity.startActivity(Intent(activity, RenewVipActivity::class.java))
}
