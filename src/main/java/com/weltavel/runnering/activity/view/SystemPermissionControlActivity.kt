/*
 * Shows the grant state of location, phone call, overlay window, camera, storage and all-files
 * access as one label per row, and lets each row request that permission. initViews creates the
 * RxPermissions helper, then initListeners wires each row to a request method and runs every
 * refresh method once to fill the labels, so the refresh methods depend on that helper already
 * existing. Runtime permissions go through RxPermissions, and their results update the label
 * directly. Overlay and all-files access are granted in system screens, so onResume re-checks
 * those two. Location is a chain: a foreground grant leads on API 29+ to a background request, and
 * then to a prompt to turn on device location services.
 */
package com.weltavel.runnering.activity.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.View
import app.screenshot.LocationUtils
import app.screenshot.StoragePermissions
import com.weltavel.runnering.activity.App
import com.weltavel.runnering.databinding.ActivitySystemPermissionControllBinding
import com.weltavel.runnering.utils.dialog.OpenGPSDialogFragment
import com.tbruyelle.rxpermissions3.RxPermissions
import callback.DialogCallback
import floatwindow.SuspendWindowHelper
import statusbar.StatusBarUtils
import click.ViewClickHelper

/**
 * 系统权限控制页面。
 *
 * 功能与交互说明：
 * - 展示与管理应用所需的系统权限（定位、拨打电话、悬浮窗、相机、外部存储、所有文件访问）。
 * - 提供各权限在当前设备上的开启状态展示，点击后申请权限或跳转系统设置页进行开关配置。
 * - 定位权限采用主动申请的方式。
 *
 * 适配情况与注意事项：
 * - Android 10（API 29）及以上 需要单独申请 ACCESS_BACKGROUND_LOCATION 的“始终允许”（后台定位）。
 * - Android 11（API 30）及以上 若需访问公共目录的所有文件，请开启“所有文件访问权限”，否则文件读写会受限。
 */
class SystemPermissionControlActivity : KtMvpBaseActivity(){

    /**
     * Assigned in getContentView; every label update goes through it.
     */
    private lateinit var binding: ActivitySystemPermissionControllBinding
    /**
     * Created in initViews. The refresh and request methods dereference it with !!, so none of
     * them may run before initViews.
     */
    private var permissionHelper: RxPermissions? = null


    companion object {
        /**
         * 启动该 Activity 的 Intent 工厂方法。
         * @param ctx 上下文
         * @return 可用于 startActivity 的 Intent
         */
        fun newIntent(ctx: Context): Intent = Intent(ctx, SystemPermissionControlActivity::class.java)
    }

