/*
 * Builds and saves photo bitmaps. addBackground paints a solid colour or a two-stop vertical
 * gradient behind a bitmap. saveWithSize scales a bitmap, encodes it as a JPEG in memory, patches
 * the JFIF density bytes so the file carries a dpi, and then writes it. saveInchImage and
 * resizeImage decode an image file and pass it to saveWithSize, and createColorBitmap runs
 * addBackground on an empty bitmap. The object keeps no state between calls.
 */
package com.qb.zjz.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.os.Environment
import com.qb.zjz.App
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

@Suppress("DEPRECATION")
object BitmapUtils {

    fun saveInchImage(width: Int, height: Int, dpi: Int, imagePath: String): String {
        // Uses the app-specific external files directory when external storage is mounted and
        // internal storage otherwise; the !! throws if the external directory comes back null.
        val file =
                if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                    App.instance.applicationContext.getExternalFilesDir(null)!!
                } else {
                    App.instance.applicationContext.filesDir
                }

        // The millisecond timestamp keeps names apart unless two calls fall in the same
        // millisecond.
        val filepath =
                file.path + File.separator + "QP_INCH_" + System.currentTimeMillis() + ".jpg"

        Logger.logInfo("generate inch path:$filepath")

        // If the file cannot be decoded, saveWithSize returns without writing anything, yet the
        // path is still returned.
        saveWithSize(BitmapFactory.decodeFile(imagePath), filepath, width, height, dpi)
        return filepath
    }

    fun addBackground(source: Bitmap?, bgColor: String): Bitmap? {
        if (source == null) return null

        val background = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val outBitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)

        val paint = Paint()
        val canvas = Canvas(outBitmap)

        // A comma means "top,bottom" and only the first two parts are used: "#FFFFFF,#2196F3"
        // fades from white at y=0 to blue at the bottom edge. Color.parseColor throws on any part
        // it cannot parse.
        if (bgColor.contains(",")) {
            val gradientColors = bgColor.split(",")
            val backgroundPaint = Paint()
            backgroundPaint.shader =
                    LinearGradient(0f, 0f, 0f, source.height.toFloat(), Color.parseColor(gradientColors[0]), Color.parseColor(gradientColors[1]), Shader.TileMode.CLAMP)

            canvas.drawRect(0f, 0f, source.width.toFloat(), source.height.toFloat(), backgroundPaint)
        } else {
            canvas.drawColor(Color.parseColor(bgColor))
        }
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true
        paint.style = Paint.Style.FILL

        // The colour is already on the canvas, so the source is drawn over it and its transparent
        // pixels show the colour.
        canvas.drawBitmap(source, 0f, 0f, paint)
        // DST_OVER places the next bitmap beneath what the canvas already holds.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        canvas.drawBitmap(background, 0f, 0f, paint)
        background.recycle()
        paint.xfermode = null

        return outBitmap
    }

    /** Scales the bitmap to width x height and writes it to path as a JPEG whose JFIF header carries the dpi. */
    fun saveWithSize(source: Bitmap?, path: String, width: Int, height: Int, dpi: Int) {
        source ?: return
        val bitmap = Bitmap.createScaledBitmap(source, width, height, true)
        val outputFile = File(path)
        try {
            val outputStream = FileOutputStream(outputFile)
            val byteArrayOutputStream = ByteArrayOutputStream()
            // Encoding into memory first lets the header bytes be changed before anything reaches
            // the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
            val bytes = byteArrayOutputStream.toByteArray()
            // JFIF header: density unit and X/Y density
            bytes[13] = 1
            // The unit value 1 means dots per inch, and each density is two big-endian bytes: dpi
            // 300 gives 1 and 44, since 300 = 256 + 44. Bytes 16 and 17 copy these so X and Y
            // match.
            bytes[14] = (dpi shr 8).toByte()
            bytes[15] = dpi.toByte()
            bytes[16] = bytes[14]
            bytes[17] = bytes[15]
            outputStream.write(bytes)
            outputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /** The image file at srcPath, scaled and written to dstPath as saveWithSize does. */
    fun resizeImage(width: Int, srcPath: String, dstPath: String, height: Int, dpi: Int) =
        saveWithSize(BitmapFactory.decodeFile(srcPath), dstPath, width, height, dpi)

    /** A bitmap of the background colour alone (a gradient for "top,bottom"). */
    fun createColorBitmap(width: Int, height: Int, color: String): Bitmap =
        addBackground(Bitmap.createBitmap(maxOf(width, 1), maxOf(height, 1), Bitmap.Config.ARGB_8888), color)!!
}
