/*
 * Picks the privacy-policy and user-agreement page URLs from the channel string stored in the
 * application's manifest meta-data. Both methods read that value through App.instance, lowercase
 * it, and test fixed keywords in order. They return the first matching channel-specific page, or a
 * generic one when none matches. The lookup is repeated on each call and nothing is cached.
 */
package com.qb.zjz.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.qb.zjz.App
import java.util.Locale

/**
 * 根据渠道元数据
 * 获取隐私协议和用户协议链接
 */
object PolicyUrlProvider {
    fun getPrivacyUrl(): String {
        val context = App.instance.applicationContext

        // Stays empty when the package lookup throws NameNotFoundException, which leads to the
        // generic URL.
        var name = ""
        try {
            val packageManager: PackageManager = context.packageManager
            val applicationInfo: ApplicationInfo = packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            name = applicationInfo.metaData.getString("UMENG_CHANNEL", "")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Locale.ROOT keeps the comparison independent of the device language, so a channel
        // written in upper case still matches the lowercase keywords.
        name = name.lowercase(Locale.ROOT)
        // contains matches substrings, and the order of the checks settles ties: a channel
        // containing two keywords gets the page of the earlier one.
        if (name.contains("huawei")) {
            return "https://www.vendor.example/protocol/idphoto/huawei/privacy.html"
        } else if (name.contains("oppo")) {
            return "https://www.vendor.example/protocol/idphoto/oppo/privacy.html"
        } else if (name.contains("vivo")) {
            return "https://www.vendor.example/protocol/idphoto/vivo/privacy.html"
        } else if (name.contains("xiaomi")) {
            return "https://www.vendor.example/protocol/idphoto/xiaomi/privacy.html"
        }
        return "https://www.vendor.example/protocol/idphoto/privacy.html"
    }

    /**
     * Uses the same channel lookup and keyword order as getPrivacyUrl, but returns the
     * user-agreement page instead.
     */
    fun getUserUrl(): String {
        val context = App.instance.applicationContext

        var name = ""
        try {
            val packageManager: PackageManager = context.packageManager
            val applicationInfo: ApplicationInfo = packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            name = applicationInfo.metaData.getString("UMENG_CHANNEL", "")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        name = name.lowercase(Locale.ROOT)
        if (name.contains("huawei")) {
            return "https://www.vendor.example/protocol/idphoto/huawei/user.html"
        } else if (name.contains("oppo")) {
            return "https://www.vendor.example/protocol/idphoto/oppo/user.html"
        } else if (name.contains("vivo")) {
            return "https://www.vendor.example/protocol/idphoto/vivo/user.html"
        } else if (name.contains("xiaomi")) {
            return "https://www.vendor.example/protocol/idphoto/xiaomi/user.html"
        }
        return "https://www.vendor.example/protocol/idphoto/user.html"
    }
}
