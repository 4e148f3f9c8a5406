/*
 * Shows the about screen. It sets an immersive bar with a transparent status bar and dark icons,
 * sets the title, and pushes content below the status bar with a top margin equal to that bar's
 * height. It then shows a version label. Its presenter and its loading and error callbacks add no
 * behaviour.
 */
package com.qb.zjz.module.mine.ui

import android.os.Bundle
import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar
import com.qb.zjz.App
import com.elroza.qpzjz.android.databinding.ActivityAboutBinding
import com.qb.zjz.module.base.BaseActivity
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.module.base.BaseView
import com.elroza.qpzjz.android.R

class AboutActivity : BaseActivity<ActivityAboutBinding>(), BaseView {
    override fun onCreateFollow(savedInstanceState: Bundle?) {
        // fitsSystemWindows(false) lets content draw under the status bar, which is why the
        // statusBar view gets a top margin below.
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(true)
            navigationBarDarkIcon(true)
            navigationBarColor(R.color.white)
            fitsSystemWindows(false)
        }.init()
        setTitleText("关于我们")
        val params = binding.statusBar.layoutParams as ViewGroup.MarginLayoutParams
        // status bar height, -1 when the system resource is missing
        val identifier = App.instance.resources.getIdentifier("status_bar_height", "dimen", "android")
        params.topMargin = if (identifier > 0) App.instance.resources.getDimensionPixelSize(identifier) else -1
        // The version label is a fixed literal, not read from the installed package.
        binding.tvAppVersion.text = "v1.0.0"
    }

    override fun getViewBinding(): ActivityAboutBinding = ActivityAboutBinding.inflate(layoutInflater)

    override fun createPresenter(): BasePresenter<BaseView>? = BasePresenter()

    override fun showError() {}

    override fun hideLoading() {}

    override fun showLoading() {}

    override fun onDestroy() {
        super.onDestroy()
    }
}
