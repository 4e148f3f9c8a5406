/*
 * Replaces the picture selector's camera with SimpleCameraX. It is set up for auto-rotation,
 * manual focus, the requested camera mode and the given ColorConfig template, and it loads images
 * through ImageLoadHelper. Captures are written to a Sandbox folder inside the app's external
 * files directory.
 */
package com.qb.zjz.module.camera

import android.app.Activity
import androidx.fragment.app.Fragment
import com.luck.picture.lib.interfaces.OnCameraInterceptListener
import com.qb.zjz.App
import common.ImageLoadHelper
import model.ColorConfig
import java.io.File

class MeOnCameraInterceptListener(
    val context: Activity,
    val templateEntity: ColorConfig?
) : OnCameraInterceptListener {
    override fun openCamera(fragment: Fragment, cameraMode: Int, requestCode: Int) {
        val builder = SimpleCameraX.of()
        builder.isAutoRotation(true)
        builder.setCameraMode(cameraMode)
        builder.isManualFocusCameraPreview(true)
        builder.setOutputPathDir(getSandboxCameraOutputPath())
        builder.setTemplateInfo(templateEntity)
        builder.setFrom(1)
        builder.setImageEngine { context, url, imageView ->
            ImageLoadHelper.loadImage(
                context, url, imageView
            )
        }
        builder.start(fragment.requireActivity(), fragment, requestCode)
    }

    private fun getSandboxCameraOutputPath(): String {
        val externalFilesDir = App.instance.getExternalFilesDir("")
        val out = File(
            externalFilesDir?.absolutePath, "Sandbox"
        )
        if (!out.exists()) {
            out.mkdirs()
        }
        // The trailing separator makes the result a directory prefix; the folder is created above
        // on first use if it is missing.
        return out.absolutePath + File.separator
    }
}
