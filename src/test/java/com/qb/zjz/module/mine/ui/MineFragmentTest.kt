/*
 * Switches the main screen to its fourth page and clicks each entry of the mine fragment, checking
 * the intent each click starts. The support chat carries the device id in two places and also the
 * Android id. The two agreement entries carry their page address in a "url" extra. The about entry
 * opens a screen showing the version and its title. The device ids are read from DeviceConfigure
 * after the app's own onCreate has run again with the agreement flag set.
 */
package com.qb.zjz.module.mine.ui

import android.widget.TextView
import backend.AppRun
import backend.BackendStandInRule
import com.elroza.qpzjz.android.R
import com.meiqia.meiqiasdk.activity.MQConversationActivity
import com.qb.report.DeviceConfigure
import com.qb.zjz.App
import device.KeyValueStore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandInRule()
    }

    @Test
    fun mineEntriesOpenSupportWithTheDeviceIdsAgreementsAndAbout() {
        // A launch after the terms were agreed: the reporter makes the device ids.
        KeyValueStore.putValue(true, "AGREE_PRIVATE_FLAG")
        (RuntimeEnvironment.getApplication() as App).onCreate()
        val main = AppRun.startMain()
        // Blocks until DeviceConfigure has a device id, because the chat intent's extras are
        // compared with it below.
        AppRun.until { DeviceConfigure.getDid().isNotEmpty() }
        // Page index 3 of the home pager, switched without smooth scrolling; the idle that follows
        // lets the mine fragment be created before it is looked up.
        main.binding.vpHome.setCurrentItem(3, false)
        AppRun.idle()
        val mine = main.supportFragmentManager.fragments.first { it is MineFragment }
        val app = shadowOf(main.application)

        mine.requireView().findViewById<TextView>(R.id.tvContactCustomer).performClick()
        // nextStartedActivity removes and returns the next started intent, so each click is
        // followed by exactly one read and the reads stay in click order.
        val chat = app.nextStartedActivity
        assertEquals(MQConversationActivity::class.java.name, chat.component!!.className)
        assertEquals(DeviceConfigure.getDid(), chat.getStringExtra(MQConversationActivity.CUSTOMIZED_ID))
        // CLIENT_INFO is a serializable map whose "comment" value is itself a JSON string, holding
        // the sm_id and android_id pairs.
        val info = JSONObject((chat.getSerializableExtra(MQConversationActivity.CLIENT_INFO) as Map<*, *>)["comment"].toString())
        assertEquals(DeviceConfigure.getDid(), info.getString("sm_id"))
        assertEquals(DeviceConfigure.getAndroidID(main), info.getString("android_id"))

        mine.requireView().findViewById<TextView>(R.id.tvUserAgreement).performClick()
        assertEquals("https://www.vendor.example/protocol/idphoto/huawei/user.html", app.nextStartedActivity.getStringExtra("url"))
        mine.requireView().findViewById<TextView>(R.id.tvPrivacyAgreement).performClick()
        assertEquals("https://www.vendor.example/protocol/idphoto/huawei/privacy.html", app.nextStartedActivity.getStringExtra("url"))

        mine.requireView().findViewById<TextView>(R.id.tvAboutUs).performClick()
        val about = app.nextStartedActivity
        assertEquals(AboutActivity::class.java.name, about.component!!.className)
        // The about screen is built from the captured intent, since Robolectric only records a
        // started activity and creates nothing by itself.
        val aboutScreen = Robolectric.buildActivity(AboutActivity::class.java, about).setup().get()
        assertEquals("v1.0.0", aboutScreen.findViewById<TextView>(R.id.tvAppVersion)!!.text.toString())
        assertEquals("关于我们", aboutScreen.findViewById<TextView>(R.id.toolbarTitleTv)!!.text.toString())
    }
}
