package pay

import android.app.Activity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

/** Hands an order's pay body (the WeChat Pay parameters as JSON) to WeChat; the answer comes to WXPayEntryActivity. */
class WechatPayLauncher(private val activity: Activity) {
    fun pay(payBody: String) {
        val json = JSONObject(payBody)
        val req = PayReq().apply {
            appId = json.optString("appid")
            partnerId = json.optString("partnerid")
            prepayId = json.optString("prepayid")
            packageValue = json.optString("package")
            nonceStr = json.optString("noncestr")
            timeStamp = json.optString("timestamp")
            sign = json.optString("sign")
        }
        val api = WXAPIFactory.createWXAPI(activity, req.appId, false)
        api.registerApp(req.appId)
        api.sendReq(req)
    }
}
