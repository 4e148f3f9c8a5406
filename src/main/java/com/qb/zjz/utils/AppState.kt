package com.qb.zjz.utils

import com.qb.report.QBReporter

/** Sign-in switches: whether sign-in answers are taken up, and whether a sign-in is reported. */
object AppState {
    var ignoreLoginEvents = false

    var trackEnabled = true

    fun track(loginWay: String, params: Map<String, String>) = QBReporter.onLogin(loginWay, params)
}
