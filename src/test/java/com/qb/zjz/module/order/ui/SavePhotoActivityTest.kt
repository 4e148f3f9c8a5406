/*
 * Opens SavePhotoActivity for an album saved on the backend's server and reads the name of each
 * size in its list and the price shown. It then taps the action and checks the order the server
 * received: it is for this album and still unpaid.
 */
package com.qb.zjz.module.order.ui

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import backend.AppRun
import backend.BackendStandInRule
import com.elroza.qpzjz.android.R
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Saving or buying a photo: its sizes and price, and a purchase that the payment stand-in leaves unpaid. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SavePhotoActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandInRule()
    }

    @Test
    fun aPhotoShowsItsSizesAndPriceAndItsPurchaseEndsUnpaid() {
        val albumId = backend.savedAlbum()

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SavePhotoActivity.start(host, albumId, 0, 0, "一寸", "295x413", 0)
        // start only records an intent on the host; the screen is then built from that recorded
        // intent.
        val screen = Robolectric.buildActivity(SavePhotoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val views = screen.binding
        AppRun.until { views.sizeRecyclerView.adapter != null }
        // The list is measured and laid out by hand so that it binds view holders; without this,
        // the holder lookup below gives null.
        views.sizeRecyclerView.measure(0, 0)
        views.sizeRecyclerView.layout(0, 0, 1080, 2000)
        val sizes = (0 until views.sizeRecyclerView.adapter!!.itemCount).map {
            views.sizeRecyclerView.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvName).text.toString()
        }
        assertEquals(listOf("电子照 295x413", "高清照 295x413", "排版照"), sizes)
        assertEquals("¥9.9", views.priceText.text.toString())

        views.actionText.performClick()
        // Waits both for the order to reach the server and for the button to be enabled again, so
        // that the purchase flow has finished.
        AppRun.until { backend.server.orders.isNotEmpty() && views.actionText.isEnabled }
        // single() holds because this class's server sees no other order.
        val order = backend.server.orders.values.single()
        assertEquals(albumId, order.get("makeId").asString)
        // 100 is the status the server's place-order route gives every order: unpaid.
        assertEquals(100, order.get("orderStatus").asInt)
    }
}
