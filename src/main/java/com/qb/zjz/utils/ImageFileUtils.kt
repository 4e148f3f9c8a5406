package com.qb.zjz.utils

import android.content.Context
import android.graphics.Bitmap
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 处理与图片文件相关的操作，包括获取相关目录、保存图片数据到文件等。
 */
object ImageFileUtils {
    fun getCropCacheDir(context: Context): String {
        // mkdirs failure is ignored, so the returned path may not exist.
        val dir = File(context.filesDir, "/cropCache")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    fun saveBitmapToFile(filePath: String, bitmap: Bitmap) {
        try {
            // The stream is closed whatever happens; errors are only printed and the caller is
            // not told.
            val fileOutputStream = FileOutputStream(File(filePath))
            BufferedOutputStream(fileOutputStream).use { bufferedOutputStream ->
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bufferedOutputStream)
                bufferedOutputStream.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /** Whether a file of this length stays within the 2 MB that needs no compressing. */
    fun isUnderLimit(length: Long) = length <= 2 * 1024 * 1024
}
