// Stand-in for WeChat Pay's answer screen: WeChat's payment can't be had here, so the answer is always
// unpaid; it reaches the screens as a PayErrorEvent and this screen closes.
package com.elroza.qpzjz.android.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import event.OrderRefreshEvent;
import event.PayErrorEvent;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "", false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        EventBus.getDefault().post(resp.errCode == BaseResp.ErrCode.ERR_OK ? new OrderRefreshEvent() : new PayErrorEvent());
    }
}
