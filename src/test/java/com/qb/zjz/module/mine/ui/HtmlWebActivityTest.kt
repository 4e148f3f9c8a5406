/*
 * Checks that the privacy and user agreement links start the web screen with each channel's page,
 * and that the web screen shows the title it is given and loads the url it is given. The two
 * starts are read from the application's shadow in the order the links were clicked.
 */
package com.qb.zjz.module.mine.ui

import android.app.Activity
import android.widget.TextView
import com.elroza.qpzjz.android.R
import com.qb.zjz.utils.PrivacyPolicySpan
import com.qb.zjz.utils.UserAgreementSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HtmlWebActivityTest {
    @Test
    fun policyLinksOpenTheChannelsPagesInTheWebScreen() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val link = TextView(host)
        // The spans start their screens through the host, and the starts are read back from the
        // application's shadow.
        val app = shadowOf(host.application)
        PrivacyPolicySpan(host).onClick(link)
        // Each start is taken right after its click, so privacy and user cannot be swapped.
        val privacy = app.nextStartedActivity
        UserAgreementSpan(host).onClick(link)
        val user = app.nextStartedActivity
        assertEquals(HtmlWebActivity::class.java.name, privacy.component!!.className)
        // The manifest's channel is huawei.
        assertEquals("https://www.vendor.example/protocol/idphoto/huawei/privacy.html", privacy.getStringExtra("url"))
        assertEquals("https://www.vendor.example/protocol/idphoto/huawei/user.html", user.getStringExtra("url"))

        val web = Robolectric.buildActivity(HtmlWebActivity::class.java, privacy).setup().get()
        val shown = web.findViewById<TextView>(R.id.toolbarTitleTv)!!.text.toString()
        // The toolbar shows the title extra as passed.
        assertEquals(privacy.getStringExtra("title"), shown)
        // The WebView shadow records the last url loaded, which must be the one passed.
        assertEquals(privacy.getStringExtra("url"), shadowOf(web.findViewById<android.webkit.WebView>(R.id.webView)!!).lastLoadedUrl)
    }
}
