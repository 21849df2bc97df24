/*
 * A settings screen for taking orders: it loads saved preferences from a multi-process MMKV store,
 * shows them as switch icons and labels, and lets the user change them. Notification, voice,
 * screen and floating-window switches are written to MMKV as soon as they are clicked. Navigation
 * type, swipe-to-confirm mode and play mode go through the RunApiClient presenter and change only
 * when a JSON reply with code 1 comes back. The binding is created in getContentView and must
 * exist before initViews and initListeners touch views. initPresenter fetches settings only if
 * initListeners has already built the presenter. An ExoPlayer instance previews the new-order tone
 * and is released in onDestroy.
 */
package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.order.RunApiClient
import app.screenshot.BackstageHelper
import app.screenshot.PopupBuilder
import app.screenshot.StoragePermissions
import app.screenshot.ToastUtils
import callback.DialogCallback
import click.ViewClickHelper
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.App
import com.weltavel.runnering.databinding.ActivityTakeOrderSettingBinding
import com.weltavel.runnering.service.SuspendWindowService
import com.weltavel.runnering.utils.dialog.NavigationWaySettingDialogFragment
import com.weltavel.runnering.utils.dialog.VoiceWaySettingDialogFragment
import com.weltavel.runnering.utils.suspendedwindow.ViewModleMain
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.tencent.mmkv.MMKV
import floatwindow.SuspendWindowHelper
import loading.LoadingDialog
import org.json.JSONObject
import com.tbruyelle.rxpermissions3.RxPermissions
import statusbar.StatusBarUtils

/**
 * Implements both presenter view interfaces, so the one RunApiClient reports loading state and
 * setting replies back to this activity.
 */
