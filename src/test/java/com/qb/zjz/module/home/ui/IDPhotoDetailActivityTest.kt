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
import com.elroza.qpzjz.android.databinding.ActivityIdPhotoDetailBinding
import com.elroza.qpzjz.android.databinding.FragmentHomeBinding
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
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
        android.graphics.Canvas(bitmap).drawCircle(width / 2f, height * 0.4f, width / 5f, android.graphics.Paint().apply { color = Color.rgb(120, 80, 60) })
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo_${width}x$height.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.path
    }

    /** From the app's start: the home tab's 一寸 card opens the size detail. */
    private fun openOneInch(): IDPhotoDetailActivity {
        val main = AppRun.startMain()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        home.getBinding<FragmentHomeBinding>().cardOneInch.performClick()
        return Robolectric.buildActivity(IDPhotoDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** The picker's answer, as PictureSelector hands it to the screen's result listener. */
    private fun pick(detail: IDPhotoDetailActivity, path: String) =
        PictureSelectResultListener(detail).onResult(arrayListOf(LocalMedia().apply { compressPath = path }))

    @Test
    fun aPhotoFromTheGalleryIsCutToTheFaceBoxAndOpensTheEditor() {
        val detail = openOneInch()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        detail.getBinding<ActivityIdPhotoDetailBinding>().tvGallery.performClick()
        // The one-time hint, then the picker.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.sureTv).performClick()
        assertTrue(shadowOf(detail).nextStartedActivity.component!!.className.startsWith("com.luck.picture.lib"))

        pick(detail, photo(600, 800))
        assertTrue(detail.uploadDialog!!.isShowing)
        val editor = AppRun.next(detail)
        assertEquals(PictureEditPreviewActivity::class.java.name, editor.component?.className)
        val entity = editor.getSerializableExtra("extra_media_data") as ImageEntity
        // 一寸 is 295x413: the stand-in's box in a 600x800 photo is 571x800 at (14, 0).
        val cut = BitmapFactory.decodeFile(entity.path)
        assertEquals(571, cut.width)
        assertEquals(800, cut.height)
        assertEquals(295, entity.pixelWidth)
        assertEquals(800 * 7 / 10, entity.neckY)
        assertTrue(File(entity.originalPath).exists())
    }

    @Test
    fun aPhotoUnder100PxIsRefused() {
        val detail = openOneInch()
        ShadowDialog.reset()
        pick(detail, photo(50, 50))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(detail.uploadDialog)
        assertTrue(backend.server.lastHeaders["user/file/operation/add"] == null)
    }

    @Test
    fun theCustomSizeGoesToTheSizeInput() {
        val main = AppRun.startMain()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        home.getBinding<FragmentHomeBinding>().clCustom.performClick()
        val detail = Robolectric.buildActivity(IDPhotoDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val path = photo(600, 800)
        pick(detail, path)
        val input = shadowOf(detail).nextStartedActivity
        assertEquals(CustomSizeInputActivity::class.java.name, input.component?.className)
        assertEquals(path, input.getStringExtra("extra_media_path"))
        assertEquals("自定义尺寸", (input.getSerializableExtra("extra_template") as TemplateEntity).name)
    }
}
