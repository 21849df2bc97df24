package com.weltavel.runnering.activity.view

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager

import com.weltavel.runnering.R
import com.weltavel.runnering.activity.App
import com.weltavel.runnering.activity.adapter.ControlGridAdapter
import com.weltavel.runnering.activity.adapter.PhoneCardSwiperAdapter
import com.weltavel.runnering.activity.adapter.PhoneCardSwiperItem
import com.weltavel.runnering.activity.model.CheckVersionModel
import com.weltavel.runnering.activity.model.DefaultSuccessModel
import com.weltavel.runnering.activity.model.RefreshOrderCountModel
import com.weltavel.runnering.activity.model.RunnerConfigModel
import com.weltavel.runnering.activity.model.SocketReceiverMessageModel
import com.weltavel.runnering.activity.model.UserInfoModel
import com.weltavel.runnering.databinding.ActivityNewMainBinding
import com.weltavel.runnering.fragment.view.EverythingHelpFragment
import com.weltavel.runnering.fragment.view.TakeOutFragment
import com.weltavel.runnering.fragment.view.TakeSelfFragment
import com.weltavel.runnering.service.SuspendWindowService
import com.weltavel.runnering.utils.HomeWeatherSnapshot
import com.weltavel.runnering.utils.custom_view.GridItemDecoration
import com.weltavel.runnering.utils.dialog.BottomPickerDialogFragment
import com.weltavel.runnering.utils.dialog.ConfirmMessageDialogFragment
import com.weltavel.runnering.utils.dialog.DefaultHintMessageDialogFragment
import com.weltavel.runnering.utils.dialog.InsureHintDialogFragment
import com.weltavel.runnering.utils.dialog.RunnerTutorialDialogFragment
import com.weltavel.runnering.utils.dialog.ShowUpdateDialogFragment
import com.weltavel.runnering.utils.dialog.UpdateNotificationDialogFragment
import com.weltavel.runnering.utils.dialog.UpdateNotificationImageDialogFragment
import com.weltavel.runnering.utils.suspendedwindow.ViewModleMain
import com.google.gson.Gson
import com.tencent.map.fusionlocation.model.TencentGeoLocation
import com.tencent.mmkv.MMKV
import com.tencent.navix.api.NavigatorZygote
import com.tencent.navix.api.location.GeoLocationObserver
import com.tencent.navix.api.location.LocationApi
import com.umeng.message.PushAgent

import broadcast.BroadcastHelper
import account.LogoutHelper
import callback.DialogCallback
import floatwindow.SuspendWindowHelper
import listener.BaseView
import app.network.GsonUtils
import app.network.WebSocketClient
import app.order.RunnerApiClient
import app.push.PushInitializer
import app.screenshot.DeviceUtils
import util.BroadcastActions
import app.screenshot.ImageLoader
import app.screenshot.Logger
import app.screenshot.MapNavInitializer
import app.screenshot.NetworkTransport
import app.screenshot.PayStatusChecker
import util.PushAliasUtils
import app.screenshot.ToastUtils
import app.screenshot.VersionUtils
import app.screenshot.WeatherRequestGate
import loading.LoadingDialog

import okhttp3.Response

import okio.ByteString

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.leaf.library.StatusBarUtil
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Implements both RunnerApiClient view interfaces, so the single client created in initPresenter
 * reports every home-screen request back here. The one View.OnClickListener serves every header,
 * tab and drawer view wired in initListeners.
 */
class NavigatorActivity : KtMvpBaseActivity(), View.OnClickListener, BaseView, RunnerApiClient.MainView, RunnerApiClient.DataView {

    companion object {
        /** The home screen's client, for the dialog listeners outside this class. */
        fun getPresenter(activity: NavigatorActivity): RunnerApiClient? = activity.presenter

        /**
         * Goes through callPhone, so outside callers get the same CALL_PHONE hint dialog and
         * permission request as in-class callers.
         */
        fun callPhoneFor(activity: NavigatorActivity, phone: String) = activity.callPhone(phone)
    }

    private lateinit var binding: ActivityNewMainBinding

    private var suspendWindowStarted = false
    private var loadingDialog: LoadingDialog? = null
    private var takeOutFragment: TakeOutFragment? = null
    private var takeSelfFragment: TakeSelfFragment? = null
    private var everythingHelpFragment: EverythingHelpFragment? = null
    /**
     * The fragment now on screen. switchFragment hides it before showing another, and the
     * broadcast receiver and socket listener check its type to decide which list to reload.
     */
    private var currentFragment: Fragment? = null
    private var permissions: RxPermissions? = null
    private var locationApi: LocationApi? = null
    /**
     * Guards every repeating task. Weather loads, weather retries, order polls and the scheduling
     * helpers all check it, so once onPause clears it nothing reschedules itself.
     */
    private var isResumed = false

    /**
     * Latest new-order counts per type ('1' take-out, '2' take-self, '3' help), set only by
     * updateNewCount. A positive value keeps that type's 5-second poll alive.
     */
    private var takeOutNewCount: Int = 0
    private var takeSelfNewCount: Int = 0
    private var helpNewCount: Int = 0

    /**
     * At most one count request per type is in flight. generalDisposable belongs to '1',
     * orderDisposable to '2' and helpDisposable to '3', and they are reached through
     * orderDisposableOf and setOrderDisposable.
     */
    private var generalDisposable: Disposable? = null
    private var orderDisposable: Disposable? = null
    private var helpDisposable: Disposable? = null
    private var weatherDisposable: Disposable? = null
    /**
     * The cache key that weatherCache was last loaded for. If it differs from currentWeatherKey(),
     * the account or server has changed and the held snapshot must not be shown.
     */
    private var lastWeatherKey: String? = null
    /**
     * Set from the config answer in data() and cleared by failure(). updateInsureVisibility
     * combines it with the login state.
     */
    private var showBanner = false
    private var kv: MMKV? = null
    private var presenter: RunnerApiClient? = null
    private var mobile: String? = null
    private var contactPhones: List<RunnerConfigModel.DataBean.ContactPhoneBean>? = null
    private var headImgUrl: String? = null
    private var helpUnreadCount: Int = 0
    private var commentUnreadCount: Int = 0
    private var unreadCount: Int = 0
    private var salaryCalcType = "0"
    private var insureBuy = "0"
    /**
     * Taken from current_base_rule_type in list(). It stays '0' when the server sends none, and it
     * is passed to the wages list screen.
     */
    private var baseRuleType = "0"
    private var devId: String = ""
    private val mainBaseUrl = "https://api.runner.example/run/"
    private val previewBaseUrl = "https://preview.runner.example/run/"
    /**
     * Epoch seconds of the last successful version answer. checkVersionIfNeeded compares it
     * against its 8-hour recheck window.
     */
    private var lastVersionCheckTime: Long = 0
    /**
     * Stays -1 until a status arrives. The value 0 makes a click on the work switch do nothing.
     */
    private var workStatusCode: Int = -1
    private var isWorking: Boolean = false
    private var isExperience: String = ""
    private var isSafetyTraining: String = ""

    /**
     * Matches the first http or https link, ignoring case, whose path ends in .jpg, .png or .gif,
     * plus an optional query string. The lazy +? stops at the first such extension. A link ending
     * in a.png?x=1 and followed by a space therefore matches up to and including x=1.
     */
    private val imageUrlPattern = "https?://[^\\s\"'<>]+?\\.(?:jpg|png|gif)(?:\\?[^\\s\"'<>]*)?".toRegex(RegexOption.IGNORE_CASE)

    /** 城镇类型（t_type）：3 为社区 */
    private var townType: String = ""

    /** 是否开启保险（is_open_insure），"0" 时不展示保险管理 */
    private var isOpenInsure: String = "1"

    /**
     * auto_runing_dispatch from the last config answer. records() reuses it because the status
     * answer carries no dispatch flag.
     */
    private var runningDispatchStatus: String = ""
    /**
     * Only the 'checkVersion' key is used. It is -1 before any answer, 1 after a successful
     * status(), and 2 after versionError(). checkVersionIfNeeded retries on 2 and does the
     * periodic recheck on 1.
     */
    private var checkVersionStates = HashMap<String, Int>()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * '1', '2' or '3', the same codes as the order types. pollNewOrderCount refreshes a list only
     * when this matches the type being polled.
     */
    private var currentTab: String = "1"
    /**
     * Holds the current weather snapshot and the token of the request in flight. completeRequest
     * returns false for a token that is no longer current, and callers then drop that late answer.
     */
    private val weatherCache = WeatherRequestGate()
    private val gson = Gson()
    private val weatherHandler = Handler(Looper.getMainLooper())
    /**
     * These runnables are posted to their handlers, and removeCallbacks only cancels the same
     * instance. Each one must therefore stay a single field instance.
     */
    private val weatherRefreshTask = Runnable { loadWeatherForCurrentLocation() }
    private val takeOutRefreshTask = Runnable { pollNewOrderCount("1") }
    private val takeSelfRefreshTask = Runnable { pollNewOrderCount("2") }
    private val helpRefreshTask = Runnable { pollNewOrderCount("3") }

