/*
 * Hosts a web-based AI assistant page in a WebView and exchanges JSON messages with it over a
 * JavaScript bridge. When the page finishes loading, or reports H5_READY, the activity injects the
 * user's stored login details as a Base64 JSON payload. Page messages then drive the rest: a
 * successful auth hides the progress bar, an auth error triggers one resend, an expiry logs the
 * user out, and a close request ends the screen. Navigation is kept to the same scheme and host as
 * the assistant URL, and every close path first lets the page run its beforeClose hook.
 */
package com.weltavel.runnering.activity.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.weltavel.runnering.activity.App
import com.weltavel.runnering.databinding.ActivityAiCustomerServiceWebBinding
import com.tencent.mmkv.MMKV

import app.network.WebSocketClient
import app.screenshot.DeviceUtils
import app.screenshot.Logger
import app.screenshot.NotificationHelper

import account.LogoutHelper

import org.json.JSONObject

import java.util.Locale

class AiCustomerServiceWebActivity : KtMvpBaseActivity() {

    private lateinit var binding: ActivityAiCustomerServiceWebBinding
    private lateinit var kv: MMKV
    /**
     * Counts resends after AUTH_ERROR; onAuthFailed allows one, and AUTH_READY sets it back to 0.
     */
    private var retryCount = 0

    // Assistant page at the site root, with a seconds timestamp query.
    private val url: String by lazy {
        val timestamp = System.currentTimeMillis() / 1000
        app.network.ServerConfig.baseUrl
            .removeSuffix("/run/")
            .trimEnd('/') + "/rider-ai-assistant/?t=" + timestamp
    }

    override fun getContentView(): View {
        binding = ActivityAiCustomerServiceWebBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initPresenter(usePresenter: Boolean) {
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews(savedInstanceState: Bundle?) {
        window.statusBarColor = Color.WHITE
        // The same "runner" store, in multi-process mode, supplies the credentials in
        // sendAuthPayload and is cleared in logout.
        kv = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // The page calls window.AiAssistantBridge.postMessage; removed again in onDestroy under
        // the same name.
        binding.webView.addJavascriptInterface(JsBridge(), "AiAssistantBridge")

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.progressBar.progress = newProgress
                binding.progressBar.visibility =
                    if (newProgress == 100) View.GONE else View.VISIBLE
            }
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Returning true cancels the load, so a null request and any URL with a different
                // scheme or host stay blocked, while same-origin pages load in place. The port is
                // not compared.
                val nextUrl = request?.url ?: return true
                return !isSameOrigin(nextUrl)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Sent here and again on H5_READY, because the page's host bridge may not exist
                // yet when loading ends; the script then parks the payload for the page to read.
                sendAuthPayload()
            }
        }

