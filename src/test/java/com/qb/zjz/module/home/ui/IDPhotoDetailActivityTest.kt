/*
 * Follows a photo from the 一寸 or custom size detail to the editor or crop preview. photo() writes
 * a JPEG of a given size into the cache, and pick() gives its path straight to
 * PictureSelectResultListener as the picker would. Uploads go to the class-wide server, and the
 * tests read its cut results, its lastHeaders and the intents each screen starts. openOneInch
 * builds the detail screen from the intent that the home card starts.
 */
package com.qb.zjz.module.home.ui

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.widget.TextView
import app.model.ImageEntity
import app.model.TemplateEntity
import backend.AppRun
import backend.BackendStandInRule
import com.elroza.qpzjz.android.R
import android.view.View
import com.luck.picture.lib.entity.LocalMedia
import com.qb.zjz.utils.SdkHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IDPhotoDetailActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandInRule()
    }

    /** A photo of the given size: a plain background with a darker head. */
    private fun photo(width: Int, height: Int): String {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.rgb(200, 210, 230))
        // The darker circle sits at 40% of the height with a radius of a fifth of the width.
        android.graphics.Canvas(bitmap).drawCircle(width / 2f, height * 0.4f, width / 5f, android.graphics.Paint().apply { color = Color.rgb(120, 80, 60) })
        // The size is part of the file name, so photos of different sizes do not overwrite each
        // other.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo_${width}x$height.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.path
    }

    /** From the app's start: the home tab's 一寸 card opens the size detail. */
    private fun openOneInch(): IDPhotoDetailActivity {
        val main = AppRun.startMain()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        home.binding.cardOneInch.performClick()
        return Robolectric.buildActivity(IDPhotoDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** The picker's answer, as PictureSelector hands it to the screen's result listener. */
    private fun pick(detail: IDPhotoDetailActivity, path: String) =
        PictureSelectResultListener(detail).onResult(arrayListOf(LocalMedia().apply { compressPath = path }))

    @Test
    fun aPhotoFromTheGalleryIsCutToTheFaceBoxAndOpensTheEditor() {
        val detail = openOneInch()
        // Storage permissions are granted before the gallery tap, so the tap reaches the hint and
        // then the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        detail.binding.tvGallery.performClick()
        // The one-time hint, then the picker.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.sureTv).performClick()
        assertTrue(shadowOf(detail).nextStartedActivity.component!!.className.startsWith("com.luck.picture.lib"))

        pick(detail, photo(600, 800))
        val dialog = detail.uploadDialog!!
        assertTrue(dialog.isShowing)
        // AppRun.next waits for the editor's intent; by then the upload dialog has reached 100%.
        val editor = AppRun.next(detail)
        assertEquals("正在制作中 100%", dialog.binding.tvMakeProgress.text.toString())
        assertEquals(PictureEditPreviewActivity::class.java.name, editor.component?.className)
        val entity = editor.getSerializableExtra("extra_media_data") as ImageEntity
        // 一寸 is 295x413: the stand-in's box in a 600x800 photo is 571x800 at (14, 0).
        val cut = BitmapFactory.decodeFile(entity.path)
        // Worked: 295:413 scaled to the full 800 px height is 800 × 295 / 413 ≈ 571 px wide. The
        // offset of 14 is about half of the 29 px that are left over.
        assertEquals(571, cut.width)
        assertEquals(800, cut.height)
        // The cut keeps its own pixels, while the entity carries the template's width of 295.
        assertEquals(295, entity.pixelWidth)
        // 800 × 7 / 10 = 560 in integer arithmetic.
        assertEquals(800 * 7 / 10, entity.neckY)
        // The uncut original stays on disk next to the cut.
        assertTrue(File(entity.originalPath).exists())
    }

    @Test
    fun aShotFromTheCameraScreenOpensTheEditor() {
        val (detail, editor) = AppRun.shootOneInch()
        assertEquals(PictureEditPreviewActivity::class.java.name, editor.component?.className)
        assertEquals("camera", detail.fromType)
        assertEquals(295, (editor.getSerializableExtra("extra_media_data") as ImageEntity).pixelWidth)
    }

    @Test
    fun theUploadProgressClimbsOverTenSecondsAndStopsShortOf100() {
        val dialog = UploadImageDialog.Factory.create(openOneInch()).apply { show() }
        // Robolectric's frame clock runs apart from its animation clock, so the animator is stepped by hand.
        val animator = dialog.progressAnimator!!
        // Once the animator is paused, setting currentPlayTime moves the progress by hand, with no
        // frames needed.
        animator.pause()
        animator.currentPlayTime = 2_000
        val early = dialog.binding.loadProgressBar.progress
        assertEquals("正在制作中 $early%", dialog.binding.tvMakeProgress.text.toString())
        animator.currentPlayTime = 10_000
        val end = dialog.binding.loadProgressBar.progress
        // Worked: at 2 s the value is at least 1 and below the 10 s value, and the 10 s value
        // falls between 90 and 98.
        assertTrue(early in 1 until end && end in 90..98)
        // Only showUploadSuccess takes the text to 100%.
        dialog.showUploadSuccess()
        assertEquals("正在制作中 100%", dialog.binding.tvMakeProgress.text.toString())
    }

    @Test
    fun aPhotoUnder100PxIsRefused() {
        val detail = openOneInch()
        ShadowDialog.reset()
        // The header map entry for the upload path is captured before the pick.
        val uploadsBefore = backend.server.lastHeaders["user/file/operation/add"]
        pick(detail, photo(50, 50))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // A refusal dialog shows and no upload dialog is ever made.
        assertNull(detail.uploadDialog)
        // Comparing by reference shows that no new upload request replaced the captured headers.
        assertTrue(backend.server.lastHeaders["user/file/operation/add"] === uploadsBefore)
    }

    @Test
    fun theCustomSizeIsEnteredCroppedToItsAspectAndPreviewed() {
        val main = AppRun.startMain()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        home.binding.clCustom.performClick()
        val detail = Robolectric.buildActivity(IDPhotoDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val path = photo(600, 800)
        // For the custom size, the pick leads to the size input screen, not to an upload.
        pick(detail, path)
        val inputIntent = shadowOf(detail).nextStartedActivity
        assertEquals(CustomSizeInputActivity::class.java.name, inputIntent.component?.className)
        assertEquals(path, inputIntent.getStringExtra("extra_media_path"))

        // 354 x 472 px (30 x 40 mm at the default 300 dpi).
        val input = Robolectric.buildActivity(CustomSizeInputActivity::class.java, inputIntent).setup().get()
        input.binding.run {
            // In mm, a higher resolution makes 30 x 40 mm more pixels than the photo has.
            exchangeIv.performClick()
            widthEditT.setText("30")
            heightEditT.setText("40")
            assertTrue(startMakeTv.isEnabled)
            resolutionRatioEditT.setText("600")
            // Worked: 30 mm at 600 dpi is 30 / 25.4 × 600 ≈ 709 px, wider than the 600 px photo,
            // so start is disabled.
            assertFalse(startMakeTv.isEnabled)
            // An empty resolution goes back to the default.
            resolutionRatioEditT.setText("")
            SdkHelper.lastClickViewHash = 0
            // The unit is switched back and the size entered in pixels; the hash is reset first
            // because the same view was clicked before.
            exchangeIv.performClick()
            widthEditT.setText("354")
            heightEditT.setText("472")
            AppRun.idle()
            assertTrue(startMakeTv.isEnabled)
            startMakeTv.performClick()
        }
        val cropIntent = shadowOf(input).nextStartedActivity
        assertEquals(CustomSizeCropActivity::class.java.name, cropIntent.component?.className)
        val crop = Robolectric.buildActivity(CustomSizeCropActivity::class.java, cropIntent).setup().get()
        crop.binding.run {
            // An exact 1080x1920 layout gives the crop frame a size before cropTv is tapped.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            AppRun.idle()
            cropTv.performClick()
        }
        val previewIntent = AppRun.next(crop)
        assertEquals(CropPreviewActivity::class.java.name, previewIntent.component?.className)
        val cropped = previewIntent.getSerializableExtra("extra_media_data") as ImageEntity
        // The photo is cut to the entered aspect and saved at the entered size.
        assertEquals(354, cropped.pixelWidth)
        val bitmap = BitmapFactory.decodeFile(cropped.path)
        assertEquals(354, bitmap.width)
        assertEquals(472, bitmap.height)
    }
}
