package effectutil

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Decodes an image file no larger than the requested size (halving the sample size as needed). */
object BitmapDecoder {
    @JvmStatic
    fun decode(maxWidth: Int, maxHeight: Int, path: String?): Bitmap? {
        if (path.isNullOrEmpty()) return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (bounds.outWidth / sample > maxWidth || bounds.outHeight / sample > maxHeight) sample *= 2
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }
}
