/*
 * A background thread that, once started, empties two image cache directories: cropCache under the
 * app's files directory and CompressCache under its cache directory. Each step deletes only direct
 * children. Any exception is caught and printed, so the thread simply ends.
 */
package com.qb.zjz.utils

import android.content.Context
import java.io.File

class CacheCleaner(val context: Context) : Thread() {

    override fun run() {
        super.run()
        try {
            var file = File(context.filesDir, "/cropCache")
            if (!file.exists()) file.mkdirs()

            // 删除图片编辑缓存
            var path = file.absolutePath
            var fileToDelete = File(path)
            // File.delete does not remove a non-empty subdirectory, so nested content stays in
            // place.
            val children = fileToDelete.listFiles()
            if (children != null) {
                for (child in children) {
                    child.delete()
                    Logger.logError("mwj deletefile " + child.absolutePath)
                }
            }

            // 删除CompressCache
            file = File(context.cacheDir, "CompressCache")
            // listFiles returns null when the directory does not exist, which skips the loop.
            val compressFiles = file.listFiles()
            if (compressFiles != null) {
                for (it in compressFiles) {
                    it.delete()
                    Logger.logError("mwj deletefile " + it.absolutePath)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
