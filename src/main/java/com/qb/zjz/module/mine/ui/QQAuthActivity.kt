/*
 * A screen with no layout of its own: it starts the QQ login with the scope "all" and acts as its
 * listener. Each outcome, whether success, error or cancel, finishes it.
 */
package com.qb.zjz.module.mine.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.qb.zjz.utils.ToastUtils
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import event.QQLoginEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/** Signs in with QQ and hands its access token on as a QQLoginEvent; closes with the answer. */
class QQAuthActivity : AppCompatActivity(), IUiListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tencent.createInstance("YOUR_QQ_APP_ID", applicationContext).login(this, "all", this)
    }

    override fun onComplete(response: Any?) {
        val token = (response as? JSONObject)?.optString("access_token").orEmpty()
        // The event is posted only for a non-empty access_token and when the launching intent's
        // from extra is login; any other caller just sees the screen close.
        if (token.isNotEmpty() && intent.getStringExtra("from") == "login") EventBus.getDefault().post(QQLoginEvent(token))
        finish()
    }

    override fun onError(error: UiError?) {
        ToastUtils.showToast(error?.errorMessage ?: "QQ登录失败")
        finish()
    }

    override fun onCancel() = finish()
}
