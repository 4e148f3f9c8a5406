package com.qb.zjz.utils

import androidx.annotation.StringRes

import com.qb.zjz.App

object StringResUtils {
    /**
     * 根据资源ID获取字符串资源
     * @param resId 字符串资源的ID
     * @return 字符串资源内容
     */
    @JvmStatic
    fun getString(@StringRes resId: Int): String {
        // Resolves through the application resources rather than an Activity, so activity-specific
        // configuration overrides do not apply.
        return App.instance.resources.getString(resId)
    }
}