        binding.webView.loadUrl(url)
    }

    override fun initListeners() {
        binding.backImage.setOnClickListener {
            requestBeforeClose()
        }
        binding.contentLayout.setOnClickListener {
            clearAiHistory()
        }
    }

    override fun onDestroy() {
        // The interface is removed and loading stopped before destroy, so the page cannot reach
        // the activity while it is being torn down.
        binding.webView.removeJavascriptInterface("AiAssistantBridge")
        binding.webView.stopLoading()
        binding.webView.destroy()
        super.onDestroy()
    }

    inner class JsBridge {
        @JavascriptInterface
        fun postMessage(message: String?) {
            // WebView calls bridge methods off the main thread, so all handling, including view
            // and WebView access, is moved to the UI thread.
            runOnUiThread {
                val rawMessage = message.orEmpty()
                val messageObject = try {
                    JSONObject(rawMessage)
                } catch (e: Exception) {
                    Logger.error(
                        "AiCustomerServiceWeb",
                        "AI H5消息格式错误: ${e.message}"
                    )
                    return@runOnUiThread
                }
                // Messages that are not valid JSON objects, or whose source field differs, are
                // logged and dropped.
                if (messageObject.optString("source") != "rider-ai-assistant") {
                    Logger.error("AiCustomerServiceWeb", "忽略未知来源的AI H5消息")
                    return@runOnUiThread
                }

                // Uppercasing with Locale.ROOT makes "auth_ready" match too, whatever the device
                // locale; unknown types are ignored silently.
                when (messageObject.optString("type").uppercase(Locale.ROOT)) {
                    "H5_READY" -> {
                        sendAuthPayload()
                    }
                    "AUTH_READY" -> {
                        retryCount = 0
                        binding.progressBar.visibility = View.GONE
                    }
                    "AUTH_ERROR" -> {
                        val reason = messageObject.optString("reason", "未知原因")
                        onAuthFailed(reason)
                    }
                    "AUTH_EXPIRED" -> {
                        logout()
                    }
                    "OPEN_AI_FEEDBACK" -> {
                        Logger.debug("AiCustomerServiceWeb", "AI H5请求打开反馈页，当前暂无对应页面")
                    }
                    "CLOSE_PAGE" -> {
                        requestBeforeClose()
                    }
                }
            }
        }
    }

    private fun onAuthFailed(reason: String) {
        Logger.error("AiCustomerServiceWeb", "AI H5认证失败: $reason")
        // Only the first failure leads to a resend; later failures are just logged until
        // AUTH_READY resets the count.
        if (retryCount >= 1) return
        retryCount += 1
        sendAuthPayload()
    }

    private fun sendAuthPayload() {
        val loginInfo = JSONObject().apply {
            put("token", kv.decodeString("userToken", ""))
            put("randKey", kv.decodeString("randKey", ""))
            // Uses runnerUserId, or "id" when that key is absent.
            put("uid", kv.decodeString("runnerUserId", kv.decodeString("id", "")))
            put("town_id", kv.decodeString("token", ""))
        }

        val payload = JSONObject().apply {
            put("bridgeVersion", 2)
            put("loginInfo", loginInfo)
            put("runtime", JSONObject().apply {
                put("version", DeviceUtils.getVersionName(this@AiCustomerServiceWebActivity))
                put("deviceModel", DeviceUtils.getModel())
            })
        }
        val payloadJson = payload.toString()
        // NO_WRAP keeps the output on one line, and the Base64 alphabet contains no quotes, so the
        // value can sit inside the single-quoted JS literal below; the page must decode it itself.
        val payloadBase64 = Base64.encodeToString(
            payloadJson.toByteArray(Charsets.UTF_8),
            Base64.NO_WRAP
        )

        // Hands the payload to the page's host bridge, or parks it until the page picks it up.
        val script = """
            (function(){
              var payload='$payloadBase64';
              var bridge=window.__riderAiAssistantHostBridge||window.__aiAssistantHostBridge;
              if(bridge&&typeof bridge.receive==='function'){bridge.receive(payload);return true;}
              window.__aiAssistantPendingPayload=payload;
              return false;
            })();
        """.trimIndent()
        // The script's true or false result is not needed here, so no callback is given.
        binding.webView.evaluateJavascript(script, null)
    }

    private fun isSameOrigin(nextUrl: Uri): Boolean {
        val base = Uri.parse(url)
        return nextUrl.scheme == base.scheme && nextUrl.host == base.host
    }

    private fun logout() {
        NotificationHelper.cancelAllNotifications(this)
        WebSocketClient.getInstance().disconnect()
        // Keys are overwritten with empty strings, so later reads of these keys get "" and the uid
        // fallback in sendAuthPayload no longer applies.
        kv.encode("id", "")
        kv.encode("runnerUserId", "")
        kv.encode("userToken", "")
        kv.encode("token", "")
        kv.encode("randKey", "")
        LogoutHelper.clear()
        App.getInstance().randKey = ""
        // NEW_TASK with CLEAR_TASK drops the whole back stack, so back cannot return to signed-in
        // screens.
        val intent = Intent(this, NavLoginActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        finish()
    }

    private fun clearAiHistory() {
        // Any error inside the page hook is caught in the script, and nothing happens when the
        // page bridge or clearHistory is missing.
        binding.webView.evaluateJavascript(
            "(function(){try{var bridge=window.__aiAssistantPageBridge;if(bridge&&typeof bridge.clearHistory==='function'){bridge.clearHistory();}}catch(e){}})();",
            null,
        )
    }

    private fun requestBeforeClose() {
        // finish runs in the evaluation callback, after the page's beforeClose hook has been
        // called; the try/catch keeps script errors from stopping the close.
        binding.webView.evaluateJavascript(
            "(function(){try{var bridge=window.__aiAssistantPageBridge;if(bridge&&typeof bridge.beforeClose==='function'){bridge.beforeClose();}}catch(e){}})();",
        ) { finish() }
    }

    /**
     * Back presses share the same close path as the back button and the page's CLOSE_PAGE message.
     */
    override fun onBackPressed() {
        requestBeforeClose()
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, AiCustomerServiceWebActivity::class.java)
        }
    }
}
