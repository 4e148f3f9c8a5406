/*
 * Checks the feedback form. It picks a type, enters a contact, is refused for a short text,
 * uploads a picked picture, then sends a long enough text and checks the server's single feedback
 * entry. The picker's result listener is called directly with a generated PNG, as if the user had
 * picked it. The test waits for the upload to return an ossPath before submitting.
 */
package com.qb.zjz.module.mine.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.AppRun
import backend.BackendStandInRule
import com.elroza.qpzjz.android.R
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.qb.zjz.utils.SdkHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Feedback: a type, a text of at least 20 characters, a picture and a contact, sent to the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedBackActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandInRule()
    }

    /**
     * Reads the text of the app's custom toast; this fails if no toast has been shown.
     */
    private val toast get() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.snackbarTv).text.toString()

    @Test
    fun aFeedbackUnder20CharactersIsRefusedAndAFullOneWithItsPictureReachesTheBackend() {
        val screen = Robolectric.buildActivity(FeedBackActivity::class.java, Intent(RuntimeEnvironment.getApplication(), FeedBackActivity::class.java)).setup().get()
        val views = screen.binding
        // Laying out the type list creates holders, so item 2 can be clicked. That item's title is
        // the one asserted at the end.
        views.typeRv.measure(0, 0)
        views.typeRv.layout(0, 0, 1080, 2000)
        views.typeRv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        views.phoneEdt.setText("13800000000")

        // This text is 8 characters, under the 20 required, so submit only shows a toast.
        views.detailOpinionEdt.setText("照片背景颜色不对")
        views.submitBtn.performClick()
        assertEquals("请输入不少于20字的描述", toast)

        // A picture from the phone is uploaded as soon as it is picked.
        AppRun.resetPickerGuard()
        views.addIv.performClick()
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "shot.png")
        // A 40×40 red PNG in the cache dir stands for the picture from the phone.
        picture.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = picture.path }))
        // The upload runs in the background; the adapter's only item gets its ossPath when it
        // ends.
        AppRun.until { screen.uploadAdapter!!.data.single().ossPath.isNotEmpty() }

        views.detailOpinionEdt.setText("生成的证件照背景颜色和所选的颜色不一致，请检查一下")
        // submitBtn was clicked before, so the click guard's stored hash is cleared for the second
        // submit.
        SdkHelper.lastClickViewHash = 0
        views.submitBtn.performClick()
        AppRun.until { screen.isFinishing }
        val sent = backend.server.feedbacks.single()
        assertEquals("生成结果：证件照生成结果不好看", sent.get("title").asString)
        assertEquals("13800000000", sent.get("contact").asString)
        // The media entry is the uploaded file's path on the server, which contains "/files/".
        assertTrue(sent.getAsJsonArray("media").single().asString.contains("/files/"))
    }
}
