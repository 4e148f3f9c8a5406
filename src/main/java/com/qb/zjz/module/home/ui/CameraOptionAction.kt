/*
 * Starts the camera capture for the ID photo detail screen and checks the needed permissions
 * first. On Android Q and above only CAMERA is checked; below Q, WRITE_EXTERNAL_STORAGE is checked
 * as well. When the permissions are held, the picture library opens the camera, and its result
 * goes to PictureSelectResultListener. Otherwise a permission request is made, and refusals are
 * sent to CameraPermissionCallback.
 */
package com.qb.zjz.module.home.ui

import android.Manifest
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.utils.SdkVersionUtils
import permission.PermissionChecker
import permission.PermissionRequest
import permission.PermissionUtils

/**
 * Action for camera option selection
 */
class CameraOptionAction(private val activity: IDPhotoDetailActivity) : () -> Unit {
    override fun invoke() {
        // This is set before either branch runs, so the source stays "camera" even when the flow
        // stops at the permission step.
        activity.fromType = "camera"
        if ((SdkVersionUtils.isQ() && PermissionChecker.isGranted(activity, PermissionUtils.asArrayList(arrayOf<String?>(
                Manifest.permission.CAMERA
            ))))
            || (!SdkVersionUtils.isQ() && PermissionChecker.isGranted(
                activity, PermissionUtils.asArrayList(
                    arrayOf<String?>(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                )
            ))) {
            // The capture goes through the activity's intercept listener, compression engine and
            // sandbox engine before the result listener receives it.
            PictureSelector.create(activity).openCamera(SelectMimeType.ofImage())
                .setCameraInterceptListener(IDPhotoDetailActivity.CameraInterceptListener(activity, activity.template))
                .setCompressEngine(IDPhotoDetailActivity.ImgCompressEngine())
                .isOriginalControl(true)
                .setSandboxFileEngine(IDPhotoDetailActivity.SandboxTransformEngine())
                .forResult(PictureSelectResultListener(activity))
        } else {
            val request = PermissionRequest(activity)
            request.addPermissions(
                if (SdkVersionUtils.isQ())
                    arrayOf<String>(Manifest.permission.CAMERA)
                else arrayOf<String>(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
            // Refusals are handled through this interceptor.
            request.storagePermissionCallback = CameraPermissionCallback(activity)
            // The completion lambda is empty, so a grant here does not open the camera; the user
            // must tap the option again.
            request.request { _, _ -> }
        }
    }
}
