/*
 * Watches the phone field. Eleven characters allow sending a code, any change hides the phone tip
 * and its background, and sign-in is worked out again from the phone and the code together.
 */
package com.qb.zjz.module.mine.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.elroza.qpzjz.android.databinding.ActivityLoginBinding

/** A phone number of 11 digits can get a code; typing again clears the code error. */
class PhoneTextWatcher(private val activity: LoginActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        val views = activity.binding
        activity.canSendCode = s.length == 11
        // The send button is changed only while it shows its idle label, so a button whose text
        // was changed elsewhere keeps its state.
        if (views.tvSend.text.toString() == "获取验证码") views.tvSend.isEnabled = activity.canSendCode
        views.tvPhoneTips.visibility = View.GONE
        views.edPhone.background = null
        activity.canLogin = activity.canSendCode && views.edCode.text.length == 6
        views.tvLogin.isEnabled = activity.canLogin
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
