/*
 * Exports an order's images concurrently, then marks the shared loading dialog finished. Each
 * export is an async job in the activity's lifecycleScope that runs on the IO dispatcher. All jobs
 * are awaited, so step 5 shows only after every export returns.
 */
package com.qb.zjz.module.order.ui

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import app.pay.AlbumEntity
import com.qb.zjz.utils.exportPhotoCoroutine
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

suspend fun SubmitOrderActivity.download(albumEntity: AlbumEntity) {
    var layoutJob: Deferred<Unit>? = null
    // Skips the layout export when layoutImage is null or empty; layoutJob then stays null and is
    // not awaited.
    if (!albumEntity.layoutImage.isNullOrEmpty()) {
        layoutJob = lifecycleScope.async {
            withContext(Dispatchers.IO) { exportPhotoCoroutine(this@download, albumEntity.layoutImage, "COMPING_${System.currentTimeMillis()}.jpg") }
        }
    }
    val bigJob = lifecycleScope.async {
        withContext(Dispatchers.IO) { exportPhotoCoroutine(this@download, albumEntity.inchImage, "INCH_${System.currentTimeMillis()}.jpg") }
    }
    val smallJob = lifecycleScope.async {
        withContext(Dispatchers.IO) { exportPhotoCoroutine(this@download, albumEntity.highImage, "HIGH_${System.currentTimeMillis()}.jpg") }
    }
    bigJob.await()
    smallJob.await()
    layoutJob?.await()

    // step 5: download finished
    loadingDialog?.showStep(5)
    // Keeps the success state on screen for 1.5 seconds before the dialog closes.
    Handler(Looper.getMainLooper()).postDelayed({ loadingDialog?.dismiss() }, 1500L)
}
