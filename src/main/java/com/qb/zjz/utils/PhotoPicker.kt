/*
 * Lets the user pick a single image from the gallery for an activity. checkPermissions must come
 * first: if both storage permissions are granted it calls pickImage at once, and otherwise it
 * requests them and calls pickImage only when all are granted. On its first run, pickImage shows a
 * one-time hint dialog instead of opening the gallery. Later runs open the picker with a white
 * title bar and the compress engine attached, and the result goes to ImagePickResultListener.
 */
package com.qb.zjz.utils

import android.Manifest
import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.core.content.ContextCompat
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.qb.zjz.module.camera.GlideEngine
import com.qb.zjz.module.home.ui.IDPhotoDetailActivity
import com.elroza.qpzjz.android.R
import app.model.TemplateEntity
import permission.PermissionChecker
import permission.PermissionRequest
import permission.PermissionUtils
import device.KeyValueStore

class PhotoPicker(val activity: Activity,
                  val listener: TemplateEntity?,
                  val resultCallback: ((String) -> Unit)?) {
    val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun checkPermissions(){
        val permissionsList = PermissionUtils.asList(*permissions)
        if (PermissionChecker.isGranted(activity, permissionsList)){
            pickImage()
        } else {
            PermissionRequest(activity).apply {
                addPermissions(permissions)
                storagePermissionCallback = StoragePermissionCallback(this@PhotoPicker)
            }.request { _, allGranted -> if (allGranted) pickImage() }
        }
    }

    fun pickImage(){
        // The flag is stored right after the dialog is shown, so only the first call is diverted
        // and the next call to pickImage opens the gallery.
        if (!KeyValueStore.getBoolean("SHOW_CHOOSE_PICTURE_HINT_DIALOG_FLAG")){
            DialogUtils.showChoosePictureDialog(activity, DialogCloseCallback(this))
            KeyValueStore.putValue(true, "SHOW_CHOOSE_PICTURE_HINT_DIALOG_FLAG")
            return
        }
        // Gives a white title bar and status bar, black title and cancel text, and
        // isDarkStatusBarBlack set for the status bar icons.
        val titleStyle = TitleBarStyle()
        titleStyle.titleBackgroundColor = ContextCompat.getColor(activity, R.color.white)
        titleStyle.setTitleDrawableRightResource(R.drawable.ic_orange_arrow_down)
        titleStyle.setTitleLeftBackResource(com.luck.picture.lib.R.drawable.ps_ic_black_back)
        titleStyle.titleTextColor = ContextCompat.getColor(activity, R.color.color_black_85)
        titleStyle.titleCancelTextColor = ContextCompat.getColor(activity, R.color.color_black_85)
        titleStyle.isDisplayTitleBarLine = true
        val selectMainStyle = SelectMainStyle()
        selectMainStyle.statusBarColor = ContextCompat.getColor(activity, R.color.white)
        selectMainStyle.isDarkStatusBarBlack = true
        val selectorStyle = PictureSelectorStyle()
        selectorStyle.titleBarStyle = titleStyle
        selectorStyle.selectMainStyle = selectMainStyle
        // Single selection with isDirectReturnSingle returns as soon as one image is tapped. GIF
        // and BMP files are hidden, there is no camera entry, and the picker stays in portrait.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setSelectorUIStyle(selectorStyle)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(IDPhotoDetailActivity.ImgCompressEngine())
                .isDirectReturnSingle(true)
                .isGif(false)
                .isBmp(false)
                .isDisplayCamera(false)
                .forResult(ImagePickResultListener(this))
    }
}
