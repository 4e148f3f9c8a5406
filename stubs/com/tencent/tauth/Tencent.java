// Stand-in for Tencent's QQ sign-in SDK (com.tencent.tauth): QQ itself can't be had here. A sign-in answers
// at once with a new access token, which the backend stand-in turns into a user.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        try {
            listener.onComplete(new JSONObject().put("access_token", "qq-" + UUID.randomUUID()).put("openid", appId + "-" + UUID.randomUUID()));
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
        }
        return 0;
    }
}
