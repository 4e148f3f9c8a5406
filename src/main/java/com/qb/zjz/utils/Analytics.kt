package com.qb.zjz.utils

import com.qb.report.QBReporter

/** The app's events, sent through the reporting SDK. */
object Analytics {
    fun onEvent(event: String) = QBReporter.onTrace(event)

    /** An event with one property. */
    fun report(event: String, key: String, value: String) = QBReporter.onTrace(event, mapOf(key to value))

    /** An event with its properties. */
    fun reportParams(event: String, params: Map<String, Any>) = QBReporter.onTrace(event, params.mapValues { it.value.toString() })

    /** After a sign-in the device's details are sent again, now with the user's token. */
    fun reportLogin() = QBReporter.updateDeviceInfo()
}
