/*
 * Checks that an auto-renewing membership set up on the server reaches the renew screen through
 * the purchase screen, and that cancelling it empties the server's subscription list. The
 * subscription JSON is added before sign-in and before the purchase screen opens, so it is already
 * there when the screens load it.
 */
package com.qb.zjz.module.home.ui

import android.view.View
import android.widget.TextView
import backend.AppRun
import backend.BackendStandInRule
import backend.tap
import com.elroza.qpzjz.android.R
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The auto-renew screen: a membership that renews by itself, and turning that off on the backend. */
@RunWith(RobolectricTestRunner::class)
class RenewVipActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandInRule()
    }

    @Test
    fun anAutoRenewingMembershipIsOfferedOnThePurchaseScreenShownAndClosingItCancelsItOnTheBackend() {
        // The stand-in takes no payment, so the membership is put there as a paid one would be.
        backend.server.subscriptions.add(JsonObject().apply {
            addProperty("name", "月度"); addProperty("nextExecuteDay", "2027-01-18"); addProperty("executeAmount", "18.00")
            addProperty("periodValue", "300*1"); addProperty("sysAgreementNo", "AG1001")
        })
        backend.signIn("13600000000")
        val purchase = AppRun.openPurchase().get()
        // The renew entry shows only once the purchase screen has loaded, so the test waits for
        // it.
        AppRun.until { purchase.binding.groupRenew.visibility == View.VISIBLE }
        purchase.binding.choosePayRv.tap(2) // the monthly subscription, whose terms hold the entry
        purchase.binding.tvRenew.performClick()
        val screen = Robolectric.buildActivity(RenewVipActivity::class.java, AppRun.next(purchase)).setup().get()
        val views = screen.binding
        // The renew screen loads the subscription in the background; its text is checked only
        // after the subscription is set.
        AppRun.until { screen.vipSubscription != null }
        assertEquals("月度VIP", views.vipNameTv.text.toString())
        assertEquals("下次扣费金额：¥18", views.nextPayPriceTv.text.toString())
        assertEquals("续费周期：1（月）", views.renewDescriptionTv.text.toString())

        views.closeSubscribeTv.performClick()
        val ask = ShadowDialog.getLatestDialog()
        // The cancel prompt names the next charge day.
        assertTrue(ask.findViewById<TextView>(R.id.tvContent).text.contains("2027-01-18"))
        // tvClose confirms; the screen finishes once the server has removed the subscription.
        ask.findViewById<TextView>(R.id.tvClose).performClick()
        AppRun.until { screen.isFinishing }
        assertTrue(backend.server.subscriptions.isEmpty())
    }
}
