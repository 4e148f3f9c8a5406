/*
 * Crops the face region of an ImageItem from both the processed bitmap and the user's original
 * file. The two crops are saved as timestamped JPEGs, and then the edit preview opens. The
 * cropping, the deletion and the saving run on the IO dispatcher in the activity's lifecycleScope,
 * and the function suspends until they finish. After that the upload dialog text is reset. 500 ms
 * later, on the main thread, the dialogs are dismissed and PictureEditPreviewActivity is launched
 * with an ImageEntity built from the template.
 */
package com.qb.zjz.module.home.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.qb.zjz.utils.Logger
import com.qb.zjz.utils.ImageFileUtils.saveBitmapToFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.model.ImageEntity
import app.model.ImageItem
import files.PathUtils

/**
 * Function to show upload face result coroutine
 */
suspend fun showUploadFaceResultCoroutine(
    activity: IDPhotoDetailActivity,
    data: ImageItem,
    resource: Bitmap
) {
    val faces = data.faceRectangles
    // Each name reads the clock separately, so the two timestamps can differ by a millisecond.
    val path: String =
        PathUtils.getDir() + File.separator + "TEMP_" + System.currentTimeMillis() + ".jpg"
    val originalpath: String =
        PathUtils.getDir() + File.separator + "TEMP_ORIGINAL_" + System.currentTimeMillis() + ".jpg"

    activity.lifecycleScope.async {
        withContext(Dispatchers.IO) {
            // faces is read as x, y, width and height, which is the argument order of
            // createBitmap; a rectangle outside the bitmap makes createBitmap throw.
            val bitmap = Bitmap.createBitmap(
                resource,
                faces[0],
                faces[1],
                faces[2],
                faces[3]
            )

            // The same rectangle is applied to the original file, so it must also fit that image's
            // dimensions.
            val original = BitmapFactory.decodeFile(activity.selectedPath)
            val originalBitmap = Bitmap.createBitmap(
                original,
                faces[0],
                faces[1],
                faces[2],
                faces[3]
            )

            Logger.logError("dev deletefile ${activity.selectedPath}")
            // The file is deleted only after it has been decoded above.
            File(activity.selectedPath).delete()
            Logger.logInfo("result path: $path")
            Logger.logInfo("original path: $originalpath")
            saveBitmapToFile(path, bitmap)
            saveBitmapToFile(originalpath, originalBitmap)
        }
    }.await()

    // 修改进度条文案
    activity.uploadDialog?.resetProgressText()

    // The UI work is posted to the main looper and runs only after the files have been saved.
    Handler(Looper.getMainLooper()).postDelayed({
        activity.dismissDialogs()
        activity.uploadDialog?.let {
            it.dismiss()
            activity.lifecycle.removeObserver(it)
        }
        activity.template?.let {
            // 1. neckPoint index 有结果
            // 2. 有结果，但是不在图中，也不能使用
            val xx = if (data.neckPoint.size == 2) {
                data.neckPoint[0] - faces[0]
            } else {
                0
            }

            val yy = if (data.neckPoint.size == 2) {
                data.neckPoint[1] - faces[1]
            } else {
                0
            }
            // Both offsets must be positive. A missing point, or one on or above or left of the
            // crop edge, leaves out neckX and neckY.
            val entity = if (xx > 0 && yy > 0) {
                ImageEntity(
                    path,
                    originalpath,
                    it.pixelWidthSize,
                    it.pixelHeightSize,
                    it.printWidthSize,
                    it.printHeightSize,
                    it.printDpi,
                    it.id,
                    it.bgColor,
                    neckX = xx,
                    neckY = yy,
                )
            } else {
                ImageEntity(
                    path,
                    originalpath,
                    it.pixelWidthSize,
                    it.pixelHeightSize,
                    it.printWidthSize,
                    it.printHeightSize,
                    it.printDpi,
                    it.id,
                    it.bgColor,
                )
            }
            // No preview opens when template is null.
            PictureEditPreviewActivity.Launcher.start(activity, entity)
        }
    }, 500)
}
