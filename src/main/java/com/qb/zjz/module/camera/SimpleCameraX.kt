package com.qb.zjz.module.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.fragment.app.Fragment
import java.io.Serializable

/** The app's camera: its settings, then the camera screen started for the picker's result. */
class SimpleCameraX private constructor() {
    /** Loads a picture into a view on the camera screen. */
    fun interface CameraImageEngine {
        fun loadImage(context: Context, url: String?, imageView: ImageView)
    }

    private val intent = Intent()

    fun isAutoRotation(autoRotation: Boolean) = apply { intent.putExtra(EXTRA_AUTO_ROTATION, autoRotation) }

    fun setCameraMode(mode: Int) = apply { intent.putExtra(EXTRA_CAMERA_MODE, mode) }

    fun isManualFocusCameraPreview(manualFocus: Boolean) = apply { intent.putExtra(EXTRA_MANUAL_FOCUS, manualFocus) }

    fun setOutputPathDir(dir: String) = apply { intent.putExtra(EXTRA_OUTPUT_DIR, dir) }

    /** The template whose outline the camera screen shows over the preview. */
    fun setTemplateInfo(template: Serializable?) = apply { intent.putExtra(EXTRA_TEMPLATE, template) }

    fun setFrom(from: Int) = apply { intent.putExtra(EXTRA_FROM, from) }

    fun setImageEngine(engine: CameraImageEngine) = apply { imageEngine = engine }

    fun start(activity: Activity, fragment: Fragment, requestCode: Int) {
        intent.setClass(activity, PictureCameraActivity::class.java)
        fragment.startActivityForResult(intent, requestCode)
    }

    companion object {
        const val EXTRA_AUTO_ROTATION = "camera_auto_rotation"
        const val EXTRA_CAMERA_MODE = "camera_mode"
        const val EXTRA_MANUAL_FOCUS = "camera_manual_focus"
        const val EXTRA_OUTPUT_DIR = "camera_output_dir"
        const val EXTRA_TEMPLATE = "camera_template"
        const val EXTRA_FROM = "camera_from"

        /** The engine the camera screen loads its pictures with. */
        var imageEngine: CameraImageEngine? = null

        @JvmStatic
        fun of() = SimpleCameraX()
    }
}
