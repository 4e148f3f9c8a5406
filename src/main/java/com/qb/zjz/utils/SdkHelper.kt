package com.qb.zjz.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import b9.ILoggerFactory
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

object SdkHelper : ILoggerFactory {

    /**
     * 获取外部存储是否可用状态
     * @return 是否可用
     */
    val isExternalStorageAvailable: Boolean
        get() {
            // Any state other than mounted or mounted read-only counts as unavailable, so
            // read-only storage still reports true here.
            val externalStorageState = Environment.getExternalStorageState()
            // 外部存储可用
            return externalStorageState != null && externalStorageState.isNotEmpty()
                    && (externalStorageState == Environment.MEDIA_MOUNTED
                    || externalStorageState == Environment.MEDIA_MOUNTED_READ_ONLY) && Environment.getExternalStorageDirectory() != null
        }


    // 首次调用时创建单例
    fun getInstance(context: Context?, name: String?): c0.b_2? {
        if (context == null) {
            return null
        }
        // The check is done outside the lock, so two threads may both build the c0.b_2 wrapper;
        // only x.b_2.c is guarded and created once.
        if (c0.b_2.a == null) {
            val accessor = synchronized(x.b_2::class.java) {
                if (x.b_2.c == null) {
                    x.b_2.c = x.b_2(context, name)
                }
                x.b_2.c
            }
            c0.b_2.b = accessor
            c0.b_2.a = c0.b_2()
        }
        return c0.b_2.a
    }


    @Throws(IOException::class)
    fun gzipCompress(bytes: ByteArray): ByteArray {
        var bais: ByteArrayInputStream? = null
        var os: ByteArrayOutputStream? = null
        var gzops: GZIPOutputStream? = null
        try {
            bais = ByteArrayInputStream(bytes)
            os = ByteArrayOutputStream()
            // Compressed bytes build up in os; nothing is read from it until finish() below has
            // written the gzip trailer.
            gzops = GZIPOutputStream(os)
            val cache = ByteArray(4096)
            var n: Int
            while (bais.read(cache).also { n = it } != -1) {
                gzops.write(cache, 0, n)
            }
            gzops.flush()
            // finish() must run before toByteArray(), or the result has no trailer and will not
            // decompress.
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

    @Throws(IOException::class)
    fun gzipDecompress(bytes: ByteArray): ByteArray {
        var bais: ByteArrayInputStream? = null
        var gzips: GZIPInputStream? = null
        var os: ByteArrayOutputStream? = null
        try {
            bais = ByteArrayInputStream(bytes)
            // Reads the gzip header at once, so bytes that are not gzip throw an IOException here.
            gzips = GZIPInputStream(bais)
            val cache = ByteArray(4096)
            os = ByteArrayOutputStream()
            var n: Int
            // An empty compressed stream gives an empty array, not an error.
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
        return "Random range is empty: [$from, $until)."
    }

    /**
     * 通过 HeyTap OpenID 服务获取设备标识
     *
     * @param context 上下文，用于绑定标识服务。
     * @return 获取到的标识；服务不可用或调用失败时返回空字符串。
     * @throws RuntimeException 当SDK未初始化时抛出。
     * @throws IllegalStateException 在主线程调用时抛出。
     */
    fun getOaid(context: Context): String? {
        // Throws before any binding if initialisation has not set u.b_2.a.
        if (!u.b_2.a) {
            throw RuntimeException("SDK Need Init First!")
        }
        val registry = v8.a_2.b_2.a
        val appContext = context.applicationContext
        var oaid: String? = ""

        // Holding the registry lock means concurrent callers bind at most once and later callers
        // reuse the connection.
        synchronized(registry) {
            // 不能在主线程调用
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw IllegalStateException("Cannot run on MainThread")
            }

            // 尚未连接 OpenID 服务时
            if (registry.a == null) {
                val intent = Intent().apply {
                    component =
                        ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService")
                    action = "action.com.heytap.openid.OPEN_ID_SERVICE"
                }

                // 尝试绑定服务
                val isBinding = appContext.bindService(intent, registry.e, Context.BIND_AUTO_CREATE)
                if (isBinding) {
                    // 最多等待 3 秒
                    synchronized(registry.d) {
                        try {
                            (registry.d as java.lang.Object).wait(3000L)
                        } catch (throwable: InterruptedException) {
                            throwable.printStackTrace()
                        }
                    }
                }

                // 重试获取标识
                oaid = if (registry.a != null) {
                    try {
                        registry.a(appContext)
                    } catch (throwable: RemoteException) {
                        throwable.printStackTrace()
                        ""
                    }
                } else {
                    ""
                }
            } else {
                // 直接获取标识
                try {
                    oaid = registry.a(appContext)
                } catch (throwable: RemoteException) {
                    throwable.printStackTrace()
                    oaid = ""
                }
            }
        }

        return oaid
    }

    /**
     * Shared by every DebouncedClickListener, so the debounce window is global across views.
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
            // Zero means no server sync yet, so device wall time is used. Example: offset 1000 s
            // and 5500 ms elapsed since the base gives 5 + 1000 = 1005.
            if (0L == elapsedRealtimeBase) {
                return System.currentTimeMillis() / 1000
            }
            val elapsedMillis = SystemClock.elapsedRealtime() - elapsedRealtimeBase
            return elapsedMillis / 1000 + serverTimeOffset
        }

    fun nextRandomInt(random: r7.c.a_2, range: t7.d_2): Int {
        if (range.isEmpty()) throw IllegalArgumentException(
            "Cannot get random in empty range: $range"
        )
        val start = range.a
        val end = range.b
        return when {
            // Uses an exclusive upper bound, so end + 1 includes end; that is only safe while end
            // is below Int.MAX_VALUE.
            end < Int.MAX_VALUE -> random.nextInt(start, end + 1)
            // Shifts the range down by one to avoid overflow. Example: [5, MAX] draws from [4,
            // MAX) and then adds 1.
            start > Int.MIN_VALUE -> random.nextInt(start - 1, end) + 1
            else -> random.nextInt()
        }
    }


    fun resumeSafely(
        block: (Any?, Any?) -> Any?,
        receiver: Any?,
        continuation: kotlin.coroutines.Continuation<Any?>
    ) {
        try {
            c0.b_2.j(
                u.b_2.t(u.b_2.o(block, receiver, continuation)),
                kotlin.Result.success(Unit),
                null
            )
        } catch (exception: Throwable) {
            // Passes the failure to the continuation and also rethrows it to the caller.
            continuation.resumeWith(Result.failure(exception))
            throw exception
        }
    }

    override fun a(name: String?): b9.a_2 {
        // Every logger name maps to the no-op logger, so all logging through this factory is
        // discarded.
        return org.slf4j.helpers.NOPLogger.NOP_LOGGER
    }


}
