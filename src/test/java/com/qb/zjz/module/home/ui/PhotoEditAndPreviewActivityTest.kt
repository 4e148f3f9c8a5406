package com.qb.zjz.module.home.ui

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.ImageEntity
import backend.AppRun
import backend.BackendStandInRule
import backend.FakeGl
import backend.tap
import com.qb.zjz.module.order.ui.SavePhotoActivity
import com.qb.zjz.utils.SaveImageUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import org.robolectric.shadows.ShadowDialog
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
    fun garmentsChangedOnTheServerAreEachSavedAndUploaded() {
        val (activity, edit) = screen()
        val views = edit.binding
        views.tabRv.tap(2)
        assertEquals(View.VISIBLE, views.clothingCl.visibility)
        // 男装1 (id 1) and 女装1 (id 6), each dressed by the server while its dialog shows.
        for (position in listOf(0, 5)) {
            views.clothingRv.tap(position)
            assertTrue(ShadowDialog.getLatestDialog() is ChangeClothDialog)
            AppRun.until { edit.selectedClothes.size == position / 5 + 1 }
        }
        assertEquals(listOf(1, 6), edit.selectedClothes.map { it.id })
        assertTrue(File(edit.selectedClothes[0].localPath).exists())
        assertEquals(View.VISIBLE, views.cartCl.visibility)
        assertEquals("已选2件获赠一件，再挑一件吧~", views.clothHintTv.text.toString())

        views.submitIv.performClick()
        views.saveTv.performClick()
        saveLoop(edit) { shadowOf(activity).peekNextStartedActivity() != null }
        val save = shadowOf(activity).nextStartedActivity
        assertEquals(SavePhotoActivity::class.java.name, save.component?.className)

        // Each garment's layer: the photo wearing it (its own colour at the bottom) on each background colour.
        ZipFile(File(SaveImageUtil.rootPath, "1.zip")).use { z ->
            val names = z.entries().toList().map { it.name }
            assertEquals(10, names.size)
            val bottoms = listOf("1", "6").map { id ->
                val name = names.single { it.endsWith("_${id}_color0.jpg") }
                BitmapFactory.decodeStream(z.getInputStream(z.getEntry(name))).let { it.getPixel(it.width / 2, it.height - 3) }
            }
            assertNotEquals(bottoms[0], bottoms[1])
            bottoms.forEach { assertTrue(Color.red(it) < 150 && Color.green(it) < 150) }
        }
        // The backend made one entry per garment, named by the garment, and the save page is for the made photo.
        assertEquals(listOf("1", "6"), edit.currentPhoto!!.dataList.map { it.replacementId }.sorted())
        assertEquals(edit.currentPhoto!!.createId, save.getStringExtra("sourceId"))
    }

    @Test
    fun aFailedGarmentChangeClosesItsDialogAndDressesNothing() {
        val (_, edit) = screen()
        val views = edit.binding
        views.tabRv.tap(2)
        // The photo file is emptied, so the server gets nothing it can dress.
        File(edit.customInputEntity.path).writeBytes(ByteArray(0))
        views.clothingRv.tap(0)
        val dialog = ShadowDialog.getLatestDialog()
        AppRun.until { !dialog.isShowing }
        assertTrue(edit.selectedClothes.isEmpty())
        assertEquals("", edit.clothList[0].localPath)
    }

    @Test
    fun previewSavesEachColourAndSizeThenShowsTheUploadedPhoto() {
        val (activity, edit) = screen()
        val tabs = activity.binding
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
        assertTrue(edit.isHidden)
        val photo = exportPreview.data!!
        assertEquals(backend.server.albums[photo.createId]!!.get("inchImage").asString, photo.dataList.single().inchImage)
        val pages = exportPreview.binding.previewVp
        pages.measure(0, 0)
        AppRun.until { exportPreview.childFragmentManager.fragments.isNotEmpty() }
        val page = exportPreview.childFragmentManager.fragments.filterIsInstance<ExportPreviewClothFragment>().single()
        val cloth = page.binding
        assertEquals("413*579px", cloth.highPxSizeTv.text.toString())
        assertEquals("295*413px", cloth.standardPxSize.text.toString())
        assertEquals("25*35mm", cloth.standardSize.text.toString())
        // Neither paid nor a member: the watermark shows.
        assertEquals(View.VISIBLE, cloth.waterMarkIv.visibility)

        // Export leads to saving the photo, for the photo the backend made.
        exportPreview.binding.exportBtn.performClick()
        val save = shadowOf(activity).nextStartedActivity
        assertEquals(SavePhotoActivity::class.java.name, save.component?.className)
        assertEquals(photo.createId, save.getStringExtra("sourceId"))
    }
}
