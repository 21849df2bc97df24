/*
 * Drives the runner's home screen: a tab bar, a side drawer of entry points, a grid of control
 * tiles, a location-status banner and an app-version check. The platform base class supplies the
 * layout through getContentView, and initPresenter creates the RunnerApiClient and asks for the
 * current version. initListeners then builds the UI, resolves the apply id and registers a finish
 * broadcast, which onDestroy removes. RunnerApiClient.MainView callbacks feed back in: status
 * parses a version reply and may show an update dialog, and result shows the account-deletion
 * outcome. Most entry points end in the complete-profile dialog, which opens
 * VerifyRunnerInfoActivity with the stored apply id.
 */
package com.weltavel.runnering.activity.view

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import loading.LoadingDialog
import account.LogoutHelper
import broadcast.BroadcastHelper
import callback.DialogCallback
import com.androidkun.xtablayout.XTabLayout
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.App
import com.weltavel.runnering.activity.adapter.ControlGridAdapter
import com.weltavel.runnering.activity.model.CheckVersionModel
import com.weltavel.runnering.activity.model.DefaultSuccessModel
import com.weltavel.runnering.databinding.ActivityImitateNavigatorBinding
import com.weltavel.runnering.utils.custom_view.GridItemDecoration
import com.weltavel.runnering.utils.dialog.CompleteProfileDialogFragment
import com.weltavel.runnering.utils.dialog.ConfirmMessageDialogFragment
import com.weltavel.runnering.utils.dialog.DefaultHintMessageDialogFragment
import com.weltavel.runnering.utils.dialog.OpenGPSDialogFragment
import com.weltavel.runnering.utils.dialog.RequestBackgroundLocationDialogFragment
import com.weltavel.runnering.utils.dialog.RequestPermissionDialogFragment
import com.weltavel.runnering.utils.dialog.ShowUpdateDialogFragment
import com.tencent.mmkv.MMKV
import app.network.GsonUtils
import app.network.WebSocketClient
import app.order.RunnerApiClient
import org.json.JSONArray
import org.json.JSONObject
import com.tbruyelle.rxpermissions3.RxPermissions
import app.screenshot.Constants
import app.screenshot.DeviceUtils
import app.screenshot.LocationUtils
import app.screenshot.Logger
import app.screenshot.NotificationHelper
import statusbar.StatusBarUtils
import java.util.HashMap

class ImitateNavigatorActivity : KtMvpBaseActivity(), RunnerApiClient.MainView, XTabLayout.OnTabSelectedListener, View.OnClickListener {

    private lateinit var binding: ActivityImitateNavigatorBinding
    private var loadingDialog: LoadingDialog? = null
    private var mmkv: MMKV? = null
    private var presenter: RunnerApiClient? = null
    private var permissionHelper: RxPermissions? = null
    private var gridAdapter: ControlGridAdapter? = null
    /**
     * Apply id resolved once in initListeners, from the launch Intent or else from MMKV; passed on
     * to VerifyRunnerInfoActivity, which receives an empty string when this is null.
     */
    private var applyId: String? = null
    private var completeProfileDialog: CompleteProfileDialogFragment? = null
    /**
     * Each title becomes one tab, in array order, so the tab index matches the array index.
     */
    private val tabTitles = arrayOf("新任务", "待取货", "待送货", "已完成")
    private var selectedTabIndex = -1  // 默认未选中
    private val releaseBaseUrl = "https://app.courier.example/run/"
    private val preReleaseBaseUrl = "https://preview.courier.example/run/"

    /**
     * Any broadcast delivered under the finish action closes this screen, whatever its payload; it
     * is registered at the end of initListeners and removed in onDestroy.
     */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    /**
     * The binding is lateinit and assigned only here, so any member that touches binding depends
     * on this having run first; the decor view is also laid out as stable with a transparent
     * status bar.
     */
    override fun getContentView(): View {
        val decorView = window.decorView
        val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = option
        window.statusBarColor = android.graphics.Color.TRANSPARENT

        binding = ActivityImitateNavigatorBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Binds this activity as the client's view before the version request, so the reply has
     * somewhere to go; the request carries the installed version code.
     */
    override fun initPresenter(savedInstanceState: Boolean) {
        presenter = RunnerApiClient()
        presenter!!.bindMainView(this)
        presenter?.fetchAppVersion(DeviceUtils.getVersionCode(this))
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(R.color.theme))
    }

    override fun initListeners() {
        loadingDialog = LoadingDialog(this)
        // Named multi-process store shared by every read and write in this class; logout and the
        // apply-id fallback both depend on it being set here.
        mmkv = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE)
        permissionHelper = RxPermissions(this)

