package webview

import android.webkit.WebSettings
import android.webkit.WebView

/** Settings for the app's H5 pages: scripts and local storage on, pages fitted to the screen. */
object WebViewHelper {

    @JvmStatic
    fun setup(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(false)
            cacheMode = WebSettings.LOAD_DEFAULT
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }
}
