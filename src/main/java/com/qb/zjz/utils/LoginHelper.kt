package com.qb.zjz.utils

import android.content.Intent
import com.qb.zjz.App
import com.qb.zjz.module.mine.ui.LoginActivity

object LoginHelper {
    /** Opens the sign-in screen over the screen in front. */
    fun toLogin() {
        val from = App.instance.currentActivity ?: App.instance
        from.startActivity(Intent(from, LoginActivity::class.java).apply { if (from !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
    }
}
