package files

import com.qb.zjz.App

object PathUtils {
    /** The app's cache folder. */
    fun getCacheDirPath(): String = App.instance.cacheDir.absolutePath
}
