/*
 * Sets the reporting SDK's global properties, then either fully initializes it or only
 * pre-initializes it, depending on fullInit. The fixed properties and the channel are written on
 * every call. Only the full path works out a device id, and it sets that id before QBReporter.init
 * runs.
 */
package com.qb.zjz.utils

import android.text.TextUtils

import com.qb.report.Properties
import com.qb.report.QBReporter
import com.qb.zjz.App
import com.ut.device.UTDevice
import device.KeyValueStore

/**
 * 集中处理第三方数据收集 SDK 的初始化
 */
object AnalyticsInitializer {

    /**
     * 初始化数据收集 SDK
     */
    @JvmStatic
    fun initReporter(channel: String, fullInit: Boolean) {
        Properties.setProperty("\$appId", "YOUR_APP_ID")
        Properties.setProperty("\$channel", channel)
        Properties.setProperty("\$appQIDMode", "2")
        Properties.setProperty("\$packageName", App.instance.packageName)
        Properties.setProperty("\$ryAppKey", "")
        Properties.setProperty("\$appPkgList", "2")
        if (fullInit) {
            val app = App.instance
            var deviceId: String = KeyValueStore.getDeviceId()
            val agreedPrivacy: Boolean = KeyValueStore.getBoolean("AGREE_PRIVATE_FLAG")
            if (agreedPrivacy) {
                // With privacy agreement, an empty id or the all-f value is replaced by the UTDID,
                // which is then handed to KeyValueStore.putValue.
                if (TextUtils.isEmpty(deviceId) || "ffffffffffffffffffffffff" == deviceId) {
                    deviceId = UTDevice.getUtdid(app)
                    KeyValueStore.putValue(deviceId, "DEVICE_ID")
                }
            } else if (TextUtils.isEmpty(deviceId)) {
                // Without agreement no UTDID is read, and an empty id falls back to the all-f
                // value, which a later call made after agreement replaces.
                deviceId = "ffffffffffffffffffffffff"
            }
            Properties.setProperty("\$deviceId", deviceId)
            QBReporter.init(App.instance, false)
        } else {
            QBReporter.preInit(App.instance, false)
        }
    }
}
