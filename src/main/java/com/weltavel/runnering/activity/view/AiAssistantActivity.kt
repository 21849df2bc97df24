/*
 * Hosts a web-based AI assistant page and hands it the runner's login values, app details and
 * optional weather data. injectPayload runs after each page load and again whenever the page posts
 * H5_READY or AUTH_ERROR through AiAssistantBridge. Each time, it builds a payload with a fresh
 * nonce and pushes it into the page's bridge, or parks it for the page to collect. The page
 * answers with AUTH_READY carrying that nonce, AUTH_EXPIRED to log out, or CLOSE_PAGE. Navigation
 * is limited to https pages on the assistant page's host.
 */
package com.weltavel.runnering.activity.view

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.network.WebSocketClient
import app.screenshot.DeviceUtils
import app.screenshot.NotificationHelper
import com.weltavel.runnering.activity.App
import com.weltavel.runnering.databinding.ActivityAiAssistantBinding
import com.tencent.mmkv.MMKV
import account.LogoutHelper
import org.json.JSONObject
import java.util.Locale
import java.util.UUID

class AiAssistantActivity : KtMvpBaseActivity() {

    private lateinit var binding: ActivityAiAssistantBinding
    private lateinit var kvStore: MMKV

    /**
     * Strips the /run/ suffix and any trailing slash from the base address, then appends the
     * assistant path. A base ending in /run/ therefore becomes its bare host followed by
     * /rider-ai-assistant/.
     */
    private val pageUrl by lazy {
        "https://h5.delivery.example/run/"
            .removeSuffix(AI_ASSISTANT_PATH)
            .trimEnd('/') + AI_ASSISTANT_H5_PATH
    }

    /**
     * Nonce of the most recent payload. Each injectPayload replaces it, so an AUTH_READY answering
     * an older payload no longer matches.
     */
    private var nonce: String = ""

