/*
 * Decides, for each navigation in `PhoneCardH5Activity`'s WebView, whether the WebView loads the
 * URL itself or the app hands it off. Both overloads, one taking a request and one a string, check
 * in the same order. An empty URL goes to the default behaviour, http and https return false so
 * the WebView loads them, and `tel:` opens a VIEW intent. Anything else goes to `handleUrlScheme`,
 * whose non-empty tag means the link was handled.
 */
package com.weltavel.runnering.activity.view

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

class UrlOverrideClient(private val activity: PhoneCardH5Activity) : WebViewClient() {

    @RequiresApi(api = 21)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url: String? = request?.url?.toString()
        if (url.isNullOrEmpty()) {
            return super.shouldOverrideUrlLoading(view, request)
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // Returning false lets the WebView load ordinary web pages in place.
            return false
        }
        if (url.startsWith("tel:")) {
            val intent = Intent("android.intent.action.VIEW")
            intent.data = Uri.parse(url)
            activity.startActivity(intent)
            // Returning true stops the WebView from trying to load the `tel:` URL itself after the
            // intent is sent.
            return true
        }
        val errorScheme = activity.handleUrlScheme(url)
        return if (errorScheme.isNullOrEmpty()) {
            super.shouldOverrideUrlLoading(view, request)
        } else true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url == null || url.isBlank()) {
            return super.shouldOverrideUrlLoading(view, url)
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false
        }
        if (url.startsWith("tel:")) {
            val intent = Intent("android.intent.action.VIEW")
            intent.data = Uri.parse(url)
            activity.startActivity(intent)
            return true
        }
        val errorScheme = activity.handleUrlScheme(url)
        return if (errorScheme.isNullOrEmpty()) {
            super.shouldOverrideUrlLoading(view, url)
        } else true
    }

}
