/*
 * Places orders straight through the app's API client, then opens the order tab of the main screen
 * and checks its list against the server. The newest order heads the list with its price. Its
 * cancel button opens OrderDetailsActivity with action 3, and tapping the row opens it with action
 * 0. An OrderChangedEvent posted on the event bus reloads the list. The first page holds ten rows,
 * and the rest load on request.
 */
package com.qb.zjz.module.order.ui

import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiClient
import backend.AppRun
import backend.BackendStandInRule
import com.elroza.qpzjz.android.R
import com.elroza.qpzjz.android.databinding.FragmentOrderBinding
import com.qb.zjz.module.home.ui.MainActivity
import com.qb.zjz.module.order.adapter.OrderAdapter
import com.qb.zjz.utils.SdkHelper
import event.OrderChangedEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The order tab: the stand-in's orders, ten a page, and each row's actions. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderFragmentTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandInRule()
    }

    /** A photo stored as the edit screen stores it, and an order placed for it as the submit screen places it: its number. */
    private fun placeOrderForASavedPhoto(): String {
        val service = ApiClient.createService()
        val albumId = backend.savedAlbum()
        val body = ArrayMap<String, Any>().apply {
            // Product 1001 and SKU 2001 must exist in the server's product data. Otherwise the
            // place-order route answers 500 with a null result, and the !! below throws.
            put("productId", "1001"); put("skuId", "2001"); put("payWayCode", "ALIPAY_APP"); put("makeId", albumId)
        }
        // blockingFirst waits for the request on this thread, so the order exists before any
        // screen is opened.
        return service.placeOrder(body).blockingFirst().result!!.orderNo
    }

    private fun orderTab(main: MainActivity): FragmentOrderBinding {
        // Page index 2 of the home pager is the order tab. Switching without smooth scrolling and
        // then idling creates the fragment.
        main.binding.vpHome.setCurrentItem(2, false)
        AppRun.idle()
        val tab = main.supportFragmentManager.fragments.first { it is OrderFragment } as OrderFragment
        return tab.binding
    }

    private val FragmentOrderBinding.rows get() = rvOrder.adapter!!.itemCount
    /**
     * The server lists orders newest first, so this is the latest order's number, or null for an
     * empty list.
     */
    private val FragmentOrderBinding.newest get() = (rvOrder.adapter as OrderAdapter).data.firstOrNull()?.orderNo

    private fun RecyclerView.row(position: Int): View {
        // Robolectric lays nothing out on its own. Measuring unbounded and laying out a 1080-wide,
        // very tall box makes the list bind holders for the rows that fit; without this, the
        // holder lookup gives null.
        measure(0, 0)
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun anOrderPlacedForASavedPhotoShowsInTheOrderTabAndItsRowActionsOpenItsDetails() {
        val orderNo = placeOrderForASavedPhoto()
        val main = AppRun.startMain()
        val tab = orderTab(main)
        // Waits until the list has loaded and shows this order first, not an earlier one left on
        // the class's shared server.
        AppRun.until { tab.newest == orderNo }
        val row = tab.rvOrder.row(0)
        assertEquals("¥" + backend.server.orders[orderNo]!!.get("orderPrice").asString, row.findViewById<android.widget.TextView>(R.id.tvStatus).text.toString())

        // Cancel opens the order's details asking to cancel it; the row itself opens them to view.
        row.findViewById<View>(R.id.tvCancel).performClick()
        val cancel = AppRun.next(main)
        assertEquals(OrderDetailsActivity::class.java.name, cancel.component?.className)
        assertEquals(orderNo, cancel.getStringExtra("orderNo"))
        // The details intent carries the wanted action as an int extra: 3 from the cancel button,
        // 0 from the row itself.
        assertEquals(3, cancel.getIntExtra("action", -1))
        // The hash of the last clicked view is zeroed between the two clicks, so the row's click
        // is not compared with the cancel button's.
        SdkHelper.lastClickViewHash = 0
        row.performClick()
        assertEquals(0, AppRun.next(main).getIntExtra("action", -1))

        // An order changed elsewhere reloads the list.
        val another = placeOrderForASavedPhoto()
        // Posting the event makes the tab reload; the wait ends once the newly placed order heads
        // the list.
        EventBus.getDefault().post(OrderChangedEvent())
        AppRun.until { tab.newest == another }
    }

    @Test
    fun theOrderTabLoadsTenOrdersAPageAndMoreOnRequest() {
        // Eleven orders are one more than a page of ten, so a second page is needed.
        repeat(11) { placeOrderForASavedPhoto() }
        val tab = orderTab(AppRun.startMain())
        AppRun.until { tab.rows == 10 }
        tab.refreshOrder.autoLoadMore()
        // Compares with the server's whole order count, not 11. The server is shared across the
        // class, so it also holds the other test's orders if that test ran first.
        AppRun.until { tab.rows == backend.server.orders.size }
    }
}
