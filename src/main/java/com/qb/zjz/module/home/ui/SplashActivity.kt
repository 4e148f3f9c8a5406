/*
 * Runs the launch screen. When the AGREE_PRIVATE_FLAG key is absent it shows a privacy consent
 * dialog; otherwise it waits for templates and then opens MainActivity. startDelayedNavigation
 * schedules checkTemplatesAndGo after three seconds and also requests the qid through
 * SplashGetListener, which receives the same handler. checkTemplatesAndGo loads templates from the
 * saved JSON or has SplashPresenter fetch them, and onTemplatesLoaded, when given a list, caches
 * it, saves it and moves on.
 */
package com.qb.zjz.module.home.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.data.TemplateStore
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.qb.report.DeviceConfigure
import com.qb.report.QBReporter
import com.elroza.qpzjz.android.databinding.ActivitySplashBinding
import com.qb.zjz.module.base.BaseActivity
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.utils.AlertConfirmAction
import com.qb.zjz.utils.AlertDismissAction
import com.qb.zjz.utils.JsonUtils
import com.qb.zjz.utils.PrivacyPolicySpan
import com.qb.zjz.utils.UserAgreementSpan
import com.qb.zjz.utils.clicks
import com.elroza.qpzjz.android.R
import app.model.CategoryEntity
import presenters.SplashTemplateListener
import presenters.SplashPresenter
import com.google.gson.reflect.TypeToken
import device.KeyValueStore
import app.view.SplashView

class SplashActivity : BaseActivity<ActivitySplashBinding>(), SplashView {

    override fun createPresenter(): BasePresenter<*> {
        return SplashPresenter()
    }

    override fun getViewBinding(): ActivitySplashBinding = ActivitySplashBinding.inflate(layoutInflater)

    override fun setWindowFlag() {
        super.setWindowFlag()
        // 不显示标题栏
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        // 全屏
        ImmersionBar.with(this).run {
            // FLAG_HIDE_BAR hides both the status bar and the navigation bar, so the splash fills
            // the screen.
            hideBar(BarHide.FLAG_HIDE_BAR)
            fullScreen(true)
            init()
        }
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        // The key's presence, not its value, decides: with it the splash goes straight to timed
        // navigation, and without it the consent dialog is shown. A null store counts as absent.
        val isFirstLaunch = KeyValueStore.kv?.containsKey("AGREE_PRIVATE_FLAG") ?: false
        if (isFirstLaunch) {
            startDelayedNavigation()
        } else {
            showPrivacyDialog()
        }
    }

    private fun showPrivacyDialog() {

        // One callback object is shared by both buttons' actions and is passed to each along with
        // the dialog.
        val callback = PrivacyAgreeCallback(this)

        // 创建自定义布局
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_policy, null)

        // Inside the try, the window is made unfocusable before show, given immersive system UI
        // flags, then made focusable again. This keeps showing the dialog from bringing the system
        // bars back over the full-screen splash, and clearing the flag afterwards restores normal
        // focus.
        try {
            // 创建AlertDialog
            val alertDialog =
                AlertDialog.Builder(this, R.style.DialogTheme)
                    .setView(dialogView)
                    .create()

            // 设置富文本内容
            val spanText = SpannableStringBuilder()

            // 添加开头文本
            spanText.append(getString(R.string.privacy_policy_dialog_hint_begin))
            // Each start and end is the builder length before and after a piece is appended, so
            // the offsets bound exactly that piece; with a 10-character opening and a 6-character
            // policy name, the policy span covers 10 to 16.
            val policyStart = spanText.length
            spanText.append(getString(R.string.privacy_policy_dialog_hint_policy))
            val policyEnd = spanText.length
            spanText.append(getString(R.string.privacy_policy_dialog_hint_and))
            val userStart = spanText.length
            spanText.append(getString(R.string.privacy_policy_dialog_hint_user_agreement))
            val userEnd = spanText.length
            spanText.append(getString(R.string.privacy_policy_dialog_hint_end))

            // Colour and link spans cover the same ranges. The colour span is inclusive at its
            // start while the link spans are exclusive at both ends, which matters only if text is
            // later inserted at an edge.
            spanText.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0091ff)),
                policyStart,
                policyEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spanText.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0091ff)),
                userStart,
                userEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // 设置文本
            val policyContent = dialogView.findViewById<TextView>(R.id.tvPolicyContent)
            // LinkMovementMethod is what lets clickable spans in a TextView respond to taps.
            policyContent.movementMethod = LinkMovementMethod.getInstance()
            spanText.setSpan(
                PrivacyPolicySpan(this),
                policyStart,
                policyEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanText.setSpan(
                UserAgreementSpan(this),
                userStart,
                userEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            policyContent.text = spanText

            // 设置按钮点击事件
            val tvAgree = dialogView.findViewById<TextView>(R.id.tvAgree)
            val tvNotAgree = dialogView.findViewById<TextView>(R.id.tvNotAgree)
            // 取消按钮点击事件
            tvNotAgree.clicks(AlertDismissAction(alertDialog, callback))
            // 确认按钮点击事件
            tvAgree.clicks(AlertConfirmAction(callback, alertDialog))
            // 设置对话框不可取消
            alertDialog.setCancelable(false)
            // 设置对话框不可点击外部取消
            alertDialog.setCanceledOnTouchOutside(false)
            // 显示前暂时设置窗口不可获取焦点
            alertDialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            // 显示对话框
            alertDialog.show()
            //隐藏导航栏
            alertDialog.window!!.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            //恢复正常
            alertDialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        } catch (e: Exception) {
            // Any exception while building or showing the dialog is only printed.
            e.printStackTrace()
        }
    }

    /**
     * 开始延迟跳转
     */
    fun startDelayedNavigation() {
        // Device info is updated here only below Android 10 (API 29).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            QBReporter.updateDeviceInfo()
        }
        val handler = Handler(Looper.getMainLooper())

        // Runs checkTemplatesAndGo after 3000 ms, whatever happens to the qid request.
        handler.postDelayed({ checkTemplatesAndGo() }, 3000)

        //获取qid
        val getListener = SplashGetListener(handler, this)
        DeviceConfigure.get("qid", getListener)
    }

    fun checkTemplatesAndGo() {
        // A qid that arrives after the 3 s fallback has already moved on must not start MainActivity again.
        if (isFinishing) return
        // Saved JSON takes priority: when present, it is parsed into TemplateStore.templates and
        // navigation happens at once, without a fetch.
        val json = KeyValueStore.kv?.decodeString("ALL_TEMPLATE_LIST_FLAG") ?: ""
        if (!TextUtils.isEmpty(json)) {
            val type = object : TypeToken<ArrayList<CategoryEntity>>() {}.type
            TemplateStore.templates = JsonUtils.fromJson(json, type)
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            // With no saved list, moving on waits for onTemplatesLoaded, and the fetch is skipped
            // if the presenter has lost its view.
            val presenter = mPresenter as SplashPresenter
            if (presenter.view != null) {
                TemplateStore.fetchTemplates(SplashTemplateListener(presenter))
            }
        }
    }

    override fun onTemplatesLoaded(params: ArrayList<CategoryEntity>?) {
        // A null list leaves the splash in place. Otherwise the list is kept in memory and saved
        // as JSON under ALL_TEMPLATE_LIST_FLAG, where the next launch and SearchActivity read it.
        if (params == null) return
        TemplateStore.templates = params
        KeyValueStore.putValue(JsonUtils.toJson(params), "ALL_TEMPLATE_LIST_FLAG")
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    override fun showError() {
    }
}
