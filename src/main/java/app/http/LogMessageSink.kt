/*
 * Routes OkHttp logging-interceptor output to the app Logger at info level.
 */
package app.http

import com.qb.zjz.utils.Logger
import okhttp3.logging.HttpLoggingInterceptor

class LogMessageSink : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Logger.instance.logInfo(message)
    }
}
