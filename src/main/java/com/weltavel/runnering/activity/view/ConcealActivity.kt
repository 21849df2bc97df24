/*
 * Shows a web page in a WebView, with a tinted status bar and a back icon that closes the screen.
 * The page URL comes from the "ruleUrl" Intent extra. The header title follows the page's own
 * title as the WebChromeClient reports it.
 */
package com.weltavel.runnering.activity.view

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.ActivityConcealBinding
import statusbar.StatusBarUtils

/**
 * 使用规范说明页。
 */
class ConcealActivity : KtMvpBaseActivity() {

    private lateinit var binding: ActivityConcealBinding

    override fun getContentView(): View {
        binding = ActivityConcealBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(R.color.blue_ff1146fe))
        binding.iconImage.setOnClickListener { finish() }
        // Without a "ruleUrl" extra nothing is loaded and the WebView stays blank.
        intent.getStringExtra("ruleUrl")?.let { binding.webView.loadUrl(it) }
        binding.webView.webChromeClient = object : WebChromeClient() {
            // Fires for each title the page reports, including after in-page navigation, so the
            // header always shows the current page.
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // 显示网页的标题
                binding.titleText.text = title
            }
        }

    }

    override fun initPresenter(isTransparent: Boolean) {
    }


    override fun initListeners() {
    }
}
