/*
 * Checks account removal: the notice link, the refusal until the agreement box is ticked, the
 * confirmation dialog, and then the user's removal from the server and from local storage. It also
 * checks the delete dialog, which shows a message and then a result with its image. The click
 * guard is cleared between the two clicks on the same view so that the second one is not dropped.
 */
package com.qb.zjz.module.mine.ui

import android.content.Intent
import android.text.Spanned
import android.widget.TextView
import account.UserManager
import backend.AppRun
import backend.BackendStandInRule
import com.elroza.qpzjz.android.R
import com.qb.zjz.utils.SdkHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Removing the account: the notice, the agreement, the confirmation and the backend's removal. */
@RunWith(RobolectricTestRunner::class)
class AccountRemoveActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandInRule()
    }

    @Test
    fun anAgreedAndConfirmedRemovalRemovesTheAccountOnTheBackendAndSignsOut() {
        // A user signed in by phone.
        backend.signIn("13900000000")

        // The screen is opened with an explicit intent, as the app would open it.
        val screen = Robolectric.buildActivity(AccountRemoveActivity::class.java, Intent(RuntimeEnvironment.getApplication(), AccountRemoveActivity::class.java)).setup().get()
        val views = screen.binding
        // The notice's link opens it once.
        val text = views.descriptionText.text as Spanned
        // The notice text holds exactly one RemoveNoticeSpan, and its click opens the privacy
        // notice.
        text.getSpans(0, text.length, RemoveNoticeSpan::class.java).single().onClick(views.descriptionText)
        assertEquals(AccountRemovePrivacyActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        // A second poll is null, so the link started one screen, not two.
        assertNull(shadowOf(screen).nextStartedActivity)

        // titleText acts as the remove button. With the box unticked, it shows a toast and the
        // server keeps its one user.
        views.titleText.performClick()
        assertEquals("请先阅读并同意《账户注销须知》", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.snackbarTv).text.toString())
        assertEquals(1, backend.server.users.size)

        views.checkBox.isChecked = true
        // The same view is clicked twice, so the click guard's stored hash is cleared first.
        SdkHelper.lastClickViewHash = 0
        views.titleText.performClick()
        // tvRetry confirms removal; the screen finishes after the server deletes the user.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvRetry).performClick()
        AppRun.until { screen.isFinishing }
        assertTrue(backend.server.users.isEmpty())
        // The local user is cleared as well, so the app is signed out.
        assertNull(UserManager.getUser())
    }

    @Test
    fun theDeleteDialogShowsItsProgressThenItsResult() {
        // A plain AppCompat activity is enough to host the dialog.
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // The message is set before show(), so it is in the text view when the dialog first
        // appears.
        val dialog = DeleteAlbumDialog(host).apply { message = "正在删除"; show() }
        assertEquals("正在删除", dialog.findViewById<TextView>(R.id.textView).text.toString())
        dialog.showSuccess("删除成功")
        assertEquals("删除成功", dialog.findViewById<TextView>(R.id.textView).text.toString())
        assertEquals(android.view.View.VISIBLE, dialog.findViewById<android.view.View>(R.id.imageView).visibility)
    }
}
