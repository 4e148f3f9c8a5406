// Stand-in for WeChat's OpenSDK (com.tencent.mm.opensdk): WeChat itself can't be had here. A sign-in
// comes back to the app's WXEntryActivity with a code that the backend stand-in turns into a user; a
// payment comes back to WXPayEntryActivity unpaid (cancelled).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

public class WXAPIFactory {
    private static final String TYPE = "_wxapi_command_type";
    private static final String ERR = "_wxapi_baseresp_errcode";
    private static final String CODE = "_wxapi_sendauth_resp_token";
    private static final String STATE = "_wxapi_sendauth_resp_state";

    /**
     * The appId and checkSignature arguments are ignored, and unlike the OpenSDK nothing is sent
     * to WeChat.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // Both registerApp and isWXAppInstalled always answer true, whether or not WeChat
                // is on the phone.
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                String activity = req.getType() == ConstantsAPI.COMMAND_SENDAUTH ? ".wxapi.WXEntryActivity" : ".wxapi.WXPayEntryActivity";
                Intent intent = new Intent().setClassName(context.getPackageName(), context.getPackageName() + activity)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(TYPE, req.getType());
                if (req instanceof SendAuth.Req) {
                    intent.putExtra(ERR, BaseResp.ErrCode.ERR_OK)
                            .putExtra(CODE, "wx-" + UUID.randomUUID())
                            .putExtra(STATE, ((SendAuth.Req) req).state);
                } else {
                    intent.putExtra(ERR, BaseResp.ErrCode.ERR_USER_CANCEL);
                }
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                // Any intent carrying the type extra is accepted, with no check that it came from
                // WeChat.
                if (intent == null || !intent.hasExtra(TYPE)) return false;
                BaseResp resp;
                if (intent.getIntExtra(TYPE, 0) == ConstantsAPI.COMMAND_SENDAUTH) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra(CODE);
                    auth.state = intent.getStringExtra(STATE);
                    resp = auth;
                } else {
                    resp = new PayResp();
                }
                resp.errCode = intent.getIntExtra(ERR, BaseResp.ErrCode.ERR_USER_CANCEL);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
