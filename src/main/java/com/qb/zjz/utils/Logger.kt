/*
 * A debug logger that prefixes each message with the calling thread and the caller's method, file
 * and line, found by scanning the current stack. Every public method ends in log, which does
 * nothing unless the tag was loggable at VERBOSE when the object first loaded.
 */
package com.qb.zjz.utils

import android.util.Log

object Logger {
    private const val TAG = "ZJZDevelop"
    /**
     * Read once at initialisation, so changing the tag's log level later takes no effect until the
     * process restarts.
     */
    val DEBUG = Log.isLoggable(TAG, Log.VERBOSE)

    /** The logger under the name some callers use. */
    val instance: Logger get() = this

    fun logInfo(info: Any) {
        log(Log.INFO, null, info)
    }

    fun logError(error: String) {
        log(Log.ERROR, null, error)
    }

    fun logBaseError(error: String) {
        log(Log.ERROR, "BaseInfo", error)
    }

    fun logDebug(content: String) {
        log(Log.DEBUG, null, content)
    }

    fun log(priority: Int, tag: String?, msg: Any?) {
        if (!DEBUG) return
        @Suppress("NAME_SHADOWING") val tag = tag ?: TAG
        val thread = Thread.currentThread().name
        val stackTrace = Thread.currentThread().stackTrace
        var targetStackTraceElement: StackTraceElement? = null
        if (stackTrace != null) {
            // The first frame that is not native and belongs neither to Thread nor to Logger is
            // taken as the caller.
            for (stackTraceElement in stackTrace) {
                if (stackTraceElement.isNativeMethod) continue
                if (stackTraceElement.className == Thread::class.java.name) continue
                if (stackTraceElement.className == Logger::class.java.name) continue
                targetStackTraceElement = stackTraceElement
                break
            }
        }
        var logMsg: String? = null
        if (targetStackTraceElement != null) {
            logMsg = "[ " +
                    "Thread:" + thread +
                    " Method:" + targetStackTraceElement.methodName +
                    " (" + targetStackTraceElement.fileName + ":" + targetStackTraceElement.lineNumber + ")" +
                    " ]"
        }

        // When no caller frame is found, logMsg stays null and the text begins with "null".
        val message = logMsg + " msg : " + (msg?.toString() ?: "null object")
        // Priorities other than these five are dropped without output.
        when (priority) {
            Log.VERBOSE -> Log.v(tag, message)
            Log.DEBUG -> Log.d(tag, message)
            Log.INFO -> Log.i(tag, message)
            Log.WARN -> Log.w(tag, message)
            Log.ERROR -> Log.e(tag, message)
        }
    }
}
