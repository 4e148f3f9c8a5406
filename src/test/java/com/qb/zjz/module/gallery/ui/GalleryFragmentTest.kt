package com.qb.zjz.module.gallery.ui

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.ImageEntity
import backend.AppRun
import backend.BackendStandInRule
import com.elroza.qpzjz.android.R
import com.elroza.qpzjz.android.databinding.FragmentGalleryBinding
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.qb.zjz.module.home.ui.MainActivity
import com.qb.zjz.module.home.ui.PictureEditPreviewActivity
import com.qb.zjz.module.order.ui.SubmitOrderActivity
import com.qb.zjz.widget.MultipleStatusView
import event.AlbumPaidEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The gallery tab: the stand-in's albums, ten a page under day headers, and a photo imported from the phone. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryFragmentTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandInRule()
    }

    /**
     * Writes a JPEG of the given size: a flat blue-grey fill with a brown circle centred across
     * and 40 percent down.
     */
    private fun photo(name: String, width: Int, height: Int): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 210, 230)) }
        android.graphics.Canvas(bitmap).drawCircle(width / 2f, height * 0.4f, width / 5f, android.graphics.Paint().apply { color = Color.rgb(120, 80, 60) })
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    private fun galleryTab(main: MainActivity): Pair<GalleryFragment, FragmentGalleryBinding> {
        // Index 1 of the main pager, switched without animation, holds the gallery tab.
        main.binding.vpHome.setCurrentItem(1, false)
        AppRun.idle()
        val tab = main.supportFragmentManager.fragments.first { it is GalleryFragment } as GalleryFragment
        return tab to tab.binding
    }

    private fun RecyclerView.laidOut(): RecyclerView {
        // Zero specs are unspecified, and a 100000-pixel-tall layout binds every row, so row()
        // finds a holder for any position.
        measure(0, 0)
        layout(0, 0, 1080, 100_000)
        return this
    }

    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun theGalleryListsAlbumsTenAPageUnderDayHeadersAndOnlyAnUnpaidOneShowsItsWatermarkAndOpensItsOrder() {
        // The data file's three albums of two earlier days, the oldest paid, then nine saved today.
        val today = (1..9).map { backend.savedAlbum() }
        backend.server.albums["1"]!!.addProperty("payState", 1)
        val main = AppRun.startMain()
        val (gallery, views) = galleryTab(main)
        val all = backend.server.albums.size
        // The first page holds ten albums, and loading more brings the rest.
        AppRun.until { gallery.dataList.size == 10 }
        views.gallerySRL.autoLoadMore()
        AppRun.until { gallery.dataList.size == all }
        val rows = views.galleryRv.laidOut()
        // A day's first album has the header's room above it; the others only a gap.
        val headers = (0 until all).filter { rows.layoutManager!!.getTopDecorationHeight(rows.row(it)) > 4 }
        // Newest first, today's albums lead with a header at 0. With twelve albums the two earlier
        // days start at 9 and 11.
        assertEquals(listOf(0, all - 3, all - 1), headers)

        val watermark = { position: Int -> rows.row(position).findViewById<View>(R.id.waterMarkIv).visibility }
        // The newest album is unpaid and shows the watermark, while the oldest is paid and hides
        // it.
        assertEquals(View.VISIBLE, watermark(0))
        assertEquals(View.GONE, watermark(all - 1))

        // Tapping the unpaid newest row opens its order page with the album's id.
        rows.row(0).performClick()
        val order = AppRun.next(main)
        assertEquals(SubmitOrderActivity::class.java.name, order.component?.className)
        assertEquals(today.last(), order.getStringExtra("resultId"))
    }

    @Test
    fun anAlbumPaidOnTheBackendLosesItsWatermarkWhenItsPaymentIsAnnounced() {
        val albumId = backend.savedAlbum()
        val (gallery, views) = galleryTab(AppRun.startMain())
        // The new album is the newest, so it is first in the list.
        AppRun.until { gallery.dataList.firstOrNull()?.id == albumId }
        backend.server.albums[albumId]!!.addProperty("payState", 1)
        EventBus.getDefault().post(AlbumPaidEvent(albumId))
        AppRun.until { gallery.dataList.firstOrNull()?.payState == 1 }
        assertEquals(View.GONE, views.galleryRv.laidOut().row(0).findViewById<View>(R.id.waterMarkIv).visibility)
    }

    @Test
    fun withNoAlbumsTheGalleryShowsItsEmptyState() {
        // A copy is kept so the finally block can restore the albums for the other tests.
        val kept = LinkedHashMap(backend.server.albums)
        backend.server.albums.clear()
        // Removing the route's last headers lets the wait below see a fresh list request.
        backend.server.lastHeaders.remove("user/photo/album/list")
        try {
            val (_, views) = galleryTab(AppRun.startMain())
            AppRun.until { backend.server.lastHeaders.containsKey("user/photo/album/list") }
            // Half a second more lets the empty reply reach the status view.
            AppRun.idle(500)
            assertEquals(MultipleStatusView.STATUS_EMPTY, views.galleryMsv.viewStatus)
        } finally {
            backend.server.albums.putAll(kept)
        }
    }

    @Test
    fun aPhotoImportedFromThePhonesGalleryIsCutToTheFaceBoxAndOpensTheEditor() {
        val main = AppRun.startMain()
        val (_, views) = galleryTab(main)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Reset so the latest dialog can only be the import hint.
        ShadowDialog.reset()
        views.systemGalleryTv.performClick()
        // The one-time hint, then the picker.
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.sureTv)?.performClick()
        assertTrue(shadowOf(main).nextStartedActivity.component!!.className.startsWith("com.luck.picture.lib"))
        val picked = LocalMedia().apply { compressPath = photo("picked.jpg", 600, 800).path }
        // The picked photo goes straight to the picker's result callback, as if it were chosen on
        // screen.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(picked))

        val editor = AppRun.next(main)
        assertEquals(PictureEditPreviewActivity::class.java.name, editor.component?.className)
        // The first cached template is 一寸, 295x413: the stand-in's box in a 600x800 photo is 571x800.
        val entity = editor.getSerializableExtra("extra_media_data") as ImageEntity
        // The entity keeps the template's width, while the saved cut keeps the box's width.
        assertEquals(295, entity.pixelWidth)
        assertEquals(571, android.graphics.BitmapFactory.decodeFile(entity.path).width)
    }
}
