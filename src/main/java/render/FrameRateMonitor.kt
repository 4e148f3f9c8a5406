package render

import android.os.Handler
import android.os.Looper
import com.qb.zjz.utils.Logger
import java.util.ArrayDeque

/** Counts the frames drawn in the last second and logs the rate once a second while it runs. */
class FrameRateMonitor {
    val timestamps = ArrayDeque<Long>()

    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            val now = System.currentTimeMillis()
            val fps = synchronized(timestamps) {
                while (timestamps.isNotEmpty() && now - timestamps.peekFirst()!! > 1000) timestamps.pollFirst()
                timestamps.size
            }
            Logger.logDebug("fps: $fps")
            sendEmptyMessageDelayed(0, 1000)
        }
    }
}
