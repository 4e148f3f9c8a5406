/*
 * Places orders through the submit screen and opens OrderDetailsActivity for them, checking how
 * the screen reacts to each order status the backend's server holds. Status 100 shows as awaiting
 * payment (待付款), with a retry dialog and a countdown. Cancelling moves an order to 300, and
 * deleting removes it. Status 200 lets the order's images be saved to MediaStore. The tests read
 * and write backend.server's orders and albums maps directly, to check a status or to set one that
 * no payment here reaches. The server is shared by all tests of the class.
 */
package com.qb.zjz.module.order.ui

import android.Manifest
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import backend.AppRun
import backend.BackendStandInRule
import com.elroza.qpzjz.android.R
import com.elroza.qpzjz.android.wxapi.WXPayEntryActivity
import device.KeyValueStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Submitting an order for a saved photo, and the order's details in each status. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderDetailsActivityTest {
    /**
     * Shared by every test of this class, so orders placed in one test stay in the server's map
     * for the next.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandInRule()
    }

    /** A photo stored on the stand-in as the edit screen stores it: its album id. */
    private fun savedAlbum(): String {
        KeyValueStore.putValue(true, "AGREE_PRIVATE_FLAG")
        return backend.savedAlbum()
    }

    private fun submitOrder(albumId: String): SubmitOrderActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SubmitOrderActivity::class.java).putExtra("resultId", albumId)
        val submit = Robolectric.buildActivity(SubmitOrderActivity::class.java, intent).setup().get()
        // Waits for the high-size price to be filled in, the sign that the screen has loaded its
        // products, before the caller taps pay.
        AppRun.until { submit.binding.tvHighSizePrice.text.isNotEmpty() }
        return submit
    }

    /** Pays an album with the sheet's first pay way; Alipay's stand-in answers unpaid: what the order's details open with. */
    private fun placeUnpaidOrder(): Intent {
        val submit = submitOrder(savedAlbum())
        // Forgets the dialogs shown so far, so the getLatestDialog calls that follow see only
        // those shown after the pay tap.
        ShadowDialog.reset()
        submit.binding.tvPay.performClick()
        AppRun.choosePayWay()
        val details = AppRun.next(submit)
        assertEquals(OrderDetailsActivity::class.java.name, details.component?.className)
        return details
    }

    private val OrderDetailsActivity.views get() = binding
    /**
     * Only valid once the details have loaded: orderDetails is null until then, and the !! would
     * throw.
     */
    private val OrderDetailsActivity.orderNo get() = orderDetails!!.orderNo

    private fun details(orderNo: String): OrderDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity::class.java).putExtra("orderNo", orderNo)
        // Returns only after orderDetails is set, so callers may read the views and orderNo at
        // once.
        return Robolectric.buildActivity(OrderDetailsActivity::class.java, intent).setup().get().also { d -> AppRun.until { d.orderDetails != null } }
    }

    @Test
    fun payingAnAlbumPlacesItsOrderAndAnUnpaidAlipayOrWechatPaymentOffersItsRetryAndShowsTheTimeLeft() {
        val details = Robolectric.buildActivity(OrderDetailsActivity::class.java, placeUnpaidOrder()).setup().get()
        AppRun.until { details.orderDetails != null }
        val order = backend.server.orders[details.orderNo]!!
        // 100 is the status the server's place-order route gives every new order; paying again
        // does not change it, only a cancel or a test does.
        assertEquals(100, order.get("orderStatus").asInt)
        assertEquals("待付款", details.views.tvInchName.text.toString())
        // The payment failed: retrying with WeChat pays the same order again (order/pay); WeChat answers unpaid.
        val retry = ShadowDialog.getLatestDialog()
        retry.findViewById<TextView>(R.id.tvRetry).performClick()
        // Index 1 picks the second pay way, WeChat. The server's pay route only records the new
        // pay way on the same order, so the order number stays the same.
        AppRun.choosePayWay(1)
        val wechat = AppRun.next(details)
        assertEquals(WXPayEntryActivity::class.java.name, wechat.component?.className)
        assertEquals("WECHAT_PAY_APP", order.get("payWayCode").asString)
        // Building the WeChat entry activity from the captured intent hands the payment answer
        // back to the app. The wait then expects a fresh retry dialog that is not the first one.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, wechat).setup()
        AppRun.until { ShadowDialog.getLatestDialog().let { it !== retry && it.isShowing && it.findViewById<View>(R.id.tvRetry) != null } }
        assertEquals(100, order.get("orderStatus").asInt)
        assertEquals(View.VISIBLE, details.views.tvExpiredTime.visibility)
        // The stand-in gives 30 minutes to pay; the minutes count down.
        val minutes = { details.views.tvExpiredTime.text.toString().substringAfter("小时").substringBefore("分").toInt() }
        val first = minutes()
        // The server sets expiredIn thirty minutes after createdTime; the check accepts a first
        // reading of 30 or 31.
        assertTrue(first in 30..31)
        AppRun.idle(61_000)
        assertEquals(first - 1, minutes())
    }

    @Test
    fun anUnpaidOrderIsCancelledThenDeleted() {
        val details = details(placeUnpaidOrder().getStringExtra("orderNo")!!)
        // The more button opens a popup window; Robolectric's latestPopupWindow gives its content
        // view, which holds the cancel entry.
        details.views.tvMore.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tvCancelOrder).performClick()
        // The confirm dialog's confirming button carries the id tvRetry, the same id as on the
        // payment retry dialog.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvRetry).performClick()
        // The screen finishes itself once the cancel has gone through; 300 is the status written
        // by the server's cancel route.
        AppRun.until { details.isFinishing }
        assertEquals(300, backend.server.orders[details.orderNo]!!.get("orderStatus").asInt)
        // A new details screen is opened because the finished one no longer reflects the server.
        val closed = details(details.orderNo)
        assertEquals("已关闭", closed.views.tvInchName.text.toString())
        closed.views.tvDeleteOrder.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvRetry).performClick()
        AppRun.until { closed.isFinishing }
        // The server's delete route takes the order out of its map, so no status is left to read.
        assertFalse(backend.server.orders.containsKey(details.orderNo))
    }

    @Test
    fun onlyWhatTheBackendMarksPaidOffersItsDownload() {
        val albumId = savedAlbum()
        // An album as saved has payState 0, so the submit screen shows a total price to pay.
        assertEquals(View.VISIBLE, submitOrder(albumId).binding.tvBottomTotalPrice.visibility)
        // Marks the album paid in the server's own map. A new submit screen is opened, because the
        // first one has already loaded its data.
        backend.server.albums[albumId]!!.addProperty("payState", 1)
        val paid = submitOrder(albumId).binding
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.submit_order_download_text), paid.tvPay.text.toString())
    }

    @Test
    fun anOrderTheBackendMarksPaidDownloadsItsImagesToThePictures() {
        val orderNo = placeUnpaidOrder().getStringExtra("orderNo")!!
        // 200 is set straight in the server's map, because no payment in these tests reaches a
        // paid state; the screen then shows it as 已付款.
        backend.server.orders[orderNo]!!.addProperty("orderStatus", 200)
        val paid = details(orderNo)
        assertEquals("已付款", paid.views.tvInchName.text.toString())
        // Storage permissions are granted beforehand so that the download does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        paid.views.tvPay.performClick()
        // The shadow content resolver records each MediaStore insert. The part of the display name
        // before the first underscore names the kind of image: a name beginning "HIGH_" gives
        // HIGH.
        val saved = { shadowOf(paid.contentResolver).insertStatements.map { it.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).substringBefore("_") } }
        AppRun.until { saved().size == 3 }
        // Sorted, because the three saves may finish in any order.
        assertEquals(listOf("COMPING", "HIGH", "INCH"), saved().sorted())

        // An image that fails to load ends its part: the others are saved and the dialog closes.
        backend.server.orders[orderNo]!!.addProperty("layoutImage", backend.server.baseUrl() + "files/missing.jpg")
        val again = details(orderNo)
        // The insert count is taken first, since the earlier saves are still in the resolver's
        // record.
        val before = shadowOf(again.contentResolver).insertStatements.size
        again.views.tvPay.performClick()
        // The download counts as over once the loading dialog is shut. The missing file gets a 404
        // from the server's file route, so only the other two images are inserted.
        AppRun.until { again.loadingDialog?.isShowing == false }
        assertEquals(2, shadowOf(again.contentResolver).insertStatements.size - before)
    }
}