    override fun getContentView(): View {
        binding = ActivitySystemPermissionControllBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(com.tencent.navix.publish.R.color.white))
        permissionHelper = RxPermissions(this)
    }

    override fun initListeners() {
        // 根据系统版本控制“所有文件访问”入口的显示/隐藏，避免在低版本系统展示无效入口
        binding.clFilePermission.visibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) View.VISIBLE else View.GONE
        // Each row opens its matching request. The back row only closes the page.
        ViewClickHelper.setOnClick(binding.rlBack) { finish() }
        ViewClickHelper.setOnClick(binding.clLocationPermission) { requestLocationPermission() }
        ViewClickHelper.setOnClick(binding.clCallPhonePermission){ requestCallPhonePermission() }
        ViewClickHelper.setOnClick(binding.clWindowPermission){ requestOverlayPermission()}
        ViewClickHelper.setOnClick(binding.clCameraPermission){ requestCameraPermission() }
        ViewClickHelper.setOnClick(binding.clWritePermission){ requestStoragePermission() }
        ViewClickHelper.setOnClick(binding.clFilePermission){ requestAllFilesAccess() }

        // 初始化刷新各权限状态到 UI，确保进入页面时展示当前系统授权结果
        refreshLocationState()
        refreshCallPhoneState()
        refreshOverlayState()
        refreshCameraState()
        refreshStorageState()
        refreshAllFilesState()
    }

    /**
     * No action is taken on this base-class callback.
     */
    override fun onStateChanged(state: Boolean) {
    }

    // 拨打电话权限（运行时权限，运行时申请）
    private fun refreshCallPhoneState() {
        // Every row uses the same label pair: 已开启 when granted, otherwise 去设置, which invites a tap
        // to request.
        val granted = permissionHelper!!.isGranted(Manifest.permission.CALL_PHONE)
        binding.tvCallPhonePermission.text = if (granted) "已开启" else "去设置"
    }

    // 相机权限（运行时权限，运行时申请）
    private fun refreshCameraState() {
        val granted = permissionHelper!!.isGranted(Manifest.permission.CAMERA)
        binding.tvCameraPermission.text = if (granted) "已开启" else "去设置"
    }

    // 页面恢复时刷新悬浮窗（系统特殊权限）与所有文件访问（API 30+）的状态
    override fun onResume() {
        super.onResume()
        // Location, camera, call and storage are not re-read here, so their labels change only
        // through the request callbacks or a new initListeners run.
        refreshOverlayState()
        refreshAllFilesState()
    }
    /**
     * GPS弹窗
     */
    private fun showGpsDialog() {
        // 当设备的 GPS 定位服务未开启时提示用户前往系统设置开启
        val isLocationDisabled = !LocationUtils.isLocationEnabled(this)
        // Nothing is shown when location services are already on, so callers can invoke this
        // unconditionally after a grant.
        if (isLocationDisabled) {
            val dialog = OpenGPSDialogFragment()
            // Touching outside does not dismiss the dialog. Cancel closes it with no action, and
            // confirm opens the system location settings.
            dialog.setCanceledOnTouchOutside(false).setCallback(object : DialogCallback {
                override fun onCancel(data: Any?) {
                }

                override fun onConfirm(data: Any?) {// 前往打开定位服务
                    LocationUtils.openLocationSettings(this@SystemPermissionControlActivity)
                }

            })
            dialog.show(supportFragmentManager, "OpenGPSDialogFragment")
        }
    }
    // 定位权限（运行时权限，运行时申请）
    private fun refreshLocationState() {
        val coarse = permissionHelper!!.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Foreground location counts only when both coarse and fine are granted. Coarse alone
        // still shows 去设置.
        val hasForeground = coarse && permissionHelper!!.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        // 先按前台定位权限的授予情况刷新文案；后台定位单独在下方判断
        if (hasForeground) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Example on API 29+: coarse and fine granted but background denied gives 未开启始终允许.
                val bg = permissionHelper!!.isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                binding.tvLocationPermission.text = if (bg) "已开启始终允许" else "未开启始终允许"
            } else {
                binding.tvLocationPermission.text = "已开启"
            }
        } else {
            binding.tvLocationPermission.text = "去设置"
        }
        // 系统 GPS 总开关为关闭时，不管《系统权限》里“定位开关”如果显示已开启也也要改文字显示为GPS关闭状态
        if (!LocationUtils.isLocationEnabled(this)){
            binding.tvLocationPermission.text = "未开启GPS"
        }
    }

    // 所有文件访问权限（系统特殊权限，API 30+，引导到系统设置授权）
    private fun refreshAllFilesState() {
        // Below API 30 this label is left untouched; initListeners hides the row on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // isExternalStorageManager reports the special all-files grant, which only the system
            // settings screen can change.
            if (Environment.isExternalStorageManager()){
                binding.tvFilePermission.text = "已开启"
                // Runs on every refresh while the grant holds, including each onResume, not only
                // the first time it is granted.
                App.getInstance().refreshScreenHelpers()
            } else {
                binding.tvFilePermission.text = "去设置"
            }
        }
    }

    // 悬浮窗权限（系统特殊权限）
    private fun refreshOverlayState() {
        // Overlay is a special permission with no runtime dialog, so its state is read through
        // SuspendWindowHelper rather than RxPermissions.
        val granted = SuspendWindowHelper.check(this)
        binding.tvWindowPermission.text = if (granted) "已开启" else "去设置"
    }

    // 外部存储读写权限（运行时权限，运行时申请）
    private fun refreshStorageState() {
        // Android 10+（API 29）使用分区存储，不需要 WRITE_EXTERNAL_STORAGE，界面显示为已开启
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.tvWritePermission.text = "已开启"
            return
        }
        // The label reflects only WRITE_EXTERNAL_STORAGE, while the request side asks for whatever
        // StoragePermissions.getPermissions returns.
        val granted = permissionHelper!!.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        binding.tvWritePermission.text =  if (granted) "已开启" else "去设置"
    }

    /**
     * 动态申请定位权限。
     */
    private fun requestLocationPermission() {
        // RxPermissions emits a single Boolean for the pair, true only if both are granted. A
        // partial grant arrives as false, and onLocationGranted then leaves the label unchanged.
        permissionHelper?.request(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )?.subscribe { granted ->
            onLocationGranted(granted)  //定位
        }
    }

    /**
     * 动态申请后台定位权限。
     */
    private fun requestBackgroundLocation() {
        // 申请后台定位权限
        if (!permissionHelper!!.isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            // Reached only from onLocationGranted on API 29+, after foreground location is held,
            // which Android requires before it will grant background location.
            permissionHelper?.request(Manifest.permission.ACCESS_BACKGROUND_LOCATION)?.subscribe { granted ->
                onBackgroundLocationResult(granted)  //后台定位
            }
        } else {
            // On this already-granted path the label is set, but showGpsDialog is not called.
            binding.tvLocationPermission.text = "已开启始终允许"
        }
    }

    // 申请打电话权限
    private fun requestCallPhonePermission(){
        // Emits once after the system dialog closes. A denial, including a permanent one, yields
        // false, and the label returns to 去设置.
        permissionHelper!!.request(Manifest.permission.CALL_PHONE).subscribe { granted ->
            onCallPhoneResult(granted)  //拨打电话
        }
    }

    // 申请照相机权限
    private fun requestCameraPermission(){
        permissionHelper!!.request(Manifest.permission.CAMERA).subscribe { granted ->
            onCameraResult(granted)  //摄像头
        }
    }
    /**申请存储权限*/
    private fun requestStoragePermission() {
        // Android 10+ 不再需要 WRITE_EXTERNAL_STORAGE，直接标记已开启
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.tvWritePermission.text = "已开启"
            return
        }
        // The spread operator passes the array as varargs. The combined result is true only if
        // every entry is granted.
        permissionHelper!!.request(*StoragePermissions.getPermissions()).subscribe { granted ->
            onStoragePermissionResult(granted)  //获取存储权限
        }
    }

    /**
     * 定位授权结果回调。
     *
     * @param granted 定位权限授予情况
     *
     * Android 10+ 特别说明：
     * - 前台定位权限授予后，继续申请“始终允许”（Allow all the time，后台定位权限）。
     * - 未开启“后台定位”将影响在后台或熄屏状态下的定位能力。
     */
    private fun onLocationGranted(granted: Boolean) {
        // A false result changes nothing, so after a denial the label keeps whatever the last
        // refresh set.
        if (granted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                // Interim label, shown until onBackgroundLocationResult reports the answer.
                binding.tvLocationPermission.text = "未开启始终允许"
                // 申请后台定位权限
                requestBackgroundLocation()
            } else {
                binding.tvLocationPermission.text = "已开启"
                // 弹出开启system定位弹窗
                showGpsDialog()
            }
        }
    }

    // 申请后台定位
    private fun onBackgroundLocationResult(granted: Boolean) {
        if (granted) {
            binding.tvLocationPermission.text = "已开启始终允许"
            // 弹出开启system定位弹窗
            showGpsDialog()
        } else {
            // Foreground location is still held here, but no GPS prompt is shown on this path.
            binding.tvLocationPermission.text = "未开启始终允许"
        }
    }

    // 申请电话权限结果
    private fun onCallPhoneResult(granted: Boolean) {
        binding.tvCallPhonePermission.text = if (granted) "已开启" else "去设置"
    }
    // 申请相机权限结果
    private fun onCameraResult(granted: Boolean) {
        binding.tvCameraPermission.text = if (granted) "已开启" else "去设置"
    }

    // 申请存储权限结果
    private fun onStoragePermissionResult(granted: Boolean) {
        binding.tvWritePermission.text = if (granted) "已开启" else "去设置"
    }

    /**
     * 申请所有文件访问权限。
     */
    private fun requestAllFilesAccess() {
        // 跳转系统设置去授权“所有文件访问权限”（仅系统设置可授予，需用户手动开启）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            // This action opens the system's all-apps list rather than this app's own page. The
            // outcome is read back by refreshAllFilesState in onResume. If access is already
            // granted, tapping the row does nothing.
            val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
            startActivity(intent)
        }
    }

    /**
     * 申请悬浮窗权限。
     */
    private fun requestOverlayPermission() {
        // The label is set only from this callback. onResume re-checks the real state with
        // SuspendWindowHelper.check.
        SuspendWindowHelper.requestPermission(this) {
            // 回调中同步UI，显示“已开启”
            binding.tvWindowPermission.text = "已开启"
        }
    }

}
