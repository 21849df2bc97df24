/*
 * Shows one errand order to a runner and drives it through grab, pickup and delivery, with a map
 * route, phone contact, navigation and purchase-voucher upload. The order id comes from the
 * launching intent, and initPresenter asks the repository through loadRunOrderLocation.
 * onRunDetailTextUpdated parses the detail JSON into orderInfo, rebinds the views by order_status
 * and runing_type, and ends by calling drawRoute. Buttons, slides and address taps all go through
 * handleOrderAction, which checks location permission and location services before calling the
 * repository; result callbacks then reload the detail so the screen follows the new status. The
 * voucher path is picture choice, compression into purchaseVoucherPath, upload, then a status
 * update in onRunDetailTextLoaded, linked only by the uploadOrderId and uploadType fields.
 */
package com.weltavel.runnering.activity.view

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import broadcast.BroadcastHelper
import click.ViewClickHelper
import com.bumptech.glide.Glide
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.App
import com.weltavel.runnering.activity.adapter.RunOrderDishPacketAdapter
import com.weltavel.runnering.activity.model.DefaultSuccessModel
import com.weltavel.runnering.activity.model.RunOrderDishPacketModel
import com.weltavel.runnering.activity.model.RunOrderInfoModel
import com.weltavel.runnering.databinding.ActivityHelpRunOrderDetailBinding
import com.weltavel.runnering.utils.custom_view.BabushkaText
import com.weltavel.runnering.utils.dialog.BottomActionPickerDialogFragment
import com.weltavel.runnering.utils.dialog.ConfirmMessageDialogFragment
import com.weltavel.runnering.utils.dialog.DefaultHintMessageDialogFragment
import com.weltavel.runnering.utils.dialog.GetOrderGPSDialogFragment
import com.weltavel.runnering.utils.dialog.InputPickupCodeDialogFragment
import com.weltavel.runnering.utils.dialog.InsureHintDialogFragment
import com.weltavel.runnering.utils.dialog.OpenGPSDialogFragment
import com.weltavel.runnering.utils.dialog.PictureWayDialogFragment
import com.weltavel.runnering.utils.dialog.RequestAppNameListDialogFragment
import com.weltavel.runnering.utils.dialog.RequestBackgroundLocationDialogFragment
import com.weltavel.runnering.utils.dialog.RequestPermissionDialogFragment
import com.weltavel.runnering.utils.dialog.UploadPurchaseVoucherDialogFragment
import com.weltavel.runnering.view.SlideRightViewDragHelper
import com.google.android.material.appbar.AppBarLayout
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
import callback.DialogCallback
import dialogs.PickerItem
import app.network.GsonUtils
import kotlinx.coroutines.launch
import loading.LoadingDialog
import org.json.JSONException
import org.json.JSONObject
import com.tbruyelle.rxpermissions3.RxPermissions
import app.order.OrderRepository
import app.screenshot.Constants
import app.screenshot.CountdownManager
import app.screenshot.DeviceUtils
import app.screenshot.ImageCompressUtils
import app.screenshot.LocationUtils
import app.screenshot.MapNavInitializer
import app.screenshot.MapNavigator
import app.screenshot.ToastUtils
import app.screenshot.VoicePlayer
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs

/**
 * 帮我运订单详情页面。
 *
 * 负责跑手查看订单详情、抢单、取货、送达、电话联系、定位导航以及购买凭证上传。
 */
