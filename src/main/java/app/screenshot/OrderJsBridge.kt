/*
 * The page calls these methods on a WebView background thread. Each one posts the matching
 * OrderCallback method to the main thread, so the callback may touch views and runs after the
 * page's call has returned.
 */
package app.screenshot

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import callback.OrderCallback

/**
 * JS bridge of the insurance pay page: insureStatus() when the order's state changed,
 * insureFinish() when the purchase is done.
 */
class OrderJsBridge(private val callback: OrderCallback) {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun insureStatus() {
        mainHandler.post { callback.onStatusChanged() }
    }

    @JavascriptInterface
    fun insureFinish() {
        mainHandler.post { callback.onFinished() }
    }
}
