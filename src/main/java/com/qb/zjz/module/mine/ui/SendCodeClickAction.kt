package com.qb.zjz.module.mine.ui

import com.elroza.qpzjz.android.databinding.ActivityLoginBinding
import presenter.LoginPresenter

/** Sends the code to the phone typed; the button waits for the answer. */
class SendCodeClickAction(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        val views = activity.binding
        if (!activity.canSendCode) return
        views.tvSend.isEnabled = false
        (activity.mPresenter as LoginPresenter).sendCode(views.edPhone.text.toString())
    }
}
