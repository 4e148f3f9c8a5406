package com.qb.zjz.module.mine.ui

import com.geetest.onelogin.OneLoginHelper
import presenter.LoginPresenter

/** Signs in with this phone's number through the one-tap login, once the privacy box is ticked. */
class LocalLoginClickAction(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() = activity.checkPrivacyThen {
        OneLoginHelper.with().requestToken { token -> (activity.mPresenter as LoginPresenter).oneLogin(token) }
    }
}
