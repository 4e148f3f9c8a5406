/*
 * Crops a loaded bitmap and the image file at picPath to the same rectangle from the item's face
 * rectangle list, saves both crops as temp JPEG-named files, and opens the edit preview with them.
 * onResourceReady hands the bitmap to cropAndSave inside an observable. cropAndSave emits a map
 * keyed "path" and "newOriginalPath", and the observer reads those same keys back. After a 500 ms
 * delay the observer dismisses the upload dialog, builds an entity with a neck offset relative to
 * the crop origin, starts the preview and finishes the camera activity.
 */
package com.qb.zjz.module.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Environment
import android.os.Handler
import android.os.Looper
import com.qb.zjz.App
import com.qb.zjz.module.home.ui.PictureEditPreviewActivity
import com.qb.zjz.utils.ImageFileUtils
import com.qb.zjz.utils.Logger
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.model.ImageEntity
import app.model.ImageItem
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class CropTarget(
    private val view: CustomCameraView,
    private val data: ImageItem,
    private val picPath: String
) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) {}
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Stops early when the activity is destroyed or finishing, since the later steps dismiss
        // its dialog, start a screen from it and finish it.
        if (view.activity.isDestroyed || view.activity.isFinishing) return
        val list = data.faceRectangles
        Observable.create<Map<String, String>> { emitter ->
            cropAndSave(resource, list, picPath, emitter)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Map<String, String>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(map: Map<String, String>) {
                    view.uploadImageDialog.resetProgressText()
                    // A main-looper Handler keeps the dialog, screen start and finish on the main
                    // thread.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        view.uploadImageDialog.dismiss()
                        val path = map["path"]
                        val newOriginalPath = map["newOriginalPath"]
                        val entity: ImageEntity
                        // The neck offset is measured from the crop's top-left corner: with
                        // neckPoint [300, 500] and list starting [100, 200], the entity gets (200,
                        // 300). A point on or above or left of that corner, or a neckPoint not of
                        // size 2, gives (0, 0).
                        entity = if (data.neckPoint.size == 2) {
                            val neckX = data.neckPoint[0] - list[0]
                            val neckY = data.neckPoint[1] - list[1]
                            if (neckX > 0 && neckY > 0) view.generateEntity(
                                path,
                                newOriginalPath,
                                neckX,
                                neckY
                            ) else view.generateEntity(path, newOriginalPath, 0, 0)
                        } else {
                            view.generateEntity(path, newOriginalPath, 0, 0)
                        }
                        PictureEditPreviewActivity.start(
                            view.activity,
                            entity
                        )
                        view.activity.finish()
                    }, 500)
                }

                override fun onError(e: Throwable) {
                    view.uploadImageDialog.dismiss()
                }
                override fun onComplete() {}
            })
    }

    companion object {
        /**
         * list holds x, y, width and height in that order. The file at picPath is decoded again,
         * so the second crop comes from that file rather than the loaded bitmap, and both sources
         * must contain the rectangle or Bitmap.createBitmap throws.
         */
        fun cropAndSave(
            bitmap: Bitmap,
            list: ArrayList<Int>, picPath: String,
            emitter: ObservableEmitter<Map<String, String>>
        ) {
            val result = Bitmap.createBitmap(
                bitmap, list[0], list[1], list[2],
                list[3]
            )
            val original = Bitmap.createBitmap(
                BitmapFactory.decodeFile(picPath),
                list[0], list[1], list[2],
                list[3]
            )
            // Uses app-specific external storage when it is mounted and falls back to the internal
            // files directory otherwise.
            val folder: String = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                App.instance.applicationContext.getExternalFilesDir(null)!!.path
            } else {
                App.instance.applicationContext.filesDir.path
            }
            val cropPath = (folder + File.separator
                    + "TEMP_" + System.currentTimeMillis() + ".jpg")
            val newOriginalPath = (folder + File.separator
                    + "TEMP_ORIGINAL_" + System.currentTimeMillis() + ".jpg")
            Logger.logInfo("result path:$cropPath")
            Logger.logInfo("original path:$newOriginalPath")
            ImageFileUtils.saveBitmapToFile(
                cropPath,
                result
            )
            ImageFileUtils.saveBitmapToFile(
                newOriginalPath,
                original
            )
            val map: MutableMap<String, String> = HashMap()
            map["path"] = cropPath
            map["newOriginalPath"] = newOriginalPath
            emitter.onNext(map)
            emitter.onComplete()
        }
    }
}
