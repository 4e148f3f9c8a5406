/*
 * Shows a web page in a WebView with JavaScript enabled, taking its title and URL from the
 * launching intent's title and url extras. The client keeps link navigation inside the same
 * WebView and cancels any load that hits an SSL error. Long presses are consumed, so no context
 * menu appears.
 */
package com.qb.zjz.module.mine.ui

import android.annotation.SuppressLint
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.gyf.immersionbar.ImmersionBar
import com.elroza.qpzjz.android.databinding.ActivityHtmlWebBinding
import com.qb.zjz.module.base.BaseActivity
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.module.base.BaseView
import com.elroza.qpzjz.android.R

class HtmlWebActivity : BaseActivity<ActivityHtmlWebBinding>(), BaseView {

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            navigationBarColor(R.color.white)
            // This second statusBarColor call replaces the transparent colour set two lines above.
            statusBarColor(R.color.white)
            statusBarDarkFont(true)
            navigationBarDarkIcon(true)
            fitsSystemWindows(true)
        }.init()
        init()
    }

    override fun getViewBinding(): ActivityHtmlWebBinding = ActivityHtmlWebBinding.inflate(layoutInflater)

    override fun createPresenter(): BasePresenter<BaseView>? = BasePresenter()

    override fun showError() {}

    override fun hideLoading() {}

    override fun showLoading() {}

    @SuppressLint("SetJavaScriptEnabled")
    fun init() {
        val title = intent.getStringExtra("title")
        var url = intent.getStringExtra("url")
        setTitleText(title)
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        // A missing url extra loads an empty string.
        binding.webView.loadUrl(url ?: "")
        binding.webView.webViewClient = InAppWebViewClient()
        binding.webView.isLongClickable = true
        binding.webView.setOnLongClickListener { true }
    }

    class InAppWebViewClient : WebViewClient() {
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // Cancelling makes the WebView abandon the page rather than proceed despite the
            // certificate error.
            handler?.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Returning true after loading the URL here keeps every clicked link in this WebView
            // instead of handing it to another app.
            view.loadUrl(request.url.toString())
            return true
        }
    }
}
