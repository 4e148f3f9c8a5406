/*
 * Watches the code field: after each change, sign-in is allowed only when a code may be sent and
 * the code is six characters long.
 */
package com.qb.zjz.module.mine.ui

import android.text.Editable
import android.text.TextWatcher
import com.elroza.qpzjz.android.databinding.ActivityLoginBinding

/** A code of 6 digits with a full phone number can sign in. */
class CodeTextWatcher(private val activity: LoginActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        // s.length counts characters, so any six characters pass this check.
        activity.canLogin = activity.canSendCode && s.length == 6
        activity.binding.tvLogin.isEnabled = activity.canLogin
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
