/*
 * Base activity that exposes methods to a web page's JavaScript through @JavascriptInterface. The
 * page can open a URL in the device browser or in another app through hostContext, which
 * AbsActivity provides, or close the screen. Launch failures are caught and ignored.
 */
package com.weltavel.runnering.activity.view

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.jalderio.or_abs.AbsActivity

abstract class H5AbsActivity : AbsActivity() {
    protected val className = H5AbsActivity::class.java.name

    override fun finish() {
        val decorView = window.decorView
        if (decorView is ViewGroup) {
            decorView.removeAllViews()
        }
        super.finish()
    }

    @android.webkit.JavascriptInterface
    fun openBrowser(url: String) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity")
            // When the named browser activity does not resolve, clearing the component turns this
            // into an implicit ACTION_VIEW that any matching app can handle.
            if (intent.resolveActivity(hostContext.packageManager) == null) {
                intent.component = null
            }
            hostContext.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    @android.webkit.JavascriptInterface
    fun openTargetAppPage(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            hostContext.startActivity(intent)
        } catch (ex: Exception) {
        }
    }

    @android.webkit.JavascriptInterface
    fun closeActivity() {
        // WebView calls interface methods on a background thread, so the close is posted to the
        // main looper before finishWithResult runs.
        Handler(Looper.getMainLooper()).post { ->
            closeOnMainThread()
        }
    }

    private fun closeOnMainThread() {
        finishWithResult(null)
    }

    @android.webkit.JavascriptInterface
    fun openVipActivity() {
    }

    @android.webkit.JavascriptInterface
    fun savePicture(picturePath: String) {
    }
}
