/*
 * Tests the screen shown after a custom-size crop. open() writes a 400x500 JPEG into the app cache
 * and starts CropPreviewActivity with an ImageEntity that points at that file. Each test then taps
 * continue or save and follows the started activity through AppRun.next. Saving goes through the
 * product sheet and the choice of pay way against the class-wide server. The test then looks up
 * the order in that server's orders map by the order number carried in the intent.
 */
package com.qb.zjz.module.home.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.TextView
import app.model.BackgroundColorEntity
import app.model.ImageEntity
import backend.AppRun
import backend.BackendStandInRule
import com.elroza.qpzjz.android.R
import com.qb.zjz.module.order.ui.OrderDetailsActivity
import device.KeyValueStore
import org.junit.Assert.assertEquals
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
class CropPreviewActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandInRule()
    }

    /** A custom-size crop as CustomSizeCropActivity hands it on: 400x500 px at 300 dpi. */
    private fun open(): CropPreviewActivity {
        // The flag is stored before the activity is built, so the screen already sees it during
        // setup.
        KeyValueStore.putValue(true, "AGREE_PRIVATE_FLAG")
        val bitmap = Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(180, 200, 220)) }
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "crop.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val colors = arrayListOf(BackgroundColorEntity("常用", arrayListOf("#FFFFFF", "#438EDB")))
        val entity = ImageEntity(file.path, file.path, 400, 500, 34, 42, 300, "99", colors)
        val intent = Intent(RuntimeEnvironment.getApplication(), CropPreviewActivity::class.java).putExtra("extra_media_data", entity)
        return Robolectric.buildActivity(CropPreviewActivity::class.java, intent).setup().get()
    }

    @Test
    fun continueUploadsTheOriginalAndOpensTheEditor() {
        val preview = open()
        // Worked: 400 px at 300 dpi is 400 / 300 × 2.54 ≈ 3.386 cm, which shows as 3.39.
        assertTrue(preview.binding.topRangeTv.text.startsWith("400px/3.39cm"))
        preview.binding.tvContinue.performClick()
        val editor = AppRun.next(preview)
        assertEquals(PictureEditPreviewActivity::class.java.name, editor.component?.className)
        assertEquals(400, (editor.getSerializableExtra("extra_media_data") as ImageEntity).pixelWidth)
    }

    @Test
    fun saveStoresThePhotoOrdersTheChosenProductAndPaysUnpaid() {
        val preview = open()
        // Save is only tapped once the screen has loaded its product from the server.
        AppRun.until { preview.productEntity != null }
        // Old dialogs are cleared so the wait below can only be met by a sheet opened by this
        // save.
        ShadowDialog.reset()
        preview.binding.tvSave.performClick()
        // The product sheet, then its pay ways.
        AppRun.until { ShadowDialog.getLatestDialog() is ProductInfoDialog }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.payTv).performClick()
        AppRun.choosePayWay()
        // The order is placed with the chosen SKU for the stored photo; Alipay's stand-in answers unpaid.
        val details = AppRun.next(preview)
        assertEquals(OrderDetailsActivity::class.java.name, details.component?.className)
        // !! fails the test if the server has no order under the number passed to the details
        // screen.
        val order = backend.server.orders[details.getStringExtra("orderNo")]!!
        assertEquals("2001", order.get("skuId").asString)
        // The order's makeId matches the screen's uploadId, which ties the paid order to the photo
        // that was stored.
        assertEquals(preview.uploadId, order.get("makeId").asString)
    }
}
