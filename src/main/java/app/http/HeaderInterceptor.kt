/*
 * Adds channel, app, device, identity and user headers to every outgoing OkHttp request, then
 * passes it on. After the response comes back, it may also set a server-clock offset from the
 * response Date header, but only while ServerTime.offset is still zero. Each device identifier
 * falls back through several sources. Whether a UTDID may be fetched and stored depends on the
 * AGREE_PRIVATE_FLAG consent value in KeyValueStore.
 */
package app.http

import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import com.qb.report.DeviceConfigure
import com.qb.zjz.App
import com.qb.zjz.utils.Logger
import com.ut.device.UTDevice
import device.KeyValueStore
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response
import time.ServerTime

/**
 * 同一参数处理
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val interceptorChain = chain
        // The channel comes from the manifest meta-data key UMENG_CHANNEL; if the package lookup
        // fails or the key is absent, an empty header is sent.
        val channel = try {
            App.instance.packageManager.getApplicationInfo(
                App.instance.packageName,
                PackageManager.GET_META_DATA
            ).metaData.getString("UMENG_CHANNEL") ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }

        val ts = System.currentTimeMillis()
        //添加请求参数
        val request = interceptorChain.request()
        val requestBuilder = request.newBuilder()
        requestBuilder.addHeader("channel", channel)
        requestBuilder.addHeader("platform", "android")
        requestBuilder.addHeader("ts", ts.toString())
        // The version name is looked up for every request, and an empty string is used if the
        // package info cannot be read.
        val versionName: String = try {
            App.instance.packageManager.getPackageInfo(App.instance.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
        requestBuilder.addHeader("appVersion", versionName)
        requestBuilder.addHeader("device", "${Build.BRAND} ${Build.MODEL}")
        requestBuilder.addHeader("osVersion", Build.VERSION.RELEASE)
        requestBuilder.addHeader("appId", "YOUR_APP_ID")
        // Each call to intercept generates a new random requestId.
        requestBuilder.addHeader("requestId", UUID.randomUUID().toString())
        val app = App.instance
        var deviceCode = KeyValueStore.getDeviceId()
        var fallbackId = "ffffffffffffffffffffffff"
        // The UTDID is only read once the privacy agreement has been accepted
        if (KeyValueStore.getBoolean("AGREE_PRIVATE_FLAG")) {
            // With consent, a stored id that is empty or equal to the sentinel string is replaced
            // by the UTDID and persisted under DEVICE_ID, so later requests reuse it.
            if (TextUtils.isEmpty(deviceCode) || "ffffffffffffffffffffffff" == deviceCode) {
                deviceCode = UTDevice.getUtdid(app)
                KeyValueStore.putValue(deviceCode, "DEVICE_ID")
            }
        } else if (TextUtils.isEmpty(deviceCode)) {
            // Without consent, an empty stored id is replaced by the sentinel so the header is
            // never blank.
            deviceCode = "ffffffffffffffffffffffff"
        }
        requestBuilder.addHeader("deviceCode", deviceCode)
        // smDvid is resolved in this order: QID, then a prefixed Android ID, IMEI, second IMEI,
        // OAID, and finally a device id. For example, with an empty QID and Android ID "abc", the
        // header becomes "androidid:abc".
        var did = DeviceConfigure.getQID()
        if (TextUtils.isEmpty(did)) {
            did = if (!TextUtils.isEmpty(DeviceConfigure.getAndroidID(App.instance))) {
                "androidid:" + DeviceConfigure.getAndroidID(App.instance)
            } else if (!TextUtils.isEmpty(DeviceConfigure.getImei(App.instance))) {
                "imei:" + DeviceConfigure.getImei(App.instance)
            } else if (!TextUtils.isEmpty(DeviceConfigure.getImei2(App.instance))) {
                "imei2:" + DeviceConfigure.getImei2(App.instance)
            } else if (!TextUtils.isEmpty(DeviceConfigure.getOaid())) {
                "oaid:" + DeviceConfigure.getOaid()
            } else {
                // This last resort repeats the deviceCode rule. Since fallbackId starts as the
                // sentinel, a device with no consent and no stored id sends "deviceid:" followed
                // by the sentinel.
                val currentApp = App.instance
                val storedId = KeyValueStore.getDeviceId()
                if (KeyValueStore.getBoolean("AGREE_PRIVATE_FLAG")) {
                    if (TextUtils.isEmpty(storedId) || "ffffffffffffffffffffffff" == storedId) {
                        fallbackId = UTDevice.getUtdid(currentApp)
                        KeyValueStore.putValue(fallbackId, "DEVICE_ID")
                    } else {
                        fallbackId = storedId
                    }
                } else if (!TextUtils.isEmpty(storedId)) {
                    fallbackId = storedId
                }
                "deviceid:$fallbackId"
            }
        }
        requestBuilder.addHeader("smDvid", did)
        var imei = DeviceConfigure.getImei(App.instance)
        if (TextUtils.isEmpty(imei)) {
            // The imei header falls back to the second IMEI when the first is empty.
            imei = DeviceConfigure.getImei2(App.instance)
        }
        requestBuilder.addHeader("imei", imei)
        requestBuilder.addHeader("oaid", DeviceConfigure.getOaid())
        requestBuilder.addHeader("androidId", DeviceConfigure.getAndroidID(App.instance))
        val token = KeyValueStore.kv?.decodeString("USER_TOKEN")
        // A missing store or missing token is sent as an empty token header.
        requestBuilder.addHeader("token", token ?: "")
        val response = interceptorChain.proceed(requestBuilder.build())
        val dateStr = response.headers["date"]
        // The offset is computed only while it is still zero, so normally only the first response
        // with a Date header sets it.
        if (ServerTime.offset == 0L && dateStr != null) {
            try {
                // The pattern matches the HTTP date format, and Locale.US keeps the English day
                // and month names parseable on any device locale.
                val gmtTime = SimpleDateFormat(
                    "EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US
                ).apply { timeZone = TimeZone.getTimeZone("GMT") }.parse(dateStr)?.time ?: 0L
                // For example, a Date of 1,000,000 ms with elapsedRealtime at 400 gives an offset
                // of 999,600.
                ServerTime.offset = gmtTime - SystemClock.elapsedRealtime()
                Logger.instance.logError("System ${System.currentTimeMillis()} $gmtTime ${ServerTime.offset} ${SystemClock.elapsedRealtime()}")
            } catch (exception: Exception) {

            }
        }
        return response
    }
}
