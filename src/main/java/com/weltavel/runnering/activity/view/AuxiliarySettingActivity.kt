/*
 * Shows and edits the rider's auxiliary settings: navigation map choice, the slide-to-accept order
 * mode and a floating window toggle. initViews loads navType and suspendedWindowOn from the
 * "runner" MMKV store. initPresenter then asks the presenter for the current server settings. The
 * navigation and order-mode choices go to the server through updateNavigation. Each reply reaches
 * onNavigationList or onNavigationUpdated, which copy the values into fields, cache them back in
 * MMKV and redraw the label and icon. The floating window toggle never touches the server: it is
 * persisted locally, the service is started and visibility is broadcast through
 * ViewModleMain.visible.
 */
package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.order.RunApiClient
import app.screenshot.PopupBuilder
import app.screenshot.ToastUtils
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.ActivityAuxiliarySettingBinding
import com.weltavel.runnering.service.SuspendWindowService
import com.weltavel.runnering.utils.dialog.NavigationWaySettingDialogFragment
import com.weltavel.runnering.utils.suspendedwindow.ViewModleMain
import com.tencent.mmkv.MMKV
import statusbar.StatusBarUtils
import click.ViewClickHelper
import org.json.JSONObject
import callback.DialogCallback
import loading.LoadingDialog
import floatwindow.SuspendWindowHelper

class AuxiliarySettingActivity : KtMvpBaseActivity(), RunApiClient.SettingView {

    private lateinit var binding: ActivityAuxiliarySettingBinding
    /**
     * Holds whatever the tip popup builder chain returns, replaced on every showTipPopup call.
     */
    private var popupWindow: PopupBuilder? = null
    /**
     * "1" means slide-to-accept is on and shows the open icon; any other value counts as off. It
     * stays "0" until a server reply supplies the real value.
     */
    private var orderAcceptanceType = "0"
    /**
     * Expected to be "0", "1" or "2", matching the built-in, Baidu and Amap labels; it is also
     * passed to the dialog as the current choice.
     */
    private var navType = "0"

    private var mmkv: MMKV? = null
    private var presenter: RunApiClient? = null
    private var loadingDialog: LoadingDialog? = null
    private var suspendedWindowOn: Boolean = false

