/*
 * Shows one rich-text notification. The richTextId from the launching intent is fetched through
 * RunnerApiClient, and the JSON that comes back through messageData supplies a title, an update
 * time and an HTML body for an X5 WebView. When the page finishes loading, an injected script
 * reports the document height back through the JavaInterface bridge. The WebView is then given
 * that fixed height, so the surrounding layout scrolls instead of the WebView itself. The loading
 * dialog is created in initListeners, so showLoading and dismissLoading do nothing before then.
 */
package com.weltavel.runnering.activity.view

import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import app.network.GsonUtils
import app.order.RunnerApiClient
import app.screenshot.DeviceUtils
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.NotificationDetailModel
import com.weltavel.runnering.databinding.ActivityAdvancePermissionDetailBinding
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import statusbar.StatusBarUtils
import org.json.JSONObject
import loading.LoadingDialog

class AdvancePermissionDetailActivity : KtMvpBaseActivity(), RunnerApiClient.MessageView {
    private lateinit var binding: ActivityAdvancePermissionDetailBinding
    private var loadingDialog: LoadingDialog? = null

    private var presenter: RunnerApiClient? = null

    override fun getContentView(): View {
        binding = ActivityAdvancePermissionDetailBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    override fun initViews(bundle: Bundle?) {
        StatusBarUtils.setColor(this, this.resources.getColor(R.color.blue))
    }

    override fun initPresenter(bundle: Boolean) {
        presenter = RunnerApiClient()
        presenter!!.bindMessageView(this)
        // The richTextId extra is required; the !! throws if the activity was started without it.
        presenter!!.fetchMessageDetail(getIntent().getStringExtra("richTextId")!!)
    }

    override fun initListeners() {
        loadingDialog = LoadingDialog(this)
        binding.wvContent.setVerticalScrollBarEnabled(false) //垂直不显示
        binding.wvContent.setHorizontalScrollBarEnabled(false) //水平不显示
        binding.wvContent.setOnTouchListener(View.OnTouchListener { view: View?, motionEvent: MotionEvent ->
            // consume move events; the WebView is sized to its content
            motionEvent.getAction() == 2
        })

        //获得WebView的设置
        val setting = binding.wvContent!!.getSettings()
        setting.setJavaScriptEnabled(true)
        setting.setLoadsImagesAutomatically(true)
        //获得HTML5缓存
        setting.setDomStorageEnabled(true)
        //设置布局
        binding.wvContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        binding.wvContent.setVerticalScrollBarEnabled(false)
        binding.wvContent.setVerticalScrollbarOverlay(false)
        binding.wvContent.setHorizontalScrollBarEnabled(false)
        binding.wvContent.setHorizontalScrollbarOverlay(false)

        //WebViewClient帮助WebView处理各种通知、请求事件,重写WebViewClient类
        binding.wvContent.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(webView: WebView, str: String) {
                super.onPageFinished(webView, str)
                // Runs after every page load. It limits each image to the page width with
                // proportional height, then passes document.body.scrollHeight to setHeight through
                // the object registered below under the name JavaInterface.
                binding.wvContent.loadUrl("javascript:(function() {var images = document.getElementsByTagName('img');for (var i = 0; i < images.length; i++) {images[i].style.maxWidth = '100%';images[i].style.height = 'auto';}var height = document.body.scrollHeight;console.log(height);window.JavaInterface.setHeight(height);})()")
            }
        })
        binding.iconImage.setOnClickListener(View.OnClickListener { view: View? ->
            this@AdvancePermissionDetailActivity.finish()
        })

        //定义一个JavaScript通信对象
        class JavaScriptInterface {
            @JavascriptInterface
            fun setHeight(height: String) {
                // The resize is posted to the UI thread because layout params may only be changed
                // there. The reported height is treated as dp, converted with DeviceUtils.dpToPx
                // and padded with 100 extra pixels before becoming the WebView's fixed height.
                runOnUiThread {
                    // The height arrives as text. A value that is not a whole number, e.g. 812.5,
                    // throws in toInt and is only logged, which leaves the WebView at its previous
                    // size.
                    try {
                        // Parse the height and convert it to pixels
                        val parsedHeight =
                            DeviceUtils.dpToPx(this@AdvancePermissionDetailActivity, height.toInt().toFloat())

                        // Set the height of the WebView
                        binding.wvContent.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, parsedHeight+100
                        )
                    } catch (e: NumberFormatException) {
                        Log.e("MainActivity", "Failed to parse height: $height", e)
                    }
                }
            }
        }

        //绑定供Js调用的对象
        binding.wvContent.addJavascriptInterface(
            JavaScriptInterface(),
            "JavaInterface"
        )
    }

    override fun onError(message: Throwable) {
    }

    override fun messageResult(jsonData: String) {
    }

    /**
     * Parses the body once as a JSONObject only to check that code is 1, then again with Gson into
     * NotificationDetailModel. Any exception from either parse leaves the screen unchanged.
     */
    override fun messageData(jsonData: String) {
        try {
            val jsonObject = JSONObject(jsonData)
            val code = jsonObject.optInt("code")
            if (code == 1) {
                val model = GsonUtils.fromJson(
                    jsonData,
                    NotificationDetailModel::class.java
                )
                if (model?.data != null) {
                    binding.titleText.setText(model.data!!.title)
                    binding.descriptionText.setText(model.data!!.update_time)
                    // Loading the HTML triggers onPageFinished above, which starts the height
                    // measurement and resize.
                    binding.wvContent.loadDataWithBaseURL(null, model.data!!.content, "text/html", "UTF-8", null)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Both loading methods skip a dialog that has not been created yet and avoid showing or
     * dismissing it twice.
     */
    override fun showLoading() {
        if (loadingDialog != null) {
            if (!loadingDialog!!.isShowing()) {
                loadingDialog!!.show()
            }
        }
    }

    override fun dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing()) {
                loadingDialog!!.dismiss()
            }
        }
    }
}
