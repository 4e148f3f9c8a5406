package com.qb.zjz.module.home.ui

/** The subscription offer closed: the purchase screen closes with it. */
class SubscribeRetentionCloseAction(private val activity: ChoosePayActivity) : () -> Unit {
    override fun invoke() = activity.finish()
}
