package files

import android.os.Environment
import com.qb.zjz.App

object PathUtils {
    /** The app's cache folder. */
    fun getCacheDirPath(): String = App.instance.cacheDir.absolutePath

    /** The app's files folder: on external storage when it is mounted. */
    fun getDir(): String =
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) App.instance.getExternalFilesDir(null)!!.path
        else App.instance.filesDir.path
}
