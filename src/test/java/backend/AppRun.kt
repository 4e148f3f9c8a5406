package backend

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.qb.zjz.module.home.ui.MainActivity
import com.qb.zjz.module.home.ui.SplashActivity
import device.KeyValueStore
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Starts the app as the phone would on a later launch (terms agreed) and follows it to the main window. */
object AppRun {
    fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    /** Idles the main thread (network replies come on other threads) until the condition holds. */
    fun until(done: () -> Boolean) {
        repeat(150) {
            idle()
            if (done()) return
            Thread.sleep(30)
        }
        throw AssertionError("timed out")
    }

    /** The next activity the given one started, or fails. */
    fun next(from: Activity): Intent {
        var intent: Intent? = null
        until { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    fun startMain(): MainActivity {
        KeyValueStore.save(true, "AGREE_PRIVATE_FLAG")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, next(splash)).setup().get()
        idle()
        return main
    }
}
