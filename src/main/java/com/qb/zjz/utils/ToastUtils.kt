/*
 * Shows a short, centered toast that uses a custom layout, with its snackbarTv text set to the
 * given string.
 */
package com.qb.zjz.utils

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import com.qb.zjz.App
import com.elroza.qpzjz.android.R

object ToastUtils {

    @JvmStatic
    fun showToast(str: String) {

        // Built on App.instance, so no activity is needed, and a new Toast and view are inflated
        // on every call.
        val toast = Toast(App.instance).apply {
            // 动态设置自定义布局
            setView(
                LayoutInflater.from(App.instance).inflate(R.layout.layout_custom_toast, null)
                    .apply {
                        findViewById<TextView>(R.id.snackbarTv).text = str
                    }
            )

            // 设置显示时长和位置
            setDuration(Toast.LENGTH_SHORT)
            setGravity(Gravity.CENTER, 0, 0) // 居中显示
        }

        // 显示 Toast
        toast.show()
    }
}
