/*
 * Shows a settings screen where the runner checks and grants device permissions (location, phone
 * calls, camera, storage, overlay), opens system pages for app details, battery optimization and
 * background start, and flips switches that are kept on the device. initListeners reads the saved
 * flags from the multi-process MMKV store "runner", sets the switches and navigation check marks,
 * and sends row clicks to onClick. initPresenter creates RunApiClient, registers this activity as
 * its SettingView, asks for the store-operation list and sets the first permission labels. Server
 * answers come back through onNavigationList, which refills the shared dataList behind the
 * adapter, and onNavigationUpdated, which saves and shows the chosen navigation type.
 */
package com.weltavel.runnering.activity.view

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.adapter.StoreOperationAdapter
import com.weltavel.runnering.activity.model.StoreOperationModel
import com.weltavel.runnering.databinding.ActivityNotificationSettingBinding
import com.weltavel.runnering.receiver.AppReceiver
import com.weltavel.runnering.service.SuspendWindowService
import com.weltavel.runnering.utils.custom_view.SpacesItemDecoration
import com.weltavel.runnering.utils.dialog.OpenGPSDialogFragment
import com.weltavel.runnering.utils.suspendedwindow.ViewModleMain
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.mmkv.MMKV

import app.order.RunApiClient
import com.chad.library.adapter.base.listener.OnItemClickListener

import app.network.GsonUtils

import app.screenshot.BackstageHelper
import app.screenshot.LocationUtils


import loading.LoadingDialog

import floatwindow.SuspendWindowHelper

import callback.DialogCallback
import click.ViewClickHelper

import statusbar.StatusBarUtils

import org.json.JSONObject

import broadcast.BroadcastHelper