    override fun getContentView(): View {
        binding = ActivityAuxiliarySettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(com.tencent.navix.publish.R.color.white))
        loadingDialog = LoadingDialog(this)
        // Uses the same store whose keys appNavType, suspendedWindow and scrollTakerOrderStatus
        // are read and written elsewhere in this class.
        mmkv = MMKV.mmkvWithID("runner", 2)
        // Seeds navType from the last cached server value, so the dialog has a preselection before
        // fetchNavigationList answers.
        navType = mmkv?.decodeString("appNavType")!!
        suspendedWindowOn = mmkv!!.decodeBool("suspendedWindow", false)
    }

    override fun initPresenter(isRefresh: Boolean) {
        presenter = RunApiClient()
        // Registering the view must happen before the fetch so that the reply, loading and error
        // callbacks reach this activity.
        presenter?.setSettingView(this)

        // 加载导航设置列表
        presenter?.fetchNavigationList()

    }

    override fun initListeners() {
        if(suspendedWindowOn){
            binding.iconFourth.setImageResource(R.mipmap.icon_notification_open)
        }else{
            binding.iconFourth.setImageResource(R.mipmap.icon_notification_close)
        }

        ViewClickHelper.setOnClick(binding.rlBack) {
            // 返回按钮点击事件
            finish()
        }
        ViewClickHelper.setOnClick(binding.clNavigation) {
            // 设置导航方式
            showNavigationWayDialog()
        }
        ViewClickHelper.setOnClick(binding.rlNavigatorKnow) {
            // 帮助中心
            startActivity(HelpCenterWebDetailActivity.newIntent(this, "83"))
        }
        ViewClickHelper.setOnClick(binding.rlScrollTakerOrderKnow) {
            // 显示滑动接单说明
            val msg =
                "开启之后，外卖订单、跑腿\n订单、万能帮订单的列表和\n详情的按钮操作均会变更；\n列表的按钮操作变更为长按\n1秒之后确定成功，详情界\n面是滑动之后成功"
            showTipPopup(msg, binding.rlScrollTakerOrderKnow)
        }
        ViewClickHelper.setOnClick(binding.ivScrollOrderClick) {
            // 抢单开关
            orderAcceptanceType = if (orderAcceptanceType == "1") {
                "0"
            } else {
                "1"
            }

            // The first argument selects which setting changes: 1 is used here for order
            // acceptance and 0 in the navigation dialog for the map type.
            presenter?.updateNavigation(1, orderAcceptanceType)
        }

        ViewClickHelper.setOnClick(binding.ivSuspendedWindowClick) {
            // The toggle, save, service start and broadcast run only inside the callback handed to
            // requestPermission.
            SuspendWindowHelper.requestPermission(this) {
                suspendedWindowOn = !suspendedWindowOn

                // 更新图标
                updateSuspendedWindowIcon()
                mmkv!!.encode("suspendedWindow", suspendedWindowOn)
                // Started both when turning on and off; the service learns the wanted state from
                // ViewModleMain.visible rather than from the intent.
                startServiceCompat(this, SuspendWindowService::class.java)
                if(suspendedWindowOn){
                    // postValue delivers the new visibility to observers on the main thread,
                    // whichever thread this callback runs on.
                    ViewModleMain.visible.postValue(true)
                }else{
                    ViewModleMain.visible.postValue(false)
                }
            }
        }

        updateSuspendedWindowIcon()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Shared by initListeners and the toggle callback so the icon always reflects
     * suspendedWindowOn.
     */
    fun updateSuspendedWindowIcon() {
        if (suspendedWindowOn) {
            binding.iconFourth.setImageResource(R.mipmap.icon_notification_open)
        } else {
            binding.iconFourth.setImageResource(R.mipmap.icon_notification_close)
        }
    }

    companion object {
        fun onTipPopupDismissed() {
        }
    }

    /**
     * The -40 x offset shifts the popup 40 px left of the anchor's left edge, directly below it.
     */
    private fun showTipPopup(text: String, anchorView: View) {
        // 创建样式视图
        val popupView = LayoutInflater.from(this).inflate(R.layout.tip_popup_layout, null)
        val textView = popupView.findViewById<TextView>(R.id.tip_text)
        textView.text = text

        // x,y 实现向左移动40px
        popupWindow = PopupBuilder.ChainBuilder(this)
            .setContentView(popupView)
            .setOnDismissListener {
                onTipPopupDismissed()
            }
            .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .create()
            .showAsDropDown(anchorView, -40, 0)
    }

    private fun showNavigationWayDialog() {
        // navType preselects the current map, and tapping outside does not dismiss the dialog.
        val dialog = NavigationWaySettingDialogFragment(navType).setCancelableOnOutsideTouch(false).setCallback(object : DialogCallback {
            override fun onCancel(t: Any?) {

    }

            override fun onConfirm(t: Any?) {
            // Maps dialog choices 1, 2 and 3 to nav types "0", "1" and "2"; non-Int or other
            // values send nothing. For example, choosing 3 sends updateNavigation(0, "2"), and the
            // label changes to Amap only when the reply arrives.
            when (t) {
                is Int -> {
                    val result = t
                    when (result) {
                        1 -> {
                            // 内置地图
                            presenter?.updateNavigation(0, "0")
                        }

                        2 -> {
                            // 百度地图
                            presenter?.updateNavigation(0, "1")
                        }

                        3 -> {
                            // 高德地图
                            presenter?.updateNavigation(0, "2")
                        }
                    }
                }
            }
            }
        })
        dialog.show(supportFragmentManager, "NavigationWaySettingDialog")
    }

    /**
     * From API 26 the service is started as a foreground service, which Android requires to call
     * startForeground shortly afterwards. Older versions use a plain startService.
     */
    fun startServiceCompat(context: Context, serviceClass: Class<*>) {
        val intent = Intent(context, serviceClass)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(context, intent)
        } else {
            context.startService(intent)
        }
    }

    override fun onNavigationList(result: String) {
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code")
            // Only code 1 updates state; any other code shows the server's "info" text as a toast.
            if (code == 1) {
                val dataObject = jsonObject.optJSONObject("data")
                // A missing or empty nav_type leaves navType and the label unchanged. A value
                // outside "0" to "2" is still stored, but the label keeps its old text.
                if (!TextUtils.isEmpty(dataObject.optString("nav_type"))) {
                    navType = dataObject.optString("nav_type")
                    mmkv?.encode("appNavType", navType)
                    when (navType) {
                        "0" -> {
                            binding.textThird.setText("系统内置地图")
                        }

                        "1" -> {
                            binding.textThird.setText("百度地图")
                        }

                        "2" -> {
                            binding.textThird.setText("高德地图")
                        }
                    }
                }
                // The same value is cached under scrollTakerOrderStatus for use outside this
                // screen.
                if (!TextUtils.isEmpty(dataObject.optString("order_acceptance_type"))) {
                    orderAcceptanceType = dataObject.optString("order_acceptance_type")
                    mmkv?.encode("scrollTakerOrderStatus", orderAcceptanceType)
                    if (orderAcceptanceType == "1") {
                        binding.iconSecond.setImageResource(R.mipmap.icon_notification_open)
                    } else {
                        binding.iconSecond.setImageResource(R.mipmap.icon_notification_close)

                    }

                }
            } else {
                ToastUtils.showToast(this, jsonObject.optString("info"))
            }
        } catch (e: Exception) {

        }
    }

    override fun onError(throwable: Throwable) {

    }

    override fun showLoading() {
        // Skips showing while the activity is finishing or the dialog is already up, which avoids
        // window errors and double dialogs.
        if (!isFinishing && loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog?.show()
        }
    }

    override fun dismissLoading() {
        if (!isFinishing && loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * This handles a settings response exactly like onNavigationList, updating the same
     * fields, keys and views.
     */
    override fun onNavigationUpdated(result: String) {

        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code")
            // As the reply to either updateNavigation call, this overwrites the locally flipped
            // orderAcceptanceType with whatever the server returns.
            if (code == 1) {
                val dataObject = jsonObject.optJSONObject("data")
                if (!TextUtils.isEmpty(dataObject.optString("nav_type"))) {
                    navType = dataObject.optString("nav_type")
                    mmkv?.encode("appNavType", navType)
                    when (navType) {
                        "0" -> {
                            binding.textThird.setText("系统内置地图")
                        }

                        "1" -> {
                            binding.textThird.setText("百度地图")
                        }

                        "2" -> {
                            binding.textThird.setText("高德地图")
                        }
                    }
                }
                if (!TextUtils.isEmpty(dataObject.optString("order_acceptance_type"))) {
                    orderAcceptanceType = dataObject.optString("order_acceptance_type")
                    mmkv?.encode("scrollTakerOrderStatus", orderAcceptanceType)
                    if (orderAcceptanceType == "1") {
                        binding.iconSecond.setImageResource(R.mipmap.icon_notification_open)
                    } else {
                        binding.iconSecond.setImageResource(R.mipmap.icon_notification_close)

                    }

                }

            } else {
                ToastUtils.showToast(this, jsonObject.optString("info"))
            }
        } catch (e: Exception) {

        }
    }
}
