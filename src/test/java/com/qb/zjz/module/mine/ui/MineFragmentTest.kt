package com.qb.zjz.module.mine.ui

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import backend.BackendStandInRule
import com.elroza.qpzjz.android.R
import com.meiqia.meiqiasdk.activity.MQConversationActivity
import com.qb.report.DeviceConfigure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandInRule()
    }

    @Test
    fun mineEntriesOpenSupportAgreementsAndAbout() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val mine = MineFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        val app = shadowOf(host.application)

        mine.requireView().findViewById<TextView>(R.id.tvContactCustomer).performClick()
        val chat = app.nextStartedActivity
        assertEquals(MQConversationActivity::class.java.name, chat.component!!.className)
        assertEquals(DeviceConfigure.getDid(), chat.getStringExtra(MQConversationActivity.CUSTOMIZED_ID))
        val info = chat.getSerializableExtra(MQConversationActivity.CLIENT_INFO) as Map<*, *>
        assertTrue(info["comment"].toString().contains(DeviceConfigure.getAndroidID(host)))

        mine.requireView().findViewById<TextView>(R.id.tvUserAgreement).performClick()
        assertEquals("https://www.vendor.example/protocol/idphoto/huawei/user.html", app.nextStartedActivity.getStringExtra("url"))
        mine.requireView().findViewById<TextView>(R.id.tvPrivacyAgreement).performClick()
        assertEquals("https://www.vendor.example/protocol/idphoto/huawei/privacy.html", app.nextStartedActivity.getStringExtra("url"))

        mine.requireView().findViewById<TextView>(R.id.tvAboutUs).performClick()
        val about = app.nextStartedActivity
        assertEquals(AboutActivity::class.java.name, about.component!!.className)
        val aboutScreen = Robolectric.buildActivity(AboutActivity::class.java, about).setup().get()
        assertEquals("v1.0.0", aboutScreen.findViewById<TextView>(R.id.tvAppVersion)!!.text.toString())
        assertEquals("关于我们", aboutScreen.findViewById<TextView>(R.id.toolbarTitleTv)!!.text.toString())
    }
}
