/*
 * Shows a safety-knowledge article and lets the user confirm having read it. initPresenter
 * registers the activity as the score view and requests the article, and onSettings puts the title
 * on screen and loads the HTML body into the web view. After each page load, an injected script
 * scales images and reports the document height back through JsBridge, so the view grows to fit
 * the content instead of scrolling. The return button sends a type-list request, and a successful
 * onTypeList ends the activity with result 1002. The presenter calls showLoading and
 * dismissLoading, and both do nothing once the activity is finishing.
 */
package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import app.order.RunApiClient
import click.ViewClickHelper
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.ActivitySafetyKnowledgeBinding
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import loading.LoadingDialog
import org.json.JSONObject
import statusbar.StatusBarUtils
import app.screenshot.DeviceUtils
import app.screenshot.ToastUtils

class SafetyKnowledgeActivity : KtMvpBaseActivity(), RunApiClient.ScoreView {
    private var presenter: RunApiClient? = null
    private var loadingDialog: LoadingDialog? = null
    private lateinit var binding: ActivitySafetyKnowledgeBinding
    override fun getContentView(): View {
        binding = ActivitySafetyKnowledgeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(R.color.white))
        // Null until this runs, which is why every loading callback checks for null before
        // touching it.
        loadingDialog = LoadingDialog(this)
    }

    override fun initPresenter(useCache: Boolean) {
        presenter = RunApiClient().apply {
            setScoreView(this@SafetyKnowledgeActivity)
        }
        presenter?.loadKnowledge()
    }

    override fun initListeners() {
        ViewClickHelper.setOnClick(binding.ivBack) { finish() }
        ViewClickHelper.setOnClick(binding.tvLearnReturn) {
            presenter?.fetchTypeList("2")

        }
        // 隐藏滚动条
        binding.wvContent.setVerticalScrollBarEnabled(false)
        binding.wvContent.setHorizontalScrollBarEnabled(false)
        // Returning true only for ACTION_MOVE consumes drags so the page cannot scroll, while taps
        // and other actions still reach the web view; the full content is shown by resizing the
        // view in JsBridge.setHeight instead.
        binding.wvContent.setOnTouchListener { v, event ->
            // 返回 true 以消费事件，阻止用户滚动
            event.action == MotionEvent.ACTION_MOVE
        }
        // 启用JavaScript
        val webSettings = binding.wvContent.settings
        // JavaScript must be on for the page-finished script and the JavaInterface bridge to run
        // at all.
        webSettings.javaScriptEnabled = true
        webSettings.loadsImagesAutomatically = true
        webSettings.domStorageEnabled = true
        // 设置WebView加载内容时的布局算法
        binding.wvContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        binding.wvContent.isVerticalScrollBarEnabled = false
        binding.wvContent.setVerticalScrollbarOverlay(false)
        binding.wvContent.isHorizontalScrollBarEnabled = false
        binding.wvContent.setHorizontalScrollbarOverlay(false)
        // 设置WebViewClient
        binding.wvContent.setWebViewClient(object : WebViewClient() {
            // Runs after every load, including the HTML from onSettings: images are capped to the
            // view width first, so document.body.scrollHeight reflects the scaled-down images when
            // it is passed to setHeight.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // 页面加载完成后执行JavaScript
                binding.wvContent.loadUrl("javascript:(function() {" +
                        "var images = document.getElementsByTagName('img');" +
                        "for (var i = 0; i < images.length; i++) {" +
                        "images[i].style.maxWidth = '100%';" +
                        "images[i].style.height = 'auto';" +
                        "}" +
                        "var height = document.body.scrollHeight;"+
                        "console.log(height);"+
                        "window.JavaInterface.setHeight(height);"+
                        "})()")
            }
        })
        binding.ivBack.setOnClickListener {
            finish()
        }
        // The name "JavaInterface" must match window.JavaInterface in the injected script, or
        // setHeight is never reached.
        binding.wvContent.addJavascriptInterface(JsBridge(), "JavaInterface")

    }

    /**
     * Page JavaScript calls this on a background thread, so the layout change is posted to the UI
     * thread.
     */
    inner class JsBridge {
        @JavascriptInterface
        fun setHeight(height: String) {
            runOnUiThread{
                // 更新WebView的高度
                try {
                    // The reported height is treated as dp, converted, then 100 pixels are added
                    // as slack; e.g. "800" becomes dpToPx(800) + 100. A non-integer such as
                    // "800.5" fails toInt, is only logged, and the old size stays.
                    val heightPx = DeviceUtils.dpToPx(this@SafetyKnowledgeActivity, height.toInt().toFloat()) +100
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        heightPx
                    )
                    binding.wvContent.layoutParams = layoutParams
                } catch (e: NumberFormatException) {
                    Log.e("MainActivity", "Failed to parse height: $height", e)
                }
            }
        }
    }

    override fun dismissLoading() {
        if (!isFinishing) {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }

    override fun showLoading() {
        if (!isFinishing) {
            if (loadingDialog != null && !loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
        }
    }


    override fun onDestroy() {
        // Closes a dialog that showLoading may have left open, before the window goes away.
        if (loadingDialog!=null&&loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
        super.onDestroy()
    }

    override fun onBanner(result: String) {

    }

    override fun onSettings(result: String) {
        try {
            var jsonObject = JSONObject(result)
            // Only code 1 changes the screen; any other code, or a response that fails to parse,
            // leaves the page as it was because the exception is swallowed.
            if (jsonObject.optInt("code") == 1) {

                val data = jsonObject.optJSONObject("data")
                val title = data.optString("title")
                val desc = data.optString("desc")
                binding.firstText.text = title
                binding.fourthText.text = ""
                // desc is rendered as HTML with no base URL; this load is what fires
                // onPageFinished and the height script.
                binding.wvContent.loadDataWithBaseURL(null, desc, "text/html", "UTF-8", null)

            }

        }catch (e: Exception){

        }
    }

    override fun onTypeList(result: String) {
        try {
            var jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 1) {
                val intent = intent
                // Reuses the launching intent and adds safetyKnowLedge=1, so the caller sees both
                // result code 1002 and the extra.
                intent.putExtra("safetyKnowLedge", 1)
                setResult(1002, intent)
                finish()

            }else{

                // On failure the server's info text is shown and the activity stays open.
                ToastUtils.showToast(this, jsonObject.optString("info"))

            }

        }catch (e: Exception){

        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SafetyKnowledgeActivity::class.java)
        }
    }
}
