/*
 * Shows the account-removal screen under a transparent status bar, moves overlayView down by the
 * system status-bar height and logs a log_off_show event. It builds a description whose bracketed
 * notice title is colored and carries a RemoveNoticeSpan. A checkbox toggles agreed, and taps on
 * titleText go to ConfirmRemoveClickListener with this activity.
 */
package com.qb.zjz.module.mine.ui

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.qb.zjz.App
import com.elroza.qpzjz.android.databinding.ActivityAccountRemoveBinding
import com.qb.zjz.module.base.BaseActivity
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.module.base.BaseView
import com.qb.zjz.utils.Analytics
import com.qb.zjz.utils.clicks
import com.elroza.qpzjz.android.R

class AccountRemoveActivity : BaseActivity<ActivityAccountRemoveBinding>(), BaseView {
    /**
     * Toggled on each checkbox change instead of being read from the checked state, so it mirrors
     * the box only while both start false.
     */
    var agreed = false

    override fun getViewBinding(): ActivityAccountRemoveBinding =
        ActivityAccountRemoveBinding.inflate(layoutInflater)

    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter()

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(true)
            navigationBarDarkIcon(true)
            navigationBarColor(R.color.navigation_bar_color)
            fitsSystemWindows(false)
        }.init()
        setTitleText("注销账号")
        binding.apply {
            val identifier = App.getContext().resources.getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the platform dimen is not found, and -1 is then used as
            // the margin as it is.
            val statusBarHeight: Int =
                if (identifier > 0) App.getContext().resources.getDimensionPixelSize(identifier) else -1
            val layoutParams = overlayView.layoutParams
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarHeight
            Analytics.onEvent("log_off_show")
            // Spans in this text receive taps only with a link movement method set; without it
            // they are only drawn.
            descriptionText.movementMethod = LinkMovementMethod.getInstance()

            val stringBuilder = SpannableStringBuilder()
            stringBuilder.append("申请注销表示您自愿放弃该账户内的所有权益并同意")

            // s1 and s2 bracket just the appended notice title, so both spans below cover the
            // title and not the lead-in sentence.
            val s1 = stringBuilder.length
            stringBuilder.append("《账户注销须知》")
            val s2 = stringBuilder.length
            stringBuilder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this@AccountRemoveActivity, R.color.color_ff5d0d
                    )
                ), s1, s2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            stringBuilder.setSpan(RemoveNoticeSpan(this@AccountRemoveActivity), s1, s2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            descriptionText.text = stringBuilder
            // Both listener arguments are ignored, so a repeated change event flips agreed again.
            checkBox.setOnCheckedChangeListener { _, _ ->
                agreed = !agreed
            }
            titleText.clicks(ConfirmRemoveClickListener(this@AccountRemoveActivity))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

    companion object {
        private const val DEFAULT_CODE = 0
    }
}
