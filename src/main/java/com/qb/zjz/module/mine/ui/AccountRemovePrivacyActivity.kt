/*
 * Shows the account-removal notice page titled 账户注销须知 under a transparent status bar with dark
 * icons. It sets privacyView's top margin to the system status-bar height so the content starts
 * below the bar.
 */
package com.qb.zjz.module.mine.ui

import android.os.Bundle
import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar
import com.qb.zjz.App
import com.elroza.qpzjz.android.databinding.ActivityAccountRemovePrivacyBinding
import com.qb.zjz.module.base.BaseActivity
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.module.base.BaseView
import com.elroza.qpzjz.android.R

class AccountRemovePrivacyActivity : BaseActivity<ActivityAccountRemovePrivacyBinding>(), BaseView {
    override fun getViewBinding(): ActivityAccountRemovePrivacyBinding = ActivityAccountRemovePrivacyBinding.inflate(layoutInflater)

    /**
     * Nothing on this page calls the plain BasePresenter.
     */
    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter()

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(true)
            navigationBarDarkIcon(true)
            navigationBarColor(R.color.navigation_bar_color)
            fitsSystemWindows(false)
        }.init()
        setTitleText("账户注销须知")
        binding.apply {
            val identifier = App.getContext().resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight: Int =
                if (identifier > 0) App.getContext().resources.getDimensionPixelSize(identifier) else -1
            val layoutParams = privacyView.layoutParams
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarHeight
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The BaseView callbacks are empty, so loading and error states show nothing on this page.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }
}
