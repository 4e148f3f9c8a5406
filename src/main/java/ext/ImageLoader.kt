package ext

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/** Saving pictures into the phone's shared Pictures folder. */
object ImageLoader {
    /** Where saved photos go, relative to the shared storage. */
    val PICTURES_PATH: String = Environment.DIRECTORY_PICTURES + File.separator + "IDPhoto"

    /** The MediaStore entry already holding this file path, if any. */
    fun findImageUri(resolver: ContentResolver, path: String): Uri? {
        resolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID),
            "_data = ?", arrayOf(path), null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0).toString())
            }
        }
        return null
    }

    fun formatOf(fileName: String): Bitmap.CompressFormat =
        if (fileName.lowercase().endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG

    /** Makes the saved picture visible to other apps. */
    fun finishPending(uri: Uri, context: Context, resolver: ContentResolver, file: File?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            resolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
        } else if (file != null) {
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
        }
    }
}
