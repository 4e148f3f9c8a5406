package com.qb.zjz.module.mine.ui

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.geetest.onelogin.OneLoginHelper
import com.gyf.immersionbar.ktx.immersionBar
import com.qb.zjz.App
import com.elroza.qpzjz.android.databinding.ActivityLoginBinding
import com.qb.zjz.module.base.BaseActivity
import com.qb.zjz.module.home.model.bean.UserEntity
import com.qb.zjz.utils.AppState
import com.qb.zjz.utils.CountdownTask
import com.qb.zjz.utils.CountdownTimer
import com.qb.zjz.utils.Logger as DebugLogger
import com.qb.zjz.utils.Analytics as EventTracker
import com.qb.zjz.utils.LifecycleUtils
import com.qb.zjz.utils.SpanUtils as SpanUtil
import com.qb.zjz.utils.TimerLifecycleObserver
import com.qb.zjz.utils.ToastUtils as ToastUtil
import com.qb.zjz.utils.clicks as clickListener
import com.qb.zjz.utils.PrivacyPolicySpan as PrivacyPolicyClickAction
import com.qb.zjz.utils.UserAgreementSpan as UserAgreementClickAction
import event.RefreshUserEvent
import org.greenrobot.eventbus.EventBus
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import contract.LoginView
import event.QQLoginEvent
import event.WeChatLoginEvent
import presenter.LoginPresenter
import account.UserManager

import java.util.concurrent.atomic.AtomicReference

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.elroza.qpzjz.android.R

/**
 * Login screen offering phone-and-code, one-tap, WeChat and QQ login; LoginPresenter drives the
 * flow and reports back through the LoginView callbacks below (showLoading, showLogin,
 * showCodeError, startCountdown).
 */
class LoginActivity : BaseActivity<ActivityLoginBinding>(), LoginView {

    /**
     * Created and registered in onCreateFollow before any WeChat click handler can use it.
     */
    lateinit var api: IWXAPI

    /**
     * Read when the send-code countdown reaches zero, so the send button is re-enabled only if
     * this is true at that moment.
     */
    var canSendCode = false

    var canLogin = false

    override fun getViewBinding() = ActivityLoginBinding.inflate(layoutInflater)

    override fun createPresenter() = LoginPresenter()


