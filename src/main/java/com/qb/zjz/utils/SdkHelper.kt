/*
 * Process-wide helpers and shared state. They check external storage, gzip byte arrays in memory
 * and build the empty-range message. They also hold the last-click state that
 * DebouncedClickListener reads and writes, plus a server-clock estimate. That estimate is built
 * from a second offset and a monotonic millisecond base.
 */
package com.qb.zjz.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

object SdkHelper {

    /**
     * 获取外部存储是否可用状态
     * @return 是否可用
     */
    val isExternalStorageAvailable: Boolean
        get() {
            // Storage counts as available when mounted read-write or read-only.
            val externalStorageState = Environment.getExternalStorageState()
            // 外部存储可用
            return externalStorageState != null && externalStorageState.isNotEmpty()
                    && (externalStorageState == Environment.MEDIA_MOUNTED
                    || externalStorageState == Environment.MEDIA_MOUNTED_READ_ONLY) && Environment.getExternalStorageDirectory() != null
        }




    /**
     * Copies the input through a GZIPOutputStream in 4096-byte chunks. Read and write errors
     * propagate as IOException, while errors on close are swallowed.
     */
    @Throws(IOException::class)
    fun gzipCompress(bytes: ByteArray): ByteArray {
        var bais: ByteArrayInputStream? = null
        var os: ByteArrayOutputStream? = null
        var gzops: GZIPOutputStream? = null
        try {
            bais = ByteArrayInputStream(bytes)
            os = ByteArrayOutputStream()
            gzops = GZIPOutputStream(os)
            val cache = ByteArray(4096)
            var n: Int
            while (bais.read(cache).also { n = it } != -1) {
                gzops.write(cache, 0, n)
            }
            gzops.flush()
            // finish writes the gzip trailer and must run before toByteArray, or the returned
            // bytes are an incomplete stream.
            gzops.finish()
            return os.toByteArray()
        } finally {
            // 关闭时的异常忽略
            try {
                bais?.close()
            } catch (e: Exception) {
            }
            try {
                os?.close()
            } catch (e: Exception) {
            }
            try {
                gzops?.close()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Inflates in 4096-byte chunks. Input that is not gzip data fails with an IOException from the
     * GZIPInputStream constructor or read.
     */
    @Throws(IOException::class)
    fun gzipDecompress(bytes: ByteArray): ByteArray {
        var bais: ByteArrayInputStream? = null
        var gzips: GZIPInputStream? = null
        var os: ByteArrayOutputStream? = null
        try {
            bais = ByteArrayInputStream(bytes)
            gzips = GZIPInputStream(bais)
            val cache = ByteArray(4096)
            os = ByteArrayOutputStream()
            var n: Int
            while (gzips.read(cache, 0, cache.size).also { n = it } != -1) {
                os.write(cache, 0, n)
            }
            os.flush()
            return os.toByteArray()
        } finally {
            // 关闭时的异常忽略
            try {
                os?.close()
            } catch (e: Exception) {
            }
            try {
                gzips?.close()
            } catch (e: Exception) {
            }
            try {
                bais?.close()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 构造空范围异常消息
     *
     * @param from 范围起始值
     * @param until 范围结束值 不包含
     */
    fun emptyRangeMessage(from: Number, until: Number): String {
        // For example, from 5 and until 5 give "Random range is empty: [5, 5)."
        return "Random range is empty: [$from, $until)."
    }


    /**
     * Hash of the view that was tapped last, and the time of the last accepted tap, both written
     * only through DebouncedClickListener.
     */
    var lastClickViewHash: Int = 0
    var lastClickTime: Long = 0
    /** 秒 */
    var serverTimeOffset: Long = 0
    /** 毫秒 */
    var elapsedRealtimeBase: Long = 0


    /**
     * 当前服务器时间，单位为秒。
     */
    val currentTimeSeconds: Long
        get() {
            // A zero base means no server time is known yet, so the device clock in seconds is
            // used.
            if (0L == elapsedRealtimeBase) {
                return System.currentTimeMillis() / 1000
            }
            // elapsedRealtime is monotonic and ignores changes to the device clock. Example: base
            // 10000 ms, now 25500 ms and offset 1000 give 15 + 1000 = 1015. The offset therefore
            // acts as the server time at the base moment, so both fields must be set together.
            val elapsedMillis = SystemClock.elapsedRealtime() - elapsedRealtimeBase
            return elapsedMillis / 1000 + serverTimeOffset
        }






}
