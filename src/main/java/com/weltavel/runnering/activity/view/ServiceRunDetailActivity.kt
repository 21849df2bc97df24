/*
 * Shows one errand order on a map screen and lets the runner grab it, start or finish the service,
 * cancel it, call the sender, copy the order number or navigate to the send address. Settings come
 * from the multi-process MMKV store "runner", and the order id comes from the intent.
 * OrderRepository is then asked for the order detail, and its answers arrive through the
 * RunOrderDetailCallback methods. The detail reply is parsed into orderModel, which rebuilds every
 * view and the route. Each action reply shows a toast and, on success, asks for the detail again,
 * so the screen refreshes through the same path. Clicks and slide releases all go through
 * handleOrderAction, which checks location permission and whether location is on before it calls
 * the repository or opens a dialog.
 */
package com.weltavel.runnering.activity.view

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.bumptech.glide.Glide
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.App
import com.weltavel.runnering.activity.model.DefaultSuccessModel
import com.weltavel.runnering.activity.model.ServiceOrderDetailModel
import com.weltavel.runnering.databinding.ActivityServiceRunDetailBinding
import com.weltavel.runnering.utils.custom_view.BabushkaText
import com.weltavel.runnering.utils.dialog.CancelOrderReasonDialogFragment
import com.weltavel.runnering.utils.dialog.GetOrderGPSDialogFragment
import com.weltavel.runnering.utils.dialog.InsureHintDialogFragment
import com.weltavel.runnering.utils.dialog.OpenGPSDialogFragment
import com.weltavel.runnering.utils.dialog.RequestAppNameListDialogFragment
import com.weltavel.runnering.utils.dialog.RequestBackgroundLocationDialogFragment
import com.weltavel.runnering.utils.dialog.RequestPermissionDialogFragment
import com.weltavel.runnering.view.SlideRightViewDragHelper
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.lbssearch.`object`.param.BicyclingParam
import com.tencent.lbssearch.`object`.param.RoutePlanningParam
import com.tencent.mmkv.MMKV
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.Polyline
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions

import app.order.OrderRepository

import org.json.JSONException
import org.json.JSONObject

import app.screenshot.Constants
import app.screenshot.CountdownManager
import app.screenshot.DeviceUtils
import app.screenshot.LocationUtils
import app.screenshot.MapNavInitializer
import app.screenshot.MapNavigator
import app.screenshot.ToastUtils
import app.screenshot.VoicePlayer

import com.tbruyelle.rxpermissions3.RxPermissions

import callback.DialogCallback

import broadcast.BroadcastHelper
import click.ViewClickHelper
import app.network.GsonUtils
import loading.LoadingDialog

import kotlin.math.abs

