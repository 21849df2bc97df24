/*
 * Shows one help-center entry: the id passed to newIntent is fetched through RunApiClient, and
 * onCourseDetail splits the JSON reply into HTML text for the system WebView and an optional video
 * for the X5 WebView (wvVideo). After each page load, the system WebView runs a script that
 * rescales its images. The X5 view's chrome client swaps in a full-screen view when playback asks
 * for one, locks the orientation, and keeps the shown view and its callback in two fields until it
 * is hidden. The loading dialog is created in initListeners, and showLoading and dismissLoading
 * work only after that.
 */
package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import app.order.RunApiClient
import click.ViewClickHelper
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.ActivityHelpCenterWebDetailBinding
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.WebChromeClient
import loading.LoadingDialog
import org.json.JSONObject
import statusbar.StatusBarUtils

class HelpCenterWebDetailActivity : KtMvpBaseActivity(), RunApiClient.AddressView {
    private lateinit var presenter: RunApiClient
    private lateinit var binding: ActivityHelpCenterWebDetailBinding
    /**
     * Stays null until initListeners runs, and while it is null both showLoading and
     * dismissLoading do nothing, because each null-safe check fails.
     */
    private var loadingDialog: LoadingDialog? = null

    // 全屏相关属性
    private var customView: View? = null
    /**
     * Together with customView this holds the current full-screen state: a non-null customView
     * means a full-screen view is attached, and onShowCustomView refuses a second one while it is
     * set.
     */
    private var customViewCallback: IX5WebChromeClient.CustomViewCallback? = null

    companion object {
        /**
         * The extra key here must match the one read in initPresenter, or no detail is ever
         * fetched.
         */
        fun newIntent(context: Context, id: String): Intent {
            val intent = Intent(context, HelpCenterWebDetailActivity::class.java)
            intent.putExtra("helpCenterId", id)
            return intent
        }
    }

    override fun getContentView(): View {
        val decorView = window.decorView
        // 布局稳定，状态栏使用浅色模式（深色图标）
        val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        // LIGHT_STATUS_BAR switches to dark icons, which stay readable over the transparent bar
        // set next.
        decorView.systemUiVisibility = uiOptions

        // 设置状态栏颜色为透明
        window.statusBarColor = Color.TRANSPARENT
        // binding is lateinit, so it must be assigned here before any other method uses it.
        binding = ActivityHelpCenterWebDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initPresenter(savedInstanceState: Boolean) {
        presenter = RunApiClient()
        presenter.setAddressView(this)
        // If the extra is missing, no request is made and both web views stay empty.
        val helpCenterId = intent.getStringExtra("helpCenterId")
        helpCenterId?.let { presenter.fetchCourseById(it) }
    }

    override fun initListeners() {
        loadingDialog = LoadingDialog(this@HelpCenterWebDetailActivity)

        // 配置腾讯X5 WebView
        val webSettings = binding.wvVideo.settings
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.domStorageEnabled = true
        // Lets the embedded player start without a tap.
        webSettings.mediaPlaybackRequiresUserGesture = false // 允许自动播放视频
        webSettings.allowFileAccess = true // 允许文件访问
        webSettings.allowContentAccess = true // 允许内容访问
        // Lets a secure page load insecure subresources instead of blocking them.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW // 允许混合内容

        // 配置系统WebView
        binding.webView.settings.javaScriptEnabled = true
        // This view shows only the HTML description from onCourseDetail.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // 图片适配手机屏幕（最大宽度100%，高度按比例缩放）
                val js = "javascript:(function() { " +
                        "var imgs = document.getElementsByTagName('img');" +
                        "for (var i = 0; i < imgs.length; i++) {" +
                        "imgs[i].style.maxWidth = '100%';" +
                        "imgs[i].style.height = 'auto';" +
                        "}" +
                        "})()"
                // A javascript: URL runs inside the current page, so on every finished load each
                // img is capped at 100% width with auto height; a 1200px-wide image on a
                // 360px-wide view renders 360px wide at the same aspect ratio.
                binding.webView.loadUrl(js)
            }
        }

        // 全屏监听
        binding.wvVideo.setWebChromeClient(object : WebChromeClient() {
            override fun onHideCustomView() {
                // This does nothing unless a full-screen view is attached. It detaches the view
                // and clears the field before notifying the player.
                customView?.let {
                    // 移除自定义视图
                    (findViewById<ViewGroup>(android.R.id.content)).removeView(it)
                    customView = null
                    customViewCallback?.onCustomViewHidden()
                    // 恢复原始视图和横竖屏
                    binding.wvVideo.visibility = View.VISIBLE
                    // UNSPECIFIED releases the orientation lock that onShowCustomView applied.
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            }

            override fun onShowCustomView(view: View, callback: IX5WebChromeClient.CustomViewCallback) {
                // A second request is declined at once by reporting it hidden, which keeps one
                // full-screen view at most.
                if (customView != null) {
                    callback.onCustomViewHidden()
                    return
                }
                customView = view
                customViewCallback = callback
                // 根据视频大小设置横向或纵向播放
                val screenOrientation = if (view.width / view.height.toFloat() > 1) {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE // 横向
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT // 纵向
                }
                requestedOrientation = screenOrientation
                // 添加自定义视图到根布局
                (findViewById<ViewGroup>(android.R.id.content)).addView(
                    customView,
                    LinearLayout.LayoutParams(-1, -1)
                )
                // 隐藏原始WebView
                binding.wvVideo.visibility = View.GONE
            }

            override fun getDefaultVideoPoster(): Bitmap? {
                // This bitmap is shown in place of the video before playback starts.
                return BitmapFactory.decodeResource(resources, R.mipmap.ic_omnidata_adapter)
            }
        })

        // 返回按钮
        ViewClickHelper.setOnClick(binding.rlBack) {
            finish()
        }
    }

    override fun dismissLoading() {
        // The isFinishing check skips dismissal once the activity is closing.
        if (!isFinishing && loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    override fun showLoading() {
        if (loadingDialog?.isShowing == false) {
            loadingDialog?.show()
        }
    }

    /**
     * Errors are ignored, so a failed request leaves the page blank with no message.
     */
    override fun onError(e: Throwable) {}

    override fun initViews(savedInstanceState: Bundle?) {
        // 设置状态栏颜色
        StatusBarUtils.setColor(this, resources.getColor(com.tencent.navix.publish.R.color.white))
    }

    /**
     * The reply is handled only when code is 1; any other code, unparsable text or exception
     * thrown while loading leaves both views as they were.
     */
    override fun onCourseDetail(data: String) {
        try {
            val obj = JSONObject(data)
            if (obj.optInt("code") == 1) {
                val json = obj.optJSONObject("data")

                // 加载图文内容（系统WebView）
                val desc = json.optString("desc")
                binding.webView.loadDataWithBaseURL(null, desc, "text/html", "UTF-8", null)

                // 加载视频（腾讯X5 WebView）
                val videoUrl = json.optString("video_url_id")
                // An empty video id hides the X5 view, so only the text content shows.
                if (!TextUtils.isEmpty(videoUrl)) {
                    // The id is appended as the vid query parameter of a fixed player page.
                    val videoUrlId = "https://v.qq.com/txp/iframe/player.html?vid=$videoUrl"
                    binding.wvVideo.loadUrl(videoUrlId)
                    binding.wvVideo.visibility = View.VISIBLE
                } else {
                    binding.wvVideo.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            // 异常时忽略
        }
    }
}
