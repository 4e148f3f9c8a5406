/*
 * Saves an order's photos in parallel, then moves the activity's loading dialog to its last step.
 * invoke starts one coroutine per image in the activity's lifecycleScope, so they end with the
 * activity. Each nested class saves one URL from the order on the IO dispatcher through
 * exportPhotoCoroutine. The file name is a prefix plus the current time in milliseconds. When
 * every job has finished, the dialog shows step 5 and is closed 1.5 seconds later.
 */
package com.qb.zjz.module.order.ui

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.pay.OrderDetailsEntity
import com.qb.zjz.utils.exportPhotoCoroutine
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class DownloadOrderImages(
    private val orderDetails: OrderDetailsEntity,
    private val activity: OrderDetailsActivity
) {
    suspend operator fun invoke() {
        // The layout job exists only when layoutImage is non-empty. Otherwise it is null and the
        // safe-call await skips it.
        val templateJob: Deferred<Unit>? = if (!TextUtils.isEmpty(orderDetails.layoutImage)) {
            activity.lifecycleScope.async { DownloadLayoutImage(activity, orderDetails)() }
        } else {
            null
        }

        val inchJob = activity.lifecycleScope.async { DownloadInchImage(activity, orderDetails)() }
        val highJob = activity.lifecycleScope.async { DownloadHighImage(activity, orderDetails)() }

        // The Boolean results of the inch and high jobs are discarded. An exception from a job is
        // rethrown by its await and ends invoke here, before the dialog steps.
        inchJob.await()
        highJob.await()
        templateJob?.await()

        if (activity.loadingDialog != null) {
            activity.loadingDialog!!.showStep(5)
        }
        // The dismissal is posted to the main looper after 1500 ms. It checks again that the
        // dialog still exists and is showing, because it may have been closed or cleared during
        // the delay.
        Handler(Looper.getMainLooper()).postDelayed({
            if (activity.loadingDialog != null && activity.loadingDialog!!.isShowing) {
                activity.loadingDialog!!.dismiss()
            }

        }, 1500)
    }

    class DownloadLayoutImage(
        private val activity: OrderDetailsActivity,
        private val orderDetails: OrderDetailsEntity
    ) {
        suspend operator fun invoke() {
            val url = orderDetails.layoutImage
            // Example: at 1000 ms the name is COMPING_1000.jpg. The three different prefixes keep
            // the names apart even when they are made in the same millisecond.
            val fileName = "COMPING" + "_" + System.currentTimeMillis() + ".jpg"
            withContext(Dispatchers.IO) {
                exportPhotoCoroutine(activity, url, fileName)
            }
        }
    }

    class DownloadInchImage(
        private val activity: OrderDetailsActivity,
        private val orderDetails: OrderDetailsEntity
    ) {
        suspend operator fun invoke(): Boolean {
            val url = orderDetails.inchImage
            val fileName = "INCH" + "_" + System.currentTimeMillis() + ".jpg"
            return withContext(Dispatchers.IO) {
                exportPhotoCoroutine(activity, url, fileName)
            }
        }
    }

    class DownloadHighImage(
        private val activity: OrderDetailsActivity,
        private val orderDetails: OrderDetailsEntity
    ) {
        suspend operator fun invoke(): Boolean {
            val url = orderDetails.highImage
            val fileName = "HIGH" + "_" + System.currentTimeMillis() + ".jpg"
            return withContext(Dispatchers.IO) {
                exportPhotoCoroutine(activity, url, fileName)
            }
        }
    }
}
