/*
 * Waits for a qid, then clears every pending handler callback and message, logs the qid and
 * continues the splash flow.
 */
package com.qb.zjz.module.home.ui

import android.os.Handler
import com.qb.report.OnGetListener
import com.qb.zjz.utils.Logger

class SplashGetListener(
    private val handler: Handler,
    private val activity: SplashActivity
) : OnGetListener {
    override fun onGet(qid: String?) {
        handler.removeCallbacksAndMessages(null)
        Logger.logInfo("qid:$qid")
        activity.checkTemplatesAndGo()
    }
}
