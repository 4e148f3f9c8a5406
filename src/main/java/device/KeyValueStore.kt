@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package device

import android.content.res.Resources
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.tencent.mmkv.MMKV
import crypto.CryptoUtil
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CompletedWithCancellation
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion
import org.json.JSONException
import org.json.JSONObject
import report.ReportParams
import report.ReportResult
import rpc.ReportClient
import rpc.ReportTask
import util.StringUtil
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * 加解密和附加参数上传模块
 */
object KeyValueStore : DeviceInfoProvider, ObjectConstructor<Any> {

    /***
     * 加解密工具类
     */
    var instance: KeyValueStore? = null
    lateinit var reportClient: ReportClient


    /**
     * 数据库保存
     */
    var kv: MMKV? = null

    /**
     * 超时默认时间
     */
    private const val TIME_OUT = 5 * 60 * 1000

    /**
     * 3DES解密
     * @param key:       24位密钥
     * @param data       待解密数据
     */
    fun decrypt3DES(key: String, iv: String, data: ByteArray?): ByteArray? {
        var cipher: ByteArray? = null
        try {
            val k: SecretKeySpec = SecretKeySpec(key.toByteArray(), "DESede")
            val c: Cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
            c.init(Cipher.DECRYPT_MODE, k, IvParameterSpec(CryptoUtil.getIvBytes(c, iv)))
            cipher = c.doFinal(data)
        } catch (e: Exception) {
            cipher = null
        }
        return cipher
    }

    /**
     * 3DES加密
     * @param key:        24位密钥
     * @param plainBytes 需要加密的数据
     */
    fun encrypt3DES(key: String, iv: String, plainBytes: ByteArray?): ByteArray? {
        var bytes: ByteArray? = null
        try {
            val k: SecretKeySpec = SecretKeySpec(key.toByteArray(), "DESede")
            val c: Cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
            c.init(Cipher.ENCRYPT_MODE, k, IvParameterSpec(CryptoUtil.getIvBytes(c, iv)))
            bytes = c.doFinal(plainBytes)
        } catch (e: Exception) {
            bytes = null
        }
        return bytes
    }

    fun hasKey(key: String): Boolean {
        return kv?.a(key) ?: false
    }


    fun getDeviceId(): String {
        return kv?.b("DEVICE_ID") ?: ""
    }

    fun dpToPx(dp: Float): Int {
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    /**
     * 存储
     */
    fun putValue(value: Any?, key: String) {
        when (value) {
            is String -> {
                kv?.h(key, value)
            }
            is Float -> {
                kv?.g(key, value)
            }
            is Boolean -> {
                kv?.i(key, value)
            }
            is Int -> {
                kv?.d(value, key)
            }
            is Long -> {
                kv?.e(value, key)
            }
            is Double -> {
                kv?.f(key, value)
            }
            is ByteArray -> {
                kv?.j(key, value)
            }
            else -> {
                kv?.h(key, value.toString())
            }
        }
    }

    val UNDEFINED = Symbol("UNDEFINED")
    val REUSABLE_CLAIMED = Symbol("REUSABLE_CLAIMED")


    fun <T> Continuation<T>.resumeCancellableWith(
        result: Result<T>,
        onCancellation: ((cause: Throwable) -> Unit)?
    ) {
        when (this) {
            is DispatchedContinuation -> {
                val exception = result.exceptionOrNull()
                val state = if (exception == null) {
                    if (onCancellation != null) CompletedWithCancellation(result.getOrNull(), onCancellation) else result.getOrNull()
                } else {
                    CompletedExceptionally(exception, false)
                }
                val dispatcher = this.dispatcher
                val value = this.continuation
                val context = this.context
                if (dispatcher.isDispatchNeeded(context)) {
                    this._state = state
                    this.resumeMode = 1
                    dispatcher.dispatch(this.context, this)
                    return
                }
                val eventLoop = ThreadLocalEventLoop.eventLoop
                if (eventLoop.isUnconfinedLoopActive) {
                    this._state = state
                    this.resumeMode = 1
                    eventLoop.dispatchUnconfined(this)
                    return
                }
                eventLoop.incrementUseCount(true)
                try {
                    var completed: Boolean = false
                    val job = this.context[Job]
                    if (job != null && !job.isActive) {
                        val cause = job.getCancellationException()
                        this.cancelCompletedResult(state, cause)
                        this.resumeWith(Result.failure(cause))
                        completed = true
                    }
                    if (!completed) {
                        val countOrElement: Any? = this.countOrElement
                        val contextResume: CoroutineContext = value.context
                        val oldValue: Any? = updateThreadContext(contextResume, countOrElement)
                        val undispatchedCompletion: UndispatchedCoroutine<*>? =
                            if (oldValue !== NO_THREAD_ELEMENTS) value.updateUndispatchedCompletion(
                                contextResume,
                                oldValue
                            ) else null
                        try {
                            value.resumeWith(result)
                        } finally {
                            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                                restoreThreadContext(contextResume, oldValue)
                            }
                        }
                    }
                    while (eventLoop.processUnconfinedEvent()) {
                    }
                } catch (e: Throwable) {
                    this.handleFatalException(e, null)
                } finally {
                    eventLoop.decrementUseCount(true)
                }
            }

            else -> resumeWith(result)
        }
    }

