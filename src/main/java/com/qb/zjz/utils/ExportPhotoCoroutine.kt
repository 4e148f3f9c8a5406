/*
 * Suspends until Glide loads the image at url and MediaSaveTarget saves it, then returns true on
 * success and false otherwise.
 */
package com.qb.zjz.utils

import android.content.Context
import com.bumptech.glide.Glide
import kotlin.coroutines.suspendCoroutine

/**
 * 导出图片：使用协程挂起，等成功或者失败后，再返回
 */
suspend fun exportPhotoCoroutine(context: Context, url: String, fileName: String): Boolean =
    suspendCoroutine {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(MediaSaveTarget(context, fileName, it))
    }
