/*
 * Shows the user's current auto-renewing VIP subscription and lets them turn auto-renew off. On
 * creation it starts a LoadVipTask through the presenter. The result arrives in onVipListLoaded,
 * which stores the first subscription in vipSubscription and fills the text views. The close
 * button reads that stored subscription to build a confirmation dialog, and the dialog's confirm
 * button hands off to CloseConfirmListener. A reported cancellation comes back through
 * onAutoRenewCanceled, which clears the renew flag and closes the screen.
 */
package com.qb.zjz.module.home.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.gyf.immersionbar.ImmersionBar
import com.elroza.qpzjz.android.databinding.ActivityRenewVipBinding
import com.elroza.qpzjz.android.databinding.DialogCloseAutoRenewBinding
import com.qb.zjz.module.base.BaseActivity
import com.qb.zjz.utils.clicks
import com.qb.zjz.utils.DialogListenerDismissAction as DialogClickListener
import com.qb.zjz.utils.DialogDismissAction as DismissClickListener
import com.qb.zjz.utils.Analytics
import com.elroza.qpzjz.android.R
import price.formatPrice
import com.qb.zjz.utils.ToastUtils as LogUtils
import account.UserManager
import repository.RxTaskRunner
import bean.VipSubscription
import presenter.LoadVipTask
import presenter.RenewVipPresenter
import contract.RenewVipView

class RenewVipActivity : BaseActivity<ActivityRenewVipBinding>(), RenewVipView {

    /**
     * Set only in onVipListLoaded. It stays null until a non-empty list has loaded, and both the
     * close button and CloseConfirmListener read it.
     */
    var vipSubscription: VipSubscription? = null

    override fun getViewBinding(): ActivityRenewVipBinding {
        return ActivityRenewVipBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): RenewVipPresenter {
        return RenewVipPresenter()
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(true)
            navigationBarDarkIcon(true)
            navigationBarColor(R.color.navigation_bar_color)
            fitsSystemWindows(true)
            navigationBarColor(R.color.white)
        }.init()

        setTitleText("续费管理")
        val renewPresenter = mPresenter as RenewVipPresenter
        // The load task is started only while the presenter still has a view attached.
        if (renewPresenter.getView() != null) {
            val task = LoadVipTask(renewPresenter)
            RxTaskRunner.execute(task)
        }

        binding.closeSubscribeTv.clicks {
            // Clicks do nothing until a subscription with a non-empty next execution day has
            // loaded.
            val period = vipSubscription?.takeIf { it.nextExecuteDay.isNotEmpty() } ?: return@clicks
            val title = period.nextExecuteDay
            val context: Context = this@RenewVipActivity
            val listener = CloseConfirmListener(this@RenewVipActivity)
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_close_auto_renew, null)
            val dialog: Dialog = AlertDialog.Builder(context, R.style.DialogTheme).setView(view).create()
            // The dp_45 side padding on the decor view, combined with a MATCH_PARENT width, keeps
            // the dialog inset from both screen edges.
            val padding = context.resources.getDimension(R.dimen.dp_45).toInt()
            val window: Window? = dialog.window
            window?.decorView?.setPadding(padding, 0, padding, 0)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val dialogBinding = DialogCloseAutoRenewBinding.bind(view)
            dialogBinding.tvContent.text = String.format(context.getString(R.string.close_hint), title)
            // Confirm passes through DialogClickListener together with the dialog, while cancel
            // only dismisses it.
            dialogBinding.tvClose.clicks(DialogClickListener(listener, dialog))
            dialogBinding.tvCancel.clicks(DismissClickListener(dialog))
            // Neither the back key nor a touch outside closes the dialog, so one of its two
            // buttons must be used.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError() {

    }

    override fun onVipListLoaded(vips: ArrayList<VipSubscription>?) {
        // Null and empty lists are handled the same way: the status view switches to its empty
        // layout and no fields are filled.
        if (vips.isNullOrEmpty()) {
            val statusView = binding.multiStatusV
            statusView.showEmpty(statusView.emptyViewResId, statusView.defaultLayoutParams)
        } else {
            // 获取当前权益包信息：名称、periodValue、价格、下次执行时间
            binding.multiStatusV.showContent()
            // Only the first entry is shown and kept, even when the list holds several.
            vipSubscription = vips[0]
            binding.vipNameTv.text = vipSubscription!!.name + "VIP"
            val tips = getString(R.string.viptype_using)
            val display = String.format(tips, vipSubscription!!.name)
            val spannableStartString = SpannableStringBuilder(display)
            val styleSpan = StyleSpan(Typeface.BOLD)
            // The bold range starts at 0 and covers the name length plus 3 characters, so for a
            // 2-character name the first 5 characters are bold.
            spannableStartString.setSpan(styleSpan, 0, vipSubscription!!.name.length + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.usingTv.text = spannableStartString

            var nextPayDateFormat = String.format(getString(R.string.next_pay_date), vipSubscription!!.nextExecuteDay)
            binding.nextPayDateTv.text = nextPayDateFormat
            val priceFormat = String.format(getString(R.string.next_pay_amount), vipSubscription!!.executeAmount.formatPrice())
            binding.nextPayPriceTv.text = priceFormat
            var renewDescription = ""
            // periodValue is read as "unit*count". For example, "200*7" gives "1（周）", "200*30"
            // gives "30（天）" and "300*3" gives "3（月）". An unknown unit leaves renewDescription
            // empty. A value without "*" leaves the description view untouched.
            val list = vipSubscription!!.periodValue.split("*")
            if (list.size > 1) {
                val startPeriod = list[0]
                val endPeriod = list[1]
                when (startPeriod) {
                    "100" -> {
                        renewDescription = "${endPeriod}（小时）"
                    }

                    "200" -> {
                        renewDescription = if (endPeriod == "7") {
                            "1（周）"
                        } else {
                            "${endPeriod}（天）"
                        }
                    }

                    "300" -> {
                        renewDescription = "${endPeriod}（月）"
                    }

                    "400" -> {
                        renewDescription = "${endPeriod}（年）"
                    }

                    else -> {
                        ""
                    }
                }
                binding.renewDescriptionTv.text = String.format(getString(R.string.description_renew), renewDescription)
            }
        }
    }

    /**
     * Records the event, shows a message and clears UserManager.autoRenew before finish, so the
     * flag is already false when the screen closes.
     */
    override fun onAutoRenewCanceled() {
        Analytics.onEvent("subscribe_vip_cancel_app_show")
        LogUtils.showToast("您已成功关闭自动续费")
        UserManager.autoRenew = false
        finish()
    }
}
