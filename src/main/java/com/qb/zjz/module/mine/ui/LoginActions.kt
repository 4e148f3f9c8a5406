package com.qb.zjz.module.mine.ui

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import com.elroza.qpzjz.android.R
import com.elroza.qpzjz.android.databinding.ActivityLoginBinding
import com.geetest.onelogin.OneLoginHelper
import presenter.LoginPresenter

private val LoginActivity.views get() = binding as ActivityLoginBinding
private val LoginActivity.presenter get() = mPresenter as LoginPresenter

class CloseClickAction(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() = activity.finish()
}

/** Sends the code to the phone typed; the button waits for the answer. */
class SendCodeClickAction(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        if (!activity.canSendCode) return
        activity.views.tvSend.isEnabled = false
        activity.presenter.sendCode(activity.views.edPhone.text.toString())
    }
}

/** Signs in with the phone and code, once the privacy box is ticked. */
class LoginClickAction(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        if (!activity.canLogin) return
        activity.checkPrivacyThen {
            activity.presenter.phoneLogin(activity.views.edPhone.text.toString(), activity.views.edCode.text.toString())
        }
    }
}

/** Signs in with this phone's number through the one-tap login, once the privacy box is ticked. */
class LocalLoginClickAction(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() = activity.checkPrivacyThen {
        OneLoginHelper.with().requestToken { token -> activity.presenter.oneLogin(token) }
    }
}

/** Ticking the privacy box takes away the tip that asks for it. */
class PrivacyCheckedChangeListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) buttonView.rootView.findViewById<View>(R.id.tvPrivacyCheckedTips)?.visibility = View.GONE
    }
}

/** A phone number of 11 digits can get a code; typing again clears the code error. */
class PhoneTextWatcher(private val activity: LoginActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        activity.canSendCode = s.length == 11
        if (activity.views.tvSend.text.toString() == "获取验证码") activity.views.tvSend.isEnabled = activity.canSendCode
        activity.views.tvPhoneTips.visibility = View.GONE
        activity.views.edPhone.background = null
        activity.canLogin = activity.canSendCode && activity.views.edCode.text.length == 6
        activity.views.tvLogin.isEnabled = activity.canLogin
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}

/** A code of 6 digits with a full phone number can sign in. */
class CodeTextWatcher(private val activity: LoginActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        activity.canLogin = activity.canSendCode && s.length == 6
        activity.views.tvLogin.isEnabled = activity.canLogin
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
