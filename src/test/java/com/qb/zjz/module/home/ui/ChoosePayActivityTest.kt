/*
 * Drives the membership purchase screen under Robolectric against a server that one
 * BackendStandInRule starts for the whole class; the tests read and edit its orders and products.
 * All tests share that server and the UserManager state, so each test first sets the sign-in state
 * it needs with clearUser or signIn. A test that edits the product catalogue puts the saved copy
 * back in a finally block. Each check taps a view and then reads one of three things: the server's
 * orders, the dialog Robolectric last saw, or the intent the activity started.
 */
package com.qb.zjz.module.home.ui

import account.UserManager
import androidx.appcompat.app.AppCompatActivity
import app.network.ApiClient
import backend.AppRun
import backend.BackendStandInRule
import com.elroza.qpzjz.android.R
import com.qb.zjz.module.mine.ui.LoginActivity
import com.qb.zjz.utils.SdkHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Buying a membership: the stand-in's products, sign-in first, a payment that ends unpaid, the offer on leaving, the coupon popup. */
@RunWith(RobolectricTestRunner::class)
class ChoosePayActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandInRule()
    }

    @Test
    fun aSignedOutBuyerSignsInFirstAndThePurchaseOfTheChosenProductEndsUnpaid() {
        // The user starts signed out, so the open button has to lead to LoginActivity before any
        // order exists.
        UserManager.clearUser()
        val controller = AppRun.openPurchase()
        val screen = controller.get()
        // The monthly product is already selected when the screen is first shown; !! fails the
        // test if nothing is selected.
        assertEquals("月度会员", screen.selectedProduct!!.name)
        screen.binding.choosePayOpenTv.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        // Being sent to sign in must not place an order on the way.
        assertTrue(backend.server.orders.isEmpty())

        // Back from signing in, the purchase goes on: the order is placed and Alipay's stand-in answers unpaid.
        backend.signIn("13600000000")
        // Pausing and resuming the same controller stands for coming back from LoginActivity; only
        // after this is the order expected.
        controller.pause().resume()
        // The loop polls until both hold together: an order exists and the open button is enabled
        // again.
        AppRun.until { backend.server.orders.isNotEmpty() && screen.binding.choosePayOpenTv.isEnabled }
        val order = backend.server.orders.values.single()
        // single() also fails if the purchase placed more than one order.
        assertEquals("3001", order.get("productId").asString)
        // The new-user coupon stays on: the order costs the total that the screen showed, less the coupon.
        assertEquals("¥23", screen.binding.tvTotalPrice.text.toString())
        // The order price is the ¥23 shown on screen, written with two decimals as "23.00".
        assertEquals("23.00", order.get("orderPrice").asString)
        // Status 100, no VIP flag and a screen that stays open together show the purchase was left
        // unpaid.
        assertEquals(100, order.get("orderStatus").asInt)
        assertFalse(screen.isFinishing)
        assertFalse(UserManager.isVip())
    }

    @Test
    fun leavingWithoutBuyingOffersTheRetentionProduct() {
        UserManager.clearUser()
        val screen = AppRun.openPurchase().get()
        // Clearing earlier dialogs means getLatestDialog can only return one opened by this back
        // press.
        ShadowDialog.reset()
        screen.onBackPressedDispatcher.onBackPressed()
        // The cast fails the test if the back press shows any other kind of dialog.
        val offer = ShadowDialog.getLatestDialog() as VIPRetentionDialog
        assertEquals("3004", offer.product!!.id)
        assertEquals("月度会员", offer.findViewById<android.widget.TextView>(R.id.foreverTv).text.toString())
        // Closing the offer without buying finishes the purchase screen.
        offer.findViewById<android.view.View>(R.id.closeIv).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSubscriptionOfferOrdersOnlyOnceItsAgreementIsTicked() {
        // The retention product is made a subscription on the stand-in, for this test alone.
        val retain = backend.server.products.getAsJsonArray("zjz_vip_retain")
        // The edit below changes the shared server's array in place, so this deep copy is kept to
        // put back in finally.
        val shipped = retain.deepCopy()
        // Only the first SKU of the first retention product is marked as a subscription.
        retain[0].asJsonObject.getAsJsonArray("skuList")[0].asJsonObject.addProperty("isSubscribe", true)
        try {
            backend.signIn("13600000001")
            // Orders left by earlier tests are dropped, so single() below counts only this test's
            // order.
            backend.server.orders.clear()
            val screen = AppRun.openPurchase().get()
            ShadowDialog.reset()
            screen.onBackPressedDispatcher.onBackPressed()
            // Queued main-looper work runs before the dialog is looked up.
            AppRun.idle()
            val offer = ShadowDialog.getLatestDialog() as SubscribeVIPRetentionDialog
            val prePrice = offer.findViewById<android.widget.TextView>(R.id.prePriceTv)
            // The original price shows whole: both its lines stay inside the price row.
            assertEquals("原价\n38", prePrice.text.toString())
            // The text view's bottom is measured from its parent, so bottom ≤ parent height means
            // the second line is not cut off.
            assertTrue(prePrice.bottom <= (prePrice.parent as android.view.View).height)

            // Unticked, the agreement's tip shows and no order is placed.
            val pay = offer.findViewById<android.view.View>(R.id.startPay)
            pay.performClick()
            assertEquals(android.view.View.VISIBLE, offer.findViewById<android.view.View>(R.id.tvPrivacyCheckedTips).visibility)
            // The sleep and then idle give a delayed order request time to reach the server, so
            // the empty check cannot pass just because it ran too early.
            Thread.sleep(300)
            AppRun.idle()
            assertTrue(backend.server.orders.isEmpty())

            offer.findViewById<android.widget.CheckBox>(R.id.choosePayCb).isChecked = true
            // The hash is reset before the second click on the same pay view.
            SdkHelper.lastClickViewHash = 0
            pay.performClick()
            // Ticked, the subscription is ordered with its coupon (28 less 10) and ends unpaid.
            AppRun.until { backend.server.orders.isNotEmpty() }
            val order = backend.server.orders.values.single()
            // Checking product and SKU as one pair covers both ids in a single assert.
            assertEquals("3004" to "4004", order.get("productId").asString to order.get("skuId").asString)
            assertEquals("18.00", order.get("orderPrice").asString)
            assertEquals(100, order.get("orderStatus").asInt)
            AppRun.idle()
            assertFalse(UserManager.isVip())
        } finally {
            // JsonObject.add with an existing key replaces that member, which restores the array
            // as shipped.
            backend.server.products.add("zjz_vip_retain", shipped)
        }
    }

    @Test
    fun theCouponPopupLeadsToThePurchase() {
        // The product list comes through the app's own API client; blockingFirst waits for the
        // server's answer.
        val products = ApiClient.createService().getMemberProducts().blockingFirst().result!!.productList!!
        // A plain AppCompatActivity hosts the popup, so the intent it starts can be read from that
        // activity's shadow.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val popup = HomeCouponDialog(host, products).apply { show() }
        SdkHelper.lastClickViewHash = 0
        popup.findViewById<android.view.View>(R.id.tvSure).performClick()
        val purchase = shadowOf(host).nextStartedActivity
        assertEquals(ChoosePayActivity::class.java.name, purchase.component?.className)
        // The default of -1 makes the assert fail if the "from" extra is missing.
        assertEquals(7, purchase.getIntExtra("from", -1))
    }
}
