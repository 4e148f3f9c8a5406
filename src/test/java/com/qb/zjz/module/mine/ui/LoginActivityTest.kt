/*
 * Checks phone and WeChat sign-in. For the phone, the code countdown starts, nothing is sent
 * without the privacy box, a wrong code is refused, and the right one stores the user. WeChat goes
 * through its answer screen. login() clears the stored user first, so each test starts signed out.
 * assertSignedIn waits for the screen to finish, then makes a real request and checks that the
 * stored token went out in its header.
 */
package com.qb.zjz.module.mine.ui

import android.content.Intent
import android.view.View
import account.UserManager
import app.network.ApiClient
import backend.AppRun
import backend.BackendStandInRule
import com.elroza.qpzjz.android.wxapi.WXEntryActivity
import device.KeyValueStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Signing in against the backend stand-in: a phone and its code, and WeChat. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandInRule()
    }

    private fun login(): LoginActivity {
        // An empty USER_INFO clears any user left by another test, so UserManager starts with
        // none.
        KeyValueStore.putValue("", "USER_INFO")
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    private val LoginActivity.views get() = binding

    /** The user is stored, and the next request sends its token. */
    private fun assertSignedIn(screen: LoginActivity) {
        AppRun.until { screen.isFinishing }
        val token = UserManager.getUser()!!.token!!
        assertTrue(token.isNotEmpty())
        // Lists albums, page 1 of size 10, and waits for the answer so that the headers are
        // recorded before they are read.
        ApiClient.createService().listAlbums(1, 10).blockingFirst()
        assertEquals(token, backend.server.lastHeaders["user/photo/album/list"]!!["token"])
    }

    @Test
    fun aPhoneSignsInWithTheCodeItGotAndNotWithAWrongOne() {
        val screen = login()
        val phone = "13800000000"
        screen.views.edPhone.setText(phone)
        screen.views.tvSend.performClick()
        // The countdown starts at 60 s; one second of idling brings it to 59 s, and the button
        // stays disabled meanwhile.
        AppRun.until { screen.views.tvSend.text.toString() == "60s后重试" }
        AppRun.idle(1_000)
        assertEquals("59s后重试", screen.views.tvSend.text.toString())
        assertFalse(screen.views.tvSend.isEnabled)

        // Without the privacy box ticked, nothing is sent.
        screen.views.edCode.setText("000000")
        screen.views.tvLogin.performClick()
        assertEquals(View.VISIBLE, screen.views.tvPrivacyCheckedTips.visibility)
        // No login request is recorded, so nothing reached the server.
        assertNull(backend.server.lastHeaders["user/login/phone"])

        screen.views.choosePayCb.isChecked = true
        val code = backend.server.smsCodes[phone]!!
        // Picks a code that differs from the server's, whatever the server chose.
        screen.views.edCode.setText(if (code == "000000") "111111" else "000000")
        // tvLogin is clicked again, so the click guard's stored hash is cleared.
        com.qb.zjz.utils.SdkHelper.lastClickViewHash = 0
        screen.views.tvLogin.performClick()
        // A wrong code shows the phone tip and stores no user.
        AppRun.until { screen.views.tvPhoneTips.visibility == View.VISIBLE }
        assertNull(UserManager.getUser())

        screen.views.edCode.setText(code)
        com.qb.zjz.utils.SdkHelper.lastClickViewHash = 0
        screen.views.tvLogin.performClick()
        assertSignedIn(screen)
        // A phone account's unique id is "phone:" followed by the number.
        assertEquals("phone:$phone", UserManager.getUser()!!.accountUniqueId)
    }

    @Test
    fun weChatSignsInThroughItsAnswerScreen() {
        val screen = login()
        screen.views.choosePayCb.isChecked = true
        // The WeChat button starts WXEntryActivity; building that screen from the intent delivers
        // the answer that completes sign-in.
        screen.views.layoutBottom.imgWX.performClick()
        val answer = shadowOf(screen).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, answer.component?.className)
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()
        assertSignedIn(screen)
        // A WeChat account's unique id starts with "weChat:wx-".
        assertTrue(UserManager.getUser()!!.accountUniqueId!!.startsWith("weChat:wx-"))
    }
}
