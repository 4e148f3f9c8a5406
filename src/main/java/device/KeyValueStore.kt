/*
 * Wraps a shared, nullable MMKV instance in static helpers that read and write typed values, and
 * converts dp to pixels. Until kv is assigned, writes do nothing and reads return false or an
 * empty string.
 */
package device

import android.content.res.Resources
import com.tencent.mmkv.MMKV

/**
 * 加解密和附加参数上传模块
 */
object KeyValueStore {

    /**
     * 数据库保存
     */
    var kv: MMKV? = null

    fun hasKey(key: String): Boolean {
        return kv?.containsKey(key) ?: false
    }


    fun getDeviceId(): String {
        return kv?.decodeString("DEVICE_ID") ?: ""
    }

    fun dpToPx(dp: Float): Int {
        // Adding 0.5 rounds to the nearest pixel before truncation, so 10dp at density 2.625 gives
        // 26.75 and then 26.
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    /**
     * 存储
     */
    fun putValue(value: Any?, key: String) {
        when (value) {
            is String -> {
                kv?.encode(key, value)
            }
            is Float -> {
                kv?.encode(key, value)
            }
            is Boolean -> {
                kv?.encode(key, value)
            }
            is Int -> {
                kv?.encode(key, value)
            }
            is Long -> {
                kv?.encode(key, value)
            }
            is Double -> {
                kv?.encode(key, value)
            }
            is ByteArray -> {
                kv?.encode(key, value)
            }
            else -> {
                // Any other type, including null, is stored as its toString text, so null becomes
                // "null".
                kv?.encode(key, value.toString())
            }
        }
    }

    fun getBoolean(key: String): Boolean = kv?.decodeBool(key) ?: false
}
