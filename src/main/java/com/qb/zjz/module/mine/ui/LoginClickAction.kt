package com.qb.zjz.module.mine.ui

import com.elroza.qpzjz.android.databinding.ActivityLoginBinding
import presenter.LoginPresenter

/** Signs in with the phone and code, once the privacy box is ticked. */
class LoginClickAction(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        if (!activity.canLogin) return
        activity.checkPrivacyThen {
            val views = activity.binding
            (activity.mPresenter as LoginPresenter).phoneLogin(views.edPhone.text.toString(), views.edCode.text.toString())
        }
    }
}