class ServiceRunDetailActivity : KtMvpBaseActivity(), View.OnClickListener,
    SlideRightViewDragHelper.OnReleasedListener,
    OrderRepository.RunOrderDetailCallback {
    /**
     * Set in getContentView, and every view access goes through it, so no view code may run before
     * that call.
     */
    private lateinit var binding: ActivityServiceRunDetailBinding
    /**
     * Created in initListeners; handleOrderAction, makeCall and requestBackgroundLocation
     * dereference it with !!, so they only work after that.
     */
    private var permissionHelper: RxPermissions? = null
    /**
     * Null until initListeners runs; showLoading and dismissLoading do nothing while it is null.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Read from the "orderId" extra in initListeners and replaced in onNewIntent; most repository
     * calls dereference it with !!.
     */
    private var orderId: String? = null


    /**
     * The straight start-to-destination line; drawRoute removes the previous one before it adds a
     * new one, so at most one is on the map.
     */
    private var polyline: Polyline? = null
    /**
     * Set to true by the map-loaded callback registered in initMap.
     */
    private var mapLoaded: Boolean = false


    /**
     * Opened in initListeners on the store "runner"; it holds the cancel flag, navigation type,
     * runner id, slide mode and stored cancel reasons.
     */
    private var kv: MMKV? = null

    /**
     * The logged-in runner's id from the "id" key; it is compared with the order's run_id to
     * decide whether the action buttons belong to this runner.
     */
    private var runId = ""
    /**
     * "0" opens the in-app WalkingActivity in startNavigation; any other value is passed on to
     * MapNavigator.
     */
    private var navType = "0"
    /**
     * Replaced by the JSON list under "cancelReason" each time showCancelReasonDialog finds one
     * stored; otherwise the last list, empty at first, is shown.
     */
    private var cancelReasons: MutableList<String> = ArrayList()


    /**
     * The last successfully parsed detail; null until the first code-1 detail reply, and onClick
     * ignores clicks while it is null.
     */
    private var orderModel: ServiceOrderDetailModel? = null
    private var map: TencentMap? = null


    private var presenter: OrderRepository? = null
    /**
     * "1" makes the cancel text textValue000 visible when details load; read from "is_can_cancel".
     */
    private var canCancel = "1"
    /**
     * "1" selects the slide-to-confirm controls instead of the tvChangeOrderStatus button for
     * statuses 2 and 3.
     */
    private var scrollTakerOrderStatus = "1"
    /**
     * Start and end markers from drawRoute; each redraw removes and clears them before adding two
     * new ones.
     */
    private val markers = mutableListOf<Marker>()


    override fun dismissLoading() {
        // The check skips a dialog that is not showing and any dismiss on a finishing activity.
        if (!isFinishing && loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    override fun showLoading() {
        // isShowing == false is false when the dialog is null, so nothing is shown before
        // initListeners creates it.
        if (!isFinishing && loadingDialog?.isShowing == false) {
            loadingDialog?.show()
        }
    }

    override fun getContentView(): View {
        binding = ActivityServiceRunDetailBinding.inflate(layoutInflater)
        // Layout-stable and layout-fullscreen let the content draw under the status bar, and the
        // light-status-bar flag gives dark icons on the transparent bar.
        val option =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        val decorView = window.decorView
        decorView.systemUiVisibility = option
        window.statusBarColor = Color.TRANSPARENT
        return binding.root
    }

    /**
     * Relies on initListeners having already read orderId from the intent; a null orderId throws here.
     */
    override fun initPresenter(obtain: Boolean) {
        presenter = OrderRepository()
        // The callback is registered before the first request so that the reply can reach this
        // activity.
        presenter!!.setRunOrderDetailCallback(this)
        presenter?.getOrderDetail(orderId!!)
        VoicePlayer.play(this, Constants.VOICE, -1)
    }

    override fun initViews(bundle: Bundle?) {
        initMap()
    }

    override fun initListeners() {
        kv = MMKV.mmkvWithID(
            "runner",
            MMKV.MULTI_PROCESS_MODE
        )

        // Read once per screen start; onRunDetailMessage writes a new value that only takes effect
        // the next time this runs.
        canCancel = kv!!.decodeString("is_can_cancel")
        navType = kv?.decodeString("appNavType", "0")!!
        // Must run before initPresenter, whose getOrderDetail call dereferences orderId.
        orderId = intent.getStringExtra("orderId")
        runId = kv!!.decodeString("id")
        scrollTakerOrderStatus =
            kv!!.decodeString("scrollTakerOrderStatus", "1")

        // The same background drawable is loaded into both the bottom and right images.
        Glide.with(applicationContext)
            .load(R.drawable.drawable_order_background_image)
            .into(binding.imageBottom)
        Glide.with(applicationContext)
            .load(R.drawable.drawable_order_background_image)
            .into(binding.imageRight)
        permissionHelper = RxPermissions(this)
        loadingDialog = LoadingDialog(this)
        // The back card only closes the screen.
        ViewClickHelper.setOnClick(binding.cvBack){
            finish()
        }
        binding.textValue00.setOnClickListener(this)
        binding.imageTop.setOnClickListener(this)
        binding.textValue000.setOnClickListener(this)
        binding.slideDragHelper1.setOnReleasedListener(this)
        binding.slideDragHelper2.setOnReleasedListener(this)

        // Store name, address and the navigation text all start navigation (code 2), but only once
        // the order is taken and not finished. Statuses 1 and 6 (open) and 4 do nothing; for
        // example, status 2 or 3 goes to handleOrderAction(id, 2).
        ViewClickHelper.setOnClick(binding.tvStoreName) {
            if (orderModel?.getData()
                    ?.getOrder_status() != 1 && orderModel?.getData()
                    ?.getOrder_status() != 6
            ) {
                if (orderModel?.getData()?.getOrder_status() != 4) {
                    handleOrderAction(orderId!!, 2)
                }
            }
        }
        ViewClickHelper.setOnClick(binding.tvStoreAddress) {
            if (orderModel?.getData()?.getOrder_status() != 1 && orderModel?.getData()
                    ?.getOrder_status() != 6
            ) {
                if (orderModel?.getData()?.getOrder_status() != 4) {
                    handleOrderAction(orderId!!, 2)
                }
            }
        }
        ViewClickHelper.setOnClick(binding.tvNavigation) {
            if (orderModel?.getData()?.getOrder_status() != 1 && orderModel?.getData()
                    ?.getOrder_status() != 6
            ) {
                if (orderModel?.getData()?.getOrder_status() != 4) {
                    handleOrderAction(orderId!!, 2)
                }
            }
        }
        // Grabs (code 0) when the order is open (status 1 or 6) and otherwise navigates. Before
        // details load the status is null, so it takes the navigate branch, and startNavigation
        // returns early.
        ViewClickHelper.setOnClick(binding.tvGetOrder) {
            if (orderModel?.getData()?.getOrder_status() == 1 || orderModel?.getData()
                    ?.getOrder_status() == 6
            ) {
                handleOrderAction(orderId!!, 0)
            } else {
                handleOrderAction(orderId!!, 2)
            }
        }
        // Status 2 maps to code 1 (start service, sent as status "3"); every other status maps to
        // code 3 (finish, sent as status "4").
        ViewClickHelper.setOnClick(binding.tvChangeOrderStatus) {
            if (orderModel?.getData()?.getOrder_status() == 2) {
                handleOrderAction(orderId!!, 1)
            } else {
                handleOrderAction(orderId!!, 3)
            }
        }
        initAppBar()
    }

    private fun initMap() {
        MapNavInitializer.initMap(this)
        map = binding.mapView.map
        // Starts at zoom 9; drawRoute later moves the camera to fit the route.
        val zoom = CameraUpdateFactory.zoomTo(9f)
        map?.moveCamera(zoom)
        map?.uiSettings?.setLogoPosition(
            2,
            intArrayOf(100, 40)
        )
        map?.setOnMapLoadedCallback {
            mapLoaded = true
        }
    }

    private fun initAppBar() {
        val scrollViewLayoutParams: ViewGroup.LayoutParams = binding.scrollView.layoutParams

        // Throws ClassCastException unless the scroll view's parent is a CoordinatorLayout; the
        // same params object is edited and re-applied on every offset change.
        val coordinatorLp = scrollViewLayoutParams as CoordinatorLayout.LayoutParams
        binding.scrollView.layoutParams = coordinatorLp
        // verticalOffset runs from 0 when fully expanded to -totalScrollRange when fully
        // collapsed.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val bottom = Math.rint((30f / appBarLayout.totalScrollRange
                * verticalOffset + 30).toDouble())
            coordinatorLp.setMargins(
                0, 0, 0, 0
            )
            binding.scrollView.layoutParams = coordinatorLp

            // Fade the collapsing bar in proportion to the scroll offset
            if (abs(verticalOffset) > 0) {
                // With a range of 200 and an offset of -50, alpha is 50 / 200 = 0.25; fully
                // collapsed gives 1.
                appBarLayout.alpha = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
            } else {
                appBarLayout.alpha = 0f
                // mutate() gives this view its own drawable state, so zeroing the alpha does not
                // change other views that share the same background drawable.
                binding.scrollView.background.mutate().alpha = 0
            }
        })
    }

    override fun onRunDetailTextLoaded(result: String) {

    }

    /**
     * Code 1 shows a grab-success toast and reloads; 9 shows the server's info and reloads; 10
     * opens the insurance hint; any other code only shows info, and the screen is not reloaded.
     */
    override fun onRunDetailUpdated(defaultModel: DefaultSuccessModel) {
        try {
            when (defaultModel.code) {
                1 -> {
                    ToastUtils.showToast(this, "抢单成功")
                    presenter?.getOrderDetail(orderId!!)
                }

                9 -> {
                    ToastUtils.showToast(this, defaultModel.info)
                    presenter?.getOrderDetail(orderId!!)
                }

                10 -> {
                    showInsureDialog()
                }

                else -> {
                    ToastUtils.showToast(this, defaultModel.info)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Handles status-change replies: code 1 shows a success toast and reloads, 9 shows info and
     * reloads, and any other code only shows info.
     */
    override fun onRunDetailLoaded(defaultModel: DefaultSuccessModel) {
        try {
            when (defaultModel.code) {
                1 -> {
                    ToastUtils.showToast(this, "订单状态修改成功")
                    presenter?.getOrderDetail(orderId!!)
                }

                9 -> {
                    ToastUtils.showToast(this, defaultModel.info)
                    presenter?.getOrderDetail(orderId!!)
                }

                else -> {
                    ToastUtils.showToast(this, defaultModel.info)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * On success the server's is_can_cancel is saved so initListeners reads it the next time this
     * screen opens; the visible button is not changed here. A missing data object throws outside
     * the JSONException catch.
     */
    override fun onRunDetailMessage(results: String) {
        try {
            val jsonObject = JSONObject(results)
            // optInt gives 0 when "code" is missing, which falls to the else branch;
            // getString("info") throws JSONException when "info" is missing, and the catch below
            // absorbs it.
            when (jsonObject.optInt("code")) {
                1 -> {
                    ToastUtils.showToast(this, "取消订单成功")
                    val jsonObject_data = jsonObject.optJSONObject("data")
                    kv!!.encode("is_can_cancel", jsonObject_data.optString("is_can_cancel"))
                    presenter?.getOrderDetail(orderId!!)
                }

                9 -> {
                    ToastUtils.showToast(this, jsonObject.getString("info"))
                    presenter?.getOrderDetail(orderId!!)
                }

                else -> {
                    ToastUtils.showToast(this, jsonObject.getString("info"))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Only a code-1 reply is parsed into orderModel and drawn, and any other code shows its "info"
     * as a toast. Any exception is swallowed, so a failure midway leaves the views as far as they
     * got and skips the route.
     */
    override fun onRunDetailTextUpdated(results: String) {
        try {
            val jsonObject = JSONObject(results)
            if (jsonObject.optInt("code") == 1) {
                orderModel = GsonUtils.fromJson(results, ServiceOrderDetailModel::class.java)
                orderModel?.let { model ->
                    model.getData()?.let { data ->
                        val isOrderSource = data.getIs_aisend()?.let { isAisend ->
                            isAisend == 3
                        } ?: false
                        // Shows the type tag when is_reserve is 1 or the order is
                        // system-dispatched; a null is_reserve falls back to isOrderSource alone.
                        val isReserve = data.getIs_reserve()?.let { isReserve ->
                            isReserve == 1 || isOrderSource
                        } ?: isOrderSource
                        // True only when both flags hold. For is_reserve 1 and is_aisend 3 the
                        // text is "预｜派单", for is_reserve 0 and is_aisend 3 it is "系统派单", and
                        // otherwise it is "预".
                        val tvBackGroundRes =
                            data.getIs_reserve()?.let { isReserve -> isReserve == 1 && isOrderSource }
                                ?: false
                        val orderTypeText = if (tvBackGroundRes) "预｜派单" else if (isOrderSource) "系统派单" else "预"

                        // Orange only for a system-dispatched order whose is_reserve is not 1;
                        // every other case is yellow.
                        val reserveBackground = if (data.getIs_reserve() == 1 || !isOrderSource) {
                            R.drawable.background_order_type_tag_yellow
                        } else {
                            R.drawable.background_order_type_tag_orange
                        }
                        // Hidden first on every load; only the status 1 or 6 branch below shows it
                        // again.
                        binding.tvGetOrder.visibility=View.GONE
                        // is_reserve other than 0, null included, gives the reserve-grab text and
                        // orange button; 0 gives the immediate-grab text and blue button. The
                        // value is the color resource used for the estimate piece below.
                        val tvBottomContent = if (data.getIs_reserve() != 0) {
                            binding.tvGetOrder.text = "抢预订单"
                            binding.tvGetOrder.setBackgroundResource(R.drawable.bgf_orange_16dp)
                            R.color.color4144BB
                        } else {
                            binding.tvGetOrder.text = "立即抢单"
                            binding.tvGetOrder.setBackgroundResource(R.drawable.bgf_blue_16dp)
                            R.color.white
                        }
                        binding.textValue13.text = orderTypeText
                        binding.textValue13.setBackgroundResource(reserveBackground)
                        binding.textValue13.visibility = if (isReserve) View.VISIBLE else View.GONE
                        // Cleared first so that repeated loads do not append pieces; the text
                        // becomes difftime followed by " 预计" plus estime, in the tvBottomContent
                        // color.
                        binding.babushkaText.reset()

                        var subTextSpan2: BabushkaText.Piece.Builder =
                            BabushkaText.Piece.Builder(data.getDifftime())
                                .textColor(resources.getColor(R.color.color22))
                                .textSize(DeviceUtils.dpToPx(this, 13f))
                        binding.babushkaText.addPiece(subTextSpan2.build())

                        subTextSpan2 = BabushkaText.Piece.Builder(" 预计" + data.getEstime())
                            .textColor(resources.getColor(tvBottomContent))
                            .textSize(DeviceUtils.dpToPx(this, 13f))
                        binding.babushkaText.addPiece(subTextSpan2.build())
                        binding.babushkaText.display()
                        // An empty service name falls back to a default label, and the trailing
                        // space is kept in both cases.
                        binding.textValue3.text =
                            if (!TextUtils.isEmpty(data.getService_name())) data.getService_name() + " " else "万能帮 "
                        binding.textValue2.setText(data.getContent())
                        binding.textValue16.text = data.getService_time()
                        binding.tvStoreName.text = data.getSend_name()
                        binding.tvStoreAddress.text = data.getSend_address()
                        binding.textValue19.text = data.getSenddis() + "km"
                        binding.textValue21.text = data.getTown_name()
                        binding.textValue4.text = data.getAdd_time()
                        // The end-time row is shown only when end_time is non-empty.
                        if (!TextUtils.isEmpty(data.getEnd_time())) {
                            binding.constraintLayout.visibility = View.VISIBLE
                            binding.textValue0.text = data.getEnd_time()
                        } else {
                            binding.constraintLayout.visibility = View.GONE
                        }
                        binding.textValue00.text = data.getOrder_sn()
                        binding.textValue14.text = data.getOrder_amount() + "元"
                        // The amount and its label appear only when is_profit is 1.
                        if (1 == data.getIs_profit()) {
                            binding.textValue14.visibility = View.VISIBLE
                            binding.textValue15.visibility = View.VISIBLE
                        } else {
                            binding.textValue14.visibility = View.GONE
                            binding.textValue15.visibility = View.GONE
                        }
                        // Only turns the cancel text on; the status and is_aisend checks below may
                        // hide it again.
                        if (canCancel == "1") {

                            binding.textValue000.visibility = View.VISIBLE
                        }
                        // Show the action buttons that fit the current order status
                        when (data.getOrder_status()) {
                            // Open order: only the grab button, with no phone icon and no action
                            // frame.
                            1, 6 -> {
                                binding.imageTop.visibility = View.GONE
                                binding.tvGetOrder.visibility = View.VISIBLE
                                binding.frameLayout.visibility = View.GONE
                            }

                            // Taken but not started: phone, navigation and "开始服务" are shown, and
                            // cancel is hidden. In slide mode the first drag helper is used, and
                            // onReleased maps status 2 to code 1.
                            2 -> {
                                binding.imageTop.visibility = View.VISIBLE
                                binding.frameLayout.visibility = View.VISIBLE
                                binding.textValue000.visibility = View.GONE
                                binding.tvNavigation.visibility = View.VISIBLE
                                binding.tvChangeOrderStatus.text = "开始服务"
                                binding.tvChangeOrderStatus.setBackgroundResource(R.drawable.bgf_orange_16dp)
                                if (TextUtils.equals(scrollTakerOrderStatus, "1")) {
                                    binding.slideLayout.visibility = View.VISIBLE
                                    binding.slideDragHelper1.visibility = View.VISIBLE
                                    binding.slideDragHelper2.visibility = View.GONE
                                } else {
                                    binding.slideLayout.visibility = View.GONE
                                    binding.tvChangeOrderStatus.visibility = View.VISIBLE
                                }
                            }

                            // In service: "完成服务" and cancel are shown, and grab and navigation are
                            // hidden. In slide mode the second drag helper is used, and its
                            // release sends status "4".
                            3 -> {
                                binding.tvChangeOrderStatus.setBackgroundResource(R.drawable.bgf_yellow_16dp)
                                binding.imageTop.visibility = View.VISIBLE
                                binding.tvChangeOrderStatus.text = "完成服务"
                                binding.tvGetOrder.visibility = View.GONE
                                binding.tvNavigation.visibility = View.GONE
                                binding.frameLayout.visibility = View.VISIBLE
                                binding.textValue000.visibility = View.VISIBLE


                                if (TextUtils.equals(
                                        scrollTakerOrderStatus,
                                        "1"
                                    )
                                ) {

                                    binding.slideLayout.visibility = View.VISIBLE
                                    binding.slideDragHelper1.visibility = View.GONE
                                    binding.slideDragHelper2.visibility = View.VISIBLE
                                } else {
                                    binding.tvChangeOrderStatus.visibility = View.VISIBLE
                                    binding.slideLayout.visibility = View.GONE
                                }
                            }

                            // Statuses 4 and 5 hide every action; any other status keeps whatever
                            // visibility the previous load left.
                            4, 5 -> {
                                binding.imageTop.visibility = View.GONE
                                binding.tvGetOrder.visibility = View.GONE
                                binding.frameLayout.visibility = View.GONE
                            }
                        }
                        // An order taken by another runner, one that is not open, hides grab and
                        // the action frame. For example, runId "12" with run_id 34 and status 2
                        // hides both.
                        if (runId != data.getRun_id().toString()) {
                            if (!TextUtils.isEmpty(data.getRun_id().toString())) {
                                if (data.getOrder_status() != 1 && data.getOrder_status() != 6) {
                                    binding.tvGetOrder.visibility = View.GONE
                                    binding.frameLayout.visibility = View.GONE
                                }
                            }
                        }
                        // is_aisend 1 hides cancel. For 2, z_status 0 hides grab and the action
                        // frame for any runner, and z_status 1 hides cancel only on the runner's
                        // own order. isShown also needs the view's ancestors to be visible.
                        when (data.getIs_aisend()) {
                            1 -> {
                                if (binding.textValue000.isShown) {
                                    binding.textValue000.visibility = View.GONE
                                }
                            }

                            0 -> {}
                            2 -> {
                                if (runId == data.getRun_id().toString()) {
                                    when (data.getZ_status()) {
                                        0 -> {
                                            binding.tvGetOrder.visibility = View.GONE
                                            binding.frameLayout.visibility = View.GONE
                                        }

                                        1 -> {
                                            if (binding.textValue000.isShown) {
                                                binding.textValue000.visibility = View.GONE
                                            }
                                        }
                                    }
                                } else {
                                    if (data.getZ_status() == 0) {
                                        binding.tvGetOrder.visibility = View.GONE
                                        binding.frameLayout.visibility = View.GONE
                                    }
                                }
                            }

                        }

                        // A latitude of exactly 0.0 counts as no position; INVISIBLE keeps the
                        // map's space in the layout, and the route is still drawn below.
                        if (App.latitude == 0.0) {
                            binding.mapView.visibility = View.INVISIBLE
                        } else {
                            binding.mapView.visibility = View.VISIBLE
                        }
                        // The distance is hidden for status 4 but keeps its space.
                        if (data.getOrder_status() == 4) {
                            binding.textValue19.visibility = View.INVISIBLE
                        } else {
                            binding.textValue19.visibility = View.VISIBLE
                        }

                        // A non-numeric send_lat or send_lng throws NumberFormatException here,
                        // which the outer catch swallows, so no route is drawn.
                        drawRoute(
                            App.latitude,
                            App.longitude,
                            data.getSend_lat().toDouble(),
                            data.getSend_lng().toDouble()
                        )
                    }
                }
            } else {
                ToastUtils.showToast(this, jsonObject.optString("info"))
            }
        } catch (ignored: Exception) {

        }
    }


    override fun onError(throwable: Throwable) {
        // Every repository error gets the same network-check toast.
        ToastUtils.showToast(this, R.string.check_net)
    }

    override fun onClick(view: View?) {
        // Clicks before the first successful detail load do nothing.
        if (orderModel == null){return}
        when (view?.id) {
            binding.imageTop.id -> {
                orderModel?.getData()?.getSend_phone()?.let { phone ->
                    makeCall(phone)
                }
            }

            binding.textValue00.id -> {
                val clipboard =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // Copies order_sn as plain text with no label.
                val clip = ClipData.newPlainText(null, orderModel?.getData()?.order_sn)
                clipboard.setPrimaryClip(clip)
                ToastUtils.showToast(this, "复制成功")
            }

            binding.textValue000.id -> {
                showCancelReasonDialog(orderId!!)
            }
        }
    }

    /**
     * Each lifecycle override forwards to mapView so the map starts, resumes, pauses, stops and is
     * destroyed along with the activity.
     */
    override fun onResume() {
        binding.mapView.onResume()
        super.onResume()
    }

    override fun onStop() {
        binding.mapView.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        // 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        binding.mapView.onDestroy()
        // Ends the countdown that startNavigation may have started, so it cannot launch
        // WalkingActivity after the screen is gone.
        CountdownManager.cancelTimer()
        super.onDestroy()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onStart() {
        binding.mapView.onStart()
        super.onStart()
    }

    /**
     * Status 2 goes through handleOrderAction's permission and GPS checks. Any other status sends
     * "4" directly, with no location checks.
     */
    override fun onReleased() {
        if (orderModel?.getData()?.order_status == 2) {
            handleOrderAction(orderId!!, 1)
        } else {
            presenter?.updateRunOrderStatus(orderId!!, "4")
        }
    }
    /**
     * The label background is shown for open statuses 1 and 6 and hidden for status 4 or an empty
     * name. The empty-name check runs last, so it wins; other statuses keep the layout's default.
     */
    fun createMarkerView(name: String, resourceId: Int): View {
        val view = View.inflate(this, R.layout.item_marker_layout, null)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val iconImg = view.findViewById<ImageView>(R.id.icon)
        val ll_bg = view.findViewById<ConstraintLayout>(R.id.ll_bg)
        val view_12 = view.findViewById<View>(R.id.view_12)
        tvName.text = name
        iconImg.setImageResource(resourceId)
        if (orderModel?.getData()?.order_status == 1 || orderModel?.getData()?.order_status == 6) {
            ll_bg.visibility = View.VISIBLE
            view_12.visibility = View.VISIBLE
        }
        if (orderModel?.getData()?.order_status == 4) {
            ll_bg.visibility = View.GONE
            view_12.visibility = View.GONE
        }
        if (TextUtils.isEmpty(name)) {
            ll_bg.visibility = View.GONE
            view_12.visibility = View.GONE
        }
        return view
    }

    /**
     * Draws a straight line, not a planned path, and fits the camera to both points with 100 px
     * padding. map!! and orderModel!! require the map and a loaded detail, which
     * onRunDetailTextUpdated provides before calling this.
     */
    fun drawRoute(fromLatitude: Double, fromLongitude: Double, toLatitude: Double, toLongitude: Double) {
        // Old markers are removed from the map before the list is cleared; clearing alone would
        // leave them drawn.
        for (marker in markers) {
            marker.remove() // 移除标记
        }
        markers.clear() // 清空列表

        polyline?.remove()
        //起点
        val fromLatLng = LatLng(fromLatitude, fromLongitude)
        //终点
        val toLatLng = LatLng(toLatitude, toLongitude)
        //路线列表
        val latLngs = ArrayList<LatLng>()
        latLngs.add(LatLng(fromLatitude, fromLongitude))
        latLngs.add(LatLng(toLatitude, toLongitude))
        polyline = map!!.addPolyline(
            PolylineOptions().addAll(latLngs).lineCap(false).color(resources.getColor(R.color.color90C0E3))
                .width(5f)
                .borderColor(resources.getColor(R.color.color90C0E3))
                .borderWidth(1f)
        )
        map?.moveCamera(
            CameraUpdateFactory.newLatLngBounds(
                LatLngBounds.Builder().include(latLngs).build(),
                100
            )
        )
        val bicyclingParam: RoutePlanningParam = BicyclingParam()
        bicyclingParam.from(fromLatLng)
        bicyclingParam.to(toLatLng)

        //绘制起点标记
        val toDistance = StringBuilder()
        // A senddis of "1.2" gives the label "距离目的地1.2公里"; status 4 gives an empty label, which
        // createMarkerView turns into a hidden background.
        if(orderModel!!.getData()!!.order_status != 4){
            toDistance.append("距离目的地").append(orderModel?.getData()?.getSenddis()).append("公里")
        }else{
            toDistance.append("")
        }
        // Anchor (0.5, 0.9) places the point near the bottom centre of the marker view, so the
        // label sits above the spot.
        val marker1 = map!!.addMarker(
            MarkerOptions(fromLatLng)
                .icon(BitmapDescriptorFactory.fromView(createMarkerView(toDistance.toString(), R.drawable.image_from)))
                .alpha(1f)
                .fastLoad(false)
                .title("")
                .draggable(false)
                .snippet("--")
                .flat(true)
                .anchor(0.5f, 0.9f)
                .clockwise(false)
                .rotation(0f)
        )
        markers.add(marker1)
        //绘制终点标记
        val marker2=map!!.addMarker(
            MarkerOptions(toLatLng)
                .icon(BitmapDescriptorFactory.fromView(createMarkerView("", R.drawable.image_to)))
                .alpha(1f)
                .fastLoad(false)
                .draggable(false)
                .flat(true)
                .anchor(0.5f, 0.9f)
                .clockwise(false)
                .rotation(0f)
        )
        markers.add(marker2)
    }

    /**
     * Shown when location is off; the button text follows the action code, with unknown codes
     * using the grab text. Cancel still performs the action: 0 grabs, 1 sends "3" and 3 sends "4".
     * Confirm only opens location settings, with no retry.
     */
    fun showGetOrderGpsDialog(s: String, i: Int) {
        val parmesString: String =
            when (i) {
                1 -> {
                    "开始服务"
                }

                0 -> {
                    "继续抢单"
                }

                3 -> {
                    "完成服务"
                }

                else -> {
                    "继续抢单"
                }
            }
        GetOrderGPSDialogFragment(parmesString)
            .setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onCancel(data: Any?) {
                    when (i) {
                        0 -> {
                            presenter?.loadRunOrderDeal(s)
                        }

                        1 -> {
                            presenter?.updateRunOrderStatus(s, "3")
                        }

                        3 -> {
                            presenter?.updateRunOrderStatus(s, "4")
                        }
                    }
                }

                override fun onConfirm(data: Any?) {
                    LocationUtils.openLocationSettings(this@ServiceRunDetailActivity)
                }
            })
            .show(
                supportFragmentManager,
                "getOrderGPSDialog"
            )
    }

    /**
     * Shown when startNavigation finds no navigation app; confirm opens a help-center page and
     * cancel does nothing.
     */
    fun showAppNameListDialog() {
        RequestAppNameListDialogFragment()
            .setCancelableOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onCancel(data: Any?) {}
                override fun onConfirm(data: Any?) {
                    startActivity(
                        HelpCenterWebDetailActivity.newIntent(this@ServiceRunDetailActivity, "83")
                    )
                }
            })
            .show(
                supportFragmentManager,
                "requestAppNameListDialogFragment"
            )
    }

    /**
     * Used for navigation (code 2) when location is off; it only offers the settings screen, and
     * navigation is not started.
     */
    fun showOpenGpsDialog() {
        OpenGPSDialogFragment().setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onCancel(data: Any?) {
                }

                override fun onConfirm(data: Any?) {
                    LocationUtils.openLocationSettings(this@ServiceRunDetailActivity)
                }
            })
            .show(supportFragmentManager, "openGPSDialog")
    }

    /**
     * Action codes: 0 grabs, 1 starts the service (status "3"), 3 finishes it (status "4") and 2
     * navigates. Both coarse and fine location must be granted, or the permission dialog is shown
     * and the action is dropped. When location is off, codes 0, 1 and 3 get a dialog that can
     * still proceed, while code 2 gets only the open-GPS dialog. Other codes do nothing.
     */
    fun handleOrderAction(s: String, i: Int) {
        if (permissionHelper!!.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) && permissionHelper!!.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (!LocationUtils.isLocationEnabled(this)) {
                if (i == 0 || i == 1) {
                    showGetOrderGpsDialog(s, i)
                } else if (i == 3) {
                    showGetOrderGpsDialog(s, i)
                } else if (i == 2) {
                    showOpenGpsDialog()
                }
                return
            } else {
                if (i == 0) {
                    presenter?.loadRunOrderDeal(s)
                } else if (i == 1) {
                    presenter?.updateRunOrderStatus(s, "3")
                } else if (i == 3) {
                    presenter?.updateRunOrderStatus(s, "4")
                } else if (i == 2) {
                    startNavigation()
                }
            }
        } else {
            showRequestPermissionDialog()
        }
    }

    /**
     * Reached on reply code 10; confirm opens the insurance confirmation screen.
     */
    fun showInsureDialog() {
        InsureHintDialogFragment()
            .setCanceledOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onCancel(data: Any?) {
                }

                override fun onConfirm(data: Any?) {
                    startActivity(
                        Intent(
                            this@ServiceRunDetailActivity,
                            InsureControllerConfirmActivity::class.java
                        )
                    )
                }
            })
            .show(
                supportFragmentManager,
                "insureDialog"
            )
    }

    /**
     * Confirm asks for location permission, but the action that triggered the dialog is not
     * retried after a grant.
     */
    fun showRequestPermissionDialog() {
        RequestPermissionDialogFragment().setCancelableOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onCancel(data: Any?) {}
                override fun onConfirm(data: Any?) {
                    requestLocationPermission()
                }
            })
            .show(supportFragmentManager, "requestPermissionDialog")
    }

    /**
     * Only when both permissions are granted is the location-permission broadcast sent. On Android
     * 10 and later, background location is then asked for in its own step.
     */
    private fun requestLocationPermission() {
        permissionHelper?.request(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )?.subscribe { isAllGranted ->
            if (isAllGranted) {
                BroadcastHelper.getInstance(this@ServiceRunDetailActivity).sendBroadcast(
                    Constants.ACTION_LOCATION_PERMISSION,
                    "",
                    null
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    requestBackgroundLocation()
                }
            }
        }
    }

    private fun requestBackgroundLocation() {
        // Skips the explanation dialog when background location is already granted; the result of
        // the request is not used here.
        if (!permissionHelper!!.isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            RequestBackgroundLocationDialogFragment()
                .setCancelableOnTouchOutside(true)
                .setCallback(object : DialogCallback {
                    override fun onCancel(data: Any?) {

                    }

                    override fun onConfirm(data: Any?) {
                        permissionHelper
                            ?.request(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                            ?.subscribe { isGranted: Boolean ->
                            }
                    }

                })
                .show(supportFragmentManager, "requestBackgroundPermissionDialog")
        }
    }

    fun showCancelReasonDialog(b: String) {
        // Stored reasons must be a JSON array of strings. When nothing is stored, the previous
        // list is kept.
        if (!TextUtils.isEmpty(kv?.decodeString("cancelReason"))) {
            val gson = Gson()
            cancelReasons = gson.fromJson(
                kv?.decodeString("cancelReason"),
                object : TypeToken<List<String>>() {}.type
            )
        }
        CancelOrderReasonDialogFragment(
            cancelReasons,
            "请选择取消原因"
        ).setCancelOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onCancel(data: Any?) {}
                override fun onConfirm(data: Any?) {
                    // The dialog is expected to return a HashMap with a "reason" entry; any other
                    // type or a missing entry throws here.
                    val map = data as HashMap<String, String>
                    presenter?.cancelRunOrder(b, map["reason"]!!)
                }
            })
            .show(
                supportFragmentManager,
                "cancelReasonDialog"
            )
    }

    /**
     * Dials straight away when CALL_PHONE is granted; otherwise it requests the permission first,
     * and a denial shows a toast asking the user to enable it.
     */
    fun makeCall(phone: String) {
        if (permissionHelper!!.isGranted(
                Manifest.permission.CALL_PHONE
            )
        ) {
            DeviceUtils.callNumber(phone, this)
        } else {
            permissionHelper!!
                .request(Manifest.permission.CALL_PHONE)
                .subscribe { granted ->
                    DeviceUtils.callNumber(phone, this@ServiceRunDetailActivity)
                    if (!granted) {
                        ToastUtils.showToast(
                            this@ServiceRunDetailActivity,
                            "请打开对应权限"
                        )
                    }
                }
        }
    }
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A reused instance switches to the new order. It reloads only for a non-empty id, and the
        // views refresh through the detail callback.
        orderId = intent?.getStringExtra("orderId")
        if (!TextUtils.isEmpty(orderId)) {
            presenter?.getOrderDetail(orderId!!)
        }
    }

    // True when more than one installed package is visible
    fun hasNavigationApp(): Boolean {
        // On Android 11 and later, getInstalledPackages returns only the packages visible to this
        // app under package-visibility rules.
        val pm = this.packageManager
        val pinfo = pm.getInstalledPackages(0)
        var isFirst = false
        if (pinfo != null) {
            if (pinfo.size != 1) {
                isFirst = pinfo.isNotEmpty()
            }
        }
        return isFirst
    }

    /**
     * Does nothing before details load; a missing send_lat, send_lng or send_address throws.
     */
    fun startNavigation() {
        if (orderModel?.getData() == null) return
        val endLat = orderModel?.getData()?.send_lat!!.toDouble()
        val endLng =
            orderModel?.getData()?.send_lng!!.toDouble()
        val poiName = orderModel?.getData()?.send_address!!
        // Type "0" opens WalkingActivity with the current position and the send point as start and
        // end coordinates.
        if (navType == "0") {
            val intent = Intent(this, WalkingActivity::class.java)
            intent.putExtra("startLat", App.latitude)
            intent.putExtra("startLng", App.longitude)
            intent.putExtra("endLat", endLat)
            intent.putExtra("endLng", endLng)
            // When the App counter is non-zero, the loading dialog stays up until a countdown of 2
            // finishes; only then is the dialog dismissed and the walking screen started.
            if (App.getInstance().getCounter() != 0) {
                showLoading()
                CountdownManager.startCountdownAndHold(
                   2,
                    object : CountdownManager.CountdownListener {
                        override fun onTick(time: String) {
                        }

                        override fun onFinish() {
                            dismissLoading()
                            startActivity(intent)
                        }
                    })
            } else {
                startActivity(intent)
            }
        } else {
            // Other types go to an external map app chosen by navType; when hasNavigationApp is
            // false, the app-list help dialog is shown instead.
            if (!hasNavigationApp()) {
                showAppNameListDialog()
                return
            }
            MapNavigator.navigate(
                this,
                poiName,
                endLat,
                endLng,
                navType
            )
        }
    }

    companion object {
        /**
         * The id is passed under "orderId", the key that initListeners and onNewIntent read.
         */
        fun createIntent(context: Context, id: String) =
            Intent(context, ServiceRunDetailActivity::class.java).apply {
                putExtra("orderId", id)
            }
    }
}
