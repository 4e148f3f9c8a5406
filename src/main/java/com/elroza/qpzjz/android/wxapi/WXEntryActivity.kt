/*
 * Receives the results that the WeChat SDK sends to this activity. onCreate passes the intent to
 * handleIntent, which calls back onReq or onResp. A successful auth response posts a
 * WeChatLoginEvent carrying the code and closes the activity. Any other auth error code shows a
 * toast and closes it too. Responses of other types leave the activity open.
 */
package com.elroza.qpzjz.android.wxapi

import android.app.Activity
import android.os.Bundle
import com.qb.zjz.utils.AppState
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import java.util.HashMap
import event.WeChatLoginEvent
import com.qb.zjz.utils.ToastUtils

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The final false turns off the SDK's signature check for this API instance.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
        api.handleIntent(intent, this)
    }


    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        when {
            // A null resp gives null here, so nothing happens. Past the check, resp is smart-cast
            // to non-null.
            resp?.type == ConstantsAPI.COMMAND_SENDAUTH -> {
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        // The cast holds because the type is COMMAND_SENDAUTH. The event is posted
                        // before any checks, so subscribers get the code even when it is empty.
                        val code = (resp as SendAuth.Resp).code
                        EventBus.getDefault().post(WeChatLoginEvent(code))
                        // Tracking sends a map with the single key code, and only when the code is
                        // non-empty and tracking is enabled.
                        if (code.isNotEmpty() && AppState.trackEnabled) {
                            val map = HashMap<String, String>()
                            map["code"] = code
                            AppState.track("weChat", map)
                        }
                        finish()
                    }
                    else -> {
                        ToastUtils.showToast("")
                        finish()
                    }
                }
            }
        }
    }
}
