package perf

import com.qb.zjz.utils.Logger

/** Times named sections of the render loop and logs each one's duration. */
object PerfTrace {
    private val started = HashMap<String, Long>()

    @JvmStatic
    fun begin(name: String) {
        synchronized(started) { started[name] = System.nanoTime() }
    }

    @JvmStatic
    fun end(name: String) {
        val start = synchronized(started) { started.remove(name) } ?: return
        Logger.logDebug("$name: ${(System.nanoTime() - start) / 1_000_000} ms")
    }
}
