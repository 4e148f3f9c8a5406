package upgrade

import com.dravidor.upgrade.TranslucentActivity

/** Hands a download progress to the upgrade screen's handler, which moves the bar and closes at 100. */
class ProgressUpdateRunnable(private val progress: Int, private val activity: TranslucentActivity) : Runnable {
    override fun run() {
        val message = activity.handler.obtainMessage(3)
        message.data.putInt("result", progress)
        activity.handler.sendMessage(message)
    }
}