class TakeOrderSettingActivity : KtMvpBaseActivity(), RunApiClient.FeedbackView, RunApiClient.SettingView {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, TakeOrderSettingActivity::class.java)
        }
    }

    /**
     * Assigned in initViews; initViews reads it with !!, every later access is null-safe.
     */
    private var mmkv: MMKV? = null
    private lateinit var binding: ActivityTakeOrderSettingBinding
    /**
     * Read without a default; only the value 1 picks the first tone, and any other value picks the
     * second.
     */
    private var audioType: Int? = null
    private var notificationOpen: Boolean = true //通知默认
    private var suspendedWindowOn: Boolean = false //悬浮框默认
    private lateinit var tipPopup: PopupBuilder
    var player: SimpleExoPlayer? = null
    var mediaItem: MediaItem? = null
    /**
     * 1 means the screen switch is on and 0 means off, mirrored under the "screenStatus" key.
     */
    private var screenStatus: Int = 0
    private var loadingDialog: LoadingDialog? = null

    private var presenter: RunApiClient? = null

    private var voiceStatus: Int = 1 //0-关闭语音通知，1-打开语音通知
    private var playMode: Int = 1 //:1-循环播报，2-3次播报，3一次播报
    /**
     * "1" shows the swipe-order switch as on and any other value as off; kept in step with the
     * server field order_acceptance_type.
     */
    private var scrollOrderType: String = "0"

    //导航方式类型 0=系统内置地图1=百度地图2=高德地图
    private var navType: String = "0"

    override fun getContentView(): View {
        // The binding is assigned here, so every method that touches views depends on this running
        // first.
        ActivityTakeOrderSettingBinding.inflate(layoutInflater).also { binding = it }
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(
            this,
            resources.getColor(
                R.color.white
            )
        )
        loadingDialog = LoadingDialog(this)
        // mode 2: multi-process storage
        mmkv = MMKV.mmkvWithID("runner", 2)
        player = SimpleExoPlayer.Builder(this).build()
        // Each field is read from its own key with a default equal to its initializer. A fresh
        // install therefore shows notification on, voice on, loop playback, swipe-order off, the
        // built-in map and the floating window off.
        audioType = mmkv!!.decodeInt("audioType")
        notificationOpen = mmkv!!.decodeBool("isNotificationOpen", true)
        screenStatus = mmkv!!.decodeInt("screenStatus", 0)
        voiceStatus = mmkv?.decodeInt("voiceStatus", 1)!!
        playMode = mmkv?.decodeInt("isKeep", 1)!!
        scrollOrderType = mmkv?.decodeString("scrollTakerOrderStatus", "0") ?: "0"
        navType = mmkv?.decodeString("appNavType", "0") ?: "0"
        suspendedWindowOn = mmkv?.decodeBool("suspendedWindow", false) ?: false
        val audio = if (audioType == 1) {
            "http://audio.example/app_ring/runner_one.mp3"
        } else {
            "http://media.example/new_order_tips.mp3"
        }

        // Labels and icons are drawn from the loaded values before any listener can change them.
        updatePlayModeText()
        updateScrollOrderIcon()
        updateNavigationText()
        updateSuspendedWindowIcon()
        if (screenStatus == 1) {
            binding.ivScreenStatus.setImageResource(R.mipmap.img_ico_open)
        } else {
            binding.ivScreenStatus.setImageResource(R.mipmap.img_ico_close)
        }
        if (voiceStatus == 1) {
            binding.ivVoiceStatus.setImageResource(R.mipmap.img_ico_open)
        } else {
            binding.ivVoiceStatus.setImageResource(R.mipmap.img_ico_close)
        }

        // The media item is kept in a field so the play button can set it again before each
        // playback.
        mediaItem = MediaItem.fromUri(audio)
        player?.setMediaItem(mediaItem!!)
        player?.prepare()
    }


    override fun initPresenter(onFirstLoad: Boolean) {
        // Null-safe call: nothing is fetched if the presenter is not built yet. The reply arrives
        // in onNavigationList.
        presenter?.fetchNavigationList()
    }

    private fun updateNotificationIcon() {
        binding.ivIsNotification.setImageResource(if (notificationOpen) R.mipmap.img_ico_open else R.mipmap.img_ico_close)
    }

    override fun initListeners() {
        // The presenter is created here and both view callbacks are registered before any click
        // can use it.
        val newPresenter = RunApiClient()
        presenter = newPresenter
        newPresenter.setFeedbackView(this)
        presenter?.setSettingView(this)
        updateNotificationIcon()

        ViewClickHelper.setOnClick(binding.ivIsNotificationClick) {
            // Changed locally only, with no server call; the new value is persisted at once.
            notificationOpen = !notificationOpen
            mmkv?.encode("isNotificationOpen", notificationOpen)
            updateNotificationIcon()
        }

        ViewClickHelper.setOnClick(binding.rlPlayVoice) {
            // Pressing play again sets the media item and prepares anew, so the tone restarts from
            // the beginning instead of resuming.
            if (player!!.isPlaying) {
                player?.pause()
            } else {
                player?.setMediaItem(mediaItem!!)
                player?.prepare()
                player?.play()
            }
        }

        ViewClickHelper.setOnClick(binding.rlAdvancedPermission) {
            startActivity(HelpCenterActivity.createIntent(this, "33"))
        }

        ViewClickHelper.setOnClick(binding.rlBackstageLock) {
            startActivity(HelpCenterActivity.createIntent(this, "32"))
        }

        ViewClickHelper.setOnClick(binding.clNotificationPermission) {
            openAppSettings()
        }

        // Both the background-start row and the battery row open the same BackstageHelper flow.
        ViewClickHelper.setOnClick(binding.clBackstageStart) {
            BackstageHelper.start(BackstageHelper.getInstance(), this)
        }
        ViewClickHelper.setOnClick(binding.clBattery) {
            BackstageHelper.start(BackstageHelper.getInstance(), this)
        }

        ViewClickHelper.setOnClick(binding.rlBack) { finish() }
        ViewClickHelper.setOnClick(binding.clVoiceType) { openVoiceSettings() }
        ViewClickHelper.setOnClick(binding.ivScrollOrderClick) {
            // The first argument is 1 here and 0 for the map choice in openNavigationSettings. The
            // reply to either goes through parseSettingsResponse.
            val newType = if (scrollOrderType == "1") {
                "0"
            } else {
                "1"
            }
            // The icon is not flipped here; scrollOrderType changes only when the server reply
            // reaches onNavigationUpdated, so a failed request leaves the switch as it was.
            presenter?.updateNavigation(1, newType)
        }

        ViewClickHelper.setOnClick(binding.rlScrollTakerOrderKnow) {
            showTip(
                "开启之后，外卖订单、跑腿\n" +
                        "订单、万能帮订单的列表和\n" +
                        "详情的按钮操作均会变更；\n" +
                        "列表的按钮操作变更为长按\n" +
                        "1秒之后确定成功，详情界\n" +
                        "面是滑动之后成功",
                binding.rlScrollTakerOrderKnow
            )
        }

        ViewClickHelper.setOnClick(binding.clNavigation) { openNavigationSettings() }
        ViewClickHelper.setOnClick(binding.rlNavigatorKnow) {
            startActivity(
                HelpCenterWebDetailActivity.newIntent(
                    this,
                    "83"
                )
            )
        }

        ViewClickHelper.setOnClick(binding.ivSuspendedWindowClick) {
            // The toggle runs only inside the permission callback. The service start is issued
            // whether the window is being turned on or off. postValue lets observers of
            // ViewModleMain.visible pick up the new state.
            SuspendWindowHelper.requestPermission(this) {
                suspendedWindowOn = !suspendedWindowOn
                updateSuspendedWindowIcon()
                mmkv?.encode("suspendedWindow", suspendedWindowOn)
                startSuspendServiceOf(this, SuspendWindowService::class.java)
                ViewModleMain.visible.postValue(suspendedWindowOn)
            }
        }

        // Runs on every player state change, so the play/stop icon follows buffering, ending and
        // pausing as well as clicks.
        player?.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)
                if (player?.isPlaying == true) {
                    binding.ivPlayVoice.setImageResource(R.mipmap.img_ico_stop)
                } else {
                    binding.ivPlayVoice.setImageResource(R.mipmap.img_ico_play1)
                }
            }
        })

        ViewClickHelper.setOnClick(binding.ivScreenClick) {
            // With storage access, the switch simply flips. Without it, turning on asks for
            // permission, while turning off still goes through. Example: status 0 with no
            // permission calls requestScreenPermission, and the icon changes only if that request
            // succeeds.
            if (hasStoragePermission()) {
                if (screenStatus == 1) {
                    binding.ivScreenStatus.setImageResource(R.mipmap.img_ico_close)
                    mmkv?.encode("screenStatus", 0)
                    App.getInstance().releaseScreenHelpers()
                    screenStatus = 0
                } else {
                    mmkv?.encode("screenStatus", 1)
                    binding.ivScreenStatus.setImageResource(R.mipmap.img_ico_open)
                    App.getInstance().initScreenStatus()
                    screenStatus = 1
                }
            } else {
                if (screenStatus == 0) {
                    requestScreenPermission()
                } else {
                    binding.ivScreenStatus.setImageResource(R.mipmap.img_ico_close)
                    mmkv?.encode("screenStatus", 0)
                    App.getInstance().releaseScreenHelpers()
                    screenStatus = 0
                }
            }
        }
        ViewClickHelper.setOnClick(binding.ivVoiceStatusClick) {
            // Local only, with no server call; playback elsewhere reads the persisted
            // "voiceStatus".
            voiceStatus = if (voiceStatus == 1) {
                0;
            } else {
                1
            }
            mmkv?.encode("voiceStatus", voiceStatus)
            if (voiceStatus == 1) {
                binding.ivVoiceStatus.setImageResource(R.mipmap.img_ico_open)
            } else {
                binding.ivVoiceStatus.setImageResource(R.mipmap.img_ico_close)
            }
        }
    }

    private fun showTip(tip: String, anchor: View) {
        // Each click builds a new popup with the tip text in the included layout. It is anchored
        // under the view and shifted 40 pixels left.
        tipPopup = PopupBuilder.ChainBuilder(this)
            .setContentView(
                LayoutInflater.from(this).inflate(R.layout.include_lianxi_detail, null).also { view ->
                    view.findViewById<TextView>(R.id.tv_del_lmd).text = tip
                })
            .setOnDismissListener { onTipDismissed() }
            .setSize(-2, -2)
            .create()
            .showAsDropDown(anchor, -40, 0)
    }

    /**
     * Dismissing the tip has no effect; the method only gives the builder a listener.
     */
    private fun onTipDismissed() = Unit

    private fun updateSuspendedWindowIcon() {
        binding.ivSuspendedWindow.setImageResource(if (suspendedWindowOn) R.mipmap.img_ico_open else R.mipmap.img_ico_close)
    }

    override fun showLoading() {
        // Skipped while finishing, so a dialog is never shown on a closing window. An already
        // showing dialog is left as is.
        if (!isFinishing && loadingDialog != null) {
            if (!loadingDialog!!.isShowing) {
                loadingDialog!!.show()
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

    /**
     * Only hides the loading dialog. No message is shown, and the switches keep their previous
     * values because nothing local was changed before the request.
     */
    override fun onError(throwable: Throwable) {
        if (!isFinishing) {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }

    private fun openVoiceSettings() {
        VoiceWaySettingDialogFragment(playMode)
            .setCancelOnOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(value: Any?) {
                    if (value is Int) {
                        // playMode is not set locally; it changes only when onPlayModeUpdated gets
                        // a success reply. Non-Int selections are ignored.
                        presenter?.updatePlayMode(value)
                    }
                }

                override fun onCancel(value: Any?) {}
            })
            .show(supportFragmentManager, "VoiceWaySettingDialog")
    }

    private fun openNavigationSettings() {
        NavigationWaySettingDialogFragment(navType)
            .setCancelableOnOutsideTouch(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(value: Any?) {
                    // Maps the dialog choice to the stored type: 1 to "0", 2 to "1", 3 to "2". Any
                    // other Int is ignored.
                    if (value is Int) {
                        when (value) {
                            1 -> presenter?.updateNavigation(0, "0")
                            2 -> presenter?.updateNavigation(0, "1")
                            3 -> presenter?.updateNavigation(0, "2")
                        }
                    }
                }

                override fun onCancel(value: Any?) {}
            })
            .show(supportFragmentManager, "NavigationWaySettingDialog")
    }

    override fun onNavigationList(result: String) {
        parseSettingsResponse(result)
    }

    /**
     * Used for both the initial fetch and update replies. Code 1 applies each field only when it
     * is non-empty, so a reply carrying just nav_type leaves scrollOrderType unchanged. Any other
     * code shows the server's info text as a toast. Unparseable text is dropped without feedback.
     */
    private fun parseSettingsResponse(result: String) {
        try {
            val json = JSONObject(result)
            if (json.optInt("code") == 1) {
                val data = json.optJSONObject("data")
                data?.optString("nav_type")?.let { value ->
                    if (!TextUtils.isEmpty(value)) {
                        navType = value
                        mmkv?.encode("appNavType", value)
                        updateNavigationText()
                    }
                }
                data?.optString("order_acceptance_type")?.let { value ->
                    if (!TextUtils.isEmpty(value)) {
                        scrollOrderType = value
                        mmkv?.encode("scrollTakerOrderStatus", value)
                        updateScrollOrderIcon()
                    }
                }
            } else {
                ToastUtils.showToast(this, json.optString("info"))
            }
        } catch (e: Exception) {
            // ignore malformed payloads
        }
    }

    override fun onNavigationUpdated(result: String) {
        parseSettingsResponse(result)
    }

    private fun updateNavigationText() {
        // Values other than "1" and "2" fall back to the built-in map label.
        binding.tvNavigation.text = when (navType) {
            "1" -> "百度地图"
            "2" -> "高德地图"
            else -> "系统内置地图"
        }
    }

    private fun updateScrollOrderIcon() {
        binding.ivScrollOrder.setImageResource(if (scrollOrderType == "1") R.mipmap.img_ico_open else R.mipmap.img_ico_close)
    }

    override fun onPlayModeUpdated(result: String) {
        try {
            val json = JSONObject(result)
            if (json.optInt("code") == 1) {
                val data = json.optJSONObject("data")
                // The server's play_mode replaces the local value, is persisted under "isKeep" and
                // then relabeled.
                playMode = data.optInt("play_mode")
                mmkv?.encode("isKeep", playMode)
                updatePlayModeText()
            } else {
                ToastUtils.showToast(this, json.optString("info"))
            }
        } catch (e: Exception) {
            // ignore malformed payloads
        }
    }


    private fun updatePlayModeText() {
        // 1 shows loop, 2 shows three times, and any other value, including 0, shows once.
        binding.tvPlayMode.text = when (playMode) {
            1 -> "循环"
            2 -> "三次"
            else -> "一次"
        }
    }

    private fun openAppSettings() {
        // Opens the system app-details page for this package, where notification permission can be
        // changed. NEW_TASK starts it as its own task.
        val intent = Intent().apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", packageName, null)
        }
        startActivity(intent)
    }

    private fun startSuspendServiceOf(context: Context, target: Class<*>) {
        val service = Intent(context, target)
        // From Android 8 a service has to be started as a foreground service, and it must then
        // call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(context, service)
        } else {
            context.startService(service)
        }
    }

    private fun requestScreenPermission() {
        // From Android 10 no storage permission is requested. The switch is set on and persisted
        // without calling initScreenStatus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            screenStatus = 1
            mmkv?.encode("screenStatus", 1)
            binding.ivScreenStatus.setImageResource(R.mipmap.img_ico_open)
            return
        }
        // A denied request leaves the status, the icon and the stored value unchanged, with no
        // message.
        RxPermissions(this)
            .request(*StoragePermissions.getPermissions())
            .subscribe { success ->
                if (success) {
                    screenStatus = 1
                    mmkv?.encode("screenStatus", 1)
                    binding.ivScreenStatus.setImageResource(R.mipmap.img_ico_open)
                    App.getInstance().initScreenStatus()
                }
            }
    }

    private fun hasStoragePermission(): Boolean {
        // Android 10 and above count as granted, so the screen toggle there always takes the
        // with-permission branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true
        }
        return RxPermissions(this)
            .isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After release the field is nulled, so later null-safe calls such as the listener's
        // isPlaying check do nothing.
        if (player != null) {
            player?.release()
            player = null
        }
    }

}
