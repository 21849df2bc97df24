/*
 * The page's calls arrive on a WebView background thread, so signName only posts the callback to
 * the main thread and returns.
 */
package app.screenshot

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

/** JS bridge of the insurance page: the page calls signName() when the runner taps to sign. */
class InsureJsBridge(private val onSignName: () -> Unit) {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun signName() {
        mainHandler.post { onSignName() }
    }
}
