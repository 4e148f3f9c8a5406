/*
 * Receives a crop's outcome: the written file with its pixel region, or the error.
 */
package com.qb.zjz.widget.ucrop.callback

import android.net.Uri

interface BitmapCropCallback {
    fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int)
    fun onCropFailure(t: Throwable)
}