        // 配置TabBar
        binding.tabLayout.setTabMode(XTabLayout.MODE_FIXED)

        // 根据接口地址显示版本号前缀
        val version = DeviceUtils.getVersionName(this)
        // The version label prefix depends on how the two base-URL fields compare with the release
        // address: a plain v when they match it, otherwise one of two other prefixes; with the
        // values as set, the plain form is chosen.
        val versionText = if (releaseBaseUrl != "https://app.courier.example/run/") {
            if (preReleaseBaseUrl == "https://app.courier.example/run/") {
                "预v$version"
            } else {
                "测v$version"
            }
        } else {
            "v$version"
        }
        binding.versionText.text = versionText

        // 添加4个Tab
        for (title in tabTitles) {
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().setText(title)
            )
        }

        // 获取apply_id：优先从Intent获取，如果没有则从MMKV获取
        var runId = intent.getStringExtra("apply_id")
        // An empty or missing extra falls back to the stored apply_id, whose default is an empty
        // string; after logout that key holds an empty string, so the value can still end up
        // empty.
        if (TextUtils.isEmpty(runId)) {
            runId = mmkv?.decodeString("apply_id", "")
            Logger.debug("ImitateNavigatorActivity", "从MMKV获取runId: $runId")
        }
        applyId = runId

        // TabBar切换监听事件
        binding.tabLayout.addOnTabSelectedListener(this)

        // 点击事件监听
        binding.menuButton.setOnClickListener(this)
        binding.walletLayout.setOnClickListener(this)
        binding.messageLayout.setOnClickListener(this)
        binding.coachLayout.setOnClickListener(this)
        binding.recordLayout.setOnClickListener(this)
        binding.msgLayout.setOnClickListener(this)
        binding.taskHallLayout.setOnClickListener(this)
        binding.questionLayout.setOnClickListener(this)
        binding.cancelAccountLayout.setOnClickListener(this)
        binding.logoutLayout.setOnClickListener(this)
        binding.systemAuthLayout.setOnClickListener(this)
        binding.contactLayout.setOnClickListener(this)
        binding.noticeLayout.setOnClickListener(this)
        binding.teamFeedbackLayout.setOnClickListener(this)
        binding.locationDisabledLayout.setOnClickListener(this)

        // 初始化UI
        refreshLocationViews()
        // Both the location banner refresh above and this grid setup run after permissionHelper
        // and binding exist; refreshLocationViews dereferences permissionHelper with !! and would
        // throw if called earlier.
        setupControlGrid()

        // Registered with the same action string that onDestroy unregisters; the two strings must
        // stay identical, or the receiver leaks.
        BroadcastHelper.getInstance(this).register("ACTION_FINISH_IMITATE_NAVIGATOR", finishReceiver)
    }

    override fun typedData(type: String, data: String?) {
        TODO("Not yet implemented")
    }

    override fun userInfo(data: String) {
        TODO("Not yet implemented")
    }

    override fun records(data: String) {
        TODO("Not yet implemented")
    }

    override fun render(data: String?) {
        TODO("Not yet implemented")
    }

    override fun list(data: String) {
    }

    override fun errorDetail(error: Throwable) {
    }

    override fun onError(error: Throwable) {
    }

    /**
     * Only a non-null model with code 1 counts as success; the dialog shown then logs the user out
     * when confirmed, and any other result is silently ignored.
     */
    override fun result(model: DefaultSuccessModel?) {
        val success = model != null && model.code == 1
        if (success) {
            showDeleteResultDialog("注销信息已提交，相关人员将在1-2个工作日进行处理，请勿重复提交！")
        }

    }

    override fun messages(data: String?) {
    }

    override fun versionError(error: Throwable) {
    }

    override fun actionResult(model: DefaultSuccessModel?) {

    }

    override fun successInfo(model: DefaultSuccessModel?) {
    }

    override fun summary(data: String?) {

    }

    override fun detail(data: String) {

    }

    /**
     * Skips the dialog while the activity is finishing, and avoids a second show() when it is
     * already visible.
     */
    override fun showLoading() {
        if (!isFinishing) {
            loadingDialog?.let {
                if (!it.isShowing) it.show()
            }
        }
    }

    /**
     * Dismisses only a dialog that is showing and only while the activity is not finishing, so
     * extra calls are harmless.
     */
    override fun dismissLoading() {
        if (!isFinishing) {
            loadingDialog?.takeIf { it.isShowing }?.dismiss()
        }
    }

    /**
     * Parses the reply twice: once as a raw JSONObject to check that code is 1 and that a data
     * object exists, then with Gson into CheckVersionModel for the typed fields. The raw object is
     * kept only to read the content array. Any parse failure is caught and logged, so a bad reply
     * never reaches the UI.
     */
    override fun status(data: String) {
        if (data == null) {
            return
        }
        try {
            val objectReaderResponseBody = JSONObject(data)
            val code = objectReaderResponseBody.optInt("code")
            if (code != 1) {
                return
            }

            val dataJson = objectReaderResponseBody.optJSONObject("data") ?: return
            val model = GsonUtils.fromJson(data, CheckVersionModel::class.java)
            if (model == null) {
                return
            }
            val modelData = model.data
            modelData?.let {
                val isForceUpdate = it.is_force_update
                val status = it.status

                val downUrl = it.url
                val randKey = it.randKey
                // A non-empty randKey is stored both in the App instance and in MMKV, so it is
                // available in memory now and persisted for later reads; logout clears both.
                if (!randKey.isNullOrEmpty()) {
                    App.getInstance().setRandKey(it.randKey)
                    mmkv?.encode("randKey", it.randKey)
                }
                // An update dialog appears only when status is the string "1" and is_force_update
                // is non-empty; the flag is passed on as a string for the dialog to interpret.
                if (status == "1" && !isForceUpdate.isNullOrEmpty()) {
                    val versionName = it.version_name
                    val content = joinVersionContent(dataJson.optJSONArray("content"))
                    showUpdateDialog(isForceUpdate, versionName, content, downUrl)
                }
            }
        } catch (e: Exception) {
            Logger.errorWithException("ImitateNavigatorActivity", "解析版本更新信息失败", e)
        }
    }

    /**
     * Joins array entries with newlines and no trailing separator; for example, ["a","b"] gives
     * "a\nb", while a null or empty array gives an empty string.
     */
    private fun joinVersionContent(jsonArray: JSONArray?): String {
        val versionContent = StringBuilder()
        jsonArray?.let {
            for (i in 0 until it.length()) {
                if (versionContent.isNotEmpty()) {
                    versionContent.append("\n")
                }
                versionContent.append(it.optString(i))
            }
        }
        return versionContent.toString()
    }

    /**
     * Returns quietly once the fragment manager is destroyed, because showing a fragment then
     * would fail.
     */
    private fun showUpdateDialog(isForceUpdate: String, versionName: String, content: String, url: String) {
        if (supportFragmentManager.isDestroyed) {
            return
        }
        val dialog = ShowUpdateDialogFragment(isForceUpdate, versionName, content)
        dialog.setOutsideCancelable(false)
            .setCallback(object : DialogCallback {
                override fun onCancel(data: Any?) {}

                override fun onConfirm(data: Any?) {
                    // The confirm payload must be a HashMap holding rangeIndex as a numeric string
                    // and downFilePath as a string; a missing key or an unparsable number ends the
                    // call without starting a download.
                    if (data !is HashMap<*, *>) {
                        return
                    }
                    val indexValue = data["rangeIndex"] as String?
                    val rangeIndex = indexValue?.toLongOrNull() ?: return
                    val downFilePath = data["downFilePath"] as String? ?: return
                    // Passes the dialog's own download listener, so the dialog's listener receives
                    // the download's callbacks; rangeIndex is the parsed Long offset.
                    presenter?.downloadApk(url, rangeIndex, downFilePath, dialog.downloadListener)
                }
            })
            .show(supportFragmentManager, "updateDialog")
    }

    /**
     * The enabled banner shows only when coarse and fine location are both granted and the system
     * location service is on; missing any one of the three shows the disabled banner instead.
     */
    private fun refreshLocationViews() {
        val coarse = permissionHelper!!.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
        val hasPermission = coarse && permissionHelper!!.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        val gpsEnabled = LocationUtils.isLocationEnabled(this)
        val hasOpenedGps = hasPermission && gpsEnabled
        if (!hasOpenedGps) {
            binding.locationEnabledLayout.visibility = View.GONE
            binding.locationDisabledLayout.visibility = View.VISIBLE
        } else {
            binding.locationEnabledLayout.visibility = View.VISIBLE
            binding.locationDisabledLayout.visibility = View.GONE
        }
    }


    /**
     * Every tile's click opens the complete-profile dialog, whichever tile was tapped.
     */
    private fun setupControlGrid() {
        val items = buildControlItems()
        gridAdapter = ControlGridAdapter(items) {
            showRunnerTutorialDialogFragment()
        }
        // Three columns, so the four items fill one full row plus one tile on a second row; the
        // decoration gets 0 and a horizontal spacing of 24.
        binding.controlRecyclerView.setLayoutManager(GridLayoutManager(this, 3))
        val horizontalSpace = 24
        binding.controlRecyclerView.addItemDecoration(GridItemDecoration(0, horizontalSpace))
        binding.controlRecyclerView.setAdapter(gridAdapter)
    }

    /**
     * Each item passes its identifying number twice, in the first and last positions, alongside an
     * icon and a label.
     */
    private fun buildControlItems(): List<ControlGridAdapter.ControlGridItem> {
        val items = mutableListOf<ControlGridAdapter.ControlGridItem>()
        items.add(ControlGridAdapter.ControlGridItem(1, R.mipmap.insurance_icon, "保险管理", 1))
        items.add(ControlGridAdapter.ControlGridItem(3, R.mipmap.work_icon, "我的工资", 3))
        items.add(ControlGridAdapter.ControlGridItem(4, R.mipmap.achievement_icon, "我的战绩", 4))
        items.add(ControlGridAdapter.ControlGridItem(5, R.mipmap.shape_status_icon, "骑手状态", 5))
        return items
    }

    /**
     * A missing permission is handled first through the explanation dialog; only with both
     * permissions granted is the location service checked, and the GPS dialog appears only if it
     * is off.
     */
    private fun requestLocationPermission() {
        val coarse = permissionHelper!!.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

        val hasPermission = coarse && permissionHelper!!.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        if (!hasPermission) {
            showPermissionDialog()
        } else {
            val gpsEnabled = LocationUtils.isLocationEnabled(this)
            if (!gpsEnabled) {
                showGpsDialog()
            }
        }
    }

    /**
     * RxPermissions emits a single boolean that is true only when every requested permission was
     * granted.
     */
    private fun requestLocationPermissions() {
        permissionHelper?.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            ?.subscribe { allGranted ->
                onLocationPermissionResult(allGranted)
            }
    }

    /**
     * On a denial nothing happens and the banner stays as it was; on a grant, other screens are
     * told to refresh through the broadcast, and this screen's banner updates.
     */
    private fun onLocationPermissionResult(allGranted: Boolean) {
        if (allGranted) {
            BroadcastHelper.getInstance(this).sendBroadcast(Constants.openLocationRefreshAction, "", null)
            refreshLocationViews()

            // Background location is a separate permission only from API 29, so older devices skip
            // the extra request.
            if (Build.VERSION.SDK_INT >= 29) {
                requestBackgroundLocation()
            }
        }
    }

    /**
     * Does nothing when background location is already granted; otherwise the dialog explains the
     * request before the system prompt appears.
     */
    private fun requestBackgroundLocation() {
        val hasPermission = permissionHelper!!.isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        if (!hasPermission) {
            val dialog = RequestBackgroundLocationDialogFragment()
                .setCancelableOnTouchOutside(true)
                .setCallback(object : DialogCallback {
                    override fun onCancel(data: Any?) {}

                    // Whatever the background-permission answer, the location service is checked
                    // next, and the GPS dialog appears if it is off.
                    override fun onConfirm(data: Any?) {
                        permissionHelper?.request(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                            ?.subscribe { granted ->
                                val isOpenGPS = LocationUtils.isLocationEnabled(this@ImitateNavigatorActivity)
                                if (!isOpenGPS) {
                                    showGpsDialog()
                                }
                            }
                    }
                })
            dialog.show(supportFragmentManager, "requestBackgroundPermissionDialog")
        }
    }

    /**
     * Confirm sends the user to the system location settings; there is no callback afterwards, so
     * the banner updates only when refreshLocationViews runs again.
     */
    private fun showGpsDialog() {
        OpenGPSDialogFragment()
            .setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(param: Any?) {
                    LocationUtils.openLocationSettings(this@ImitateNavigatorActivity)
                }

                override fun onCancel(param: Any?) {}
            })
            .show(supportFragmentManager, "GPSDialog")
    }

    /**
     * Confirm starts the runtime request for coarse and fine location; cancel leaves everything
     * unchanged.
     */
    private fun showPermissionDialog() {
        RequestPermissionDialogFragment()
            .setCancelableOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onConfirm(param: Any?) {
                    requestLocationPermissions()
                }

                override fun onCancel(param: Any?) {}
            })
            .show(supportFragmentManager, "requestPermissionDialog")
    }

    /**
     * View ids are matched by when, in order, against binding ids and fixed integer ids; the first
     * matching branch wins, and a click whose id matches no branch is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.menuButton.id -> {
                binding.drawerLayout.openDrawer(Gravity.LEFT)
            }

            // These entries, the generic branch below and the control grid all lead to the same
            // complete-profile dialog.
            binding.noticeLayout.id, binding.contactLayout.id, binding.teamFeedbackLayout.id,
            2131362119, 2131362062, 2131362081 -> showRunnerTutorialDialogFragment()

            // 注销账号
            2131362085 -> {
                showDeleteAccountDialog()
            }

            // 登出
            2131363336 -> {
                logout()
            }

            // 定位权限
            2131363446 -> {
                requestLocationPermission()
            }

            // 其余入口均提示完善资料
            2131362143, 2131362528, 2131362107, 2131362096, 2131362087,
            2131362989, 2131363538, 2131363621, 2131362510, 2131363624,
            2131362094, 2131362981, 2131362136, 2131362086, 2131362092 -> showRunnerTutorialDialogFragment()

            binding.systemAuthLayout.id -> showRunnerTutorialDialogFragment()
        }
    }

    /**
     * Local session state is cleared in order: notifications cancelled, socket closed, stored keys
     * blanked, the helper cleared, the in-memory randKey reset; only then is the login screen
     * started and this one finished.
     */
    private fun logout() {
        NotificationHelper.cancelAllNotifications(this)
        WebSocketClient.getInstance().disconnect()
        // Keys are overwritten with empty strings rather than removed, so later reads get ""
        // instead of their defaults.
        mmkv!!.encode("id", "")
        mmkv!!.encode("nickname", "")
        mmkv!!.encode("userToken", "")
        mmkv!!.encode("token", "")
        mmkv!!.encode("headimgurl", "")
        mmkv!!.encode("username", "")
        mmkv!!.encode("mobile", "")
        mmkv!!.encode("openid", "")
        mmkv!!.encode("run_type", "")
        mmkv!!.encode("townOpen", "")
        mmkv!!.encode("townContent", "")
        mmkv!!.encode("randKey", "")
        mmkv?.encode("run_user_info_status", "")
        mmkv?.encode("apply_id", "")

        LogoutHelper.clear()

        App.getInstance().setRandKey("")
        startActivity(Intent(this, NavLoginActivity::class.java))
        finish()
    }

    /**
     * launchWhenResumed waits until the activity is resumed before showing the dialog, which keeps
     * the fragment transaction from running after state is saved; each call replaces the
     * completeProfileDialog field with a new instance.
     */
    private fun showRunnerTutorialDialogFragment() {
        lifecycleScope.launchWhenResumed {
            completeProfileDialog = CompleteProfileDialogFragment().setCancelOnTouchOutside(false)
            completeProfileDialog?.setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    val applyIdValue = applyId
                    // A null apply id is sent as an empty string, so VerifyRunnerInfoActivity
                    // always receives a non-null value.
                    startActivity(VerifyRunnerInfoActivity.createIntent(this@ImitateNavigatorActivity, applyIdValue ?: ""))
                }

                override fun onCancel(data: Any?) {}
            })?.show(supportFragmentManager, "CompleteProfileDialog")
        }
    }

    /**
     * Confirming asks the presenter to fetch running settings; cancel closes the dialog with no
     * request.
     */
    private fun showDeleteAccountDialog() {
        DefaultHintMessageDialogFragment("确定注销账户信息么？")
            .setCancelOnTouchOutside(false)
            .setConfirmText("确认")
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    presenter?.fetchRunningSettings()
                }

                override fun onCancel(data: Any?) {}
            }).show(supportFragmentManager, "delAccountDialog")
    }

    /**
     * Touching outside cannot dismiss the dialog, and its single button runs a full logout.
     */
    private fun showDeleteResultDialog(message: String) {
        ConfirmMessageDialogFragment(message).setCancelOnTouchOutside(false)
            .setConfirmText("知道了")
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    logout()
                }

                override fun onCancel(data: Any?) {}
            }).show(supportFragmentManager, "delAccountResultDialog")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same action string and receiver instance that initListeners registered.
        BroadcastHelper.getInstance(this).unregister("ACTION_FINISH_IMITATE_NAVIGATOR", finishReceiver)
    }

    companion object {
        /**
         * The apply_id extra written here is read first in initListeners, and the stored value is
         * used only when the extra is empty.
         */
        fun createIntent(context: Context, applyId: String): Intent {
            return Intent(context, ImitateNavigatorActivity::class.java).apply {
                putExtra("apply_id", applyId)
            }
        }
    }

    override fun onTabUnselected(tab: XTabLayout.Tab?) {

    }

    override fun onTabSelected(tab: XTabLayout.Tab?) {

    }

    override fun onTabReselected(tab: XTabLayout.Tab?) {

    }
}
