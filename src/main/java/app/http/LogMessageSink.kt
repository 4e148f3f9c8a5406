package app.http

import com.qb.zjz.utils.Logger
import logging.HttpLogging

class LogMessageSink : HttpLogging.Logger {
    override fun log(message: String) {
        Logger.instance.logInfo(message)
    }
}
