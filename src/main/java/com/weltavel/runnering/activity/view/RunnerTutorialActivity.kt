/*
 * Shows a tutorial web page loaded from the server in a WebView, and lets the page's video go full
 * screen by moving the player view into the activity's content root. The presenter is created with
 * this activity as its ScoreView, so its replies come back through onBanner, onTypeList and the
 * other callbacks. Tapping the return button asks the presenter for the type list. A reply with
 * code 1 closes the screen with result 1001, and any other code shows the reply's info text.
 */
package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import com.weltavel.runnering.databinding.ActivityRunnerTutorialBinding
import com.tencent.navix.publish.R
import statusbar.StatusBarUtils
import click.ViewClickHelper
import app.order.RunApiClient
import org.json.JSONObject
import app.screenshot.ToastUtils
import loading.LoadingDialog

/**
 * Hosts a web tutorial page in a WebView, handles full-screen video playback, and reports
 * completion back to the caller through onTypeList.
 */
class RunnerTutorialActivity : KtMvpBaseActivity(), RunApiClient.ScoreView {

    companion object Launcher {
        fun createIntent(context: Context): Intent = Intent(context, RunnerTutorialActivity::class.java)
    }

    private lateinit var binding: ActivityRunnerTutorialBinding
    private var presenter: RunApiClient? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * Non-null only while a video is shown full screen, and it is the flag that blocks a second
     * full-screen request.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    override fun getContentView(): View {
        binding = ActivityRunnerTutorialBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(R.color.colorAccent))
        loadingDialog = LoadingDialog(this)
    }

    override fun initPresenter(isRestored: Boolean) {
        // The view is registered before fetchBanner so that the reply has a target to be delivered
        // to.
        presenter = RunApiClient().apply { setScoreView(this@RunnerTutorialActivity) }
        presenter?.fetchBanner()
    }

    override fun initListeners() {
        ViewClickHelper.setOnClick(binding.ivBack) { finish() }
        ViewClickHelper.setOnClick(binding.tvLearnReturn) {
            presenter?.fetchTypeList("1")
        }

        // WebView 配置
        val settings: WebSettings = binding.wvVideo.settings
        settings.javaScriptEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        binding.wvVideo.webChromeClient = object : WebChromeClient() {
            override fun onHideCustomView() {
                // Runs only when a full-screen view is present and undoes onShowCustomView: it
                // detaches the player, tells the WebView it is hidden, shows the WebView again and
                // releases the orientation lock.
                customView?.let {
                    val decor = findViewById<ViewGroup>(android.R.id.content)
                    decor.removeView(it)
                    customView = null
                    customViewCallback?.onCustomViewHidden()
                    binding.wvVideo.visibility = View.VISIBLE
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (title != null) setTitle(title)
            }

            override fun onShowCustomView(
                view: View,
                callback: CustomViewCallback
            ) {
                // A second request while one player is attached is refused at once through its own
                // callback.
                if (customView != null) {
                    callback.onCustomViewHidden()
                    return
                }
                customView = view
                customViewCallback = callback
                val wVideo = view.width
                val hVideo = view.height
                // Landscape for wide videos, portrait otherwise
                requestedOrientation = if (wVideo.toFloat() / hVideo > 1f) {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                val decor = findViewById<ViewGroup>(android.R.id.content)
                decor.addView(view, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                ))
                binding.wvVideo.visibility = View.GONE
            }

            override fun getDefaultVideoPoster(): Bitmap? {
                return BitmapFactory.decodeResource(resources, R.raw.video_placeholder)
            }
        }

        // The path is appended with no separator, so baseUrl has to supply its own trailing slash.
        val url = app.network.ServerConfig.baseUrl + "runReceiveVideo"
        binding.wvVideo.loadUrl(url)
    }

    override fun onBanner(result: String) {

    }

    override fun onSettings(result: String) {

    }

    override fun showLoading() {
        // Skipped once the activity is finishing, and shown only when not already visible, so
        // repeated calls do not re-show it.
        if (!isFinishing && loadingDialog != null && !loadingDialog!!.isShowing) loadingDialog?.show()
    }

    override fun dismissLoading() {
        if (!isFinishing && loadingDialog != null && loadingDialog!!.isShowing) loadingDialog?.dismiss()
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not stay attached to the window
        // being torn down.
        if (loadingDialog != null && loadingDialog!!.isShowing) loadingDialog?.dismiss()
        super.onDestroy()
    }

    override fun onTypeList(result: String) {
        try {
            val obj = JSONObject(result)
            if (obj.optInt("code") == 1) {
                // The extra goes on the intent that started this screen, and that same intent is
                // handed back to the caller with result code 1001.
                intent.putExtra("runnerTutorial",1)
                setResult(1001, intent)
                finish()
            } else {
                ToastUtils.showToast(this, obj.optString("info"))
            }
        }catch (e : Exception){}
    }
}