    override fun getContentView(): View {
        binding = ActivityAiAssistantBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initPresenter(bundle: Boolean) {
    }

    override fun initListeners() {
        binding.backImage.setOnClickListener { requestClose() }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews(bundle: Bundle?) {
        kvStore = MMKV.mmkvWithID(MMKV_SHARE_ID, MMKV.MULTI_PROCESS_MODE)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.addJavascriptInterface(MessageBridge(), MESSAGE_BRIDGE_NAME)
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.progressBar.progress = newProgress
                binding.progressBar.visibility =
                    if (newProgress == 100) View.GONE else View.VISIBLE
            }
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning true cancels the navigation. A request without a URL, and any URL that
                // fails isTrustedUrl, stays blocked.
                val uri = request?.url ?: return true
                return !isTrustedUrl(uri)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                injectPayload()
            }
        }
        binding.webView.loadUrl(pageUrl)
    }

    private fun injectPayload() {
        nonce = UUID.randomUUID().toString()
        val payload = JSONObject().apply {
            put("bridgeVersion", 2)
            put("nonce", nonce)
            put(
                "loginInfo",
                JSONObject().apply {
                    put("token", kvStore.decodeString("userToken", ""))
                    put("randKey", kvStore.decodeString("randKey", ""))
                    // uid falls back to the stored id when runnerUserId is absent.
                    put(
                        "uid",
                        kvStore.decodeString(
                            "runnerUserId",
                            kvStore.decodeString("id", "")
                        )
                    )
                }
            )
            put(
                "runtime",
                JSONObject().apply {
                    put("version", DeviceUtils.getVersionName(this@AiAssistantActivity))
                    put("deviceModel", DeviceUtils.getModel())
                }
            )
            buildWeatherInfo()?.let { put("weather", it) }
        }
        // NO_WRAP yields a single line of Base64, which contains no quotes or newlines, so it can
        // sit inside the single-quoted JS string below.
        val encoded = Base64.encodeToString(
            payload.toString().toByteArray(Charsets.UTF_8),
            Base64.NO_WRAP
        )
        // Prefers the rider-specific bridge over the generic one. When neither has receive yet,
        // the script leaves the payload in __aiAssistantPendingPayload and returns false.
        val js = """
            (function(){
              var payload='$encoded';
              var bridge=window.__riderAiAssistantHostBridge||window.__aiAssistantHostBridge;
              if(bridge&&typeof bridge.receive==='function'){bridge.receive(payload);return true;}
              window.__aiAssistantPendingPayload=payload;
              return false;
            })();
        """.trimIndent()
        binding.webView.evaluateJavascript(js, null)
    }

    inner class MessageBridge {
        @JavascriptInterface
        fun postMessage(json: String?) {
            runOnUiThread {
                handleMessage(json)
            }
        }
    }

    private fun handleMessage(json: String?) {
        val message = runCatching { JSONObject(json.orEmpty()) }.getOrNull()
        // optString returns an empty string for a missing type, so the raw-text fallback applies
        // only when the message is not JSON at all. For example, the plain text close_page
        // uppercases to CLOSE_PAGE and finishes the activity. Unknown types are ignored.
        val type = message?.optString("type")
            ?: json.orEmpty()
        when (type.uppercase(Locale.ROOT)) {
            "H5_READY", "AUTH_ERROR" -> injectPayload()
            "AUTH_READY" -> {
                if (message?.optString("nonce") == nonce) {
                    binding.progressBar.visibility = View.GONE
                }
            }
            "AUTH_EXPIRED" -> logout()
            "CLOSE_PAGE" -> finish()
        }
    }

    private fun requestClose() {
        // finish runs in the script's result callback, so the page's beforeClose runs first.
        // Errors inside it are caught in the page and do not block closing.
        binding.webView.evaluateJavascript(
            "(function(){try{var bridge=window.__aiAssistantPageBridge;if(bridge&&typeof bridge.beforeClose==='function'){bridge.beforeClose();}}catch(e){}})();"
        ) {
            finish()
        }
    }

    override fun onBackPressed() {
        requestClose()
    }

    /**
     * Both scheme and host must match. An http link on the assistant host, or an https link to
     * another host, is rejected.
     */
    fun isTrustedUrl(uri: Uri): Boolean {
        val trustedUri = Uri.parse(pageUrl)
        return uri.scheme == "https" && uri.host == trustedUri.host
    }

    /**
     * Clears the stored login keys, disconnects the socket and cancels notifications. It then
     * opens login as a new task with the old task cleared, so back cannot return here.
     */
    fun logout() {
        NotificationHelper.cancelAllNotifications(this)
        WebSocketClient.getInstance().disconnect()
        kvStore.encode("id", "")
        kvStore.encode("runnerUserId", "")
        kvStore.encode("userToken", "")
        kvStore.encode("token", "")
        kvStore.encode("randKey", "")
        LogoutHelper.clear()
        App.getInstance().randKey = ""
        startActivity(
            Intent(this, NavLoginActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        )
        finish()
    }

    override fun onDestroy() {
        binding.webView.removeJavascriptInterface(MESSAGE_BRIDGE_NAME)
        binding.webView.stopLoading()
        binding.webView.destroy()
        super.onDestroy()
    }

    private fun buildWeatherInfo(): JSONObject? {
        // Weather is sent only when both the temperature and info extras exist; wind is optional.
        // For example, 25, 晴, 东南 and 3 give the summary 25℃，晴，东南 3级, while blank wind fields drop
        // the wind part.
        val temperature = intent.getStringExtra(EXTRA_TEMPERATURE) ?: return null
        val weatherInfo = intent.getStringExtra(EXTRA_INFO) ?: return null
        val windDirection = intent.getStringExtra(EXTRA_WIND_DIRECTION).orEmpty()
        val windPower = intent.getStringExtra(EXTRA_WIND_POWER).orEmpty()
        val formattedWind = listOfNotNull(
            windDirection.takeIf { it.isNotBlank() },
            windPower.takeIf { it.isNotBlank() }?.plus("级")
        ).joinToString(" ")
        return JSONObject().apply {
            put("temperature", temperature)
            put("info", weatherInfo)
            put("wind_direction", windDirection)
            put("wind_power", windPower)
            put(
                "summary",
                listOf("${temperature}℃", weatherInfo, formattedWind)
                    .filter { it.isNotBlank() }
                    .joinToString("，")
            )
        }
    }

    companion object {
        const val EXTRA_TEMPERATURE = "temperature"
        const val EXTRA_INFO = "info"
        const val EXTRA_WIND_DIRECTION = "wind_direction"
        const val EXTRA_WIND_POWER = "wind_power"
        const val AI_ASSISTANT_PATH = "/run/"
        const val AI_ASSISTANT_H5_PATH = "/rider-ai-assistant/"
        const val MMKV_SHARE_ID = "runner"
        const val MESSAGE_BRIDGE_NAME = "AiAssistantBridge"
    }
}
