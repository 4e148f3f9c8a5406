package com.qb.zjz.module.order.ui

import android.view.View
import com.qb.zjz.utils.LoginHelper

/** The not-signed-in view's button: opens the sign-in screen. */
class LoginClickListener : View.OnClickListener {
    override fun onClick(v: View?) = LoginHelper.toLogin()
}
