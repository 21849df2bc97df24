/*
 * Intercepts navigation inside H5PayActivity's WebView. "tel:" URLs, and URLs for which the
 * activity's resolvePayChannel returns a channel, are opened outside the WebView and not loaded.
 * Everything else goes to default loading. The WebResourceRequest overload and the String overload
 * run the same checks, so behaviour is the same whichever one the platform calls.
 */
package com.weltavel.runnering.activity.view

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi

class PayWebViewClient(private val activity: H5PayActivity) : WebViewClient() {
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()
        // An absent or empty URL skips both checks and goes to default handling.
        if (url.isNullOrEmpty()) return super.shouldOverrideUrlLoading(view, request)
        Log.e("logzz", "打印记录")

        if (url.contains("tel:")) {
            // Hands the number to an ACTION_VIEW activity; returning true stops the WebView from
            // loading the scheme itself.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            return true
        }

        // resolvePayChannel has already launched the external app; a non-empty channel means the
        // URL was handled, so loading is cancelled.
        activity.resolvePayChannel(url)?.takeIf { it.isNotEmpty() }?.let {
            return true
        }

        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url == null || url.isBlank()) {
            return super.shouldOverrideUrlLoading(view, url)
        }

        if (url.contains("tel:")) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            return true
        }

        activity.resolvePayChannel(url)?.takeIf { it.isNotEmpty() }?.let {
            return true
        }

        return super.shouldOverrideUrlLoading(view, url)
    }
}