    /**
     * api端上报
     * @param params 参数对象存储端上上报数据
     * @return 返回接口服务器数据
     */
    @Throws(InterruptedException::class)
    fun reportData(params: ReportParams): ReportResult? {
        val request = com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest()
        request.os = params.os
        request.rpcVersion = params.rpcVersion
        request.bizType = "1"

        val map: HashMap<String, String> = hashMapOf()
        request.bizData = map
        request.bizData["apdid"] = params.apdid
        request.bizData["apdidToken"] = params.apdidToken
        request.bizData["umidToken"] = params.umidToken
        request.bizData["dynamicKey"] = params.dynamicKey
        request.deviceData = params.deviceData

        val client = reportClient
        val service = client.dataReportService
        if (service != null) {
            ReportClient.reportResult = null
            Thread(ReportTask(client, request)).start()
            // 轮询等待上报结果，超时后放弃
            var remaining = TIME_OUT
            while (ReportClient.reportResult == null && remaining >= 0) {
                Thread.sleep(50L)
                remaining -= 50
            }
        }
        val result = ReportClient.reportResult

        var sdkresult: ReportResult? = null
        if (result != null) {
            sdkresult = ReportResult()
            sdkresult.success = result.success
            sdkresult.resultCode = result.resultCode
            val map = result.resultData
            if (map != null) {
                sdkresult.apdid = map["apdid"]
                sdkresult.apdidToken = map["apdidToken"]
                sdkresult.dynamicKey = map["dynamicKey"]
                sdkresult.timeInterval = map["timeInterval"]
                sdkresult.webrtcUrl = map["webrtcUrl"]
                sdkresult.extra = ""
                val drmSwitch = map["drmSwitch"]
                if (StringUtil.isNotBlank(drmSwitch)) {
                    if (drmSwitch!!.isNotEmpty()) {
                        sdkresult.drmSwitchFirst = "" + drmSwitch[0]
                    }
                    if (drmSwitch.length >= 3) {
                        sdkresult.drmSwitchThird = "" + drmSwitch[2]
                    }
                }
                if (map.containsKey("apse_degrade")) {
                    sdkresult.apseDegrade = map["apse_degrade"]
                }
            }
        }
        return sdkresult
    }

    override fun construct(): Any {
        return LinkedTreeMap<Any, Any>()
    }

    /**
     * 日志上传接口
     * @param logData json串
     * @return boolean 是否上传成功
     */
    @Throws(JSONException::class)
    fun collectLog(logData: String): Boolean {
        val trackService = reportClient.bugTrackService;
        if (StringUtil.isBlank(logData) || trackService == null) {
            return false;
        }
        var result: String? = null
        try {
            result = trackService.logCollect(StringUtil.gzipEncode(logData));
        } catch (e: Throwable) {
            result = null
        }

        if (StringUtil.isBlank(result)) {
            return false;
        }
        val json = JSONObject(result!!)
        return json.get("success") as Boolean
    }


}
