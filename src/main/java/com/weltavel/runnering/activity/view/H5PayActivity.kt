/*
 * Shows a payment web page in a WebView, loading the URL passed in the "payUrlParams" extra by
 * createIntent. getContentView must run first, because it inflates the binding that initViews and
 * initListeners use. initListeners sets up the WebView and appends a user-agent suffix. It also
 * registers a JavaScript bridge named "insuredJs", whose callbacks send a broadcast and close the
 * screen. It then installs PayWebViewClient and loads the URL. PayWebViewClient calls back into
 * resolvePayChannel to hand payment-scheme URLs to outside apps. Both the toolbar back button and
 * the hardware back key step through web history before closing.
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
import broadcast.BroadcastHelper
import callback.OrderCallback
import click.ViewClickHelper
import com.weltavel.runnering.databinding.ActivityWebLoadingBinding
import app.screenshot.Constants
import app.screenshot.OrderJsBridge
import statusbar.StatusBarUtils
import webview.WebViewHelper

class H5PayActivity : KtMvpBaseActivity() {

    private lateinit var binding: ActivityWebLoadingBinding

    /**
     * Lazy, so the intent is read only on first use. It is null when the extra is absent, and in
     * that case initListeners loads nothing.
     */
    private val payUrlLazy = lazy { intent.getStringExtra("payUrlParams") }
    /**
     * One client per activity, created on the first call to getWebViewClient.
     */
    private val webViewClientLazy = lazy { PayWebViewClient(this) }

    fun getPayUrl(): String? = payUrlLazy.value

    companion object {
        fun createIntent(context: Context, url: String): Intent {
            return Intent(context, H5PayActivity::class.java).apply {
                putExtra("payUrlParams", url)
            }
        }

    }

    override fun getContentView(): View {
        binding = ActivityWebLoadingBinding.inflate(layoutInflater)

        //白色状态栏 黑色字体
        StatusBarUtils.setColor(this, resources.getColor(com.tencent.navix.publish.R.color.white))
        val decor = window.decorView
        // The assignment leaves only the light-status-bar flag set, which gives dark icons on the
        // white bar set above.
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        //返回
        ViewClickHelper.setOnClick(binding.ivBack) {
            // Walks back through the page history first, and closes the screen only when there is
            // nothing left to go back to.
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }
        }
    }

    override fun initPresenter(firstLoad: Boolean) {

    }

    override fun initListeners() {
        WebViewHelper.setup(binding.webView)

        //user-agent
        binding.webView.settings.userAgentString = binding.webView.settings.userAgentString + "/weltavel"
        Log.e("logzz", "打印日志")

        //回调
        binding.webView.addJavascriptInterface(OrderJsBridge(object : OrderCallback {
            override fun onStatusChanged() {
                BroadcastHelper.getInstance(this@H5PayActivity).sendBroadcast(Constants.insureStatusKey, "", null)
                finish()
            }

            override fun onFinished() {
                BroadcastHelper.getInstance(this@H5PayActivity).sendBroadcast(Constants.insureFinishKey, "", null)
                finish()
            }
        }), "insuredJs")

        //js跳入微信,支付宝
        binding.webView.webViewClient = getWebViewClient()

        getPayUrl()?.let { url ->
            binding.webView.loadUrl(url)
        }
    }

    fun getWebViewClient(): WebViewClient = webViewClientLazy.value

    fun resolvePayChannel(url: String): String? {
        var result: String? = null
        try {
            if (url.contains("alipays:") || url.contains("alipay")) {
                result = "ali_pay"
                startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
            }
            if (url.contains("weixin://wap/pay?")) {
                result = "wechat_pay"
                startActivity(Intent().apply {
                    action = "android.intent.action.VIEW"
                    data = Uri.parse(url)
                })
            }
        } catch (e: Exception) {
        }
        return result
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only ACTION_DOWN is acted on; other actions for any key return true and are consumed.
        // Keys other than back return false, so default handling applies.
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && binding.webView.canGoBack()) {
                binding.webView.goBack()
                return true
            }
            if ((keyCode == KeyEvent.KEYCODE_BACK) && !binding.webView.canGoBack()) {
                finish()
                return true
            }
            return false
        } else {
            return true
        }
    }

}