class HelpRunOrderDetailActivity : KtMvpBaseActivity(), View.OnClickListener, OrderRepository.RunOrderDetailCallback,
    SlideRightViewDragHelper.OnReleasedListener {
    /** MMKV 用于持久化和读取本地键值数据。 */
    private var mmkv: MMKV? = null

    /** 跑手 ID。 */
    var runId: String? = null

    /** 订单 ID。 */
    private var orderId: String? = null

    /** 订单信息。 */
    private var orderInfo: RunOrderInfoModel? = null

    /** 加载中对话框。 */
    private var loadingDialog: LoadingDialog? = null

    /** 权限请求工具。 */
    private var permissionHelper: RxPermissions? = null

    /** 腾讯地图实例。 */
    private var tencentMap: TencentMap? = null

    /** markers 列表。 */
    private var markers: MutableList<Marker> = ArrayList()

    /** 当前绘制的路线折线。 */
    private var routePolyline: Polyline? = null

    /** 地图加载状态。 */
    private var mapLoaded = false

    /** 当前选择的外跳导航应用类型，"0" 为应用内导航。 */
    private var navType = "0"

    /** 取货/送达的确认方式，"1" 时使用滑动按钮。 */
    private var scrollTakerOrderStatus = "1"
    private var placeholderText = ""

    /**
     * Inflated in getContentView; every lifecycle override and listener below touches it, so
     * getContentView has to run before any of them.
     */
    lateinit var binding: ActivityHelpRunOrderDetailBinding

    /**
     * Created in initPresenter; every call goes through ?. so an action fired before it exists is
     * dropped without any message.
     */
    private var presenter: OrderRepository? = null
    /**
     * The adapter is built over dishPacketList itself, so bindDishPackets refills that same list
     * in place instead of handing the adapter a new one.
     */
    private var dishPacketAdapter: RunOrderDishPacketAdapter? = null
    private val dishPacketList = mutableListOf<RunOrderDishPacketModel>()

    /**
     * Inflates the binding and makes the status bar transparent with dark icons, with layout flags
     * that let the content draw underneath the status bar.
     */
    override fun getContentView(): View {
        binding = ActivityHelpRunOrderDetailBinding.inflate(layoutInflater)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE


        window.statusBarColor = Color.TRANSPARENT
        return binding.root
    }

    /**
     * Absolute path of the compressed voucher image set by processPurchaseVoucher; null or empty
     * makes uploadPurchaseVoucher skip the upload and move the order straight to status "3".
     */
    private var purchaseVoucherPath: String? = null
    /**
     * Pending upload target read by onRunDetailTextLoaded, cleared in its finally block whatever
     * the response, and also cleared each time the voucher dialog opens.
     */
    private var uploadOrderId: String? = null
    private var uploadType: String? = null
    /**
     * Kept so that processPurchaseVoucher, which finishes after the picker or camera returns, can
     * push the bitmap into the dialog that is still open.
     */
    private var purchaseVoucherDialog: UploadPurchaseVoucherDialogFragment? = null
    /**
     * Set by requestCameraPermission before the camera starts, because the TakePicture result
     * reports only a boolean; takePictureLauncher reads both fields and then clears them.
     */
    private var cameraImageFile: File? = null
    private var cameraImageUri: Uri? = null

    /**
     * Registered as a property initializer, so registration happens while the activity is
     * constructed, as the Activity Result API requires; a null uri from a cancelled pick is
     * ignored.
     */
    private val pickMediaLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> if (uri != null) processPurchaseVoucher(uri) }

    /**
     * Reads orderId with !!, so orderId must already have been filled from the intent in
     * initListeners; the needRefresh flag is not used here.
     */
    override fun initPresenter(needRefresh: Boolean) {
        presenter = OrderRepository()
        presenter?.setRunOrderDetailCallback(this)
        presenter?.loadRunOrderLocation(orderId!!)
        VoicePlayer.play(this, Constants.VOICE, -1)
    }

    /**
     * Only the map needs setup here; all click wiring and reading of the intent happen in
     * initListeners.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        initMap()
    }

    override fun initListeners() {
        // Callers may pass the id under "orderId" or "id"; the second key is tried only when the
        // first is missing or empty.
        orderId = intent.getStringExtra("orderId")
        if (TextUtils.isEmpty(orderId)) {
            orderId = intent.getStringExtra("id")
        }
        Glide.with(applicationContext).load(R.mipmap.ic_default_wxh).into(binding.ivStoreGif)
        Glide.with(applicationContext).load(R.mipmap.ic_default_wxh).into(binding.ivClientGif)

        // Named multi-process store; the runner id, the slide preference and the navigation app
        // type are all read from it, with "", "1" and "0" as defaults.
        mmkv = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE)
        runId = mmkv?.decodeString("id", "")
        scrollTakerOrderStatus = mmkv?.decodeString("scrollTakerOrderStatus", "1")!!
        loadingDialog = LoadingDialog(this)
        permissionHelper = RxPermissions(this)

        ViewClickHelper.setOnClick(binding.cvBack) {
            finish()
        }

        // navType decides navigateToLocation's path: "0" opens WalkingActivity, and any other
        // value is passed to MapNavigator as the app type.
        navType = mmkv?.decodeString("appNavType", "0")!!
        // Tapping the sender address navigates there (action 3); taps are ignored until the detail
        // has loaded and while status is "1", "6" or "4", the states in which the status block
        // hides the action row.
        ViewClickHelper.setOnClick(binding.tvStoreAddress) {
            if (orderInfo?.data != null) {
                if (orderInfo!!.data.order_status == "4" || orderInfo!!.data.order_status == "1" || orderInfo!!.data.order_status == "6") return@setOnClick
                handleOrderAction(orderId!!, 3)
            }
        }

        // Both receiver fields navigate to the receiver (action 2) under the same status rule as
        // the sender address.
        ViewClickHelper.setOnClick(binding.tvClientName) {
            if (orderInfo?.data != null) {
                if (orderInfo!!.data.order_status == "4" || orderInfo!!.data.order_status == "1" || orderInfo!!.data.order_status == "6") return@setOnClick
                handleOrderAction(orderId!!, 2)
            }
        }

        ViewClickHelper.setOnClick(binding.tvClientAddress) {
            if (orderInfo?.data != null) {
                if (orderInfo!!.data.order_status == "4" || orderInfo!!.data.order_status == "1" || orderInfo!!.data.order_status == "6") return@setOnClick
                handleOrderAction(orderId!!, 2)
            }
        }
        binding.ivCallClient.setOnClickListener(this)
        binding.ivCallStore.setOnClickListener(this)
        binding.tvGetOrder.setOnClickListener(this)
        binding.tvOrderSn.setOnClickListener(this)
        binding.rvDishPackets.layoutManager = LinearLayoutManager(this)
        dishPacketAdapter = RunOrderDishPacketAdapter(R.layout.item_run_order_dish_packet, dishPacketList)
        binding.rvDishPackets.adapter = dishPacketAdapter

        // Both slides report to onReleased, which chooses pickup or delivery from the current
        // order_status, not from which slide moved.
        binding.slidePickup.setOnReleasedListener(this)
        binding.slideDelivery.setOnReleasedListener(this)

        ViewClickHelper.setOnClick(binding.tvGetOrder) {
            handleOrderAction(orderId!!, 0)
        }
        // The navigation target follows progress: status "2" goes to the sender (action 3), status
        // "3" to the receiver (action 2); other statuses do nothing.
        ViewClickHelper.setOnClick(binding.tvNavigation) {
            if (orderInfo?.data?.order_status == "2") {
                handleOrderAction(orderId!!, 3)
            } else if (orderInfo?.data?.order_status == "3") {
                handleOrderAction(orderId!!, 2)
            }
        }

        // Button used instead of the slides when scrollTakerOrderStatus is not "1": status "2"
        // confirms pickup (action 1), status "3" confirms delivery (action 4).
        ViewClickHelper.setOnClick(binding.tvChangeOrderStatus) {
            if (orderInfo?.data?.order_status == "2") {
                handleOrderAction(orderId!!, 1)
            } else if (orderInfo?.data?.order_status == "3") {
                handleOrderAction(orderId!!, 4)
            }
        }
        setupAppBarListener()
    }

    /**
     * A reused instance takes the new order only from the "takeOutOrderId" extra; the orderId!!
     * below throws if that extra is missing.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        orderId = intent?.getStringExtra("takeOutOrderId")
        runId = mmkv?.decodeString("id", "")
        // Both action rows are hidden first so the old order's buttons cannot be pressed while the
        // new detail loads; launchWhenResumed holds the work until the activity is resumed.
        lifecycleScope.launchWhenResumed {
            binding.llOrderActions.visibility = View.GONE
            binding.tvGetOrder.visibility = View.GONE
            presenter?.loadRunOrderLocation(orderId!!)
        }
    }

    /**
     * Handles the upload response. With code 1 and a pending target it forwards pic_id to
     * updateRunOrderStatus and leaves the loading dialog up for that request; every other outcome
     * dismisses loading. Example: {"code":1,"data":{"pic_id":"57"}} with uploadOrderId "A1" and
     * uploadType "3" calls updateRunOrderStatus("A1", "3", "57").
     */
    override fun onRunDetailTextLoaded(response: String) {
        try {
            val object1 = JSONObject(response)
            val code = object1.optInt("code", -1)
            if (code == 1) {
                // getJSONObject throws when data is missing, which lands in the catch below and
                // shows the network error toast.
                val data = object1.getJSONObject("data")
                val picId = data.optString("pic_id")
                val pendingOrderId = uploadOrderId
                val pendingType = uploadType
                if (!pendingOrderId.isNullOrEmpty() && !pendingType.isNullOrEmpty()) {
                    presenter?.updateRunOrderStatus(pendingOrderId, pendingType, picId)
                } else {
                    dismissLoading()
                }
            } else {
                dismissLoading()
                ToastUtils.showToast(this, object1.optString("info"))
            }
        } catch (e: Exception) {
            dismissLoading()
            ToastUtils.showToast(this, R.string.network_error)
        } finally {
            uploadOrderId = null
            uploadType = null
        }
    }

    override fun onRunDetailMessage(message: String) {}

    /**
     * Result of a grab (action 0). Codes 1 and 9 both reload the detail so the buttons follow the
     * new state; 10 opens the insurance prompt instead of a toast; anything else, including a null
     * code, just shows info.
     */
    override fun onRunDetailUpdated(defaultModel: DefaultSuccessModel) {
        try {
            val code = defaultModel.code
            if (code != null && code == 1) {
                ToastUtils.showToast(this, "抢单成功!")
                presenter?.loadRunOrderLocation(orderId!!)
            } else if (code != null && code == 9) {
                ToastUtils.showToast(this, defaultModel.info)
                presenter?.loadRunOrderLocation(orderId!!)
            } else if (code != null && code == 10) {
                showInsureDialog()
            } else {
                ToastUtils.showToast(this, defaultModel.info)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Result of a status change. 1 reloads the detail; 201 blocks with the unpaid goods dialog,
     * the same text showUnpaidGoodsDialog uses; 9 shows info and reloads; any other code only
     * shows info.
     */
    override fun onRunDetailLoaded(detailInfo: DefaultSuccessModel) {
        try {
            val code = detailInfo.code
            if (code != null && code == 1) {
                ToastUtils.showToast(this, "订单状态修改成功!")
                presenter?.loadRunOrderLocation(orderId!!)
            } else if (code != null && code == 201) {
                ConfirmMessageDialogFragment("用户未支付商品金额，无法点击送达")
                    .setConfirmText("知道了")
                    .show(supportFragmentManager, "unpaidGoodsAmountDialog")
            } else if (code != null && code == 9) {
                ToastUtils.showToast(this, detailInfo.info)
                presenter?.loadRunOrderLocation(orderId!!)
            } else {
                ToastUtils.showToast(this, detailInfo.info)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Binds the screen from an order detail response. It runs again after each reload, so most
     * views are set explicitly to both their shown and hidden states rather than left at layout
     * defaults.
     */
    override fun onRunDetailTextUpdated(response: String) {
        try {
            val objectData = JSONObject(response)
            // A missing code reads as 0, so any response but 1 leaves the previous orderInfo and
            // views untouched.
            val code = objectData.optInt("code", 0)
            if (code == 1) {
                // The same text is parsed twice: JSONObject only for the code, Gson for the typed
                // model that the rest of the activity reads.
                orderInfo = GsonUtils.fromJson(response, RunOrderInfoModel::class.java)
                orderInfo?.let { orderInfo ->
                    orderInfo.data?.let { data ->
                        val isTakeOutAgentOrder = data.osource == "2"
                        val orderSource = data.ordersource?.takeUnless { it.isBlank() }
                        val takeOutOrderSn = if (isTakeOutAgentOrder) {
                            data.shortordernum?.takeUnless { it.isBlank() }
                        } else if (data.is_agent_order == 1) {
                            data.receipt_number?.takeUnless { it.isBlank() }
                        } else {
                            null
                        }
                        val isAisend = data.is_aisend
                        val staffSent = isAisend == "3"
                        // Any is_reserve other than "0", including null, counts as a reserve
                        // order.
                        val reserve = data.is_reserve != "0"
                        // Holds a color resource id for the arrival text: the alert color for
                        // reserve orders, the normal color otherwise.
                        val normalUrgeCount: Int
                        if (reserve) {
                            binding.tvGetOrder.setBackgroundResource(R.drawable.order_grab_button_reserve)
                            binding.tvGetOrder.text = "抢预订单"
                            normalUrgeCount = R.color.alert_text_colors
                        } else {
                            binding.tvGetOrder.text = "抢单"
                            binding.tvGetOrder.setBackgroundResource(R.drawable.order_grab_button)
                            normalUrgeCount = R.color.send_buy_tv
                        }
                        // Tag choice, first match wins: an agent order with a source name shows
                        // that name; reserve and staff-sent shows "预｜派单"; staff-sent alone shows
                        // "系统派单"; otherwise "预". Example: is_reserve "1", is_aisend "1", osource
                        // "1" gives "预" on the reserve background.
                        val hasOrderSourceTag = isTakeOutAgentOrder && orderSource != null
                        val takeOutOrderTag: String = if (hasOrderSourceTag) {
                            orderSource ?: ""
                        } else if (reserve && staffSent) {
                            "预｜派单"
                        } else if (!reserve && staffSent) {
                            "系统派单"
                        } else {
                            "预"
                        }
                        val reserveTagResId = if (hasOrderSourceTag) {
                            R.drawable.bg_runner_takeout_agent_order_tag
                        } else if (!reserve && staffSent) {
                            R.drawable.order_msg_tagkm
                        } else {
                            R.drawable.order_reservekm_tag
                        }
                        // The fallback "预" only becomes visible when reserve is true, because a
                        // plain order meets none of the three conditions.
                        binding.tvOrderTag.visibility =
                            if (hasOrderSourceTag || reserve || staffSent) View.VISIBLE else View.GONE
                        binding.tvOrderTag.text = takeOutOrderTag
                        binding.tvOrderTag.setBackgroundResource(reserveTagResId)
                        // The number is drawn as a small "#" followed by the number at a larger
                        // size, both in the hint color.
                        if (takeOutOrderSn != null) {
                            binding.btShortOrderNum.visibility = View.VISIBLE
                            binding.btShortOrderNum.reset()
                            binding.btShortOrderNum.addPiece(
                                BabushkaText.Piece.Builder("#")
                                    .textColor(this.resources.getColor(R.color.app_text_color_hint))
                                    .textSize(DeviceUtils.dpToPx(this, 16f)).build()
                            )
                            binding.btShortOrderNum.addPiece(
                                BabushkaText.Piece.Builder(takeOutOrderSn)
                                    .textColor(this.resources.getColor(R.color.app_text_color_hint))
                                    .textSize(DeviceUtils.dpToPx(this, 24f)).build()
                            )
                            binding.btShortOrderNum.display()
                        } else {
                            binding.btShortOrderNum.visibility = View.GONE
                        }
                        // Agent orders with a takeout time show that time plus "送达"; all others
                        // show estime as given.
                        val arrivalText =
                            if (data.is_agent_order == 1 && !TextUtils.isEmpty(data.takeout_time_text)) "${data.takeout_time_text}送达" else data.estime

                        // Pieces are rebuilt from reset on each bind because this method runs
                        // again after every reload.
                        binding.btArrivalTime.reset()
                        binding.btArrivalTime.addPiece(
                            BabushkaText.Piece.Builder(data.difftime).textColor(
                                this.resources.getColor(
                                    R.color.send_desc_tv
                                )
                            ).build()
                        )
                        binding.btArrivalTime.addPiece(
                            BabushkaText.Piece.Builder("  ${arrivalText}").textColor(
                                this.resources.getColor(
                                    normalUrgeCount
                                )
                            ).build()
                        )
                        binding.btArrivalTime.display()
                        // Defaults for runing_type values not listed below: the label stays "代买"
                        // and the confirm text stays empty.
                        var button = "代买"

                        var buyButton = ""
                        // runing_type decides the store-side row: "0" shows send_address as the
                        // name and hides the address line, "1" and "4" show sender name and
                        // address, and "2" shows the sender name with get_address.
                        when (data.runing_type) {

                            "0" -> {
                                //代购
                                binding.tvStoreTag.text = "买"
                                buyButton = "确认购买"
                                button = "帮我买"
                                // For buy orders the store phone icon appears only on agent
                                // orders, whose numbers onClick takes from the dish_con_mobile
                                // fields.
                                if (data.is_agent_order == 1) {
                                    binding.ivCallStore.visibility = View.VISIBLE
                                } else {
                                    binding.ivCallStore.visibility = View.GONE
                                }
                                binding.tvStoreAddress.visibility = View.INVISIBLE
                                binding.tvStoreName.text = data.send_address
                            }

                            "1" -> {
                                binding.tvStoreTag.text = "取"
                                binding.ivCallStore.visibility = View.VISIBLE
                                binding.tvStoreName.text = data.send_name//发货人
                                binding.tvStoreAddress.text = data.send_address//发货地址
                                binding.tvStoreAddress.visibility = View.VISIBLE
                                buyButton = "确认取货"
                                button = "帮取帮送"
                            }

                            "2" -> {
                                binding.tvStoreTag.text = "取"
                                binding.ivCallStore.visibility = View.VISIBLE
                                binding.tvStoreName.text = data.send_name//发货人
                                binding.tvStoreAddress.text = data.get_address//收货地址
                                binding.tvStoreAddress.visibility = View.VISIBLE
                                buyButton = "确认取货"
                                button = "帮取帮送"
                            }

                            "4" -> {
                                button = "闪购"
                                buyButton = "确认取货"
                                binding.tvStoreTag.text = "取"
                                binding.ivCallStore.visibility = View.VISIBLE
                                binding.tvStoreName.text = data.send_name//发货人
                                binding.tvStoreAddress.text = data.send_address//发货地址
                                binding.tvStoreAddress.visibility = View.VISIBLE
                            }
                        }
                        binding.tvRunType.text = button
                        // At status "3" the confirm text becomes the delivery wording, replacing
                        // the pickup wording chosen by runing_type.
                        if (data.order_status == "3") {
                            buyButton = "确认送达"
                        }
                        binding.tvChangeOrderStatus.text = buyButton
                        binding.tvClientTag.text = "送"
                        // Statuses "1" and "6" show only the grab button; "2" and "3" show actions
                        // only to the runner whose id equals run_id, and everyone else sees none;
                        // "4" hides all. Other statuses leave the views as they were.
                        when (data.order_status) {

                            "1", "6" -> {
                                binding.ivCallStore.visibility = View.GONE
                                binding.ivCallClient.visibility = View.GONE
                                binding.tvGetOrder.visibility = View.VISIBLE
                                binding.llOrderActions.visibility = View.GONE
                            }
                            "2" -> {
                                if (runId.equals(data.run_id)) {
                                    binding.tvGetOrder.visibility = View.GONE
                                    binding.llOrderActions.visibility = View.VISIBLE
                                    binding.ivCallClient.visibility = View.VISIBLE
                                    // Preference "1" swaps the tap button for the pickup slide and
                                    // copies the confirm text onto the slide.
                                    if (scrollTakerOrderStatus == "1") {
                                        binding.tvChangeOrderStatus.visibility = View.GONE
                                        binding.llSlideContainer.visibility = View.VISIBLE
                                        binding.slidePickup.visibility = View.VISIBLE
                                        binding.slideDelivery.visibility = View.GONE
                                        binding.tvSlidePickupText.text = buyButton

                                    } else {
                                        binding.tvChangeOrderStatus.visibility = View.VISIBLE
                                        binding.tvChangeOrderStatus.setBackgroundResource(R.drawable.order_grab_button_reserve)
                                        binding.llSlideContainer.visibility = View.GONE
                                        binding.slidePickup.visibility = View.GONE
                                        binding.slideDelivery.visibility = View.GONE
                                    }
                                } else {
                                    binding.llOrderActions.visibility = View.GONE
                                    binding.tvGetOrder.visibility = View.GONE
                                    binding.ivCallStore.visibility = View.GONE
                                    binding.ivCallClient.visibility = View.GONE
                                }
                            }
                            "3" -> {
                                if (runId.equals(data.run_id)) {
                                    binding.tvGetOrder.visibility = View.GONE
                                    binding.llOrderActions.visibility = View.VISIBLE
                                    binding.ivCallClient.visibility = View.VISIBLE
                                    if (scrollTakerOrderStatus == "1") {
                                        binding.tvSlideDeliveryText.text = buyButton
                                        binding.slideDelivery.visibility = View.VISIBLE
                                        binding.tvChangeOrderStatus.visibility = View.GONE
                                        binding.slidePickup.visibility = View.GONE
                                        binding.llSlideContainer.visibility = View.VISIBLE
                                        binding.slideDelivery.visibility = View.VISIBLE
                                    } else {
                                        binding.slideDelivery.visibility = View.GONE
                                        binding.slidePickup.visibility = View.GONE
                                        binding.slideDelivery.visibility = View.GONE
                                        binding.llSlideContainer.visibility = View.GONE
                                        binding.tvChangeOrderStatus.visibility = View.VISIBLE
                                        binding.tvChangeOrderStatus.setBackgroundResource(R.drawable.order_grab_button)
                                    }
                                } else {
                                    binding.llOrderActions.visibility = View.GONE
                                    binding.tvGetOrder.visibility = View.GONE
                                    binding.ivCallStore.visibility = View.GONE
                                    binding.ivCallClient.visibility = View.GONE
                                }
                            }
                            "4" -> {
                                binding.llSlideContainer.visibility = View.GONE
                                binding.llOrderActions.visibility = View.GONE
                                binding.tvGetOrder.visibility = View.GONE
                                binding.ivCallStore.visibility = View.GONE
                                binding.ivCallClient.visibility = View.GONE
                            }
                        }
                        if (TextUtils.isEmpty(data.goods_weight)) {
                            binding.tvGoodsWeight.visibility = View.GONE
                            binding.tvGoodsWeightLabel.visibility = View.GONE
                        } else {
                            binding.tvGoodsWeight.visibility = View.VISIBLE
                            binding.tvGoodsWeightLabel.visibility = View.VISIBLE
                        }
                        if (TextUtils.isEmpty(data.goods_price)) {
                            binding.tvGoodsPrice.visibility = View.GONE
                            binding.tvGoodsPriceLabel.visibility = View.GONE
                        } else {
                            binding.tvGoodsPrice.visibility = View.VISIBLE
                            binding.tvGoodsPriceLabel.visibility = View.VISIBLE
                        }
                        if (TextUtils.isEmpty(data.goods_num)) {
                            binding.tvGoodsNum.visibility = View.GONE
                            binding.tvGoodsNumLabel.visibility = View.GONE
                        } else {
                            binding.tvGoodsNum.visibility = View.VISIBLE
                            binding.tvGoodsNumLabel.visibility = View.VISIBLE
                        }
                        // 派单类型为 "2" 且 z_status 为 "0" 时隐藏操作按钮
                        if ("2" == isAisend) {
                            // This check overrides the status block above: when is_aisend is "2"
                            // and z_status is "0", the action row and grab button are hidden
                            // whatever run_id holds.
                            if (runId == data.run_id) {
                                if ("0" == data.z_status) {
                                    binding.llOrderActions.visibility = View.GONE
                                    binding.tvGetOrder.visibility = View.GONE
                                }
                            } else {
                                if ("0" == data.z_status) {
                                    binding.llOrderActions.visibility = View.GONE
                                    binding.tvGetOrder.visibility = View.GONE
                                }
                            }
                        }
                        binding.tvGoodsWeight.text = data.goods_weight
                        binding.tvGoodsNum.text = data.goods_num
                        binding.tvGoodsPrice.text = data.goods_price
                        // Agent orders show their section when they have goods or a post note; the
                        // note line itself needs post_info.
                        val hasAgentGoods =
                            data.is_agent_order == 1 && !data.goods_list.isNullOrEmpty()
                        val hasAgentPostInfo =
                            data.is_agent_order == 1 && !TextUtils.isEmpty(data.post_info)
                        binding.llAgentGoods.visibility =
                            if (hasAgentGoods || hasAgentPostInfo) View.VISIBLE else View.GONE
                        binding.tvPostInfo.visibility =
                            if (hasAgentPostInfo) View.VISIBLE else View.GONE
                        binding.tvPostInfo.text = "备注：${data.post_info}"
                        // With agent goods, is_pay_goods_amount 0 and 1 pick the unpaid or paid
                        // banner and other values hide it; below, the single weight, price and
                        // count fields are hidden in favour of the packet list.
                        if (hasAgentGoods) {
                            when (data.is_pay_goods_amount) {
                                0 -> {
                                    // 用户未支付商品费
                                    binding.tvPayStatus.visibility = View.VISIBLE
                                    binding.tvPayStatus.text = "用户未支付商品费，请电话通知用户在云帆优购的订单上支付"
                                    binding.tvPayStatus.setTextColor(this.resources.getColor(R.color.white))
                                    binding.tvPayStatus.setBackgroundResource(R.drawable.pay_status_unpaid_bg)

                                }

                                1 -> {
                                    binding.tvPayStatus.visibility = View.VISIBLE
                                    binding.tvPayStatus.text = "用户已支付商品费，可放心进行购买"
                                    binding.tvPayStatus.setBackgroundResource(R.drawable.pay_status_paid_bg)
                                    binding.tvPayStatus.setTextColor(this.resources.getColor(R.color.alert_text_colors))

                                }

                                else -> {
                                    // 未知状态
                                    binding.tvPayStatus.visibility = View.GONE
                                }
                            }
                            // 订单状态为 1 或 6 时不显示支付状态
                            if (data.order_status == "1" || data.order_status == "6") {
                                binding.tvPayStatus.visibility = View.GONE
                            }
                            binding.tvGoodsWeight.visibility = View.GONE
                            binding.tvGoodsWeightLabel.visibility = View.GONE
                            binding.tvGoodsPrice.visibility = View.GONE
                            binding.tvGoodsPriceLabel.visibility = View.GONE
                            binding.tvGoodsNum.visibility = View.GONE
                            binding.tvGoodsNumLabel.visibility = View.GONE
                            // The packet list is built from goods_list, with base_pack_fee as each
                            // pocket's starting fee.
                            bindDishPackets(data.base_pack_fee, data.goods_list)
                            // 显示商品总价
                            if (TextUtils.isEmpty(data.goods_price)) {
                                binding.tvGoodsAmount.visibility = View.GONE
                            } else {
                                binding.tvGoodsAmount.visibility = View.VISIBLE
                                // The price with a ¥ prefix fills the format string, and the
                                // result is rendered as HTML.
                                binding.tvGoodsAmount.text =
                                    Html.fromHtml(
                                        getString(R.string.format_delivery_fee)
                                            .format("¥${data.goods_price}")
                                    )
                            }
                        } else {
                            // 非代购单不显示支付状态
                            binding.tvPayStatus.visibility = View.GONE
                        }
                        binding.tvContent.text = data.content
                        // Distances are shown as received with "km" appended; no rounding or unit
                        // change is applied.
                        binding.tvStoreDistance.text = data.senddis + "km"
                        binding.tvClientDistance.text = data.getdis + "km"
                        binding.tvClientAddress.text = data.get_address
                        binding.tvClientName.text = data.get_name
                        if (!TextUtils.isEmpty(data.order_len)) {
                            binding.tvOrderLength.text = data.order_len + "公里"
                            binding.tvOrderLength.visibility = View.VISIBLE
                            binding.tvOrderLengthLabel.visibility = View.VISIBLE
                        } else {
                            binding.tvOrderLength.visibility = View.GONE
                            binding.tvOrderLengthLabel.visibility = View.GONE
                        }
                        if (!TextUtils.isEmpty(data.end_time)) {
                            binding.tvEndTimeLabel.visibility = View.VISIBLE
                            binding.tvEndTime.visibility = View.VISIBLE
                            binding.tvEndTime.text = data.end_time

                        } else {
                            binding.tvEndTimeLabel.visibility = View.GONE
                            binding.tvEndTime.visibility = View.GONE

                        }
                        binding.tvOrderAmount.text = "¥" + data.order_amount
                        binding.tvTownName.text = data.town_name
                        binding.tvAddTime.text = data.add_time
                        binding.tvOrderSn.text = data.order_sn
                        // The order amount is shown only when is_profit is exactly "1".
                        if ("1" == data.is_profit) {
                            binding.tvOrderAmountLabel.visibility = View.VISIBLE
                            binding.tvOrderAmount.visibility = View.VISIBLE
                        } else {
                            binding.tvOrderAmountLabel.visibility = View.GONE
                            binding.tvOrderAmount.visibility = View.GONE
                        }
                        // INVISIBLE keeps the layout space so rows do not shift when status "4"
                        // hides the distances.
                        if (data.order_status == "4") {
                            binding.tvStoreDistance.visibility = View.INVISIBLE
                            binding.tvClientDistance.visibility = View.INVISIBLE
                        } else {
                            binding.tvStoreDistance.visibility = View.VISIBLE
                            binding.tvClientDistance.visibility = View.VISIBLE
                        }
                        // Coordinates are required: a null or non-numeric value throws here, is
                        // caught below, and leaves the map from the previous bind because
                        // drawRoute is never reached.
                        val sourceLat = data.send_lat!!.toDouble()
                        val sourceLng = data.send_lng!!.toDouble()
                        val targetLat = data.get_lat!!.toDouble()
                        val targetLng = data.get_lng!!.toDouble()
                        this.drawRoute(sourceLat, sourceLng, targetLat, targetLng)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure after parsing is only logged; views bound before the failing line keep
            // their new values.
            Log.e("logzz", "打印日志${e}")
        }
    }

    /**
     * Every repository failure gets the same network error toast; the loading dialog is not
     * dismissed here.
     */
    override fun onError(error: Throwable) {
        ToastUtils.showToast(this, R.string.network_error)
    }

    /**
     * Stops the shared countdown that navigateToLocation may have started, along with releasing
     * the map view.
     */
    override fun onDestroy() {
        binding.mapView.onDestroy()
        CountdownManager.cancelTimer()
        super.onDestroy()
    }

    /**
     * The map view's start, stop, resume and pause calls follow the activity's lifecycle so the
     * map runs and pauses with the screen.
     */
    override fun onStart() {
        binding.mapView.onStart()
        super.onStart()
    }

    override fun onStop() {
        binding.mapView.onStop()
        super.onStop()
    }

    override fun onResume() {
        if (binding.mapView == null) {
            // 记录错误但不崩溃
            Log.e("HelpRunOrderDetail", "mapView is null in onResume")
        } else {
            binding.mapView.onResume()
        }
        super.onResume()
    }

    /**
     * A slide release runs the same status switch as tvChangeOrderStatus, so either slide confirms
     * pickup at "2" and delivery at "3".
     */
    override fun onReleased() {
        if (orderInfo?.data?.order_status == "2") {
            handleOrderAction(orderId!!, 1)
        } else if (orderInfo?.data?.order_status == "3") {
            handleOrderAction(orderId!!, 4)
        }
    }

    /**
     * 显示加载中对话框。
     */
    override fun showLoading() {
        // Skipped while finishing and a no-op when already showing, so calls from nested flows do
        // not open a second dialog.
        if (!isFinishing) {
            if (loadingDialog != null && !loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
        }
    }

    /**
     * 关闭加载中对话框。
     */
    override fun dismissLoading() {
        if (!isFinishing) {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        when (viewId) {
            // Store contact depends on runing_type: agent buy orders go through showCallPicker and
            // return, non-agent buy orders call get_phone, types 1, 2 and 4 call send_phone, and
            // any other type passes an empty number.
            binding.ivCallStore.id -> {
                orderInfo?.data?.let {
                    val phone = when (it.runing_type) {
                        "0" -> if (it.is_agent_order == 1) {
                            showCallPicker(it.dish_con_mobile_list, it.dish_con_mobile)
                            return
                        } else {
                            it.get_phone!!
                        }

                        "1", "2", "4" -> {
                            it.send_phone!!
                        }

                        else -> {
                            ""
                        }
                    }
                    callPhone(phone)
                }
            }

            binding.ivCallClient.id -> {
                orderInfo?.data?.let {
                    it.get_phone?.let { phone ->
                        callPhone(phone)
                    }
                }
            }

            // Copies the order number as plain text with no label and confirms with a toast.
            binding.tvOrderSn.id -> {
                val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val mClipData = ClipData.newPlainText(
                    null, orderInfo?.data?.order_sn
                )
                cm.setPrimaryClip(mClipData)
                ToastUtils.showToast(this, "复制成功")
            }
            // Grabs only while the order is in status "1" or "6", the states in which the grab
            // button is shown.
            binding.tvGetOrder.id -> {
                val order = orderInfo?.data
                if (order != null && (order.order_status == "1" || order.order_status == "6")) {
                    handleOrderAction(orderId!!, 0)
                }
            }
        }
    }

    /**
     * 展示定位权限说明弹窗。
     */
    private fun showRequestPermissionDialog() {
        // Explains the location request first; only confirming starts the system prompt, and
        // cancelling does nothing.
        RequestPermissionDialogFragment().setCancelableOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onCancel(data: Any?) {
                }

                override fun onConfirm(data: Any?) {
                    requestLocationPermission()
                }

            }).show(
                supportFragmentManager,
                "requestPermissionDialog"
            )
    }

    /**
     * 请求定位权限。
     */
    private fun requestLocationPermission() {
        // RxPermissions emits one boolean that is true only when both permissions are granted; on
        // success a location refresh broadcast is sent before the background request.
        permissionHelper?.request(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )?.subscribe { success ->
            if (success) {
                BroadcastHelper.getInstance(this)
                    .sendBroadcast(Constants.openLocationRefreshAction, "", null)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//android 10需要单独请求后台定位权限
                    requestBackgroundLocation()
                }
            }
        }
    }

    /**
     * 展示相机权限说明弹窗。
     */
    private fun showPermissionHintDialog(message: String, action: Int) {
        // The chosen picture action and this activity are handed to HelpRunOrderCallback, which
        // receives the dialog's button presses.
        DefaultHintMessageDialogFragment(message).setCancelOnTouchOutside(false)
            .setCallback(HelpRunOrderCallback(action, this)).show(
                supportFragmentManager, "requestPermissionDialog"
            )
    }

    /**
     * 处理订单操作动作。
     */
    private fun handleOrderAction(orderId: String, action: Int) {
        // Entry point for every order action; permissionHelper!! assumes initListeners has created
        // it. Without both location permissions the explanation dialog opens and the action is
        // dropped. With services off, state-changing actions get a continue-anyway dialog and
        // navigation gets an open-settings dialog. Example: action 4 with permissions and services
        // on calls updateRunOrderStatus(orderId, "4").
        if (permissionHelper!!.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) && permissionHelper!!.isGranted(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            if (!LocationUtils.isLocationEnabled(this)) {
                // 定位服务关闭：抢单、取货、送达可选择继续操作，导航则提示打开定位
                // 0=抢单, 1=确认取货, 2=导航到收货地址, 3=导航到发货地址, 4=确认送达
                if (action == 0 || action == 1 || action == 4) {
                    showGetOrderGpsDialog(orderId, action)
                } else if (action == 2 || action == 3) {
                    showOpenGpsDialog()
                }
            } else {
                when (action) {
                    0 -> presenter?.loadRunOrderDeal(orderId)
                    1 -> handleDeliveryAction(orderId)
                    2 -> navigateToLocation(0)
                    3 -> navigateToLocation(1)
                    4 -> presenter?.updateRunOrderStatus(orderId, "4")
                }
            }
        } else {
            showRequestPermissionDialog()
        }
    }

    /**
     * 处理帮我运取货结算或上传凭证流程。
     */
    private fun handleDeliveryAction(orderId: String) {
        // Checks run in order and the first match wins. Example: runing_type "4", order_status
        // "2", is_agent_order 0 skips the first two checks and opens the pickup code dialog;
        // runing_type "1" at status "2" falls through to status "3".
        if (orderInfo?.data?.order_status == "2" && orderInfo?.data?.is_agent_order == 1) {
            // 代购订单先显示上传购物凭证弹窗
            showUploadVoucherDialog(orderId)
            return
        }

        // 待送达(3)状态且未支付商品费时,禁止确认送达
        if (orderInfo?.data?.order_status == "3" && orderInfo?.data?.is_pay_goods_amount == 0) {
            showUnpaidGoodsDialog()
            return
        }

        // runing_type == "4" 时，确认取货需要弹窗输入取货码
        if (orderInfo?.data?.runing_type == "4" && orderInfo?.data?.order_status == "2") {
            showPickupCodeDialog(orderId)
            return
        }

        presenter?.updateRunOrderStatus(orderId, "3")
    }

    /**
     * 展示代购订单未支付商品费时的阻断弹窗。
     */
    private fun showUnpaidGoodsDialog() {
        ConfirmMessageDialogFragment("用户未支付商品金额，无法点击送达")
            .setConfirmText("知道了")
            .show(supportFragmentManager, "unpaidGoodsAmountDialog")
    }

    /**
     * 展示参保提示弹窗。
     */
    private fun showInsureDialog() {
        // Shown when a grab returns code 10; confirming opens InsureControllerConfirmActivity, and
        // cancelling just closes it.
        InsureHintDialogFragment().setCanceledOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    startActivity(Intent(this@HelpRunOrderDetailActivity, InsureControllerConfirmActivity::class.java))
                }

                override fun onCancel(data: Any?) {
                }
            }).show(supportFragmentManager, "insureDialog")
    }

    /**
     * 展示取货码输入弹窗并提交确认。
     */
    fun showPickupCodeDialog(orderId: String) {
        // The entered code goes to confirmRunOrderDelivery; no status value is sent from here,
        // unlike the plain pickup path.
        InputPickupCodeDialogFragment.newInstance().setListener { pickupCode ->
            presenter?.confirmRunOrderDelivery(orderId, pickupCode)
        }.show(supportFragmentManager, "InputPickupCodeDialog")
    }

    /**
     * 展示帮我买上传购物凭证弹窗。
     */
    private fun showUploadVoucherDialog(orderId: String) {
        // 重置状态
        purchaseVoucherPath = null
        uploadOrderId = null
        uploadType = null

        // Upload opens the source picker; confirm submits whatever purchaseVoucherPath holds at
        // that moment, so confirming without choosing an image skips the upload.
        purchaseVoucherDialog = UploadPurchaseVoucherDialogFragment.create()
            .setOnUploadListener {
                showPictureWayDialog()
            }.setOnConfirmListener {
                uploadPurchaseVoucher(orderId)
            }
        purchaseVoucherDialog?.show(supportFragmentManager, "uploadPurchaseVoucherDialog")
    }

    /**
     * 展示购物凭证图片来源选择弹窗。
     */
    private fun showPictureWayDialog() {
        PictureWayDialogFragment().setCanceledOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onCancel(data: Any?) {
                }

                override fun onConfirm(data: Any?) {
                    // The dialog returns the chosen source as an Int; 0 is the album, and any
                    // other value takes the camera path in choosePictureSource.
                    choosePictureSource(data as Int)
                }

            }).show(
                supportFragmentManager, "pictureWayDialogFragment"
            )
    }

    /**
     * 提交购物凭证；没有凭证时直接把订单状态更新为 "3"。
     */
    private fun uploadPurchaseVoucher(orderId: String) {
        // Read into a local so the null check smart-casts for File below.
        val voucherPath = this.purchaseVoucherPath
        if (voucherPath.isNullOrEmpty()) {
            presenter?.updateRunOrderStatus(orderId, "3")
            return
        }
        // These two fields are the only link between this upload and its response in onRunDetailTextLoaded.
        // They must be set before uploadPicture is called.
        uploadOrderId = orderId
        uploadType = "3"
        // 上传完成后在 onRunDetailTextLoaded 中用返回的 pic_id 更新订单
        presenter?.uploadPicture(File(voucherPath))
    }

    /**
     * 选择图片来源：相册或相机。
     *
     * 相册使用系统图片选择器，相机先创建缓存文件并通过 FileProvider 交给系统相机。
     */
    private fun choosePictureSource(action: Int) {
        // The album needs no runtime permission here, so it launches directly.
        if (action == 0) {
            pickPicture()
            return
        }
        // A fresh RxPermissions shadows the field here; when camera access is already granted
        // requestCameraPermission is entered directly, otherwise the explanation dialog comes
        // first.
        val permissionHelper = RxPermissions(this)
        if (permissionHelper.isGranted(Manifest.permission.CAMERA)) {
            requestCameraPermission()
        } else {
            this.showPermissionHintDialog("我们将申请相机的使用权限用于上传照片", action)
        }
    }

    /**
     * 从系统相册选择图片。
     */
    fun pickPicture() {
        pickMediaLauncher.launch("image/*")
    }

    /**
     * 请求相机权限并拍照。
     */
    fun requestCameraPermission() {
        // Creates a cache file and exposes it through FileProvider, whose authority packageName +
        // ".fileprovider" has to match the provider declared for the app; a denial only shows a
        // toast.
        RxPermissions(this).request(
            Manifest.permission.CAMERA
        ).subscribe { result ->
            if (result) {
                val imageFile = ImageCompressUtils.createCacheFile(
                    this,
                    "camera_images",
                    "CAMERA"
                )
                cameraImageFile = imageFile
                val imageUri = FileProvider.getUriForFile(
                    this,
                    this.packageName + ".fileprovider",
                    imageFile
                )
                cameraImageUri = imageUri
                if (imageUri != null) {
                    takePictureLauncher.launch(imageUri)
                }
            } else {
                ToastUtils.showToast(this, "请同意对应权限")
            }
        }
    }

    /**
     * On failure or cancel the temp file is deleted here; on success processPurchaseVoucher
     * deletes it after compressing. The fields are cleared in both cases so the next capture
     * starts clean.
     */
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            val destUri = cameraImageUri
            val tempFile = cameraImageFile
            if (success && destUri != null) {
                processPurchaseVoucher(destUri, tempFile)
            } else {
                tempFile?.delete()
            }
            cameraImageFile = null
            cameraImageUri = null
        }

    /**
     * 处理购物凭证图片，压缩后回填上传弹窗。
     *
     * @param uri 系统相册或相机返回的图片 Uri。
     * @param cleanupFile 处理完成后删除的相机临时文件。
     */
    private fun processPurchaseVoucher(uri: Uri, cleanupFile: File? = null) {
        // Runs in lifecycleScope. On success the compressed path replaces purchaseVoucherPath and
        // the bitmap is shown in the dialog; on failure a toast appears and any earlier path
        // stays. The camera file, if there is one, is deleted and loading dismissed in every case.
        lifecycleScope.launch {
            showLoading()
            try {
                val compressedFile = ImageCompressUtils.compressToCacheFile(this@HelpRunOrderDetailActivity, uri)
                purchaseVoucherPath = compressedFile.absolutePath
                purchaseVoucherDialog?.setVoucherBitmap(BitmapFactory.decodeFile(compressedFile.absolutePath))
            } catch (e: Exception) {
                ToastUtils.showToast(this@HelpRunOrderDetailActivity, "图片处理失败，请重新选择")
            } finally {
                cleanupFile?.delete()
                dismissLoading()
            }
        }
    }

    /**
     * 展示打开定位服务的提示框。
     */
    private fun showOpenGpsDialog() {
        OpenGPSDialogFragment().setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onCancel(data: Any?) {
                }

                override fun onConfirm(data: Any?) {
                    LocationUtils.openLocationSettings(this@HelpRunOrderDetailActivity)
                }
            }).show(supportFragmentManager, "openGPSDialog")
    }

    /**
     * Offered when location services are off. Cancel means continue anyway and runs the same
     * dispatch as handleOrderAction for actions 0, 1 and 4; confirm opens location settings and
     * the action is not performed.
     */
    private fun showGetOrderGpsDialog(orderId: String, action: Int) {
        // Actions other than 4 and 1 get the grab wording.
        val dialogMessage = when (action) {
            4 -> "确认送达"
            1 -> "确认取货"
            0 -> "继续抢单"
            else -> "继续抢单"
        }
        GetOrderGPSDialogFragment(dialogMessage)
            .setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onCancel(data: Any?) {
                    when (action) {
                        0 -> presenter?.loadRunOrderDeal(orderId)
                        1 -> handleDeliveryAction(orderId)
                        4 -> presenter?.updateRunOrderStatus(orderId, "4")
                    }
                }

                override fun onConfirm(data: Any?) {
                    LocationUtils.openLocationSettings(this@HelpRunOrderDetailActivity)
                }

            })
            .show(supportFragmentManager, "getOrderGPSDialog")
    }

    /**
     * Android 10+请求后台定位权限。
     */
    private fun requestBackgroundLocation() {
        // Asks only when background location is not yet granted; the result of the request is not
        // used.
        if (!permissionHelper!!.isGranted(
                Manifest.permission
                    .ACCESS_BACKGROUND_LOCATION
            )
        ) {
            RequestBackgroundLocationDialogFragment().setCancelableOnTouchOutside(true)
                .setCallback(object : DialogCallback {
                    override fun onCancel(data: Any?) {
                    }

                    override fun onConfirm(data: Any?) {
                        permissionHelper?.request(
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        )
                            ?.subscribe { }
                    }
                }).show(
                    supportFragmentManager, "requestBackgroundPermissionDialog"
                )
        }

    }

    /**
     * MapNavInitializer.initMap runs before the map is taken from the view. The camera starts at
     * zoom 9 until drawRoute fits it to the route, and mapLoaded becomes true once the map reports
     * it has loaded.
     */
    private fun initMap() {
        MapNavInitializer.initMap(this)
        tencentMap = binding.mapView.map
        val cameraUpdate = CameraUpdateFactory.zoomTo(9f)
        tencentMap?.moveCamera(cameraUpdate)

        // 设置 Logo 位置
        tencentMap?.getUiSettings()?.setLogoPosition(2, intArrayOf(100, 40))

        tencentMap?.setOnMapLoadedCallback {
            mapLoaded = true
        }
    }

    /**
     * 监听 AppBar 折叠偏移，调整标题栏和 AppBar 的透明度。
     */
    private fun setupAppBarListener() {

        val params = binding.rlTitleBar.layoutParams as CoordinatorLayout.LayoutParams
        binding.rlTitleBar.layoutParams = params
        // Ties the app bar's alpha to how far it has collapsed: alpha is |offset| /
        // totalScrollRange, so an offset of -150 with a range of 300 gives 0.5. At offset 0 the
        // app bar and the title bar background become fully transparent; mutate keeps that alpha
        // change from reaching other views that share the drawable.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val percent = verticalOffset / appBarLayout.totalScrollRange.toFloat()
            val top = Math.rint((30 + 30f * percent).toDouble())
            params.setMargins(0, 0, 0, 0)

            if (abs(verticalOffset) > 0) {
                appBarLayout.alpha = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
            } else {
                appBarLayout.alpha = 0f
                binding.rlTitleBar.background.mutate().alpha = 0
            }
        })
    }

    /**
     * Empty numbers are dropped first. With one usable number or none, dish_con_mobile is
     * preferred, then the single list entry, and with neither nothing happens. Example: ["a", "",
     * "b"] leaves two numbers and opens a picker labelled 商家电话 and 商家备用电话.
     */
    private fun showCallPicker(dishConMobileList: List<String>?, dishConMobile: String?) {
        val phoneList = dishConMobileList?.filter { !TextUtils.isEmpty(it) } ?: emptyList()
        if (phoneList.size <= 1) {
            val phone = dishConMobile?.takeIf { !TextUtils.isEmpty(it) }
                ?: phoneList.firstOrNull()
                ?: return
            callPhone(phone)
            return
        }

        val items = buildStorePhoneItems(phoneList)
        BottomActionPickerDialogFragment(items, "联系商家")
            .setCanceledOnTouchOutside(true)
            .setCallback { item, _ -> callPhone(item.value) }
            .show(supportFragmentManager, "runStorePhonePickerDialogFragment")
    }

    /**
     * 将多个商家手机号转换为底部弹窗选项。
     */
    private fun buildStorePhoneItems(dishConMobileList: List<String>): List<PickerItem> {
        return dishConMobileList.mapIndexed { index, dishConMobile ->
            PickerItem(storePhoneLabel(index), dishConMobile)
        }
    }

    /**
     * 返回帮我运商家电话列表位置对应的展示标签。
     */
    private fun storePhoneLabel(index: Int): String {
        // Indexes 0 and 1 have fixed labels; later indexes append the index, so index 2 reads
        // 商家备用电话2.
        return when (index) {
            0 -> "商家电话"
            1 -> "商家备用电话"
            else -> "商家备用电话${index}"
        }
    }

    /**
     * With the permission already granted it dials at once. Otherwise the permission is requested,
     * and DeviceUtils.callNumber is called after the answer in either case, with a toast added
     * when the answer was a denial.
     */
    private fun callPhone(phone: String) {
        if (permissionHelper!!.isGranted(Manifest.permission.CALL_PHONE)) {
            DeviceUtils.callNumber(phone, this)
        } else {
            permissionHelper!!.request(Manifest.permission.CALL_PHONE).subscribe { aBoolean: Boolean? ->
                DeviceUtils.callNumber(phone, this)
                if(!aBoolean!!){
                    ToastUtils.showToast(this, "请打开对应权限")
                }
            }
        }
    }

    /**
     * Groups goods into packets by pocket. A new pocket starts at the base fee, and each further
     * item in it adds its own pack_fee; the first item's pack_fee is not added. Example: base "1",
     * then items in pocket 2 (fee 0.5), pocket 2 (fee 0.5) and pocket 1 (fee 0.3) give pocket 2 =
     * 1.50 and pocket 1 = 1.00, sorted to pocket 1 then pocket 2.
     */
    private fun bindDishPackets(basePackFee: String, orderGoodsList: List<RunOrderInfoModel.DataBean.OrderlistBean>?) {
        // Null or empty goods clear the shared list and the count text, so no packets from an
        // earlier bind remain on screen.
        if (orderGoodsList.isNullOrEmpty()) {
            dishPacketList.clear()
            dishPacketAdapter?.setList(dishPacketList)
            binding.tvGoodsCount.text = ""
            return
        }

        val packetList = mutableListOf<RunOrderDishPacketModel>()
        var totalGoodsCount = 0
        // Kinds are counted by distinct goods_id; a null id counts as one kind.
        val goodsIdSet = mutableSetOf<String?>()

        orderGoodsList.forEach { orderGoods ->
            goodsIdSet.add(orderGoods.goods_id)

            // -1 marks that no packet exists yet for this pocket; the scan finds the existing
            // packet when a pocket repeats.
            var packetPocket = -1
            var packetIndex = -1
            packetList.forEachIndexed { index, dishPacketModel ->
                if (orderGoods.pocket == dishPacketModel.pocket) {
                    packetPocket = orderGoods.pocket
                    packetIndex = index
                }
            }
            if (packetPocket == -1) {
                packetList.add(RunOrderDishPacketModel().apply {
                    pocket = orderGoods.pocket
                    goodsInfoList = arrayListOf(orderGoods)
                    packFee = formatPacketFee(basePackFee)
                })
            } else {
                packetList[packetIndex].goodsInfoList.add(orderGoods)
                packetList[packetIndex].packFee = formatFee(
                    parsePacketFee(packetList[packetIndex].packFee)
                        .add(parsePacketFee(orderGoods.pack_fee))
                )
            }
            // A non-numeric goods_number counts as 0.
            totalGoodsCount += orderGoods.goods_number.toIntOrNull() ?: 0
        }

        // Bubble sort into ascending pocket order by swapping adjacent pairs.
        for (i in packetList.indices) {
            for (j in 0 until packetList.size - i - 1) {
                if (packetList[j].pocket > packetList[j + 1].pocket) {
                    val temp = packetList[j]
                    packetList[j] = packetList[j + 1]
                    packetList[j + 1] = temp
                }
            }
        }

        dishPacketList.clear()
        dishPacketList.addAll(packetList)
        dishPacketAdapter?.setList(dishPacketList)
        // Example: three lines with goods ids A, A, B and numbers 1, 2, 1 read （2种商品共4件）.
        binding.tvGoodsCount.text = "（${goodsIdSet.size}种商品共${totalGoodsCount}件）"
    }

    /**
     * Null, blank or unparseable text all become zero, so a bad fee does not stop the list from
     * binding. Example: "abc" gives 0, and so does " ".
     */
    private fun parsePacketFee(value: String?): BigDecimal {
        return value?.takeUnless { it.isBlank() }?.let {
            runCatching { BigDecimal(it) }.getOrNull()
        } ?: BigDecimal.ZERO
    }

    private fun formatPacketFee(value: String?): String {
        return formatFee(parsePacketFee(value))
    }

    /**
     * Two decimals, rounded half up and written without an exponent: 1.005 becomes "1.01" and 1E+3
     * becomes "1000.00".
     */
    private fun formatFee(value: BigDecimal): String {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString()
    }

    /**
     * Removes the markers and polyline from the previous bind first, so reloads replace the
     * overlays instead of stacking them. The line runs runner, sender, receiver, and includes the
     * runner point only when App.latitude is not 0.0 and the status is not "4". The camera then
     * fits all route points with 100 padding.
     */
    private fun drawRoute(sourceLat: Double, sourceLng: Double, targetLat: Double, targetLng: Double) {
        val orderStatus = orderInfo?.data?.order_status
        markers.forEach { marker ->
            marker.remove()
        }
        markers.clear()
        routePolyline?.remove()
        val sourcePoint = LatLng(sourceLat, sourceLng)
        val targetPoint = LatLng(targetLat, targetLng)
        val routePoints = mutableListOf<LatLng>()
        // 跑手位置有效且订单状态不为 "4" 时，以跑手当前位置作为路线起点。
        if (App.latitude != 0.0 && orderStatus != "4") {
            routePoints.add(LatLng(App.latitude, App.longitude))
        }
        routePoints.add(LatLng(sourceLat, sourceLng))
        routePoints.add(LatLng(targetLat, targetLng))
        val polylineOptions: PolylineOptions =
            PolylineOptions().addAll(routePoints).lineCap(false).color(resources.getColor(R.color.route_color))
                .width(5f).borderColor(resources.getColor(R.color.route_color))
                .borderWidth(1f)
        // tencentMap!! requires initMap to have run.
        routePolyline = tencentMap!!.addPolyline(polylineOptions)
        tencentMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds.Builder().include(routePoints).build(), 100))
        val p: RoutePlanningParam = BicyclingParam()
        p.from(sourcePoint)
        p.to(targetPoint)
        // 待送达时显示距送货地的距离，否则显示距取货地的距离。
        val distanceLabel = if (orderStatus == "3") {
            "距离送货地" + orderInfo!!.data.getdis + "公里"
        } else {
            "距离取货地" + orderInfo!!.data.senddis + "公里"
        }
        // The sender and receiver markers pass an empty hint, so createMarkerView hides their
        // bubble; only the runner marker gets distanceLabel as a hint.
        val storeMarker: Marker = tencentMap!!.addMarker(
            MarkerOptions(sourcePoint)
                .icon(
                    BitmapDescriptorFactory.fromView(
                        createMarkerView("", R.mipmap.icon_send)
                    )
                )
                .alpha(1.0f).fastLoad(false).title(orderInfo!!.data.senddis + "公里")
                .draggable(false).snippet("--").flat(true).anchor(0.5f, 0.90f).clockwise(false)
                .rotation(0f)
        )
        markers.add(storeMarker)
        val userMarker: Marker = tencentMap!!.addMarker(
            MarkerOptions(targetPoint)
                .icon(
                    BitmapDescriptorFactory.fromView(
                        createMarkerView("", R.mipmap.ic_getpage)
                    )
                )
                .alpha(1.0f).fastLoad(false).title(orderInfo!!.data.getdis + "公里")
                .draggable(false).snippet("--").flat(true).anchor(0.5f, 0.90f).clockwise(false)
                .rotation(0f)
        )
        markers.add(userMarker)
        // The runner marker depends only on a non-zero latitude, so it appears even in status "4",
        // when the runner point is left out of the line.
        if (App.latitude != 0.0) {
            val currentPoint = LatLng(App.latitude, App.longitude)
            val runnerMarker: Marker = tencentMap!!.addMarker(
                MarkerOptions(currentPoint)
                    .icon(
                        BitmapDescriptorFactory.fromView(
                            createMarkerView(distanceLabel, R.mipmap.ic_about_location)
                        )
                    )
                    .alpha(1.0f).fastLoad(false).draggable(false).flat(true)
                    .anchor(0.5f, 0.90f).clockwise(false).rotation(0f)
            )
            markers.add(runnerMarker)
        }
    }

    /**
     * Builds a marker view from include_marker_layout. Status sets the hint bubble: "1" and "6"
     * show it, "4" hides it, "2" hides it when the text contains 用户 and "3" when it contains 商家;
     * other cases keep the layout's own visibility. An empty hint hides it last, overriding all of
     * these.
     */
    private fun createMarkerView(hintText: String, iconResId: Int): View {
        val rootView = View.inflate(this, R.layout.include_marker_layout, null)
        val title = rootView.findViewById<TextView>(R.id.tv_hint)
        val icon = rootView.findViewById<ImageView>(R.id.iv_icon)
        val hintWrap = rootView.findViewById<ConstraintLayout>(R.id.v_hint_wrap)
        val verticalLine = rootView.findViewById<View>(R.id.v_vertical_line)
        title.text = hintText
        icon.setImageResource(iconResId)
        when (orderInfo?.data?.order_status) {
            "1" -> {
                hintWrap.visibility = View.VISIBLE
                verticalLine.visibility = View.VISIBLE
            }
            "2" -> if (hintText.contains("用户")) {
                hintWrap.visibility = View.GONE
                verticalLine.visibility = View.GONE
            }
            "3" -> if (hintText.contains("商家")) {
                hintWrap.visibility = View.GONE
                verticalLine.visibility = View.GONE
            }
            "4" -> {
                hintWrap.visibility = View.GONE
                verticalLine.visibility = View.GONE
            }
            "6" -> {
                hintWrap.visibility = View.VISIBLE
                verticalLine.visibility = View.VISIBLE
            }
        }
        if (TextUtils.isEmpty(hintText)) {
            hintWrap.visibility = View.GONE
            verticalLine.visibility = View.GONE
        }
        return rootView
    }

    /**
     * name 0 targets the receiver (the get_* fields), any other value the sender (the send_*
     * fields); the coordinates must be present and numeric or this throws.
     */
    private fun navigateToLocation(name: Int) {
        val lat: Double
        val lng: Double
        val targetName: String
        if (name == 0) {
            lat = orderInfo!!.data.get_lat.toDouble()
            lng = orderInfo?.data?.get_lng!!.toDouble()
            targetName = orderInfo?.data?.get_address!!
        } else {
            lat = orderInfo!!.data.send_lat.toDouble()
            lng = orderInfo?.data?.send_lng!!.toDouble()
            targetName = orderInfo?.data?.send_address!!
        }
        // navType "0" uses the in-app WalkingActivity, starting from the runner's last position
        // held in App. When App's counter is non-zero, the launch waits behind a loading dialog
        // until CountdownManager's countdown of 2 finishes; otherwise it opens at once.
        if (navType == "0") {
            val intent = Intent(this, WalkingActivity::class.java)
            intent.putExtra("startLat", App.latitude)
            intent.putExtra("startLng", App.longitude)
            intent.putExtra("endLat", lat)
            intent.putExtra("endLng", lng)
            if (App.getInstance()
                    .getCounter() != 0
            ) {
                showLoading()
                CountdownManager.startCountdownAndHold(
                    2,
                    object : CountdownManager.CountdownListener {
                        override fun onTick(timeText: String) {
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
            // Other navType values go to an external app through MapNavigator, or to the app list
            // dialog when hasInstalledApps is false.
            if (hasInstalledApps()) {
                MapNavigator.navigate(this, targetName, lat, lng, navType)
            } else {
                showAppNameListDialog()
            }
        }
    }

    /**
     * 显示可用的地图导航应用列表。
     */
    private fun showAppNameListDialog() {
        // Confirming opens the help page with id "83" through HelpCenterWebDetailActivity;
        // cancelling just closes.
        RequestAppNameListDialogFragment().setCancelableOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onCancel(data: Any?) {
                }

                override fun onConfirm(data: Any?) {
                    startActivity(HelpCenterWebDetailActivity.newIntent(this@HelpRunOrderDetailActivity, "83"))
                }

            }).show(
                supportFragmentManager, "requestAppNameListDialogFragment"
            )
    }

    /**
     * True when the installed package list has more than one entry; it counts packages only and
     * does not look for a particular navigation app. A null list gives false.
     */
    private fun hasInstalledApps(): Boolean {
        val packageInfos: List<PackageInfo>? = packageManager.getInstalledPackages(0)
        return packageInfos?.let { it.isNotEmpty() && it.size != 1 } ?: false
    }
}
