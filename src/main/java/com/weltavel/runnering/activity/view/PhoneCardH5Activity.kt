/*
 * Hosts a web page whose address arrives in the "phoneCardH5UrlParams" extra. `initListeners`
 * configures the WebView through `WebViewHelper`, sets a fixed mobile user agent, attaches
 * `UrlOverrideClient` and loads the address. That client calls back into `handleUrlScheme` for
 * links that are neither web nor `tel:`. Back navigation, from both the hardware key and `ivBack`,
 * walks the WebView history first and finishes the activity only when no history is left.
 * `binding` is lateinit, so `getContentView` must run before `initListeners` and `initViews`.
 */
package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.WebViewClient

import com.weltavel.runnering.databinding.ActivityPhoneCardWebLoadingBinding

import app.screenshot.ToastUtils

import statusbar.StatusBarUtils

import click.ViewClickHelper

import webview.WebViewHelper

class PhoneCardH5Activity : KtMvpBaseActivity() {
    lateinit var binding: ActivityPhoneCardWebLoadingBinding

    companion object Launcher {
        fun createIntent(context: Context, url: String): Intent {
            val intent = Intent(context, PhoneCardH5Activity::class.java)
            intent.putExtra("phoneCardH5UrlParams", url)
            return intent
        }
    }

    /**
     * Lazy, so the extra is read on first use. It is null when the extra is absent, and then
     * nothing is loaded.
     */
    private val urlParams: String? by lazy {
        intent.getStringExtra("phoneCardH5UrlParams")
    }

    /**
     * The client keeps this activity so it can start intents and call `handleUrlScheme`.
     */
    val webViewClient: WebViewClient by lazy {
        UrlOverrideClient(this)
    }

    override fun getContentView(): View {
        binding = ActivityPhoneCardWebLoadingBinding.inflate(layoutInflater)
        StatusBarUtils.setColor(this, resources.getColor(com.tencent.navix.publish.R.color.white))
        // The assignment replaces all existing system UI visibility flags with this single value
        // instead of adding to them.
        window.decorView.systemUiVisibility = 8192
        return binding.root
    }

    override fun initListeners() {
        WebViewHelper.setup(binding.contentWebView)
        // Set after `WebViewHelper.setup`, so this fixed string wins over any user agent that
        // setup applies.
        binding.contentWebView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 13; Pixel 7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36")
        Log.e("logzz", "电话卡页面")
        // The client is attached before `loadUrl`, so redirects of the first page also pass
        // through it.
        this.binding.contentWebView.setWebViewClient(this.webViewClient)
        val str = this.urlParams
        if (str != null) {
            this.binding.contentWebView.loadUrl(str)
        }
    }

    /**
     * Opens Alipay and WeChat links in their apps.
     * Returns the matched scheme tag, or null when the url is neither.
     */
    fun handleUrlScheme(url: String): String? {
        // `errorScheme` is both the return value and the marker the catch block uses to tell which
        // app launch failed.
        var errorScheme: String? = null
        var isRun = false
        try {
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                isRun = true
            }
            if (isRun) {
                errorScheme = "ali_pay"
                startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
            }
            // A URL cannot start with both prefixes, so at most one of the two launches runs.
            if (url.startsWith("weixin://")) {
                errorScheme = "wechat_url"
                val intent2 = Intent()
                intent2.action = "android.intent.action.VIEW"
                intent2.data = Uri.parse(url)
                startActivity(intent2)
            }
        } catch (e: Exception) {
            if (errorScheme == "wechat_url") {
                ToastUtils.showToast(this, "未检测到微信，请先安装微信")
            } else {
                ToastUtils.showToast(this, 2131886249)
            }
        }
        return errorScheme
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only down events are acted on: keyCode 4 either steps back in history or finishes, other
        // down keys return false for default handling, and non-down events are reported as
        // consumed.
        if (event != null && event.action == 0) {
            if (keyCode == 4 && this.binding.contentWebView.canGoBack()) {
                this.binding.contentWebView.goBack()
                return true
            }
            if (keyCode == 4 && !this.binding.contentWebView.canGoBack()) {
                finish()
                return true
            }
            return false
        }
        return true
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Mirrors the key path: go back in WebView history if possible, otherwise close the
        // screen.
        ViewClickHelper.setOnClick(this.binding.ivBack) {
            if (this.binding.contentWebView.canGoBack()) {
                this.binding.contentWebView.goBack()
            } else {
                finish()
            }
        }
    }

    override fun initPresenter(isPresenter: Boolean) {

    }
}
