package com.qb.zjz.module.home.ui

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import app.model.ImageEntity
import backend.AppRun
import backend.BackendStandInRule
import backend.FakeGl
import com.elroza.qpzjz.android.databinding.ActivityPhotoEditAndPreviewBinding
import com.elroza.qpzjz.android.databinding.FragmentExportPreviewBinding
import com.elroza.qpzjz.android.databinding.FragmentExportPreviewClothBinding
import com.qb.zjz.module.order.ui.SavePhotoActivity
import com.qb.zjz.utils.SaveImageUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [FakeGl::class, FakeGl.Utils::class])
class PhotoEditAndPreviewActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandInRule()
    }

    /** The screen started with its intent for a photo taken through the 一寸 size detail, its GL surface made. */
    private fun screen(): Pair<PhotoEditAndPreviewActivity, PictureEditPreviewFragment> {
        val media = AppRun.shootOneInch().second.getSerializableExtra("extra_media_data") as ImageEntity
        val intent = Intent(RuntimeEnvironment.getApplication(), PhotoEditAndPreviewActivity::class.java)
            .putExtra("extra_media_data", media).putExtra("extra_media_name", "一寸")
        val activity = Robolectric.buildActivity(PhotoEditAndPreviewActivity::class.java, intent).setup().get()
        val edit = activity.supportFragmentManager.fragments.filterIsInstance<PictureEditPreviewFragment>().single()
        edit.onSurfaceCreated(FakeGl.GL, FakeGl.CONFIG)
        edit.onSurfaceChanged(FakeGl.GL, 1080, 1440)
        edit.onDrawFrame(FakeGl.GL)
        return activity to edit
    }

    /** Frames as the GL thread draws them, until the save loop has zipped and uploaded the photos and the app has had the answer. */
    private fun saveLoop(edit: PictureEditPreviewFragment, done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            edit.onDrawFrame(FakeGl.GL)
            AppRun.idle(50)
        }
        AppRun.until(done)
    }

    @Test
    fun previewSavesEachColourAndSizeThenShowsTheUploadedPhoto() {
        val (activity, edit) = screen()
        val tabs = activity.getBinding<ActivityPhotoEditAndPreviewBinding>()
        tabs.previewTab.performClick()
        val preview = activity.supportFragmentManager.fragments.filterIsInstance<ExportPreviewFragment>()
        saveLoop(edit) { tabs.previewTab.isSelected }
        AppRun.idle()

        // What was zipped: the photo (no garment) on each background colour at the template's size, and each print size.
        val zip = File(SaveImageUtil.rootPath, "1.zip")
        val names = ZipFile(zip).use { z -> z.entries().toList().map { it.name }.sorted() }
        assertEquals(listOf("0_295x413.jpg", "0_413x579.jpg", "0_color0.jpg", "0_color1.jpg", "0_color2.jpg"), names)
        ZipFile(zip).use { z ->
            val blue = BitmapFactory.decodeStream(z.getInputStream(z.getEntry("0_color1.jpg")))
            assertEquals(295, blue.width)
            val pixel = blue.getPixel(2, 2)
            assertTrue(Math.abs(Color.blue(pixel) - 0xDB) < 8 && Math.abs(Color.red(pixel) - 0x43) < 8)
        }

        // The preview tab shows the made photo: one garment page with its high and standard sizes.
        val exportPreview = activity.supportFragmentManager.fragments.filterIsInstance<ExportPreviewFragment>().single()
        assertTrue(preview.isEmpty() || preview.single() === exportPreview)
        val photo = exportPreview.data!!
        assertEquals(backend.server.albums[photo.createId]!!.get("inchImage").asString, photo.dataList.single().inchImage)
        val pages = exportPreview.getBinding<FragmentExportPreviewBinding>().previewVp
        pages.measure(0, 0)
        AppRun.until { exportPreview.childFragmentManager.fragments.isNotEmpty() }
        val page = exportPreview.childFragmentManager.fragments.filterIsInstance<ExportPreviewClothFragment>().single()
        val cloth = page.getBinding<FragmentExportPreviewClothBinding>()
        assertEquals("413*579px", cloth.highPxSizeTv.text.toString())
        assertEquals("295*413px", cloth.standardPxSize.text.toString())
        assertEquals("25*35mm", cloth.standardSize.text.toString())

        // Export leads to saving the photo, for the photo the backend made.
        exportPreview.getBinding<FragmentExportPreviewBinding>().exportBtn.performClick()
        val save = shadowOf(activity).nextStartedActivity
        assertEquals(SavePhotoActivity::class.java.name, save.component?.className)
        assertEquals(photo.createId, save.getStringExtra("sourceId"))
    }
}
