package com.qb.zjz.module.order.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import account.UserManager
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import app.network.ApiClient
import app.network.saveFileOperation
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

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
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host to fragment.getBinding()
    }

    @Test
    fun signedOutItAsksToSignInAndSignedInItListsTheOrders() {
        UserManager.clearUser()
        val (host, views) = show()
        assertEquals(MultipleStatusView.STATUS_NOT_LOGIN, views.orderMsv.viewStatus)
        views.orderMsv.findViewById<View>(R.id.login_view).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)

        // Signed in, with two orders placed for a saved photo.
        val service = ApiClient.createService()
        service.sendLoginCode(ArrayMap<String, Any>().apply { put("phone", "13700000000") }).blockingFirst()
        UserManager.saveUser(service.phoneLogin(ArrayMap<String, Any>().apply { put("phone", "13700000000"); put("code", backend.server.smsCodes["13700000000"]!!) }).blockingFirst().result!!)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "made.png")
        file.outputStream().use { Bitmap.createBitmap(295, 413, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val albumId = service.saveFileOperation(file.path, file.path, "dpi" to "300").blockingFirst().result!!.id
        repeat(2) {
            service.placeOrder(ArrayMap<String, Any>().apply { put("productId", "1001"); put("skuId", "2001"); put("payWayCode", "ALIPAY_APP"); put("makeId", albumId) }).blockingFirst()
        }
        val (_, signedIn) = show()
        AppRun.until { signedIn.rvOrder.adapter!!.itemCount == 2 }
        assertEquals(MultipleStatusView.STATUS_CONTENT, signedIn.orderMsv.viewStatus)
    }
}
