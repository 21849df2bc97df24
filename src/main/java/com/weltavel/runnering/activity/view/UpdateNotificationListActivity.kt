package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.network.GsonUtils
import app.network.WebSocketClient
import app.order.RunnerApiClient
import app.screenshot.ToastUtils
import click.ViewClickHelper
import com.tencent.mmkv.MMKV
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.SocketReceiverMessageModel
import com.weltavel.runnering.databinding.ActivityUpdateNotificationListBinding
import com.weltavel.runnering.fragment.view.CustomerMessageContainerFragment
import com.weltavel.runnering.fragment.view.SafetyKnowledgeFragment
import com.weltavel.runnering.fragment.view.UpdateNotificationListFragment
import okhttp3.Response
import okio.ByteString
import org.json.JSONObject
import statusbar.StatusBarUtils

/**
 * The message centre: system notices, safety knowledge and customer chats, one tab each with its
 * unread count (getUnreadMsgCount). "Read all" marks every notice read. Customer messages pushed over
 * the chat socket update the chat lists while the screen is open.
 */
class UpdateNotificationListActivity : KtMvpBaseActivity(), RunnerApiClient.MessageCallback,
    RunnerApiClient.DataView {

    private lateinit var binding: ActivityUpdateNotificationListBinding
    private var presenter: RunnerApiClient? = null
    private var kv: MMKV? = null
    private val noticeFragment = UpdateNotificationListFragment()
    private val safetyFragment = SafetyKnowledgeFragment.newInstance()
    private val customerFragment = CustomerMessageContainerFragment.newInstance()
    private val tabTitles = arrayOf("系统通知", "安全知识", "顾客消息")
    /** Unread counts of the three tabs. */
    private val unreadCounts = IntArray(3)

    private val socketListener = object : WebSocketClient.SocketListener {
        override fun onMessage(text: String) {
            runOnUiThread {
                if (!isFinishing && !isDestroyed) onSocketMessage(text)
            }
        }

        override fun onOpen() {}
        override fun onBinaryMessage(bytes: ByteString) {}
        override fun onClosing(code: Int, reason: String) {}
        override fun onClosed(code: Int, reason: String) {}
        override fun onFailure(t: Throwable, response: Response?) {}
        override fun onReconnecting() {}
    }

    override fun getContentView(): View {
        binding = ActivityUpdateNotificationListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initStatusBar(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(R.color.white))
    }

    override fun initViews(savedInstanceState: Bundle?) {
        kv = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE)
        // The home screen keeps the last counts; they show until this screen's own request answers.
        unreadCounts[0] = kv?.decodeInt("unReadCount", 0) ?: 0
        unreadCounts[1] = kv?.decodeInt("helpUnreadCount", 0) ?: 0
        unreadCounts[2] = kv?.decodeInt("customerChatUnreadCount", 0) ?: 0
        binding.fourthText.text = "消息通知"
        val pages = listOf<Fragment>(noticeFragment, safetyFragment, customerFragment)
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = pages.size
            override fun getItem(position: Int): Fragment = pages[position]
        }
        binding.viewPager.offscreenPageLimit = pages.size
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateTabs()
            }
        })
        binding.viewPager.currentItem = intent.getIntExtra("tabIndex", 0).coerceIn(0, pages.size - 1)
        updateTabs()
    }

    override fun initListeners() {
        ViewClickHelper.setOnClick(binding.firstImage) { finish() }
        ViewClickHelper.setOnClick(binding.secondImage) { presenter?.markTownMessagesRead() }
        ViewClickHelper.setOnClick(binding.firstLayout) { binding.viewPager.currentItem = 0 }
        ViewClickHelper.setOnClick(binding.secondLayout) { binding.viewPager.currentItem = 1 }
        ViewClickHelper.setOnClick(binding.thirdLayout) { binding.viewPager.currentItem = 2 }
    }

    override fun initPresenter(isNetworkAvailable: Boolean) {
        presenter = RunnerApiClient()
        presenter?.bindMessageCallback(this)
        presenter?.bindDataView(this)
        WebSocketClient.getInstance().addListener(socketListener)
    }

    override fun onResume() {
        super.onResume()
        fetchUnreadMsgCount()
    }

    override fun onDestroy() {
        WebSocketClient.getInstance().removeListener(socketListener)
        super.onDestroy()
    }

    fun fetchUnreadMsgCount() {
        presenter?.fetchUnreadCount()
    }

    /** A safety article was opened: one unread fewer on its tab. */
    fun markOneHelpRead() {
        if (unreadCounts[1] > 0) unreadCounts[1]--
        kv?.encode("helpUnreadCount", unreadCounts[1])
        updateTabs()
    }

    /** The unread counts (getUnreadMsgCount). */
    override fun render(data: String?) {
        val json = data?.let { runCatching { JSONObject(it) }.getOrNull() } ?: return
        if (json.optInt("code") != 1) return
        val counts = json.optJSONObject("data") ?: return
        unreadCounts[0] = counts.optInt("msg_unread_count")
        unreadCounts[1] = counts.optInt("help_unread_count")
        unreadCounts[2] = counts.optInt("chat_msg_unread_count")
        kv?.encode("unReadCount", unreadCounts[0])
        kv?.encode("helpUnreadCount", unreadCounts[1])
        kv?.encode("customerChatUnreadCount", unreadCounts[2])
        customerFragment.setUnreadCount(unreadCounts[2])
        updateTabs()
    }

    override fun onError(t: Throwable) {}

    /** The answer to "read all". */
    override fun data(data: String) {
        val json = runCatching { JSONObject(data) }.getOrNull() ?: return
        if (json.optInt("code") == 1) {
            noticeFragment.reloadData()
            fetchUnreadMsgCount()
        } else {
            ToastUtils.showToast(this, json.optString("info"))
        }
    }

    override fun failure(t: Throwable) {
        ToastUtils.showToast(this, "网络异常，请稍后重试")
    }

    private fun onSocketMessage(text: String) {
        if (runCatching { JSONObject(text).optString("cmd") }.getOrNull() != "receiveMsg") return
        val message = GsonUtils.fromJson(text, SocketReceiverMessageModel::class.java) ?: return
        if (customerFragment.handleSocketMessage(message)) fetchUnreadMsgCount()
    }

    private fun updateTabs() {
        val texts = arrayOf<TextView>(binding.firstText, binding.secondText, binding.thirdText)
        for (i in texts.indices) {
            val count = unreadCounts[i]
            texts[i].text = tabTitles[i] + if (count > 99) "(99+)" else if (count > 0) "($count)" else ""
            val selected = binding.viewPager.currentItem == i
            texts[i].setTextColor(resources.getColor(if (selected) R.color.main_app_color else R.color.gray_333333))
            texts[i].typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }

    companion object {
        fun newIntent(context: Context, tabIndex: Int): Intent {
            return Intent(context, UpdateNotificationListActivity::class.java).putExtra("tabIndex", tabIndex)
        }
    }
}
