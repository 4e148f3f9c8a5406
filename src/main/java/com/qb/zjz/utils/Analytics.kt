package com.qb.zjz.utils

import com.qb.report.QBReporter

/** The app's events, sent through the reporting SDK. */
object Analytics {
    fun onEvent(event: String) = QBReporter.onTrace(event)

    /** After a sign-in the device's details are sent again, now with the user's token. */
    fun reportLogin() = QBReporter.updateDeviceInfo()
}
