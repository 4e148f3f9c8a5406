package com.qb.zjz.module.home.ui

/** The retention offer closed: the purchase screen closes with it. */
class RetentionCloseAction(private val activity: ChoosePayActivity) : () -> Unit {
    override fun invoke() = activity.finish()
}
