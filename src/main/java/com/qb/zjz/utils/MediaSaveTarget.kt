/*
 * Receives a bitmap from Glide, writes it into the shared external image collection, and resumes
 * the waiting coroutine with the outcome. onResourceReady calls save, which builds ContentValues
 * with the MIME type and timestamps, inserts a row, opens an output stream on the returned uri and
 * compresses the bitmap into it. On Android Q and later the row is placed by relative path and
 * flagged pending. On older versions a file path in the public directory is chosen and renamed to
 * avoid an existing image. A null uri or stream resumes with false.
 */
package com.qb.zjz.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateUtils
import android.util.Log
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import ext.ImageLoader
import java.io.File
import java.io.FileNotFoundException
import java.io.OutputStream
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private const val TAG = "ImageExt"

/**
 * Each instance serves one load, so the continuation is resumed once, from either onLoadFailed or
 * onResourceReady.
 */
class MediaSaveTarget(
    private val context: Context,
    private val fileName: String,
    private val continuation: Continuation<Boolean>,
) :
    CustomTarget<Bitmap>() {
    /**
     * No bitmap is kept after onResourceReady, so there is nothing to release here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        continuation.resume(false)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val uri = save(resource)
        if (uri != null) {
            continuation.resume(true)
        } else {
            continuation.resume(false)
            ToastUtils.showToast("")
        }
    }

    /**
     * 保存媒体文件的入口
     *
     * @param bitmap   要被保存的图片
     */
    private fun save(bitmap: Bitmap): Uri? {
        val resolver = context.contentResolver
        val path = ImageLoader.PICTURES_PATH
        val fileDetailsMap = ContentValues().apply {
            //picture type
            val mimeType = fileName.lowercase(Locale.ROOT).let {
                // The first matching branch wins; for example "Photo.JPG" lowercases to
                // "photo.jpg" and maps to image/jpeg.
                when {
                    it.endsWith(".png") -> "image/png"
                    it.endsWith(".jpg") || it.endsWith(".jpeg") -> "image/jpeg"
                    it.endsWith("") -> ""
                    it.endsWith(".gif") -> "image/gif"
                    else -> null
                }
            }
            if (mimeType != null) {
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            }
            //save-time
            val time = System.currentTimeMillis() / DateUtils.SECOND_IN_MILLIS
            //The time the file was added to the media provider Units are seconds since 1970.
            put(MediaStore.MediaColumns.DATE_ADDED, time)
            //给定文件上次修改时的时间。 单位是秒从 1970 年开始。
            put(MediaStore.MediaColumns.DATE_MODIFIED, time)
        }
        // The pending flag is set before insertion, and ImageLoader.finishPending runs only after
        // the bitmap has been compressed into the stream.
        if (SDK_INT >= Build.VERSION_CODES.Q) {
            //promise file Pending/write
            fileDetailsMap.put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        val mediaTypeUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        var file: File? = null
        val uri = if (SDK_INT >= Build.VERSION_CODES.Q) {
            fileDetailsMap.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            fileDetailsMap.put(MediaStore.MediaColumns.RELATIVE_PATH, path)
            resolver.insert(
                MediaStore.Images.Media.getContentUri("external_primary"),
                fileDetailsMap
            )
        } else {
            // Before Q the public directory is used directly; if it is missing and mkdirs fails,
            // uri becomes null and save returns null.
            val dir = Environment.getExternalStoragePublicDirectory(path)
            if (!dir.exists() && !dir.mkdirs()) {
                Log.e(TAG, "save: error: can't create Pictures directory")
                null
            } else {
                file = File(dir, fileName)
                var displayNameWithoutExtension = file.name
                val point = displayNameWithoutExtension.lastIndexOf(".")
                //砍掉文件名的后缀
                if (point != -1) {
                    displayNameWithoutExtension =
                        displayNameWithoutExtension.substring(0, point)
                }
                // Existing names get a counter before the extension: if "id.png" is already
                // indexed, "id(1).png" is tried, then "id(2).png", until findImageUri returns
                // null.
                var count = 1
                val format = file.name.substringAfterLast(delimiter = ".")
                //文件已存在时，改名为 name(n).ext
                while (ImageLoader.findImageUri(resolver, file!!.absolutePath) != null) {
                    file = File(dir, "$displayNameWithoutExtension($count).$format")
                    count++
                }
                fileDetailsMap.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                Log.v(TAG, "save file: " + file.absolutePath)
                // The absolute path goes into the _data column so that the pre-Q row points at the
                // chosen file.
                fileDetailsMap.put("_data", file.absolutePath)
                resolver.insert(mediaTypeUri, fileDetailsMap)
            }
        }
        if (uri == null) {
            Log.w(TAG, "insert: error: uri == null")
            return null
        }
        var stream: OutputStream? = null
        // Only FileNotFoundException is caught here; it leaves stream null, so the method falls
        // through to return null.
        try {
            stream = resolver.openOutputStream(uri)
        } catch (e: FileNotFoundException) {
            Log.e(TAG, "save: open stream error: $e")
        }
        // use closes the stream after compressing at quality 100 in the format chosen by
        // ImageLoader.formatOf, and uri is returned only when a stream was opened.
        stream?.use {
            bitmap.compress(ImageLoader.formatOf(fileName), 100, it)
            ImageLoader.finishPending(uri, context, resolver, file)
            return uri
        }
        return null
    }
}
