/*
 * Hosts OrderStatusFragment in a bare AppCompatActivity twice. Signed out, the status view shows
 * its not-logged-in state, and its login view starts LoginActivity. After signing in and placing
 * two orders through the API client, a second fragment lists both orders and switches to its
 * content state.
 */
package com.qb.zjz.module.order.ui

import android.view.View
import account.UserManager
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import app.network.ApiClient
import backend.AppRun
import backend.BackendStandInRule
import com.elroza.qpzjz.android.R
import com.elroza.qpzjz.android.databinding.FragmentOrderStatusBinding
import com.qb.zjz.module.mine.ui.LoginActivity
import com.qb.zjz.widget.MultipleStatusView
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The orders by status: asking to sign in first, then the signed-in user's orders. */
@RunWith(RobolectricTestRunner::class)
class OrderStatusFragmentTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandInRule()
    }

    private fun show(): Pair<AppCompatActivity, FragmentOrderStatusBinding> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = OrderStatusFragment()
        // commitNow attaches the fragment at once, so its binding is ready when it is returned.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host to fragment.binding
    }

    @Test
    fun signedOutItAsksToSignInAndSignedInItListsTheOrders() {
        // Clears any stored user so the first fragment starts signed out.
        UserManager.clearUser()
        val (host, views) = show()
        assertEquals(MultipleStatusView.STATUS_NOT_LOGIN, views.orderMsv.viewStatus)
        views.orderMsv.findViewById<View>(R.id.login_view).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)

        // Signed in, with two orders placed for a saved photo.
        backend.signIn("13700000000")
        val service = ApiClient.createService()
        val albumId = backend.savedAlbum()
        repeat(2) {
            // blockingFirst makes each order exist on the server before the second fragment loads
            // its list.
            service.placeOrder(ArrayMap<String, Any>().apply { put("productId", "1001"); put("skuId", "2001"); put("payWayCode", "ALIPAY_APP"); put("makeId", albumId) }).blockingFirst()
        }
        val (_, signedIn) = show()
        // Exactly two, because no other order is placed on this class's server, and the list
        // without a status filter returns every order.
        AppRun.until { signedIn.rvOrder.adapter!!.itemCount == 2 }
        assertEquals(MultipleStatusView.STATUS_CONTENT, signedIn.orderMsv.viewStatus)
    }
}
