/*
 * Checks the splash screen: on first start, the terms dialog with its two links, then agreeing,
 * fetching the templates with the device ids, and the main screen's four tabs. It also checks that
 * disagreeing ends the app and that a later start skips the dialog and moves on by a timer. The
 * tests run in name order because the reporter keeps its ids in statics for the whole class.
 * idleUntil advances the main looper and also gives background threads real time to work.
 */
package com.qb.zjz.module.home.ui

import android.os.Looper
import android.text.Spannable
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.fragment.app.Fragment
import backend.BackendStandInRule
import com.elroza.qpzjz.android.R
import com.elroza.qpzjz.android.databinding.ActivityMainBinding
import com.google.android.material.tabs.TabLayout
import com.qb.zjz.module.gallery.ui.GalleryFragment
import com.qb.zjz.module.mine.ui.HtmlWebActivity
import com.qb.zjz.module.mine.ui.MineFragment
import com.qb.zjz.module.order.ui.OrderFragment
import com.qb.report.DeviceConfigure
import device.KeyValueStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

// The reporter's ids live in statics for the whole class: the run without a qid goes first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandInRule()
    }

    /**
     * Up to 100 rounds. Each round moves the looper 100 ms ahead and, if not done, sleeps 50 ms so
     * other threads can post back. That is at most 10 s of looper time. It returns quietly on
     * timeout, and the caller's next assertion fails instead.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun firstStartAgreeFetchesTemplatesAndOpensTheFourTabs() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        // Both links of the terms open the web page.
        val text = dialog.findViewById<TextView>(R.id.tvPolicyContent).text as Spannable
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(2, links.size)
        // nextStartedActivity removes the start it returns, so each link's click is checked on its
        // own.
        links.forEach {
            it.onClick(dialog.findViewById(R.id.tvPolicyContent))
            assertEquals(HtmlWebActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        }

        dialog.findViewById<TextView>(R.id.tvAgree).performClick()
        // Agreeing is stored under AGREE_PRIVATE_FLAG; the second test sets that flag itself to
        // skip the dialog.
        assertTrue(KeyValueStore.kv!!.containsKey("AGREE_PRIVATE_FLAG"))
        var next: android.content.Intent? = null
        // peek leaves the intent in place, and the lambda keeps a copy of it for building
        // MainActivity.
        idleUntil { shadowOf(splash).peekNextStartedActivity()?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertTrue(KeyValueStore.kv!!.decodeString("ALL_TEMPLATE_LIST_FLAG")!!.contains("一寸"))

        // The qid the splash waited for was made, and the template request carried the device ids.
        var qid: String? = null
        // The assertion below relies on the callback having run by the time get returns.
        DeviceConfigure.get("qid") { qid = it }
        assertFalse(qid.isNullOrEmpty())
        // Headers of the last template list request: smdvid must carry the qid, androidid the
        // Android id, and devicecode the stored device id.
        val headers = backend.server.lastHeaders["imageTemplate/list"]!!
        assertEquals(qid, headers["smdvid"])
        assertEquals(DeviceConfigure.getAndroidID(splash), headers["androidid"])
        assertEquals(KeyValueStore.getDeviceId(), headers["devicecode"])

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = (main.binding as ActivityMainBinding).tabHome
        assertEquals(4, tabs.tabCount)
        val expected = listOf(HomeFragment::class.java, GalleryFragment::class.java, OrderFragment::class.java, MineFragment::class.java)
        for (i in 0 until 4) {
            // Each tab is selected and the looper drained so that its fragment transaction commits
            // before the fragment is checked.
            tabs.getTabAt(i)!!.select()
            shadowOf(Looper.getMainLooper()).idle()
            val fragment: Fragment = main.supportFragmentManager.fragments.first { it.javaClass == expected[i] }
            assertTrue(fragment.isResumed && fragment.requireView().isShown)
        }
    }

    @Test
    fun disagreeEndsTheAppAndASecondStartSkipsTheDialog() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // tvNotAgree finishes the splash.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvNotAgree).performClick()
        assertTrue(splash.isFinishing)

        // A later start: no dialog; with no qid answering (the reporter starts with the app), the
        // splash still moves on after 3 s.
        KeyValueStore.putValue(true, "AGREE_PRIVATE_FLAG")
        ShadowDialog.reset()
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(ShadowDialog.getLatestDialog())
        // After 2900 ms, just short of the wait, nothing is started; idleUntil then moves the
        // clock past it.
        shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS)
        assertNull(shadowOf(again).peekNextStartedActivity())
        idleUntil { shadowOf(again).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }
}