class NotificationSettingActivity : KtMvpBaseActivity(), View.OnClickListener,
    RunApiClient.SettingView, OnItemClickListener {

    /**
     * Built in initListeners over dataList and refreshed by onNavigationList after that list is
     * refilled.
     */
    private var storeOperationAdapter: StoreOperationAdapter? = null

    /**
     * Created in initListeners; showLoading and dismissLoading guard it against null, double show
     * and a finishing activity.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Opened in initListeners with id "runner" in multi-process mode; every saved switch here is
     * read from and written to it, so code using kv!! must run after initListeners.
     */
    private var kv: MMKV? = null

    /**
     * Read with decodeInt without a default, which gives 0 for a missing key, so the default order
     * tip plays unless 1 was stored.
     */
    private var audioType: Int? = null

    /**
     * Mirrors the notification switch; flipped in onClick and saved under isNotificationOpen.
     */
    private var notificationOpen: Boolean = true
    /**
     * Saved under suspendedWindow; onClick flips it only inside the overlay-permission callback.
     */
    private var suspendWindowOn: Boolean = false

    private lateinit var permissions: RxPermissions

    private lateinit var binding: ActivityNotificationSettingBinding

    /**
     * Nullable, and the click lambdas call it with ?. so a click before initPresenter sends
     * nothing.
     */
    private var presenter: RunApiClient? = null

    /**
     * The adapter holds this same list instance, so onNavigationList must refill it in place;
     * assigning a new list would leave the adapter showing the old one and onItemClick indexing a
     * different list.
     */
    private var dataList: MutableList<StoreOperationModel.DataBean> = ArrayList()

    private var scrollTakerOrderOn = true

    /**
     * "0" checks the inside-navigation row and any other value checks the outside one; saved under
     * appNavType.
     */
    private var navType = "0"

    /**
     * binding is lateinit, so every method that touches views depends on this inflate having run
     * first.
     */
    override fun getContentView(): View {
        binding = ActivityNotificationSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initStatusBar(bundle: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(R.color.color_f5f5f5))
    }

    override fun initPresenter(isFirstLoad: Boolean) {
        presenter = RunApiClient()
        presenter!!.setSettingView(this)
        // The list arrives later, in onNavigationList.
        presenter?.fetchNavigationList()
        // These calls read the lateinit permissions field, so initListeners must already have run.
        updateLocationStatus()
        // An argument of 0 only shows the current state; 1 would open the system permission
        // prompt.
        updateCallPhoneStatus(0)
        updateCameraStatus(0)
        updateStorageStatus(0)

    }

    override fun initListeners() {
        kv = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE)
        loadingDialog = LoadingDialog(this)

        permissions = RxPermissions(this)

        // Defaults used for missing keys are notification on, scroll-taker on, floating window off
        // and navigation type "0".
        notificationOpen = kv!!.decodeBool("isNotificationOpen", true)
        scrollTakerOrderOn = kv!!.decodeBool("scrollTakerOrderStatus", true)
        suspendWindowOn = kv!!.decodeBool("suspendedWindow", false)
        navType = kv!!.decodeString("appNavType", "0")!!

        audioType = kv!!.decodeInt("audioType")

        binding.switchScrollTakerOrder?.setChecked(scrollTakerOrderOn)
        binding.switchSuspendWindow?.setChecked(suspendWindowOn)

        binding.switchNotification?.setChecked(notificationOpen)

        if (navType == "0") {
            binding.ivInsideNavCheck.setImageResource(R.mipmap.icon_check)
            binding.ivOutNavCheck.setImageResource(R.mipmap.icon_uncheck)
        } else {
            binding.ivInsideNavCheck.setImageResource(R.mipmap.icon_uncheck)
            binding.ivOutNavCheck.setImageResource(R.mipmap.icon_check)
        }

        binding.layoutAppSettings.setOnClickListener(this)
        binding.layoutIgnoreBattery.setOnClickListener(this)
        binding.layoutAutoStart.setOnClickListener(this)
        binding.layoutAutoStartOther.setOnClickListener(this)
        binding.layoutLocation.setOnClickListener(this)
        binding.layoutCallPhone.setOnClickListener(this)
        binding.layoutCamera.setOnClickListener(this)
        binding.layoutOverlay.setOnClickListener(this)
        binding.layoutStorage.setOnClickListener(this)
        binding.layoutBack.setOnClickListener(this)
        binding.layoutVoice.setOnClickListener(this)
        binding.layoutScrollTakerOrder.setOnClickListener(this)
        binding.layoutNotification.setOnClickListener(this)
        binding.layoutSuspendWindow.setOnClickListener(this)

        // These clicks only send the request. The check marks change in onNavigationUpdated, and only
        // when it succeeds.
        ViewClickHelper.setOnClick(binding.clAppInsideNav) { presenter?.updateNavigation(0, "0") }
        ViewClickHelper.setOnClick(binding.clAppOutNav) { presenter?.updateNavigation(0, "1") }

        storeOperationAdapter = StoreOperationAdapter(R.layout.item_store_operation, dataList)
        binding.rvStoreOperation.layoutManager = LinearLayoutManager(this)
        binding.rvStoreOperation.setNestedScrollingEnabled(false)
        binding.rvStoreOperation.addItemDecoration(SpacesItemDecoration(this, 2, R.color.color_e7f6ff))
        binding.rvStoreOperation.adapter = storeOperationAdapter
        binding.rvStoreOperation.addItemDecoration(SpacesItemDecoration(this, 20, R.color.color_e7f6ff))

        // Taps on a store-operation row go to onItemClick, which opens the detail screen for that
        // row.
        storeOperationAdapter!!.setOnItemClickListener(this)

    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so the label is correct after the user comes back from the
        // system overlay page.
        updateOverlayStatus(0)
    }

    /**
     * RxPermissions emits one boolean for the pair, true only when both location permissions are
     * granted; on false the label is left as it was.
     */
    private fun requestLocationPermission() {
        permissions?.request(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )?.subscribe { aBoolean ->
            if (aBoolean) {
                // From Android Q on, "always allow" needs a separate background location request
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    binding!!.tvLocationStatus.setText("未开启始终允许")
                    requestBackgroundLocation()
                } else {
                    showGpsDialog()
                    binding!!.tvLocationStatus.setText("已开启")
                }
            }
        }
    }

    /**
     * Label rules: without coarse or without fine location the settings prompt shows; with both,
     * Android Q and later show whether background location is granted, while older versions show
     * the plain granted text.
     */
    private fun updateLocationStatus() {

        val coarseGranted = permissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
        if (coarseGranted) {

            if (permissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!permissions.isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                        binding.tvLocationStatus.setText("未开启始终允许")
                    } else {
                        binding.tvLocationStatus.setText("已开启始终允许")
                    }
                } else {
                    binding.tvLocationStatus.setText("已开启")
                }
            } else {
                binding.tvLocationStatus.setText("去设置 >")
            }

        } else {
            binding.tvLocationStatus.setText("去设置 >")
        }

    }

    /**
     * With isRequest 1 and no overlay permission, SuspendWindowHelper.requestPermission runs and
     * the callback sets the granted text; with 0 the settings prompt shows instead.
     */
    private fun updateOverlayStatus(isRequest: Int) {
        val granted = SuspendWindowHelper.check(this)
        if (granted) {
            binding.tvOverlayStatus.setText("已开启")
        } else {
            if (isRequest == 1) {
                SuspendWindowHelper.requestPermission(this) {
                    binding.tvOverlayStatus.setText("已开启")
                }
            } else {
                binding.tvOverlayStatus.setText("去设置 >")
            }
        }
    }

    /**
     * When the permission is missing and isRequest is 0 the label is not changed; a denied request
     * also leaves it unchanged.
     */
    private fun updateCallPhoneStatus(isRequest: Int) {
        if (permissions.isGranted(Manifest.permission.CALL_PHONE)) {
            binding.tvCallPhoneStatus.setText("已开启")
        } else {
            if (isRequest == 1) {
                permissions?.request(Manifest.permission.CALL_PHONE)
                    ?.subscribe { aBoolean ->
                        if (aBoolean) {
                            binding.tvCallPhoneStatus.setText("已开启")
                        }
                    }
            }
        }
    }

    /**
     * A denied request leaves the label as it was, unlike storage, which resets it to the settings
     * prompt.
     */
    private fun updateCameraStatus(isRequest: Int) {
        val granted = permissions.isGranted(Manifest.permission.CAMERA)
        if (granted) {
            binding.tvCameraStatus.setText("已开启")
        } else {
            if (isRequest == 1) {
                permissions?.request(Manifest.permission.CAMERA)
                    ?.subscribe { aBoolean ->
                        if (aBoolean) {
                            binding.tvCameraStatus.setText("已开启")
                        }
                    }
            }else{
                binding.tvCameraStatus.setText("去设置 >")
            }
        }
    }

    /**
     * Write and read storage are asked for together, and the single result is true only if both
     * are granted.
     */
    private fun updateStorageStatus(isRequest: Int) {
        val granted = permissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (granted) {
            binding.tvStorageStatus.setText("已开启")
        } else {
            if (isRequest == 1) {
                permissions?.request(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                    ?.subscribe { aBoolean ->
                        if (aBoolean) {
                            binding.tvStorageStatus.setText("已开启")
                        } else {
                            binding.tvStorageStatus.setText("去设置 >")
                        }
                    }
            } else {
                binding.tvStorageStatus.setText("去设置 >")
            }
        }
    }

    /**
     * Background location is asked for on its own after foreground location; once it is granted
     * the location-services dialog may follow.
     */
    private fun requestBackgroundLocation() {
        if (!permissions!!.isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            permissions?.request(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                ?.subscribe { aBoolean ->
                    if (aBoolean) {
                        showGpsDialog()
                        binding!!.tvLocationStatus.setText("已开启始终允许")
                    } else {
                        binding!!.tvLocationStatus.setText("未开启始终允许")
                    }
                }
        } else {
            binding!!.tvLocationStatus.setText("已开启始终允许")
        }
    }

    /**
     * The dialog appears only when location services are off; confirm opens the system location
     * settings and cancel does nothing.
     */
    private fun showGpsDialog() {
        val gpsEnabled = LocationUtils.isLocationEnabled(this)
        if (!gpsEnabled) {
            OpenGPSDialogFragment()
                .setCanceledOnTouchOutside(false)
                .setCallback(object : DialogCallback {
                    override fun onConfirm(value: Any?) {
                        LocationUtils.openLocationSettings(this@NotificationSettingActivity)
                    }

                    override fun onCancel(value: Any?) {
                    }
                })
                .show(supportFragmentManager, "OpenGPSDialogFragment")
        }
    }

    /**
     * Dispatches by comparing the clicked view id with each bound row; ids that match no row are
     * ignored.
     */
    override fun onClick(v: View) {
        if (v.id == binding.layoutBack.id) {
            finish()
        } else if (v.id == binding.layoutVoice.id) {
            // audio type 1 uses the alternative ring, anything else the default order tip
            var url: String = "http://sound.example/new_order_tips.mp3"
            if (audioType != null && audioType == 1) {
                url = "http://ring.example/app_ring/runner_one.mp3"
            }
            // The chosen sound URL goes out under the key voice_url to AppReceiver, named
            // explicitly through its ComponentName.
            BroadcastHelper.getInstance(this)
                .sendBroadcast(
                    "voice_url",
                    url,
                    ComponentName(applicationContext, AppReceiver::class.java)
                )
        } else if (v.id == binding.layoutAppSettings.id) {
            openAppSettings()
        } else if (v.id == binding.layoutIgnoreBattery.id) {
            requestIgnoreBatteryOptimization(this)
        } else if (v.id == binding.layoutAutoStart.id) {
            // Both auto-start rows run the same BackstageHelper call.
            BackstageHelper.start(BackstageHelper.getInstance(), this)
        } else if (v.id == binding.layoutAutoStartOther.id) {
            BackstageHelper.start(BackstageHelper.getInstance(), this)
        } else if (v.id == binding.layoutLocation.id) {
            checkLocationPermission()
        } else if (v.id == binding.layoutCallPhone.id) {
            updateCallPhoneStatus(1)
        } else if (v.id == binding.layoutCamera.id) {
            updateCameraStatus(1)
        } else if (v.id == binding.layoutOverlay.id) {
            updateOverlayStatus(1)
        } else if (v.id == binding.layoutStorage.id) {
            updateStorageStatus(1)
        } else if (v.id == binding.layoutScrollTakerOrder.id) {
            // Each toggle is written at once under the same key that initListeners reads, so the switch
            // comes back the same next time.
            scrollTakerOrderOn = !scrollTakerOrderOn
            binding.switchScrollTakerOrder!!.setChecked(scrollTakerOrderOn)
            kv!!.encode("scrollTakerOrderStatus", scrollTakerOrderOn)
        } else if (v.id == binding.layoutNotification.id) {
            notificationOpen = !notificationOpen
            binding.switchNotification?.setChecked(notificationOpen)
            kv!!.encode("isNotificationOpen", notificationOpen)
        } else if (v.id == binding.layoutSuspendWindow.id) {
            // toggling the floating window requires the overlay permission first
            SuspendWindowHelper.requestPermission(this) {
                // The flip happens only inside the permission callback, so the switch and the
                // stored value change together once the overlay path has finished.
                suspendWindowOn = !suspendWindowOn
                binding.switchSuspendWindow?.setChecked(suspendWindowOn)
                kv!!.encode("suspendedWindow", suspendWindowOn)
                // The service is started for both on and off; the new state reaches it only
                // through ViewModleMain.visible.
                startServiceCompat(this, SuspendWindowService::class.java)
                if (suspendWindowOn) {
                    ViewModleMain.visible.postValue(true)
                } else {
                    ViewModleMain.visible.postValue(false)
                }
            }
        }
    }

    /**
     * On Android O and later this uses startForegroundService, which requires the started service
     * to call startForeground soon after it starts.
     */
    private fun startServiceCompat(context: Context, serviceClass: Class<*>) {
        val intent = Intent(context, serviceClass)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(context, intent)
        } else {
            context.startService(intent)
        }
    }

    /**
     * Having both foreground location permissions moves on to the background step on Q and later;
     * otherwise the foreground pair is requested first.
     */
    private fun checkLocationPermission() {
        if (permissions!!.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) && permissions!!.isGranted(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                requestBackgroundLocation()
            } else {
                binding!!.tvLocationStatus.setText("已开启")
            }
        } else {
            requestLocationPermission()
        }
    }

    /**
     * BackstageHelper runs first, then the battery check; below Android M ignoring stays false, so
     * the exemption screen is always requested there, and any exception, such as no activity to
     * handle the intent, is swallowed.
     */
    private fun requestIgnoreBatteryOptimization(activity: Activity) {
        try {
            BackstageHelper.start(BackstageHelper.getInstance(), activity)
            var ignoring = false
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ignoring = powerManager.isIgnoringBatteryOptimizations(activity.packageName)
            }
            if (!ignoring) {
                val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                intent.data = Uri.parse("package:" + activity.packageName)
                startActivity(intent)
            }
        } catch (_: Exception) {
        }
    }

    override fun dismissLoading() {
        // Dismisses only a dialog that is showing, and never while the activity is finishing.
        if (!isFinishing && loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    override fun showLoading() {
        // Shows only a dialog that is not already showing, so repeated calls do not stack.
        if (!isFinishing && loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    /**
     * Opens the system details page for this package, built from a package URI, in a new task.
     */
    private fun openAppSettings() {
        val localIntent = Intent()
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            localIntent.data = Uri.fromParts("package", packageName, null)
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.action = Intent.ACTION_VIEW
            localIntent.setClassName(
                "com.android.settings",
                "com.android.setting.InstalledAppDetails"
            )
            localIntent.putExtra("com.android.settings.ApplicationPkgName", packageName)
        }
        startActivity(localIntent)
    }

    /**
     * position indexes dataList, the list the adapter draws, and the row's id travels to the
     * detail screen under the extra "id".
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val intent = Intent(this, StoreOperationDetailActivity::class.java)
        intent.putExtra("id", dataList[position].id)
        startActivity(intent)
    }

    /**
     * Only a reply with code 1 changes anything; for example {"code":1,"data":{"nav_type":"1"}}
     * sets navType to "1", saves it and checks the outside row, while a parse error or a missing
     * data object is caught and leaves the marks unchanged.
     */
    override fun onNavigationUpdated(result: String) {
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 1) {
                navType = jsonObject.optJSONObject("data").optString("nav_type")
                // Persisted so that initListeners restores the same choice next time.
                kv?.encode("appNavType", navType)
                if (navType == "0") {
                    binding.ivInsideNavCheck.setImageResource(R.mipmap.icon_check)
                    binding.ivOutNavCheck.setImageResource(R.mipmap.icon_uncheck)
                } else {
                    binding.ivInsideNavCheck.setImageResource(R.mipmap.icon_uncheck)
                    binding.ivOutNavCheck.setImageResource(R.mipmap.icon_check)
                }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Request errors are dropped, so a failed navigation update leaves the old check marks
     * showing.
     */
    override fun onError(error: Throwable) {}

    /**
     * Only a reply with code 1 is parsed with Gson; when data is null the method returns early and
     * the current list stays, otherwise the list contents are replaced and the adapter redrawn,
     * and any exception leaves the list untouched.
     */
    override  fun onNavigationList(result: String) {
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 1) {
                val storeOperationModel = GsonUtils.fromJson(result, StoreOperationModel::class.java)
                val dataListList: MutableList<StoreOperationModel.DataBean> =
                    storeOperationModel?.data as MutableList<StoreOperationModel.DataBean>? ?: return
                dataList.clear()
                dataList.addAll(dataListList)
                if (storeOperationAdapter != null) {
                    storeOperationAdapter!!.notifyDataSetChanged()
                }
            }
        } catch (ignore: Exception) {
        }
    }

}
