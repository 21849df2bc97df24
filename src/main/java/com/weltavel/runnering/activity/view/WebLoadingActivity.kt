/*
 * Shows a page in the layout's web view, with the address taken from the "ruleUrl" intent extra.
 * If that extra is absent, nothing is loaded. This screen sets up no presenter work and no
 * listeners.
 */
package com.weltavel.runnering.activity.view

import android.os.Bundle
import android.view.View
import com.weltavel.runnering.databinding.ActivityWebLoadingBinding

class WebLoadingActivity : KtMvpBaseActivity() {

    private lateinit var binding: ActivityWebLoadingBinding

    override fun getContentView(): View {
        binding = ActivityWebLoadingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val ruleUrl = intent.getStringExtra("ruleUrl")
        ruleUrl?.let { binding.webView.loadUrl(it) }
    }

    override fun initPresenter(netState: Boolean) {

    }

    override fun initListeners() {
    }
}
