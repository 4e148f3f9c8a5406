/*
 * Builds the camera screen in code: a full-screen center-cropped image and a 72 dp capture button
 * at the bottom center, with a margin of half its size. The preview is one frame taken in
 * onCreate. Capture saves that bitmap as a JPEG and returns its file Uri under
 * MediaStore.EXTRA_OUTPUT with RESULT_OK, then finishes.
 */
package com.qb.zjz.module.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import cameradevice.CameraDeviceStandIn
import com.qb.zjz.module.camera.widget.CaptureButton
import java.io.File
import java.io.FileOutputStream

/** The camera screen: the preview and a capture button; the shot goes back to the picker as a file. */
class PictureCameraActivity : AppCompatActivity() {
    private lateinit var preview: ImageView
    private var frame: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        preview = ImageView(this).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        root.addView(preview, FrameLayout.LayoutParams(-1, -1))
        // Converts dp to px; at density 3.0 this gives 216 px, and a bottom margin of 108.
        val size = (72 * resources.displayMetrics.density).toInt()
        val button = CaptureButton(this).apply { setOnClickListener { capture() } }
        root.addView(button, FrameLayout.LayoutParams(size, size, android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL).apply { bottomMargin = size / 2 })
        setContentView(root)
        frame = CameraDeviceStandIn.open(this).nextFrame(1080, 1440)
        preview.setImageBitmap(frame)
    }

    private fun capture() {
        // A tap before a frame exists does nothing.
        val shot = frame ?: return
        // Falls back to the cache directory when no output directory was passed; mkdirs creates
        // any missing parents.
        val dir = File(intent.getStringExtra(SimpleCameraX.EXTRA_OUTPUT_DIR) ?: cacheDir.absolutePath).apply { mkdirs() }
        val file = File(dir, "CAMERA_" + System.currentTimeMillis() + ".jpg")
        // use closes the stream even when compress throws. Quality is 95 on the 0 to 100 scale.
        FileOutputStream(file).use { shot.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        setResult(Activity.RESULT_OK, Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file)))
        finish()
    }
}