    /**
     * Backing list that every PhoneCardSwiperAdapter receives. setupCarouselAdapter clears and
     * refills it in place before it builds a new adapter.
     */
    private val phoneCardItems: MutableList<PhoneCardSwiperItem> = mutableListOf()
    private var controlGridAdapter: ControlGridAdapter? = null
    private var phoneCardAdapter: PhoneCardSwiperAdapter? = null
    private val carouselHandler = Handler(Looper.getMainLooper())
    /**
     * Moves one page forward every 3 seconds and reposts itself. With 3 cards the pages go 0, 1,
     * 2, 0, because (2 + 1) % 3 = 0. It stops without reposting once one card or none remains.
     */
    private val carouselRunnable = object : Runnable {
        override fun run() {
            if (phoneCardItems.size <= 1) {
                return
            }
            val next = (binding.vpPhoneCard.currentItem + 1) % phoneCardItems.size
            binding.vpPhoneCard.setCurrentItem(next, true)
            carouselHandler.postDelayed(this, 3000L)
        }
    }
    /**
     * Added only when the first adapter is installed, so later setupCarouselAdapter calls do not
     * stack duplicate listeners.
     */
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            highlightCarouselDot(position)
        }
    }

    /** 是否开启聊天消息；服务端会在配置接口下发 is_open_chat_msg */
    private var isOpenChatMsg: Boolean? = null
    /** 当 isOpenChatMsg 未加载完成时暂存的 WebSocket 参数 */
    private var pendingWebSocketParams: PendingWebSocketParams? = null
    /**
     * Set once subscribeWebSocket has connected. From then on updateOrderCounts returns
     * immediately, and onDestroy removes the listener.
     */
    private var webSocketSubscribed = false

    /**
     * A runtime permission that exists from API 33 on. requestNotificationPermission only asks for
     * it there.
     */
    private val postNotificationPermission: String = "android.permission.POST_NOTIFICATIONS"

    /**
     * Kept in a field so that onActivityResult can mark tutorial steps as done on the dialog that
     * is showing.
     */
    private var tutorialDialog: RunnerTutorialDialogFragment? = null

    /**
     * Only onMessage does any work; every other socket callback is left empty.
     */
    private val webSocketListener = object : WebSocketClient.SocketListener {
        override fun onMessage(text: String) {
            try {
                // Any frame whose cmd is not receiveMsg is dropped before the Gson parse.
                if (JSONObject(text).optString("cmd") != "receiveMsg") return
                val receiverMsg = GsonUtils.fromJson(text, SocketReceiverMessageModel::class.java) ?: return
                val orderId = receiverMsg.order_id?.toString()
                // A runing_type outside 0..4 becomes null, and mapRunningType turns null into type
                // 1. Types 0, 1, 2 and 4 become 2, and 3 stays 3. For example, runing_type 7 gives
                // null and then type 1.
                val runingType = filterRunningType(receiverMsg.runing_type)
                val typeValue = mapRunningType(runingType)
                val chatKey = PayStatusChecker.chatKey(typeValue, orderId)
                // No notification is posted while the chat screen for this same type and order key
                // is open. A blank order id never counts as the same page.
                val isSameChatPage = ChatActivity.isChatShowing() && !orderId.isNullOrBlank() && chatKey == ChatActivity.currentChatKey()
                if (isSameChatPage) return
                // When the sender's app id is a cancel code and there is an order id, the lists
                // are refreshed on the UI thread. The take-out fragment updates that order when
                // the type is 1, then the main data is refetched. The chat notification below is
                // still posted afterwards.
                if (PayStatusChecker.isCancelCode(receiverMsg.from_user?.app_id) && !orderId.isNullOrBlank()) {
                    runOnUiThread {
                        if (!isFinishing && !isDestroyed) {
                            if (typeValue == 1 && currentFragment is TakeOutFragment) {
                                (currentFragment as TakeOutFragment).onNewTaskUpdated(orderId)
                            }
                            presenter?.fetchRunningMain()
                        }
                    }
                }
                // msg_type 1 is shown as an image placeholder. Otherwise the message text is used,
                // or an empty string, which showChatNotification replaces with its default line.
                val content = if (receiverMsg.msg_type == 1) "[图片]" else receiverMsg.msg ?: ""
                showChatNotification(content, orderId ?: "", typeValue, runingType, receiverMsg.user_name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onBinaryMessage(bytes: ByteString) {
        }

        override fun onClosing(code: Int, reason: String) {
        }

        override fun onOpen() {
        }

        override fun onReconnecting() {
        }

        override fun onFailure(t: Throwable, response: Response?) {
        }

        override fun onClosed(code: Int, reason: String) {
        }
    }

    /**
     * Registered in initLocationApi with a 30000 interval and removed in onDestroy.
     */
    private val locationObserver = object : GeoLocationObserver() {

        override fun onGeoLocationChanged(geoLocation: TencentGeoLocation?) {
            super.onGeoLocationChanged(geoLocation)

            Log.e("logzz", "打印错误日志$geoLocation")
            val latitude: Double? = geoLocation?.location?.latitude
            val longitude: Double? = geoLocation?.location?.longitude
            // A non-null latitude means the location object exists, so its longitude is present
            // too and the !! holds.
            if (latitude != null) {
                // The shared App coordinates are written before the placeholder check. The
                // placeholder can therefore still reach loadWeatherForCurrentLocation; only the
                // sync call and this weather call are skipped.
                App.latitude = latitude
                App.longitude = longitude!!

                // 跳过 Double.MIN_VALUE 占位坐标
                if (latitude.toString() == "4.9E-324") {
                    return
                }

                presenter?.syncLocation(latitude, longitude)
                // The weather code touches views, so it runs through runOnUiThread on whatever
                // thread the observer was called.
                runOnUiThread {
                    loadWeatherIfNeeded(latitude, longitude)
                }
            }
        }
    }

    /**
     * Any new, update or cancel order broadcast refetches type '1' orders and reloads whichever of
     * the three fragments is showing. The init-location action runs initLocationApi again, which
     * does nothing beyond hiding the weather unless both location permissions are granted.
     */
    private val actionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == BroadcastActions.ACTION_REFRESH_ORDER_NEW || action == BroadcastActions.ACTION_REFRESH_ORDER_UPDATE || action == BroadcastActions.ACTION_REFRESH_ORDER_CANCEL) {
                presenter?.fetchOrdersByType("1")
                if (currentFragment is TakeOutFragment) {
                    (currentFragment as TakeOutFragment).reloadCurrentTab()
                }
                if (currentFragment is TakeSelfFragment) {
                    (currentFragment as TakeSelfFragment).refreshCurrentTab()
                }
                if (currentFragment is EverythingHelpFragment) {
                    (currentFragment as EverythingHelpFragment).refreshCurrentTab()
                }
            } else if (action == BroadcastActions.ACTION_INIT_LOCATION) {
                initLocationApi()
            }
        }
    }

    /**
     * binding is assigned here, and every other method that touches binding depends on this having
     * run first.
     */
    override fun getContentView(): View? {
        val decor: View = window.decorView
        decor.systemUiVisibility = 256
        window.statusBarColor = 0
        binding = ActivityNewMainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtil.setColor(this, resources.getColor(2131099716))
        binding.tvWeather.isSelected = true
        // The weather text starts hidden. refreshWeatherCard shows it once a usable snapshot
        // exists for the current key.
        binding.tvWeather.visibility = View.GONE
        requestNotificationPermission()
    }

    /**
     * The view interfaces are bound before any request is fired, so every answer has a receiver.
     * The four fetches are not chained, and their answers may arrive in any order.
     */
    override fun initPresenter(isActive: Boolean) {
        presenter = RunnerApiClient()
        presenter!!.bindMainView(this)
        presenter?.bindDataView(this)
        presenter?.fetchConfig()
        presenter?.fetchAppVersion(DeviceUtils.getVersionCode(this))
        presenter?.registerDevice(devId)
        presenter?.fetchSwiperList()

        // The same four actions are unregistered from the same receiver in onDestroy.
        BroadcastHelper.getInstance(this).register(BroadcastActions.ACTION_REFRESH_ORDER_CANCEL, actionReceiver)
        BroadcastHelper.getInstance(this).register(BroadcastActions.ACTION_REFRESH_ORDER_NEW, actionReceiver)
        BroadcastHelper.getInstance(this).register(BroadcastActions.ACTION_REFRESH_ORDER_UPDATE, actionReceiver)
        BroadcastHelper.getInstance(this).register(BroadcastActions.ACTION_INIT_LOCATION, actionReceiver)
        initLocationApi()
        registerPushEvents()
    }

    override fun initListeners() {
        loadingDialog = LoadingDialog(this)
        // Every key this class reads or writes lives in this multi-process store with the id
        // 'runner'. It must be open before updateInsureVisibility, refreshCachedWeather and the
        // devId read.
        kv = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE)
        devId = kv!!.decodeString("UmDevId", "")
        headImgUrl = kv?.decodeString("headimgurl", "")
        val nickname = kv?.decodeString("nickname", "")
        val username = kv?.decodeString("username", "")
        updateInsureVisibility()
        refreshCachedWeather()
        // Marks the version check as unanswered. checkVersionIfNeeded does nothing until status()
        // or versionError() sets 1 or 2.
        checkVersionStates["checkVersion"] = -1
        takeOutFragment = TakeOutFragment.newInstance()
        takeSelfFragment = TakeSelfFragment.newInstance()
        everythingHelpFragment = EverythingHelpFragment.newInstance()
        // Take-out is shown first, which matches currentTab's default of '1'.
        switchFragment(takeOutFragment!!)
        ImageLoader.loadImage(this, headImgUrl, binding.imgHead)
        // Falls back to the username when no nickname is stored. refreshUserHeader repeats this on
        // every resume.
        if (!TextUtils.isEmpty(nickname)) {
            binding.tvNickname.text = nickname
        } else {
            binding.tvNickname.text = username
        }
        // The label prefix depends on which endpoint the two base-url fields hold. With the values
        // assigned above the outer condition is false, so the label is 当前版本 v followed by the
        // short version name.
        if (mainBaseUrl != "https://api.runner.example/run/") {
            if (previewBaseUrl == "https://api.runner.example/run/") {
                binding.tvVersion.text = "当前版本 预v" + VersionUtils.getShortVersionName(this)
            } else {
                binding.tvVersion.text = "当前版本 测v" + VersionUtils.getShortVersionName(this)
            }
        } else {
            binding.tvVersion.text = "当前版本 v" + VersionUtils.getShortVersionName(this)
        }
        // Starts with no cards, which hides the banner until render() delivers a list.
        setupCarouselAdapter(emptyList())
        binding.btnMessage.setOnClickListener(this)
        binding.imgMenu.setOnClickListener(this)
        binding.tvWorkMode.setOnClickListener(this)
        binding.imgWorkSwitch.setOnClickListener(this)
        binding.tabTakeOut.setOnClickListener(this)
        binding.tabTakeSelf.setOnClickListener(this)
        binding.tabHelp.setOnClickListener(this)
        binding.layoutInsureEntry.setOnClickListener(this)
        binding.itemCustomerService.setOnClickListener(this)
        binding.itemDelAccount.setOnClickListener(this)
        binding.itemLogout.setOnClickListener(this)
        binding.itemRecord.setOnClickListener(this)
        initControlGrid()
        binding.imgHead.setOnClickListener(this)
        binding.tvNickname.setOnClickListener(this)
        binding.itemWages.setOnClickListener(this)
        binding.itemHelpCenter.setOnClickListener(this)
        binding.itemSetting.setOnClickListener(this)
        binding.itemAbout.setOnClickListener(this)
        // Each fragment reports its counts to this activity through onCountsReceived and the
        // related callbacks.
        takeOutFragment!!.setOrderCountListener(this)
        takeSelfFragment!!.setCountListener(this)
        everythingHelpFragment!!.setCountListener(this)
        // Created last in this method. callPhone and initLocationApi dereference it with !!, so
        // both need this method to have run.
        permissions = RxPermissions(this)
    }

    /**
     * Three columns, with 18dp spacing converted to pixels (18 × 2.0 density = 36px). The
     * decoration is added only here, so rebuildControlGrid can swap adapters without stacking
     * decorations.
     */
    private fun initControlGrid() {
        val items = buildControlItems()
        controlGridAdapter = ControlGridAdapter(items) { item -> onControlItemClicked(item.type) }
        binding.rvControlGrid.layoutManager = GridLayoutManager(this, 3)
        val spacing = (18 * resources.displayMetrics.density).toInt()
        binding.rvControlGrid.addItemDecoration(GridItemDecoration(0, spacing, false))
        binding.rvControlGrid.adapter = controlGridAdapter
    }

    /**
     * Builds a fresh adapter from current state instead of patching the old one. The grid then
     * reflects the latest townType, isOpenInsure and unread counts after each server answer.
     */
    private fun rebuildControlGrid() {
        val items = buildControlItems()
        controlGridAdapter = ControlGridAdapter(items) { item -> onControlItemClicked(item.type) }
        binding.rvControlGrid.adapter = controlGridAdapter
    }

    /**
     * List order is display order, and the first number is the click type handled by
     * onControlItemClicked. With the defaults (insurance on, townType empty) there are nine items.
     * With townType '3' and isOpenInsure '0' there are six: 物料商城, 收货地址, 我的钱包, 我的战绩, 骑手状态, 消息通知.
     */
    private fun buildControlItems(): MutableList<ControlGridAdapter.ControlGridItem> {
        val items = mutableListOf<ControlGridAdapter.ControlGridItem>()
        // Any value other than '0' shows insurance, including the empty string that list() stores
        // when is_open_insure is missing.
        if (isOpenInsure != "0") {
            items.add(ControlGridAdapter.ControlGridItem(1, 2131231144, "保险管理", 1))
        }
        items.add(ControlGridAdapter.ControlGridItem(8, 2131231146, "物料商城", 8))
        items.add(ControlGridAdapter.ControlGridItem(9, 2131231143, "收货地址", 9))
        // Community towns (type '3') get the wallet entry instead of wages. They also lose the
        // ranking and appraisal entries below.
        if (townType == "3") {
            items.add(ControlGridAdapter.ControlGridItem(2, 2131689718, "我的钱包", 2))
        } else {
            items.add(ControlGridAdapter.ControlGridItem(3, 2131231152, "我的工资", 3))
        }
        items.add(ControlGridAdapter.ControlGridItem(4, 2131231149, "我的战绩", 4))
        items.add(ControlGridAdapter.ControlGridItem(5, 2131231151, "骑手状态", 5))
        if (townType != "3") {
            items.add(ControlGridAdapter.ControlGridItem(6, 2131231148, "荣誉榜单", 6))
            // The appraisal and notification entries carry the unread counts as badges, which is
            // why summary() and detail() rebuild the grid.
            items.add(ControlGridAdapter.ControlGridItem(7, 2131231150, "我的评价", 7, commentUnreadCount))
        }
        items.add(ControlGridAdapter.ControlGridItem(10, 2131231147, "消息通知", 10, unreadCount))
        return items
    }

    /**
     * Types 1 to 10 match the items built above one for one. Any other type does nothing.
     */
    private fun onControlItemClicked(type: Int) {
        when (type) {
            1 -> startActivity(Intent(this, InsureControllerConfirmActivity::class.java))
            2 -> startActivity(RunnerWalletActivity.createIntent(this))
            3 -> startActivity(DeliveryWagesListActivity.createIntent(this, baseRuleType))
            4 -> startActivity(RunnerRecordActivity.createIntent(this))
            5 -> startActivity(Intent(this, KnightMapActivity::class.java))
            6 -> startActivity(TownSeniorityActivity.createIntent(this))
            7 -> startActivity(RunnerAppraiseListActivity.createIntent(this))
            8 -> startActivity(MaterialMallActivity.createIntent(this))
            9 -> startActivity(MaterialAddressListActivity.createIntent(this))
            10 -> startActivity(UpdateNotificationListActivity.newIntent(this, 0))
        }
    }

    /**
     * Cancels the pending auto-advance first, so the carousel restarts from page 0 with the new
     * list.
     */
    private fun setupCarouselAdapter(items: List<PhoneCardSwiperItem>) {
        carouselHandler.removeCallbacks(carouselRunnable)
        phoneCardItems.clear()
        if (items.isEmpty()) {
            // emptyPhoneCards returns nothing, so an empty input leaves phoneCardItems empty and
            // the banner hidden.
            phoneCardItems.addAll(emptyPhoneCards())
        } else {
            phoneCardItems.addAll(items)
        }
        val hasCards = phoneCardItems.isNotEmpty()
        binding.layoutPhoneCard.visibility = if (hasCards) View.VISIBLE else View.GONE
        binding.vpPhoneCard.visibility = if (hasCards) View.VISIBLE else View.GONE
        binding.vpPhoneCard.setIsScanScroll(phoneCardItems.size > 1)

        // Both branches install a new adapter over the refilled list. Only the first one also
        // attaches the page listener.
        if (phoneCardAdapter == null) {
            phoneCardAdapter = PhoneCardSwiperAdapter(phoneCardItems) { item -> onPhoneCardClicked(item) }
            binding.vpPhoneCard.adapter = phoneCardAdapter
            binding.vpPhoneCard.addOnPageChangeListener(pageChangeListener)
        } else {
            phoneCardAdapter = PhoneCardSwiperAdapter(phoneCardItems) { item -> onPhoneCardClicked(item) }
            binding.vpPhoneCard.adapter = phoneCardAdapter
        }

        updateCarouselDots()
        // Resets to page 0 and its dot, then restarts auto-advance, which starts only with two or
        // more cards.
        if (hasCards) {
            binding.vpPhoneCard.setCurrentItem(0)
            highlightCarouselDot(0)
            startCarouselIfNeeded()
        }
    }

    private fun emptyPhoneCards(): List<PhoneCardSwiperItem> {
        return emptyList()
    }

    /**
     * Removing the task before posting it keeps at most one advance pending when onResume and
     * setupCarouselAdapter both call this.
     */
    private fun startCarouselIfNeeded() {
        carouselHandler.removeCallbacks(carouselRunnable)
        if (phoneCardItems.size > 1) {
            carouselHandler.postDelayed(carouselRunnable, 3000L)
        }
    }

    /**
     * Adds one 6dp dot with 3dp side margins per card, so 3 cards give 3 dots. For 0 or 1 cards
     * the indicator is emptied and hidden.
     */
    private fun updateCarouselDots() {
        binding.layoutIndicator.removeAllViews()
        val count = phoneCardItems.size
        if (count <= 1) {
            binding.layoutIndicator.visibility = View.GONE
            return
        }
        binding.layoutIndicator.visibility = View.VISIBLE
        for (i in 0 until count) {
            val dot = View(this)
            val lp = LinearLayout.LayoutParams(dpToPx(6f), dpToPx(6f))
            lp.leftMargin = dpToPx(3f)
            lp.rightMargin = dpToPx(3f)
            dot.layoutParams = lp
            dot.setBackgroundResource(2131231691)
            binding.layoutIndicator.addView(dot)
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. 6dp at density 2.75 gives 17.0,
     * so 17. 3dp at 1.5 gives 5.0, so 5.
     */
    private fun dpToPx(dp: Float): Int {
        val scale = resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * With no dots, for example with a single card, the method returns without changing anything.
     */
    private fun highlightCarouselDot(index: Int) {
        if (binding.layoutIndicator.childCount == 0) return
        for (i in 0 until binding.layoutIndicator.childCount) {
            val dot = binding.layoutIndicator.getChildAt(i)
            dot.setBackgroundResource(if (i == index) 2131231690 else 2131231691)
        }
    }

    /**
     * atype 4 and 6 always open outside the app. Other types open http or https links in
     * PhoneCardH5Activity and anything else outside the app. An empty resolved link is ignored.
     */
    private fun onPhoneCardClicked(item: PhoneCardSwiperItem) {
        val link = resolveLinkUrl(item.linkUrl)
        if (link.isEmpty()) return
        when (item.atype) {
            4, 6 -> openUrlExternally(link)
            else -> {
                if (link.startsWith("http://") || link.startsWith("https://")) {
                    startActivity(PhoneCardH5Activity.createIntent(this, link))
                } else {
                    openUrlExternally(link)
                }
            }
        }
    }

    /**
     * Makes a banner link absolute. A blank value gives "". A value starting with // gets an
     * https: prefix. A path with no scheme is joined to the server base URL with the trailing
     * /run/ removed: /img/a.png is appended as it is, and img/a.png gets one separating slash. A
     * value that already has a scheme, such as tel:, is returned trimmed but otherwise unchanged.
     */
    private fun resolveLinkUrl(raw: String?): String {
        if (raw.isNullOrBlank()) return ""
        var url = raw.trim()
        val parsed = Uri.parse(url)
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            if (url.startsWith("//")) {
                url = "https:$url"
            } else if (parsed.scheme.isNullOrBlank()) {
                url = if (url.startsWith("/")) {
                    app.network.ServerConfig.baseUrl.removeSuffix("/run/") + url
                } else {
                    app.network.ServerConfig.baseUrl.removeSuffix("/run/").trimEnd('/') + "/" + url
                }
            }
        }
        return url
    }

    /**
     * A malformed link, or one that no installed app can handle, throws from startActivity. The
     * catch turns that into a toast.
     */
    private fun openUrlExternally(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showToast(this, "无法打开网页，请检查URL是否正确")
            e.printStackTrace()
        }
    }

    /**
     * Hides the previous fragment instead of replacing it, so each tab keeps its state. Each
     * fragment is added only once. The method returns early when the fragment manager is already
     * destroyed, because a transaction can't be started then.
     */
    private fun switchFragment(fragment: Fragment) {
        if (currentFragment == null || currentFragment !== fragment) {
            if (supportFragmentManager.isDestroyed) {
                return
            }
            val transaction = supportFragmentManager.beginTransaction()
            currentFragment?.let { transaction.hide(it) }
            currentFragment = fragment
            if (!fragment.isAdded) {
                transaction.add(2131362310, fragment).show(fragment).commit()
            } else {
                transaction.show(fragment).commit()
            }
        }
    }

    /**
     * Does nothing below API 33 or when the permission is already granted. The result of the
     * request is not observed.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT < 33) {
            return
        }
        val requester = RxPermissions(this)
        if (requester.isGranted(postNotificationPermission)) {
            return
        }
        requester.request(postNotificationPermission).subscribe()
    }

    /**
     * The insurance entry shows only when showBanner is true, a user token is stored, and
     * run_user_info_status is not '2'.
     */
    private fun updateInsureVisibility() {
        val token = kv?.decodeString("userToken", "")
        val hasToken = !token.isNullOrBlank()
        val disabled = kv?.decodeString("run_user_info_status", "") == "2"
        setInsureVisible(showBanner && hasToken && !disabled)
    }

    /**
     * The top info strip depends on both the insurance entry and the weather, so every change here
     * re-evaluates it.
     */
    private fun setInsureVisible(visible: Boolean) {
        binding.layoutInsureEntry.visibility = if (visible) View.VISIBLE else View.GONE
        updateWeatherVisibility()
    }

    /**
     * layoutTopInfo is hidden only when neither the weather text nor the insurance entry is
     * visible. Either one alone keeps the strip shown.
     */
    private fun updateWeatherVisibility() {
        val shouldShow = binding.tvWeather.visibility != View.VISIBLE && binding.layoutInsureEntry.visibility != View.VISIBLE
        binding.layoutTopInfo.visibility = if (shouldShow) View.GONE else View.VISIBLE
    }

    private fun registerPushEvents() {
        PushAgent.getInstance(application).setConnectStateListener { isConnect -> onPushConnectChanged(isConnect) }
    }

    /**
     * Every disconnect triggers PushInitializer.init again; connecting does nothing.
     */
    private fun onPushConnectChanged(isConnect: Boolean) {
        Log.e("okgo", "打印内容是否上线$isConnect")
        if (!isConnect) {
            PushInitializer.init(applicationContext)
        }
    }

    /**
     * Reuses the in-memory snapshot when the key is unchanged and the snapshot is still usable.
     * Otherwise it cancels any request made for an older key, reloads the snapshot stored under
     * the current key, and deletes stored JSON that fails to parse or is no longer usable, so it
     * is not read again.
     */
    private fun refreshCachedWeather() {
        val weatherKey = currentWeatherKey()
        val now = System.currentTimeMillis()
        if (weatherKey == lastWeatherKey && weatherCache.getUsableSnapshot(now) != null) {
            refreshWeatherCard()
            return
        }
        if (weatherKey != lastWeatherKey) {
            weatherDisposable?.dispose()
            weatherCache.cancelRequest()
        }
        lastWeatherKey = weatherKey
        // Without a token the key is null, raw is "" and the snapshot becomes null. setSnapshot
        // then clears whatever the gate held.
        val raw = (if (weatherKey != null) kv?.decodeString(weatherKey, "") else null) ?: ""
        var snapshot: HomeWeatherSnapshot? = null
        try {
            if (raw.isNotBlank()) {
                snapshot = gson.fromJson(raw, HomeWeatherSnapshot::class.java)
            }
        } catch (e: Exception) {
            Logger.error("NavigatorActivity", "天气缓存解析失败: " + e.message)
        }
        weatherCache.setSnapshot(snapshot, now)
        if (weatherKey != null && raw.isNotBlank() && (snapshot == null || !snapshot.isUsable(now))) {
            kv?.removeValueForKey(weatherKey)
        }
        refreshWeatherCard()
    }

    /**
     * Returns null when no user token is stored, so the logged-out state never shows or saves
     * weather. The key is built from the runner id and the server base URL, so a different account
     * or server uses a different cache entry.
     */
    private fun currentWeatherKey(): String? {
        val token = kv?.decodeString("userToken", "")
        if (token.isNullOrBlank()) {
            return null
        }
        val idValue = kv?.decodeString("id", "") ?: ""
        return WeatherRequestGate.buildCacheKey(idValue, app.network.ServerConfig.baseUrl)
    }

    /**
     * Shows weather only with location permission, a usable snapshot and a key that still matches.
     * While resumed, it schedules the next load 30 minutes after fetchedAt. A snapshot fetched 20
     * minutes ago waits 10 more minutes; an older one reloads after 1 ms.
     */
    private fun refreshWeatherCard() {
        val snapshot = weatherCache.getUsableSnapshot(System.currentTimeMillis())
        if (hasLocationPermission() && snapshot != null && lastWeatherKey == currentWeatherKey()) {
            binding.tvWeather.text = snapshot.summary()
            binding.tvWeather.visibility = View.VISIBLE
            updateWeatherVisibility()
            weatherHandler.removeCallbacks(weatherRefreshTask)
            if (isResumed) {
                val delay = snapshot.fetchedAt + 1800000L - System.currentTimeMillis()
                weatherHandler.postDelayed(weatherRefreshTask, delay.coerceAtLeast(1L))
            }
            return
        }
        hideWeatherCard()
    }

    private fun hideWeatherCard() {
        weatherHandler.removeCallbacks(weatherRefreshTask)
        binding.tvWeather.text = ""
        binding.tvWeather.visibility = View.GONE
        updateWeatherVisibility()
    }

    /**
     * Both fine and coarse location must be granted; either one alone counts as no permission.
     */
    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Body of weatherRefreshTask. It uses the last coordinates that locationObserver stored on
     * App.
     */
    private fun loadWeatherForCurrentLocation() {
        loadWeatherIfNeeded(App.latitude, App.longitude)
    }

    /**
     * Does nothing unless resumed and alive. It first redraws from cache so a stored snapshot
     * shows while a request runs. Invalid coordinates stop without a retry, and a missing network
     * schedules a retry in 30 seconds.
     */
    private fun loadWeatherIfNeeded(latitude: Double, longitude: Double) {
        if (!isResumed || isFinishing || isDestroyed) {
            return
        }
        if (!hasLocationPermission()) {
            hideWeatherCard()
            return
        }
        refreshWeatherCard()
        if (!WeatherRequestGate.isValidCoordinate(latitude, longitude)) {
            return
        }
        if (!NetworkTransport.isAvailable(this)) {
            scheduleWeatherRetry()
            return
        }
        val presenter = presenter ?: return
        // A null token means the gate declined to start a new request for these coordinates and
        // times.
        val token = weatherCache.tryBeginRequest(latitude, longitude, System.currentTimeMillis(), SystemClock.elapsedRealtime())
        if (token != null) {
            // The key is captured at request time so the answer can be checked against the account
            // that asked for it.
            val requestWeatherKey = currentWeatherKey()
            weatherDisposable = presenter.fetchWeather(latitude, longitude, { response ->
                if (!isFinishing && !isDestroyed) {
                    var snapshot: HomeWeatherSnapshot? = null
                    try {
                        val jsonObject = JSONObject(response)
                        val realtime = jsonObject.optJSONObject("data")?.optJSONObject("realtime")
                        // Only code 1 with a realtime object produces a snapshot, and only if it
                        // is already usable as built. Anything else leaves null and leads to the
                        // retry below.
                        if (jsonObject.optInt("code") == 1 && realtime != null) {
                            snapshot = HomeWeatherSnapshot(
                                latitude, longitude, System.currentTimeMillis(),
                                realtime.optString("temperature"),
                                realtime.optString("info"),
                                realtime.optString("wind_direction"),
                                realtime.optString("wind_power")
                            ).takeIf { it.isUsable(System.currentTimeMillis()) }
                        }
                        if (snapshot == null) {
                            Logger.debug("NavigatorActivity", "天气响应无有效数据，等待前台重试")
                        }
                    } catch (e: Exception) {
                        snapshot = null
                        Logger.error("NavigatorActivity", "天气响应解析失败: " + e.message)
                    }
                    // 请求期间账号变化时不使用本次结果
                    val result = if (requestWeatherKey == currentWeatherKey()) snapshot else null
                    // false means this token is no longer current, because it was cancelled in
                    // onPause or on a key change, and the answer is ignored completely.
                    if (weatherCache.completeRequest(token, result, System.currentTimeMillis())) {
                        if (result != null && requestWeatherKey != null) {
                            // Only a usable result is persisted, and under the key it was
                            // requested for, so refreshCachedWeather can restore it on a later
                            // start.
                            kv?.encode(requestWeatherKey, gson.toJson(result))
                        }
                        refreshWeatherCard()
                        if (result == null) {
                            scheduleWeatherRetry()
                        }
                    }
                }
            }, { error ->
                if (!isFinishing && !isDestroyed && weatherCache.completeRequest(token, null, System.currentTimeMillis())) {
                    Logger.error("NavigatorActivity", "天气请求失败: " + error.message)
                    refreshWeatherCard()
                    scheduleWeatherRetry()
                }
            })
            return
        }
        // When the gate declined and nothing is pending, a retry is scheduled. A pending request
        // handles its own follow-up in its callbacks.
        if (!weatherCache.isPending()) {
            scheduleWeatherRetry()
        }
    }

    /**
     * Retries only while resumed and when no usable snapshot exists. It replaces any earlier
     * posting with a single task 30 seconds out.
     */
    private fun scheduleWeatherRetry() {
        if (isResumed && !isFinishing && !isDestroyed && weatherCache.getUsableSnapshot(System.currentTimeMillis()) == null) {
            weatherHandler.removeCallbacks(weatherRefreshTask)
            weatherHandler.postDelayed(weatherRefreshTask, 30000L)
        }
    }

    override fun onClick(view: View?) {
        // Every view registered in initListeners is non-null, so the !! holds for clicks coming
        // from them.
        when (view!!.id) {
            R.id.img_head, R.id.nickname -> startActivity(Intent(this, UserMessageActivity::class.java))
            R.id.btn_unReadCount -> startActivity(Intent(this, UserMessageActivity::class.java))
            R.id.nav_me -> binding.drawerLayout.openDrawer(Gravity.LEFT)
            R.id.open_insure_img -> {
                // A work status of 0 ignores the switch. Otherwise records are requested with
                // status '1' while working and '2' while resting, and records() then applies the
                // status that comes back to the switch.
                if (workStatusCode == 0) {
                    return
                }
                if (isWorking) {
                    presenter?.fetchRecordsByStatus("1")
                } else {
                    presenter?.fetchRecordsByStatus("2")
                }
            }
            R.id.img_setting, R.id.drawer_setting -> startActivity(Intent(this, SettingActivity::class.java))
            R.id.insure -> startActivity(Intent(this, InsureControllerConfirmActivity::class.java))
            R.id.wages -> startActivity(DeliveryWagesListActivity.createIntent(this, baseRuleType))
            R.id.challenge -> startActivity(RunnerRecordActivity.createIntent(this))
            R.id.map -> startActivity(Intent(this, KnightMapActivity::class.java))
            R.id.ai_customer_service -> startActivity(AiCustomerServiceWebActivity.createIntent(this))
            R.id.customer_service -> showCustomerServicePicker()
            R.id.setting -> startActivity(SettingActivity.createIntent(this))
            R.id.del_account -> showCancelAccountDialog()
            R.id.logout -> confirmLogout()
            2131362087 -> startActivity(AboutAppActivity.createIntent(this))
            R.id.boot -> {
                // currentTab is set before switching so that a poll running at the same time sees
                // the new tab. Each tab click also resets its fragment to the first sub-tab.
                currentTab = "3"
                updateTabHighlight()
                switchFragment(everythingHelpFragment!!)
                everythingHelpFragment!!.selectTab(0)
            }
            R.id.getself -> {
                currentTab = "2"
                updateTabHighlight()
                switchFragment(takeSelfFragment!!)
                takeSelfFragment!!.setCurrentPage(0)
            }
            R.id.getout -> {
                currentTab = "1"
                updateTabHighlight()
                switchFragment(takeOutFragment!!)
                takeOutFragment!!.selectTab(0)
            }
            R.id.insure_buy_msg -> startActivity(UpdateNotificationListActivity.newIntent(this, 0))
            R.id.im_help_center -> startActivity(HelpCenterActivity.createIntent(this, ""))
            else -> {}
        }
    }

    /**
     * The selected tab gets one background and the other two get the plain one, matching
     * currentTab's '1', '2' or '3'.
     */
    private fun updateTabHighlight() {
        binding.tabTakeOut.setBackgroundResource(if (currentTab == "1") 2131231711 else 2131230978)
        binding.tabTakeSelf.setBackgroundResource(if (currentTab == "2") 2131231711 else 2131230978)
        binding.tabHelp.setBackgroundResource(if (currentTab != "3") 2131230978 else 2131231711)
    }

    /**
     * Drops entries with an empty phone. With none left it dials mobile as set by
     * updatePhoneNumber, and does nothing when that is null. Otherwise each picker row reads
     * label：phone, with an empty label when none is given.
     */
    private fun showCustomerServicePicker() {
        val phones = contactPhones?.filter { !TextUtils.isEmpty(it.phone) } ?: emptyList()
        if (phones.isEmpty()) {
            mobile?.let { callPhone(it) }
            return
        }
        BottomPickerDialogFragment(
            phones.map { "${it.label ?: ""}：${it.phone}" }, "联系客服"
        ).setCanceledOnTouchOutside(true).setListener(ContactPhoneListener(phones, this)).show(supportFragmentManager, "customerServicePhonePickerDialog")
    }

    /**
     * Without CALL_PHONE it first shows an explanation dialog and requests the permission only
     * when the user confirms. dialPhone then acts on the result. With the permission already
     * granted it opens the dialer directly.
     */
    private fun callPhone(mobile: String) {
        if (!permissions!!.isGranted(Manifest.permission.CALL_PHONE)) {
            if (supportFragmentManager.isDestroyed) {
                return
            }
            DefaultHintMessageDialogFragment("我们将申请拨打电话权限用于拨打电话").setCancelOnTouchOutside(false).setCallback(object : DialogCallback {
                override fun onCancel(data: Any?) {}
                override fun onConfirm(data: Any?) {
                    val requester: RxPermissions? = permissions
                    if (requester != null) {
                        val request: Observable<Boolean>? = requester.request(Manifest.permission.CALL_PHONE)
                        if (request != null) {
                            val phone: String = mobile
                            val context: Context = this@NavigatorActivity
                            request.subscribe(Consumer<Boolean> { granted -> dialPhone(phone, context, granted) })
                        }
                    }
                }
            }).show(supportFragmentManager, "hintMessageDialog")
        } else {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobile"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    /**
     * Called from the permission result. A denial shows a toast instead of opening the dialer.
     */
    private fun dialPhone(mobile: String, context: Context, granted: Boolean) {
        if (granted) {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobile"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } else {
            ToastUtils.showToast(context, "拒绝权限无法拨打电话")
        }
    }

    /**
     * Both buttons continue the onboarding chain that list() starts. When experience and safety
     * training are both not '0' it fetches the new feed; otherwise it shows the tutorial. Confirm
     * also opens the insurance page first.
     */
    private fun showInsureDialog() {
        if (supportFragmentManager.isDestroyed) {
            return
        }
        InsureHintDialogFragment().setCanceledOnTouchOutside(true).setCallback(object : DialogCallback {
            override fun onCancel(data: Any?) {
                if (isExperience != "0" && isSafetyTraining != "0") {
                    presenter?.fetchNewFeed()
                } else {
                    showRunnerTutorialDialog(isExperience, isSafetyTraining)
                }
            }
            override fun onConfirm(data: Any?) {
                this@NavigatorActivity.startActivity(Intent(this@NavigatorActivity, InsureControllerConfirmActivity::class.java))
                if (isExperience != "0" && isSafetyTraining != "0") {
                    presenter?.fetchNewFeed()
                } else {
                    showRunnerTutorialDialog(isExperience, isSafetyTraining)
                }
            }
        }).show(supportFragmentManager, "insureDialog")
    }

    private fun showCancelAccountDialog() {
        if (supportFragmentManager.isDestroyed) {
            return
        }
        DefaultHintMessageDialogFragment("确认要注销账户吗？").setCancelOnTouchOutside(false).setConfirmText("确认").setCallback(object : DialogCallback {
            override fun onCancel(data: Any?) {
            }
            override fun onConfirm(data: Any?) {
                // The request goes through the same call as the pre-verification home; result() shows the answer.
                presenter?.fetchRunningSettings()
            }
        }).show(supportFragmentManager, "delAccountDialog")
    }

    /**
     * Shown from result() after the cancellation request succeeds; both buttons just close it.
     */
    private fun showCancelAccountResult(message: String) {
        if (supportFragmentManager.isDestroyed) {
            return
        }
        ConfirmMessageDialogFragment(message).setCancelOnTouchOutside(false).setConfirmText("知道了").setCallback(object : DialogCallback {
            override fun onCancel(data: Any?) {
            }
            override fun onConfirm(data: Any?) {
            }
        }).show(supportFragmentManager, "delAccountResultDialog")
    }

    /**
     * Confirming calls requestAction, and actionResult then clears the session and returns to
     * login.
     */
    private fun confirmLogout() {
        if (supportFragmentManager.isDestroyed) {
            return
        }
        DefaultHintMessageDialogFragment("确认要退出登录吗？").setCancelOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onCancel(data: Any?) {
                }
                override fun onConfirm(data: Any?) {
                    presenter?.requestAction()
                }
            }).show(supportFragmentManager, "insureDialog")
    }

    /**
     * On confirm the dialog supplies a map with rangeIndex, a numeric string parsed to Long, and
     * downFilePath. These go to downloadApk together with the dialog's own download listener so
     * that progress reports back to it. Cancel continues with fetchUserInfo, the same step
     * status() takes when no update is shown.
     */
    private fun showUpdateDialog(status: String, title: String, content: String, url: String) {
        if (supportFragmentManager.isDestroyed) {
            return
        }
        val updateDialogFragment = ShowUpdateDialogFragment(status, title, content)
        updateDialogFragment.setOutsideCancelable(false).setCallback(object : DialogCallback {
            override fun onConfirm(data: Any?) {
                if (data is HashMap<*, *>) {
                    presenter?.downloadApk(url, (data["rangeIndex"]!! as String).toLong(), data["downFilePath"]!! as String, updateDialogFragment.downloadListener)
                }
            }

            override fun onCancel(data: Any?) {
                presenter?.fetchUserInfo()
            }
        }).show(supportFragmentManager, "updateDialog")
    }

    /**
     * When the abstract contains an image link, the image dialog is shown instead of the text
     * dialog. Both open the notice list and detail on confirm.
     */
    private fun showUpdateNotification(id: String, title: String, content: String) {
        if (supportFragmentManager.isDestroyed) {
            return
        }
        val imageUrl = extractImageUrl(content)
        if (imageUrl.isNotEmpty()) {
            showUpdateImage(id, imageUrl)
            return
        }
        UpdateNotificationDialogFragment(title, content).setConfirmText("查看详情").setCancelOnTouchOutside(true).setCallback(object : DialogCallback {
            override fun onCancel(data: Any?) {
            }

            override fun onConfirm(data: Any?) {
                openUpdateNotifications(id)
            }
        }).show(supportFragmentManager, "updateNotificationDialog")
    }

    private fun showUpdateImage(id: String, imageUrl: String) {
        if (supportFragmentManager.isDestroyed) {
            return
        }
        UpdateNotificationImageDialogFragment(imageUrl).setCancelOnOutside(true).setCallback(object : DialogCallback {
            override fun onCancel(data: Any?) {
            }

            override fun onConfirm(data: Any?) {
                openUpdateNotifications(id)
            }
        }).show(supportFragmentManager, "updateNotificationImageDialog")
    }

    /**
     * Returns the first match of imageUrlPattern, or "" when the content has none.
     */
    private fun extractImageUrl(content: String): String {
        return imageUrlPattern.find(content)?.value.orEmpty()
    }

    /**
     * Starts the list and then the detail, so pressing back from the detail lands on the list.
     */
    private fun openUpdateNotifications(id: String) {
        startActivities(arrayOf(
            UpdateNotificationListActivity.newIntent(this, 0),
            UpdateNotificationDetailActivity.createIntent(this, id)
        ))
    }

    /**
     * A blank order id posts nothing. The PendingIntent request code comes from the chat key's
     * hash, so each chat keeps its own intent. The notification id is the order id's hash, so a
     * new message for the same order replaces the earlier notification.
     */
    private fun showChatNotification(content: String, orderId: String, type: Int, runingType: Int?, userName: String?) {
        if (orderId.isBlank()) {
            return
        }
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val title = if (userName.isNullOrBlank()) "新消息提醒" else userName
        if (Build.VERSION.SDK_INT >= 26) {
            // The channel is registered on every call from API 26 on. Creating a channel whose id
            // already exists does not add a second one.
            manager.createNotificationChannel(NotificationChannel("chat_message_channel", "在线联系消息", NotificationManager.IMPORTANCE_HIGH))
        }
        val intent = ChatActivity.createIntent(this, orderId, type = type, runingType = runingType)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val pendingIntent = PendingIntent.getActivity(
            this,
            PayStatusChecker.chatKey(type, orderId).hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification: Notification = NotificationCompat.Builder(this, "chat_message_channel")
            .setContentTitle(title)
            .setContentText(if (content.isBlank()) "您有一条新消息" else content)
            .setSmallIcon(2131689603)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()
        manager.notify(orderId.hashCode(), notification)
    }

    private fun mapRunningType(runingType: Int?): Int {
        return when (runingType) {
            0, 1, 2, 4 -> 2
            3 -> 3
            else -> 1
        }
    }

    private fun filterRunningType(runingType: Int?): Int? {
        return when (runingType) {
            0, 1, 2, 3, 4 -> runingType
            else -> null
        }
    }

    /**
     * Stores the message, help and chat unread counts in kv for other screens. The unread and
     * comment counts drive the grid badges. The message button is always made visible, and its
     * count label shows only when new_unread_count is above 0. Any parse error, including a
     * missing data object, is swallowed.
     */
    override fun summary(result: String?) {
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.get("code") == 1) {
                val data = jsonObject.optJSONObject("data")
                val unRead = data.optInt("new_unread_count")
                val msgCount = data.optInt("msg_unread_count")
                val helpCount = data.optInt("help_unread_count")
                val chatMsgCount = data.optInt("chat_msg_unread_count")
                commentUnreadCount = data.optInt("running_unread_comment_count")
                unreadCount = unRead
                kv!!.encode("unReadCount", msgCount)
                kv!!.encode("helpUnreadCount", helpCount)
                kv?.encode("customerChatUnreadCount", chatMsgCount)
                rebuildControlGrid()
                if (unRead > 0) {
                    binding.btnMessage.visibility = View.VISIBLE
                    binding.tvUnreadCount.visibility = View.VISIBLE
                } else {
                    binding.btnMessage.visibility = View.VISIBLE
                    binding.tvUnreadCount.visibility = View.GONE
                }
                binding.tvUnreadCount.text = unRead.toString()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Rereads the device id after a successful registration, so syncDeviceId compares against the
     * id the server now has.
     */
    override fun successInfo(appRunRegister: DefaultSuccessModel?) {
        try {
            if (appRunRegister != null && appRunRegister.code == 1) {
                devId = kv!!.decodeString("UmDevId", "")
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Version answer. A code-1 answer records the check time in seconds and marks state 1, and any
     * randKey is stored in App and kv. When status is '1' and is_force_update is non-empty, the
     * update dialog is shown and the chain stops there; otherwise it continues to fetchUserInfo.
     */
    override fun status(result: String) {
        if (result == null) {
            return
        }
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 1) {
                val data = jsonObject.getJSONObject("data")
                lastVersionCheckTime = System.currentTimeMillis() / 1000
                checkVersionStates["checkVersion"] = 1
                val checkVersionModel = GsonUtils.fromJson(result, CheckVersionModel::class.java)
                val checkVersionDataBean = checkVersionModel?.data
                if (checkVersionDataBean != null) {
                    val isForcedUpdate: String = checkVersionDataBean.is_force_update
                    val status = checkVersionDataBean.status
                    val url: String = checkVersionDataBean.url
                    if (!TextUtils.isEmpty(checkVersionDataBean.randKey)) {
                        App.getInstance().setRandKey(checkVersionDataBean.randKey)
                        kv?.encode("randKey", checkVersionDataBean.randKey)
                    }
                    val versionName: String = checkVersionDataBean.version_name
                    val content = joinVersionContent(data.optJSONArray("content"))
                    if ("1" == status && isForcedUpdate.isNotEmpty()) {
                        showUpdateDialog(isForcedUpdate, versionName, content, url)
                        return
                    }
                    presenter?.fetchUserInfo()
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Joins the entries with newlines, so ["a","b"] gives "a\nb". A null or empty array gives "".
     */
    private fun joinVersionContent(array: JSONArray?): String {
        val builder = StringBuilder()
        if (array != null) {
            for (i in 0 until array.length()) {
                if (builder.isNotEmpty()) {
                    builder.append("\n")
                }
                builder.append(array.optString(i))
            }
        }
        return builder.toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results that carry data are handled. The codes 1001 and 1002 mark the tutorial's
        // two steps on the dialog kept in tutorialDialog.
        if (data != null) {
            if (resultCode == 1001) {
                tutorialDialog?.markExperienced(1)
            }
            if (resultCode == 1002) {
                tutorialDialog?.markLearned(1)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 返回键回到桌面，不关闭首页
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Intent.CATEGORY_HOME)
            try {
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // The cleanup runs inside one try, so super.onDestroy is reached even if one step throws.
        // Steps after a failing one are skipped, though.
        try {
            cancelOrderRefresh("1")
            cancelOrderRefresh("2")
            cancelOrderRefresh("3")
            weatherDisposable?.dispose()
            weatherCache.cancelRequest()
            weatherHandler.removeCallbacks(weatherRefreshTask)
            carouselHandler.removeCallbacks(carouselRunnable)
            BroadcastHelper.getInstance(this).unregister(BroadcastActions.ACTION_REFRESH_ORDER_CANCEL, actionReceiver)
            BroadcastHelper.getInstance(this).unregister(BroadcastActions.ACTION_REFRESH_ORDER_NEW, actionReceiver)
            BroadcastHelper.getInstance(this).unregister(BroadcastActions.ACTION_REFRESH_ORDER_UPDATE, actionReceiver)
            BroadcastHelper.getInstance(this).unregister(BroadcastActions.ACTION_INIT_LOCATION, actionReceiver)
            // Tells floating-window observers that the window is no longer enabled.
            ViewModleMain.enabled.postValue(false)
            if (webSocketSubscribed) {
                WebSocketClient.getInstance().removeListener(webSocketListener)
            }
            locationApi?.removeLocationObserver(locationObserver)
        } catch (ignored: Exception) {
        }
        super.onDestroy()
    }

    /**
     * Stops every timer and in-flight request, so nothing repeats while the screen is hidden. When
     * the overlay check passes and the suspendedWindow flag is set, the floating window is made
     * visible.
     */
    override fun onPause() {
        super.onPause()
        isResumed = false
        weatherDisposable?.dispose()
        weatherCache.cancelRequest()
        weatherHandler.removeCallbacks(weatherRefreshTask)
        cancelOrderRefresh("1")
        cancelOrderRefresh("2")
        cancelOrderRefresh("3")
        carouselHandler.removeCallbacks(carouselRunnable)
        if (SuspendWindowHelper.check(this) && kv!!.decodeBool("suspendedWindow")) {
            ViewModleMain.visible.postValue(true)
        }
        ViewModleMain.isMainResumed.postValue(false)
    }

    /**
     * Loading calls made while finishing are ignored. showLoading skips a dialog that is already
     * showing, and dismissLoading skips one that is already gone.
     */
    override fun showLoading() {
        if (!this.isFinishing) {
            if (this.loadingDialog != null && !loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
        }
    }

    override fun dismissLoading() {
        if (!this.isFinishing) {
            if (this.loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }

    override fun onError(throwable: Throwable) {
        ToastUtils.showToast(this, 2131886249)
    }

    /**
     * Marks the version check as failed, so the next checkVersionIfNeeded retries it when the
     * network is available.
     */
    override fun versionError(throwable: Throwable) {
        checkVersionStates["checkVersion"] = 2
    }

    /**
     * A failed config request hides the insurance entry by clearing showBanner.
     */
    override fun failure(throwable: Throwable) {
        if (isFinishing || isDestroyed) {
            return
        }
        showBanner = false
        updateInsureVisibility()
        Logger.error("NavigatorActivity", "首页配置请求失败: " + throwable.message)
    }

    override fun errorDetail(throwable: Throwable) {
        setupCarouselAdapter(emptyPhoneCards())
    }

    /**
     * Any empty, failed or unparseable banner answer falls back to an empty carousel, which hides
     * it.
     */
    override fun render(result: String?) {
        try {
            val adList = parsePhoneCards(result)
            if (adList.isNotEmpty()) {
                setupCarouselAdapter(adList)
            } else {
                setupCarouselAdapter(emptyPhoneCards())
            }
        } catch (ignored: Exception) {
            setupCarouselAdapter(emptyPhoneCards())
        }
    }

    /**
     * Shows the entry only for a code-1 answer whose data holds a non-null
     * android_hide_register_version different from this build's version name. The values X and Y
     * show it; X and X hide it; a missing field or a blank result hides it. A parse error leaves
     * it hidden.
     */
    override fun data(result: String) {
        if (isFinishing || isDestroyed) {
            return
        }
        var visible = false
        try {
            var show = true
            if (!result.isNullOrBlank()) {
                val jsonObject = JSONObject(result)
                val dataObject = jsonObject.optJSONObject("data")
                // 服务端下发的隐藏版本与当前版本不同才显示
                if (jsonObject.optInt("code") != 1 || dataObject == null || !dataObject.has("android_hide_register_version")
                    || dataObject.isNull("android_hide_register_version")
                    || dataObject.optString("android_hide_register_version") == DeviceUtils.getVersionName(this)
                ) {
                    show = false
                }
            } else {
                show = false
            }
            visible = show
        } catch (e: Exception) {
            Logger.error("NavigatorActivity", "首页配置解析失败: " + e.message)
        }
        showBanner = visible
        updateInsureVisibility()
    }

    /**
     * On code 1 it refreshes the unread counts and rebuilds the grid, and status 1 pops up the
     * latest notice. Other codes show the server's info text as a toast.
     */
    override fun detail(result: String) {
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 1) {
                val dataObject = jsonObject.optJSONObject("data")
                val status = dataObject.optInt("status")
                val unRead = dataObject.optInt("unread_count")
                helpUnreadCount = dataObject.optInt("help_unread_count")
                commentUnreadCount = dataObject.optInt("running_unread_comment_count")
                unreadCount = unRead
                rebuildControlGrid()
                if (status == 1) {
                    showUpdateNotification(dataObject.optString("id"), dataObject.optString("title"), dataObject.optString("abstract"))
                }
            } else {
                ToastUtils.showToast(this, jsonObject.optString("info"))
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Status answer for the work switch. It combines the returned status with the stored
     * deliveryStatus (defaulting to '1') and the dispatch flag cached from the last config answer.
     */
    override fun records(result: String) {
        if (result == null) {
            return
        }
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 1) {
                val deviceStatus: String = jsonObject.optJSONObject("data").optString("status")
                val waiMaiAutoAssign: String = kv!!.decodeString("deliveryStatus", "1")
                updateWorkStatus(deviceStatus, waiMaiAutoAssign, runningDispatchStatus)
            } else {
                ToastUtils.showToast(this, jsonObject.optString("info"))
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Applies one count answer to three places: the WebSocket decision, the active-count labels
     * and the new-order badges.
     */
    override fun typedData(type: String, result: String?) {
        if (result == null) {
            return
        }
        try {
            if (JSONObject(result).optInt("code") == 1) {
                val refreshOrderCountModel: RefreshOrderCountModel? = GsonUtils.fromJson(result, RefreshOrderCountModel::class.java)
                if (refreshOrderCountModel != null) {
                    updateOrderCounts(
                        refreshOrderCountModel.data.grad_orders_count,
                        refreshOrderCountModel.data.get_orders_count
                    )
                    updateOrderCountTexts(
                        refreshOrderCountModel.data.waimai_count,
                        refreshOrderCountModel.data.run_count,
                        refreshOrderCountModel.data.service_count
                    )
                    updateNewCounts(
                        refreshOrderCountModel.data.waimai_new_count,
                        refreshOrderCountModel.data.run_new_count,
                        refreshOrderCountModel.data.service_new_count
                    )
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * An empty insure_sign_name is stored as '0'. insure '1' shows the insured mark, and any other
     * value hides it.
     */
    override fun userInfo(result: String) {
        if (result == null) {
            return
        }
        try {
            if (JSONObject(result).optInt("code") == 1) {
                val userInfoModel = GsonUtils.fromJson(result, UserInfoModel::class.java)
                if (userInfoModel != null) {
                    if (!TextUtils.isEmpty(userInfoModel.data.insure_sign_name)) {
                        kv!!.encode("insureSignName", userInfoModel.data.insure_sign_name)
                    } else {
                        kv!!.encode("insureSignName", "0")
                    }
                    kv!!.encode("insureStatus", userInfoModel.data.insure)
                    if ("1" == userInfoModel.data.insure) {
                        binding.imgInsured.visibility = View.VISIBLE
                    } else {
                        binding.imgInsured.visibility = View.GONE
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Config answer. It stores runner settings in kv, decides chat and the WebSocket, updates the
     * work switch and continues the onboarding chain. Unparseable JSON or a non-numeric audio_type
     * or play_mode throws. The catches below end the method there, so the later steps, including
     * rebuildControlGrid, are skipped.
     */
    override fun list(result: String) {
        var ruleType = "0"
        if (result == null) {
            return
        }
        try {
            if (JSONObject(result).optInt("code") == 1) {
                val model = GsonUtils.fromJson(result, RunnerConfigModel::class.java) ?: return
                val data = model.data ?: return

                val token = data.t_token?.trim() ?: ""
                // A blank t_token or the literal text 'null' in any case leaves the stored token
                // unchanged.
                if (token.isNotEmpty() && !token.equals("null", ignoreCase = true)) {
                    kv?.encode("token", token)
                }

                val loginTime = data.login_time ?: ""
                if (loginTime.isBlank()) {
                    binding.tvLoginTime.text = null
                    binding.layoutLoginTime.visibility = View.GONE
                } else {
                    binding.tvLoginTime.text = loginTime
                    binding.layoutLoginTime.visibility = View.VISIBLE
                }
                val automatic = data.auto_delivery ?: ""
                val runningDispatch = data.auto_runing_dispatch ?: ""
                kv?.encode("deliveryStatus", automatic)
                this.runningDispatchStatus = runningDispatch
                kv?.encode("isOpenChatMsg", data.is_open_chat_msg)
                // Any value other than '0', including a missing one, turns chat on.
                isOpenChatMsg = data.is_open_chat_msg != "0"
                // Replays counts that arrived before this flag was known, then clears them so they
                // are applied only once.
                pendingWebSocketParams?.let {
                    updateOrderCounts(*it.activeOrderCounts.toTypedArray())
                    pendingWebSocketParams = null
                }
                // When chat is on and no socket is subscribed yet, it requests type '2' and type
                // '3' orders again.
                if (isOpenChatMsg == true && !webSocketSubscribed) {
                    presenter?.let {
                        it.fetchOrdersByType("2")
                        it.fetchOrdersByType("3")
                    }
                }

                updateWorkStatus(data.work, automatic, runningDispatch)

                insureBuy = data.insure_buy
                isExperience = data.is_experience.toString()
                isSafetyTraining = data.is_safety_training.toString()
                kv!!.encode("is_can_cancel", data.is_can_cancel)
                kv!!.encode("audioType", data.audio_type.toInt())
                kv!!.encode("cancelReason", Gson().toJson(data.cancel_reason))
                kv!!.encode("appNavType", data.nav_type)
                kv!!.encode("scrollTakerOrderStatus", data.order_acceptance_type)
                kv?.encode("isKeep", data.play_mode.toInt())

                if (!TextUtils.isEmpty(data.insure_sign_name)) {
                    kv!!.encode("insureSignName", data.insure_sign_name)
                } else {
                    kv!!.encode("insureSignName", "0")
                }
                kv!!.encode("insureStatus", data.insure)
                updatePhoneNumber(data.phone)
                contactPhones = data.contact_phone_list

                if ("1" == data.insure) {
                    binding.imgInsured.visibility = View.VISIBLE
                } else {
                    binding.imgInsured.visibility = View.GONE
                }

                // Onboarding order: the insurance prompt first when insure_buy is '1'. Otherwise,
                // when experience and safety training are both not '0', the new feed. Otherwise
                // the tutorial.
                if ("1" == insureBuy) {
                    showInsureDialog()
                } else if (isExperience != "0" && isSafetyTraining != "0") {
                    presenter?.fetchNewFeed()
                } else {
                    showRunnerTutorialDialog(isExperience, isSafetyTraining)
                }

                salaryCalcType = model.data.is_calculate_salary
                if (!TextUtils.isEmpty(model.data.current_base_rule_type)) {
                    ruleType = model.data.current_base_rule_type
                }
                // Keeps '0' unless current_base_rule_type is non-empty.
                baseRuleType = ruleType

                // t_type：3 为社区
                townType = if (TextUtils.isEmpty(model.data.t_type)) "" else model.data.t_type

                // is_open_insure：0 时保险管理不展示
                isOpenInsure = if (TextUtils.isEmpty(model.data.is_open_insure)) "" else model.data.is_open_insure
                kv?.encode("townType", townType)
                // Rebuilt last so that the grid picks up the new townType and isOpenInsure.
                rebuildControlGrid()
            }
        } catch (e1: JSONException) {
            e1.printStackTrace()
        } catch (e2: NumberFormatException) {
            e2.printStackTrace()
        }
    }

    override fun actionResult(model: DefaultSuccessModel?) {
        // The socket is closed and the push alias deleted using the stored id before the id is
        // cleared. After that every session key in kv, the logout state and the App randKey are
        // reset, then login starts and this screen finishes.
        WebSocketClient.getInstance().close()
        val id = kv?.decodeString("id", "")
        PushAliasUtils.deleteAlias(id ?: "")
        kv!!.encode("id", "")
        kv!!.encode("nickname", "")
        kv!!.encode("userToken", "")
        kv!!.encode("token", "")
        kv!!.encode("headimgurl", "")
        kv!!.encode("username", "")
        kv!!.encode("mobile", "")
        kv!!.encode("openid", "")
        kv!!.encode("run_type", "")
        kv!!.encode("townOpen", "")
        kv!!.encode("townContent", "")
        kv!!.encode("randKey", "")
        kv?.encode("run_user_info_status", "")
        kv?.encode("apply_id", "")
        LogoutHelper.clear()
        App.getInstance().setRandKey("")
        startActivity(Intent(this, NavLoginActivity::class.java))
        finish()
    }

    override fun messages(data: String?) {}

    /**
     * Answer to the account-cancellation request. Code 1 shows the result dialog; otherwise the
     * server's info text is shown as a toast.
     */
    override fun result(model: DefaultSuccessModel?) {
        if (model?.code == 1) {
            showCancelAccountResult("注销信息已提交，相关人员将在1-2个工作日进行处理，请勿重复提交！")
        } else {
            ToastUtils.showToast(this, model?.info)
        }
    }

    /**
     * Returns the data bean only for a code-1 answer that Gson parses. Otherwise it returns null,
     * which callers treat as a failed poll.
     */
    private fun parseOrderCount(result: String): RefreshOrderCountModel.DataBean? {
        var bean: RefreshOrderCountModel.DataBean? = null
        try {
            if (JSONObject(result).optInt("code") == 1) {
                val model = GsonUtils.fromJson(result, RefreshOrderCountModel::class.java)
                if (model != null) {
                    bean = model.data
                }
            }
        } catch (ignored: Exception) {
        }
        return bean
    }

    /**
     * data may be an array itself or an object holding the array under list, data, rows,
     * swiper_list or banner; the first of these that is present wins. Entries with no image are
     * skipped. The image link is resolved here, while the click link stays raw until
     * onPhoneCardClicked resolves it.
     */
    private fun parsePhoneCards(result: String?): List<PhoneCardSwiperItem> {
        if (result.isNullOrEmpty()) {
            return emptyList()
        }
        val root = JSONObject(result)
        if (root.optInt("code") != 1) {
            return emptyList()
        }
        val dataValue = root.opt("data")
        val listArray: JSONArray =
            when (dataValue) {
                is JSONArray -> dataValue
                is JSONObject ->
                    dataValue.optJSONArray("list")
                        ?: dataValue.optJSONArray("data")
                        ?: dataValue.optJSONArray("rows")
                        ?: dataValue.optJSONArray("swiper_list")
                        ?: dataValue.optJSONArray("banner")
                        ?: JSONArray()
                else -> JSONArray()
            }

        val list = mutableListOf<PhoneCardSwiperItem>()
        for (i in 0 until listArray.length()) {
            val obj = listArray.optJSONObject(i)
            if (obj != null) {
                val imgUrl = resolveLinkUrl(obj.optString("img_url"))
                if (imgUrl.isNotEmpty()) {
                    val url = obj.optString("url")
                    val atype = obj.optInt("atype", 0)
                    list.add(PhoneCardSwiperItem(imgUrl, url, atype))
                }
            }
        }
        return list
    }

    /**
     * An empty phone from the server falls back to the mobile stored in kv.
     */
    private fun updatePhoneNumber(data: String?) {
        mobile = if (TextUtils.isEmpty(data)) kv!!.decodeString("mobile", "") else data
    }

    /**
     * status.toInt() throws on non-numeric text. '2' means working and shows the dispatch label,
     * '1' means resting, and any other value, such as '0', means disabled. The same text goes to
     * kv and to ViewModleMain.message.
     */
    private fun updateWorkStatus(status: String, waiMaiAutomatic: String, runningAutomatic: String) {
        workStatusCode = status.toInt()
        when {
            status == "2" -> {
                isWorking = true
                binding.imgWorkSwitch.setImageResource(2131689693)
                binding.imgWorkerStatus.setImageResource(2131689719)
                ViewModleMain.message.postValue("工作中")
                kv!!.encode("workStatus", "工作中")
                binding.tvWorkMode.text = buildWorkModeLabel(waiMaiAutomatic, runningAutomatic)
            }
            "1" == status -> {
                isWorking = false
                binding.imgWorkSwitch.setImageResource(2131689691)
                binding.tvWorkMode.text = "休息中"
                kv!!.encode("workStatus", "休息中")
                binding.imgWorkerStatus.setImageResource(2131689711)
                ViewModleMain.message.postValue("休息中")
            }
            else -> {
                isWorking = false
                binding.imgWorkSwitch.setImageResource(2131689691)
                binding.tvWorkMode.text = "禁用中"
                kv!!.encode("workStatus", "禁用中")
                binding.imgWorkerStatus.setImageResource(2131689663)
                ViewModleMain.message.postValue("禁用中")
            }
        }
    }

    /**
     * Both flags '1' give 自动派单, only the take-out flag gives 外卖自动派单, only the errand flag gives
     * 跑腿自动派单, and neither gives 抢单模式.
     */
    private fun buildWorkModeLabel(waiMaiAutomatic: String, runningAutomatic: String): String {
        val waiMaiOpen = "1" == waiMaiAutomatic
        val runningOpen = "1" == runningAutomatic
        return if (waiMaiOpen && runningOpen) {
            "自动派单"
        } else if (waiMaiOpen) {
            "外卖自动派单"
        } else if (runningOpen) {
            "跑腿自动派单"
        } else {
            "抢单模式"
        }
    }

    /**
     * Decides whether to open the chat socket. Before the chat flag is known, the counts are
     * stored for list() to replay; if chat is off, nothing happens. Counts are summed with
     * non-numbers as 0, so '0', '2' and null give 2 and subscribe, while all zeros do not.
     */
    fun updateOrderCounts(vararg activeOrderCounts: String?) {
        if (webSocketSubscribed) {
            return
        }
        val enabled = isOpenChatMsg
        if (enabled == null) {
            pendingWebSocketParams = PendingWebSocketParams(activeOrderCounts.toList())
            return
        }
        if (!enabled) {
            return
        }
        var total = 0
        for (count in activeOrderCounts) {
            total += count?.toIntOrNull() ?: 0
        }
        if (total <= 0) {
            return
        }
        subscribeWebSocket()
    }

    data class PendingWebSocketParams(val activeOrderCounts: List<String?>)

    /**
     * Fragments report the active counts here, and they update the same labels as typedData.
     */
    override fun onCountsReceived(activeCount1: String?, activeCount2: String?, activeCount3: String?) {
        updateOrderCountTexts(activeCount1, activeCount2, activeCount3)
    }

    fun updateNewCounts(a: Int?, b: Int?, c: Int?) {
        updateNewCount("1", a)
        updateNewCount("2", b)
        updateNewCount("3", c)
    }

    /**
     * Negative or null counts become 0. A positive count keeps the type's 5-second poll scheduled,
     * and 0 cancels both the poll and any request in flight. An unknown type only affects the
     * take-out poll through the routing helpers.
     */
    fun updateNewCount(type: String, count: Int?) {
        var safeCount = 0
        if (count != null) {
            safeCount = count.coerceAtLeast(0)
        }
        when (type) {
            "1" -> {
                takeOutNewCount = safeCount
                setBadge(binding.tvTakeOutNewCount, safeCount)
                takeOutFragment?.setNewOrderCount(safeCount)
            }
            "2" -> {
                takeSelfNewCount = safeCount
                setBadge(binding.tvTakeByRunNewCount, safeCount)
                takeSelfFragment?.setPendingCount(safeCount)
            }
            "3" -> {
                helpNewCount = safeCount
                setBadge(binding.tvTakeByHelpNewCount, safeCount)
                everythingHelpFragment?.setBadgeCount(safeCount)
            }
            else -> {
            }
        }
        if (safeCount > 0) {
            scheduleOrderRefresh(type)
        } else {
            cancelOrderRefresh(type)
        }
    }

    /**
     * Shows 新 plus the count, for example 新3, and hides the badge at 0.
     */
    private fun setBadge(view: TextView, count: Int) {
        view.text = "新$count"
        view.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    /**
     * Shows the count in parentheses, for example (5). It is hidden for 0, negative or non-numeric
     * values.
     */
    private fun setCountText(view: TextView, value: String?) {
        val safeCount = value?.toIntOrNull() ?: 0
        view.text = "($safeCount)"
        view.visibility = if (safeCount <= 0) View.GONE else View.VISIBLE
    }

    private fun updateOrderCountTexts(activeCount1: String?, activeCount2: String?, activeCount3: String?) {
        setCountText(binding.tvTakeOutCount, activeCount1)
        setCountText(binding.tvTakeByRunCount, activeCount2)
        setCountText(binding.tvTakeByHelpCount, activeCount3)
    }

    /**
     * Needs both a user token and a runner id. Without them it stays unsubscribed, so a later
     * count update tries again.
     */
    private fun subscribeWebSocket() {
        if (webSocketSubscribed) return
        val userToken = kv?.decodeString("userToken")
        val runnerId = kv?.decodeString("id")
        if (!userToken.isNullOrBlank() && !runnerId.isNullOrBlank()) {
            val client = WebSocketClient.getInstance().init(userToken, runnerId)
            client.addListener(webSocketListener)
            client.connect()
            webSocketSubscribed = true
        }
    }

    private fun newCountOf(type: String): Int {
        // In these routing helpers '2' means take-self, '3' means help, and any other value falls
        // back to take-out.
        return if (type == "2") takeSelfNewCount else if (type == "3") helpNewCount else takeOutNewCount
    }

    private fun orderDisposableOf(type: String): Disposable? {
        return if (type == "2") orderDisposable else if (type == "3") helpDisposable else generalDisposable
    }

    private fun refreshTaskOf(type: String): Runnable {
        return if (type == "2") takeSelfRefreshTask else if (type == "3") helpRefreshTask else takeOutRefreshTask
    }

    private fun setOrderDisposable(type: String, disposable: Disposable?) {
        if (type == "2") {
            orderDisposable = disposable
        } else if (type == "3") {
            helpDisposable = disposable
        } else {
            generalDisposable = disposable
        }
    }

    private fun isShowingNewOrders(type: String): Boolean {
        if (type == "2") {
            return takeSelfFragment?.isShowingNewOrders() == true
        } else if (type == "3") {
            return everythingHelpFragment?.isShowingNewOrders() == true
        }
        return takeOutFragment?.isShowingNewOrders() == true
    }

    private fun refreshNewOrders(type: String) {
        if (type == "2") {
            takeSelfFragment?.refreshNewOrders()
        } else if (type == "3") {
            everythingHelpFragment?.refreshNewOrders()
        } else {
            takeOutFragment?.refreshNewOrders()
        }
    }

    /**
     * Polls only while resumed and the type still has new orders. It replaces any request in
     * flight. A successful answer updates all three counts, which reschedule themselves through
     * updateNewCount, and reloads the list only if the user is on that type's new-order page.
     * Failed or unparseable answers schedule another try.
     */
    private fun pollNewOrderCount(type: String) {
        if (isResumed && newCountOf(type) > 0) {
            orderDisposableOf(type)?.dispose()
            val presenter = presenter
            setOrderDisposable(type, presenter?.fetchOrderCount(type, { result ->
                // 当前停留在该类型的新订单页时顺带刷新列表
                val shouldRefresh = currentTab == type && isShowingNewOrders(type)
                val bean = parseOrderCount(result)
                if (bean != null) {
                    updateNewCounts(bean.waimai_new_count, bean.run_new_count, bean.service_new_count)
                    if (shouldRefresh) {
                        refreshNewOrders(type)
                    }
                } else {
                    scheduleOrderRefresh(type)
                }
            }, {
                scheduleOrderRefresh(type)
            }))
        }
    }

    /**
     * Runs on every resume whatever the current count. A successful answer restarts polling
     * through updateNewCount, and an error schedules a retry only if the type already had new
     * orders.
     */
    private fun refreshOrderCount(type: String) {
        val presenter = presenter ?: return
        orderDisposableOf(type)?.dispose()
        setOrderDisposable(type, presenter.fetchOrderCount(type, { result ->
            val bean = parseOrderCount(result)
            if (bean != null) {
                updateNewCounts(bean.waimai_new_count, bean.run_new_count, bean.service_new_count)
            }
        }, {
            if (newCountOf(type) > 0) {
                scheduleOrderRefresh(type)
            }
        }))
    }

    /**
     * Keeps a single pending poll per type, 5 seconds out. It does nothing while paused or when
     * the type has no new orders.
     */
    private fun scheduleOrderRefresh(type: String) {
        if (isResumed && newCountOf(type) > 0) {
            val task = refreshTaskOf(type)
            mainHandler.removeCallbacks(task)
            mainHandler.postDelayed(task, 5000L)
        }
    }

    /**
     * Cancels both the queued poll and the request in flight, and clears the stored disposable.
     */
    private fun cancelOrderRefresh(type: String) {
        mainHandler.removeCallbacks(refreshTaskOf(type))
        orderDisposableOf(type)?.dispose()
        setOrderDisposable(type, null)
    }

    private fun showRunnerTutorialDialog(isExperience: String, isSafetyTraining: String) {
        // Waits until the activity is resumed, so the dialog is not shown while the activity is
        // paused.
        lifecycleScope.launchWhenResumed {
            tutorialDialog = RunnerTutorialDialogFragment(isExperience, isSafetyTraining).setCancelableOnTouchOutside(false)
            tutorialDialog?.setCallback(TutorialChoiceListener(this@NavigatorActivity))
                ?.show(this@NavigatorActivity.supportFragmentManager, "runnerTutorialDialog")
        }
    }

    /**
     * Retries immediately after a failed check. After a success it rechecks once more than 28800
     * seconds (8 hours) have passed, for example 30000 seconds after the last answer. Both steps
     * need the network.
     */
    private fun checkVersionIfNeeded() {
        val checkVersionState = checkVersionStates["checkVersion"]
        if (checkVersionState != null && checkVersionState == 2 && NetworkTransport.isAvailable(this)) {
            presenter?.fetchAppVersion(DeviceUtils.getVersionCode(this))
        }

        val currentTime = System.currentTimeMillis() / 1000
        val checkVersionState1 = checkVersionStates["checkVersion"]
        if (checkVersionState1 != null && checkVersionState1 == 1 && NetworkTransport.isAvailable(this) && currentTime - lastVersionCheckTime > 28800L) {
            presenter?.fetchAppVersion(DeviceUtils.getVersionCode(this))
        }
    }

    /**
     * Rereads the avatar and names each resume, so changes saved by other screens appear. The
     * nickname is preferred and the username is the fallback.
     */
    private fun refreshUserHeader() {
        if (kv != null) {
            headImgUrl = kv!!.decodeString("headimgurl", "")
            val nickname = kv!!.decodeString("nickname", "")
            val username = kv!!.decodeString("username", "")
            ImageLoader.loadImage(this, headImgUrl, binding.imgHead)

            if (TextUtils.isEmpty(nickname)) {
                binding.tvNickname.text = username
            } else {
                binding.tvNickname.text = nickname
            }
        }
    }

    /**
     * Starts the floating-window service when the overlay check passes and the user enabled it.
     * The window is hidden while this screen is in front and shown again from onPause.
     */
    private fun startSuspendWindowIfNeeded() {
        if (SuspendWindowHelper.check(this) && kv!!.decodeBool("suspendedWindow")) {
            suspendWindowStarted = true
            startServiceCompat(this, SuspendWindowService::class.java)
            ViewModleMain.visible.postValue(false)
            ViewModleMain.enabled.postValue(true)
        }
    }

    /**
     * From API 26 on it uses startForegroundService; earlier versions use a plain startService.
     */
    fun startServiceCompat(context: Context, serviceClass: Class<*>) {
        val intent = Intent(context, serviceClass)
        if (Build.VERSION.SDK_INT >= 26) {
            ContextCompat.startForegroundService(context, intent)
        } else {
            context.startService(intent)
        }
    }

    /**
     * Registers again only when both ids are known and the stored one has changed since the last
     * registration.
     */
    private fun syncDeviceId() {
        val updatedDeviceId = kv!!.decodeString("UmDevId", "") ?: ""
        if (updatedDeviceId != devId && !TextUtils.isEmpty(devId) && !TextUtils.isEmpty(updatedDeviceId)) {
            presenter?.registerDevice(updatedDeviceId)
        }
    }

    override fun onResume() {
        super.onResume()
        // isResumed is set first because the weather, carousel and order-count steps below all
        // check it. Config and main data are refetched only when the network is available.
        isResumed = true
        updateInsureVisibility()
        refreshCachedWeather()
        if (locationApi == null && hasLocationPermission()) {
            initLocationApi()
        }
        startCarouselIfNeeded()
        startSuspendWindowIfNeeded()
        ViewModleMain.isMainResumed.postValue(true)
        if (NetworkTransport.isAvailable(this)) {
            presenter?.fetchRunningConfig()
            presenter?.fetchRunningMain()
            syncDeviceId()
        }
        refreshUserHeader()
        checkVersionIfNeeded()
        refreshOrderCount("1")
        refreshOrderCount("2")
        refreshOrderCount("3")
        loadWeatherForCurrentLocation()
    }

    /**
     * Both location permissions are needed to start the navigator SDK and register the observer.
     * Without them the weather card is hidden. An initialisation error is logged, and locationApi
     * stays null so onResume can try again.
     */
    private fun initLocationApi() {
        if (permissions!!.isGranted("android.permission.ACCESS_COARSE_LOCATION") && permissions!!.isGranted("android.permission.ACCESS_FINE_LOCATION")) {
            try {
                MapNavInitializer.initNavigator(this)
                val api = NavigatorZygote.with(this).locationApi()
                locationApi = api
                api?.addLocationObserver(locationObserver, 30000)
            } catch (e: Exception) {
                Log.e("NavigatorActivity", "init location failed", e)
            }
            return
        }
        hideWeatherCard()
    }
}
