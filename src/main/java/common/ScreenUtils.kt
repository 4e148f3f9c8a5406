package common

import android.content.res.Resources

/** The screen's size in pixels, and its density. */
object ScreenUtils {
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun density(): Float = Resources.getSystem().displayMetrics.density
}
