/*
 * Shows one notification's detail screen: it fetches the message by id, fills in the title and
 * update time, renders the HTML body in a web view, and lets the user vote it up or down.
 * RunnerApiClient does the network work and calls back into messageData and messageResult through
 * the MessageView interface. Each successful vote triggers a fresh fetch, so the vote buttons are
 * always redrawn from the server's reply rather than from local guesses. After the page loads,
 * injected script reports the document height through JsBridge, and the web view is resized to
 * show the whole body.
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
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.NotificationDetailModel
import com.weltavel.runnering.databinding.ActivityUpdateNotificationDetailBinding
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import app.order.RunnerApiClient
import app.network.GsonUtils
import app.screenshot.DeviceUtils
import statusbar.StatusBarUtils
import click.ViewClickHelper
import loading.LoadingDialog
import org.json.JSONObject

class UpdateNotificationDetailActivity : KtMvpBaseActivity(), RunnerApiClient.MessageView {

    /**
     * Created and bound in initPresenter; it is null until then, so the safe calls on it make
     * early clicks do nothing.
     */
    private var presenter: RunnerApiClient? = null

    private var loadingDialog: LoadingDialog? = null

    private lateinit var binding: ActivityUpdateNotificationDetailBinding

    /**
     * Filled from the launch intent in initListeners, which must run before initPresenter so the
     * first fetch uses the real id rather than the empty default.
     */
    private var messageId = ""

    /**
     * Current vote as last reported by the server: 0 means no vote, 1 means up, 2 means down,
     * judged by how messageData styles the buttons.
     */
    private var voteType = 0

    /**
     * Holds the HTML already loaded, so later refreshes can tell the body is on screen.
     */
    private var content = ""

    /**
     * The light status bar flag switches the status bar icons to dark so they stay visible on the
     * white bar set just above.
     */
    override fun getContentView(): View {
        StatusBarUtils.setColor(this, resources.getColor(R.color.white))
        val window = window
        val decorView = window.decorView
        val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = option
        binding = ActivityUpdateNotificationDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initPresenter(isRestored: Boolean) {
        presenter = RunnerApiClient()
        presenter?.bindMessageView(this)
        // Reads messageId, so it relies on initListeners having already stored the intent extra.
        presenter?.fetchMessageDetail(messageId)
    }

    override fun initViews(savedInstanceState: Bundle?) {

    }

    override fun initListeners() {
        loadingDialog = LoadingDialog(this)
        // This throws if the extra is absent. newIntent always supplies it.
        messageId = intent.getStringExtra("messageId")!!
        (binding.wvContent).isVerticalScrollBarEnabled = false
        (binding.wvContent).isHorizontalScrollBarEnabled = false
        // Move events are consumed so the web content does not scroll by itself
        (binding.wvContent).setOnTouchListener { v, event ->
            isMoveEvent(v, event)
        }
        // JavaScript has to be on for the onPageFinished script and the JsBridge callback to run.
        val settings = (binding.wvContent).settings
        settings.javaScriptEnabled = true
        settings.loadsImagesAutomatically = true
        settings.domStorageEnabled = true

        (binding.wvContent).settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        (binding.wvContent).isVerticalScrollBarEnabled = false
        (binding.wvContent).setVerticalScrollbarOverlay(false)
        (binding.wvContent).isHorizontalScrollBarEnabled = false
        (binding.wvContent).setHorizontalScrollbarOverlay(false)


        (binding.wvContent).webViewClient = object : WebViewClient() {
            // Images are capped at page width before the height is read, so the reported
            // scrollHeight already reflects the narrower images.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Fit images to the page width and report the content height back
                (binding.wvContent).loadUrl(
                    "javascript:(function() {var images = document.getElementsByTagName('img');for (var i = 0; i < images.length; i++) {images[i].style.maxWidth = '100%';images[i].style.height = 'auto';}var height = document.body.scrollHeight;console.log(height);window.JavaInterface.setHeight(height);})()"
                )
            }
        }
        binding.ivBack.setOnClickListener {
            onBackClick(it)
        }

// 添加JavaScript接口
        (binding.wvContent).addJavascriptInterface(
            JsBridge(),
            "JavaInterface"
        )
        ViewClickHelper
            .setOnClick(
                binding.clGood
            ) {
                // Up click: from no vote (0) or a down vote (2) it sends "1"; when already up (1)
                // it sends "0", which clears the vote.
                when (voteType) {
                    0 -> {
                        presenter?.voteMessage(messageId, "1")
                    }

                    1 -> {
                        presenter?.voteMessage(messageId, "0")
                    }

                    2 -> {
                        presenter?.voteMessage(messageId, "1")
                    }

                    else -> {

                    }
                }
            }
        ViewClickHelper
            .setOnClick(
                binding.clBad
            ) {
                // Down click: from no vote or an up vote it sends "2"; when already down it sends
                // "0" to clear it.
                when (voteType) {
                    0, 1 -> {
                        presenter?.voteMessage(messageId, "2")
                    }

                    2 -> {
                        presenter?.voteMessage(messageId, "0")
                    }

                    else -> {

                    }
                }
            }

    }

    override fun onError(throwable: Throwable) {

    }

    /**
     * Both checks are null-safe, so calls made before initListeners creates the dialog are
     * ignored.
     */
    override fun dismissLoading() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    override fun showLoading() {
        if (loadingDialog?.isShowing == false) {
            loadingDialog?.show()
        }
    }

    /**
     * Any parse failure or wrong field type is swallowed by the catch, which leaves the screen as
     * it was.
     */
    override fun messageData(result: String) {
        try {
            val jsStr = JSONObject(result)
            val code = jsStr.optInt("code")
            // Only a code of 1 counts as success; a missing code reads as 0 through optInt and is
            // ignored.
            if (code == 1) {
                val detailModel = GsonUtils.fromJson(result, NotificationDetailModel::class.java)
                detailModel?.let { model ->
                    model.data?.let { it ->
                        binding.tvTitle.text = it.title
                        binding.tvUpdateTime.text = it.update_time
                        // Loading happens only once, so the refetch after each vote does not
                        // reload the page, redo the height script or reset the web view.
                        if (content.isEmpty()){
                            binding.wvContent.loadDataWithBaseURL(null, it.content, "text/html", "UTF-8", null);
                            content = it.content
                        }
                        // The vote row is shown only when is_open_vote is exactly "1"; any other
                        // value hides it.
                        binding.llVote.visibility = if (model.data.is_open_vote == "1") View.VISIBLE else View.GONE
                        // A non-numeric vote_type throws here and is caught below, leaving the
                        // buttons unstyled.
                        voteType = model.data.vote_type.toInt()
                        // Each state highlights at most one button: 1 turns the up button
                        // white-on-selected, 2 turns the down button white-on-orange, and 0 greys
                        // both. Other values change nothing.
                        when (voteType) {
                            0 -> {
                                binding.clGood.setBackgroundResource(R.drawable.ic_vote_gray_bg)
                                binding.clBad.setBackgroundResource(R.drawable.ic_vote_gray_bg)
                                binding.tvGood.setTextColor(resources.getColor(R.color.gray_333333))
                                binding.tvBad.setTextColor(resources.getColor(R.color.gray_333333))
                                binding.ivGood.setImageResource(R.mipmap.ic_vote_yes_gray)
                                binding.ivBad.setImageResource(R.mipmap.ic_vote_on_gray)
                            }

                            1 -> {
                                binding.clGood.setBackgroundResource(R.drawable.ic_vote_selected_bg)
                                binding.clBad.setBackgroundResource(R.drawable.ic_vote_gray_bg)
                                binding.tvGood.setTextColor(resources.getColor(R.color.white))
                                binding.tvBad.setTextColor(resources.getColor(R.color.gray_333333))
                                binding.ivGood.setImageResource(R.mipmap.ic_vote_yes_white)
                                binding.ivBad.setImageResource(R.mipmap.ic_vote_on_gray)
                            }

                            2 -> {
                                binding.clGood.setBackgroundResource(R.drawable.ic_vote_gray_bg)
                                binding.clBad.setBackgroundResource(R.drawable.ic_vote_cancel_orange_bg)
                                binding.tvGood.setTextColor(resources.getColor(R.color.gray_333333))
                                binding.tvBad.setTextColor(resources.getColor(R.color.white))
                                binding.ivGood.setImageResource(R.mipmap.ic_vote_yes_gray)
                                binding.ivBad.setImageResource(R.mipmap.ic_vote_off_white)
                            }
                        }
                    }
                }
            }
        } catch (_: Exception) {

        }
    }

    /**
     * Called with the reply to voteMessage.
     */
    override fun messageResult(result: String) {
        try {
            val jsStr = JSONObject(result)
            val code = jsStr.optInt("code")
            // Refetching makes messageData restyle the buttons and update voteType, so the next
            // click sends the right value.
            if (code == 1) {
                presenter?.fetchMessageDetail(messageId)
            }
        } catch (_: Exception) {

        }
    }

    private fun onBackClick(view: View){
        finish()
    }

    /**
     * Only ACTION_MOVE returns true; taps and other events fall through to the web view.
     */
    private fun isMoveEvent(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_MOVE) {
            return true
        }
        return false
    }

    /**
     * Exposed to page script as window.JavaInterface by addJavascriptInterface in initListeners.
     */
    inner class JsBridge internal constructor() {
        @JavascriptInterface
        fun setHeight(height: String) {
            val webViewActivity = this@UpdateNotificationDetailActivity
            webViewActivity.runOnUiThread {
                try {
                    // The reported height is treated as dp and converted to px, with 100 px added
                    // as margin; a page reporting 800 gets its dp-to-px value for 800 plus 100 as
                    // its height. Text that is not a number is logged and the layout is left
                    // unchanged.
                    val heightLen = DeviceUtils.dpToPx(webViewActivity, height.toFloat()) + 100
                    (webViewActivity.binding.wvContent).layoutParams =
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightLen)
                } catch (e: NumberFormatException) {
                    Log.e("MainActivity", "Failed to parse height: $height", e)
                }
            }
        }
    }

    companion object {
        /**
         * Puts the id under the "messageId" key that initListeners reads back with a non-null
         * assertion.
         */
        fun createIntent(context: Context, messageId: String): Intent {
            val intent = Intent(context, UpdateNotificationDetailActivity::class.java)
            intent.putExtra("messageId", messageId)
            return intent
        }
    }
}
