package com.qb.zjz

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import backend.BackendStandInRule
import com.elroza.qpzjz.android.R
import com.elroza.qpzjz.android.databinding.ActivityMainBinding
import com.qb.zjz.module.home.ui.MainActivity
import com.qb.zjz.module.home.ui.SplashActivity
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The app's start, run the way the phone would run it, under Robolectric against the backend stand-in:
 * `mvn -q test-compile exec:exec@start`. Each screen it reaches is written as a PNG to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartRun {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandInRule()
        /**
         * Created when the class loads, so every shot can be written straight into it.
         */
        private val dir = File("target/screens").apply { mkdirs() }
    }

    /**
     * Each idle advances the main looper by 200 ms.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)

    private fun shot(view: View, name: String) {
        // Sizes are raised to at least 1 because createBitmap rejects a zero width or height, as
        // an unlaid view would have.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // A white fill stands behind any transparent part of the view.
        bitmap.eraseColor(0xFFFFFFFF.toInt())
        view.draw(Canvas(bitmap))
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: target/screens/$name.png")
    }

    private fun shot(activity: Activity, name: String) {
        // Idles first so pending layout and drawing reach the view before it is drawn.
        idle()
        shot(activity.window.decorView, name)
    }

    /** Starts the activity an intent names, as the system would. */
    private fun open(intent: Intent): Activity {
        // The class is loaded by the name in the intent's component, which must be set.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Polls up to 100 rounds of 200 ms looper time and 50 ms sleep for the next activity the given
     * one started, and fails if there is none.
     */
    private fun waitForNext(from: Activity): Intent {
        repeat(100) {
            idle()
            shadowOf(from).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        error("${from.javaClass.simpleName} started nothing")
    }

    @Test
    fun firstStartThenSecondStart() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        println("first start: privacy dialog showing = ${dialog.isShowing}")
        // A floating window is laid out here as a phone would: most of the screen's width, its content's height.
        val decor = dialog.window!!.decorView
        // At w360dp xhdpi the screen is 720 px wide, which gives a width of 612.
        val width = (splash.resources.displayMetrics.widthPixels * 0.85f).toInt()
        // An unspecified height lets the content choose it.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        decor.layout(0, 0, decor.measuredWidth, decor.measuredHeight)
        shot(decor, "01-privacy-dialog")

        val terms = dialog.findViewById<TextView>(R.id.tvPolicyContent)
        (terms.text as Spannable).getSpans(0, terms.text.length, ClickableSpan::class.java).forEachIndexed { i, link ->
            link.onClick(terms)
            // Each link must have started an activity, which is taken here and opened.
            val web = open(shadowOf(splash).nextStartedActivity)
            println("link ${i + 1} opens ${web.javaClass.simpleName}")
            // Shots are named 02 for the first link, 03 for the second, and so on.
            shot(web, "0${i + 2}-link-${i + 1}")
        }

        dialog.findViewById<TextView>(R.id.tvAgree).performClick()
        val main = open(waitForNext(splash)) as MainActivity
        println("agreed: splash finished = ${splash.isFinishing}, ${main.javaClass.simpleName} opened")
        val tabs = (main.binding as ActivityMainBinding).tabHome
        val tabFragments = listOf("HomeFragment", "GalleryFragment", "OrderFragment", "MineFragment")
        // Each tab is matched by index with a fragment name, and its shots are numbered 04 to 07.
        for (i in 0 until tabs.tabCount) {
            tabs.getTabAt(i)!!.select()
            idle()
            val fragment = main.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == tabFragments[i] }
            println("tab ${i + 1} (${tabs.getTabAt(i)!!.text}): ${fragment?.javaClass?.simpleName}, resumed = ${fragment?.isResumed}, layout shown = ${fragment?.view?.isShown}")
            shot(main, "0${i + 4}-main-tab-${i + 1}")
        }

        // Reset so the check below sees only dialogs from the second launch.
        ShadowDialog.reset()
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("second start: privacy dialog = ${ShadowDialog.getLatestDialog() != null}")
        val main2 = open(waitForNext(again))
        shot(main2, "08-second-start")
    }

    @Test
    fun firstStartDisagree() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvNotAgree).performClick()
        println("disagreed: app ended = ${splash.isFinishing}")
    }
}