    /**
     * Builds the whole screen: system bars, click handlers, the consent text with its two links,
     * field watchers and the WeChat registration.
     */
    override fun onCreateFollow(savedInstanceState: Bundle?) {
        immersionBar {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(true)
            transparentStatusBar()
            navigationBarColor(R.color.navigation_bar_color)
            fitsSystemWindows(false)
        }
        // The status bar is transparent and the layout is not fitted to system windows, so the
        // header is pushed down by the status bar height by hand; if the system dimen is not found
        // (id 0) the margin falls back to -1.
        val layoutParams = binding.layoutHeader.root.layoutParams as ViewGroup.MarginLayoutParams
        val resId = App.instance.resources.getIdentifier("status_bar_height", "dimen", "android")
        layoutParams.topMargin = if (resId > 0) App.instance.resources.getDimensionPixelSize(resId) else -1
        binding.layoutHeader.imgClose.clickListener(CloseClickAction(this))
        binding.tvSend.clickListener(SendCodeClickAction(this))
        binding.tvLogin.clickListener(LoginClickAction(this))
        // One-tap login is offered only when OneLogin already holds a valid pre-fetched token.
        if (OneLoginHelper.with().isPreGetTokenResultValidate) {
            binding.tvLocalLogin.visibility = View.VISIBLE
        } else {
            binding.tvLocalLogin.visibility = View.GONE
        }
        binding.tvLocalLogin.clickListener(LocalLoginClickAction(this))
        binding.choosePayCb.setOnCheckedChangeListener(PrivacyCheckedChangeListener())
        val style = SpannableStringBuilder()
        style.append("我已阅读并同意")
        // Span bounds come from the builder length after each append, so each link covers exactly
        // its bracketed title: start=7, end1=13, start2=14, end2=20.
        val start = style.length
        style.append("《用户协议》")
        val end1 = style.length
        style.append("和")
        val start2 = style.length
        style.append("《隐私协议》")
        val end2 = style.length
        SpanUtil.setClickableSpan(
            style,
            start,
            end1,
            UserAgreementClickAction(this@LoginActivity)
        )
        SpanUtil.setClickableSpan(
            style,
            start2,
            end2,
            PrivacyPolicyClickAction(this@LoginActivity)
        )
        // Without LinkMovementMethod the clickable spans would not receive taps.
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPrivacy.text = style
        // Tapping the consent text outside the links toggles the checkbox.
        binding.tvPrivacy.setOnClickListener { binding.choosePayCb.toggle() }
        // With no config, or with login_cb_type "0", the box starts unchecked; any other value
        // pre-checks it.
        binding.choosePayCb.isChecked = (UserManager.appConfig()?.login_cb_type ?: "0") != "0"
        binding.edPhone.addTextChangedListener(PhoneTextWatcher(this))
        binding.edCode.addTextChangedListener(CodeTextWatcher(this))
        // 注册到微信
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
        api.registerApp("YOUR_WX_APP_ID")
        binding.layoutBottom.imgWX.clickListener {
            EventTracker.onEvent("login_weixin_click")
            // The install check comes before the consent check, so the missing-client toast
            // appears even when consent is unchecked.
            if (!api.isWXAppInstalled) {
                Toast.makeText(this@LoginActivity, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show()
                return@clickListener
            }
            // The auth request is sent only once consent is given; the result comes back as a
            // WeChatLoginEvent.
            checkPrivacyThen {
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "wechat_sdk_demo_test"
                api.sendReq(req)
            }
        }
        binding.layoutBottom.imgQQ.clickListener {
            EventTracker.onEvent("login_qq_click")
            checkPrivacyThen {
                // QQ authorization runs in its own activity, tagged with "from"="login"; the token
                // comes back as a QQLoginEvent.
                val intent = Intent(this@LoginActivity, QQAuthActivity::class.java)
                intent.putExtra("from", "login")
                startActivity(intent)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQQLogin(event: QQLoginEvent) {
        // Events are acted on only while a LoginActivity is in the foreground and
        // AppState.ignoreLoginEvents is false, so other screens that trigger QQ or WeChat auth do
        // not start a login here.
        val activity = App.instance.currentActivity ?: return
        if (activity !is LoginActivity || AppState.ignoreLoginEvents) return
        val map = HashMap<String, Any>()
        map["accessToken"] = event.accessToken
        (mPresenter as LoginPresenter).thirdPartyLogin("qq", map)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeChatLogin(event: WeChatLoginEvent) {
        val activity = App.instance.currentActivity ?: return
        if (activity !is LoginActivity || AppState.ignoreLoginEvents) return
        // An empty code is dropped without calling the presenter.
        if (event.code.isEmpty()) return
        val map = HashMap<String, Any>()
        map["code"] = event.code
        (mPresenter as LoginPresenter).thirdPartyLogin("weChat", map)
    }

    /**
     * If consent is unchecked, the action is dropped rather than queued; the user must check the
     * box and tap again.
     */
    fun checkPrivacyThen(action: () -> Unit) {
        if (binding.choosePayCb.isChecked) {
            action()
            return
        }
        binding.tvPrivacyCheckedTips.visibility = View.VISIBLE
        // The tip is shown for the length of the animation and hidden again when it ends.
        val animator = LifecycleUtils.startTipsAnimation(lifecycle, binding.tvPrivacyCheckedTips)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                binding.tvPrivacyCheckedTips.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }

    override fun setWindowFlag() {
        super.setWindowFlag()
        // Enter slides up from the bottom; finish below reverses it by sliding out downward.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.bottom_silent)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.bottom_silent, R.anim.push_bottom_out)
    }


    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    /**
     * Errors only dismiss the loading dialog; the user stays on the screen to retry.
     */
    override fun showError() {
        hideLoadingDialog()
    }

    override fun showLogin(userEntity: UserEntity?) {
        DebugLogger.logInfo("showlogin ${userEntity?.token}")
        // A newUser value of 1 adds a registration event on top of the login event.
        if (userEntity != null && userEntity.newUser == 1) {
            EventTracker.onEvent("Register_succeed_show")
        }
        EventTracker.onEvent("login_succeed_show")
        // A null entity still closes the screen, but nothing is saved and no refresh event is
        // posted.
        if (userEntity != null) {
            UserManager.saveUser(userEntity)
            EventTracker.reportLogin()
            EventBus.getDefault().post(RefreshUserEvent())
        }
        finish()
    }

    override fun showCodeError() {
        hideLoadingDialog()
        // Re-enables sending and marks the phone field and its hint as invalid.
        binding.tvSend.isEnabled = true
        binding.edPhone.setBackgroundResource(R.drawable.bg_edit_text_error)
        binding.tvPhoneTips.visibility = View.VISIBLE
    }

    override fun startCountdown() {
        ToastUtil.showToast("验证码已发送")
        // The tick callback gets the seconds left: at 60..1 the button shows the countdown, at 0
        // it restores its label and its enabled state from canSendCode.
        val timer = CountdownTimer { second: Int ->
            if (second == 0) {
                binding.tvSend.text = "获取验证码"
                binding.tvSend.isEnabled = canSendCode
            } else {
                binding.tvSend.text = "${second}s后重试"
            }
        }
        // seconds left, shared with the countdown task
        val seconds = AtomicReference<Int?>(60)
        val task = CountdownTask(timer, seconds)
        // The task is posted to the timer's handler, and it counts down the shared seconds value.
        timer.handler.post(task)
        // Ties the timer to this activity's lifecycle.
        lifecycle.addObserver(TimerLifecycleObserver(lifecycle, timer))
    }
}
