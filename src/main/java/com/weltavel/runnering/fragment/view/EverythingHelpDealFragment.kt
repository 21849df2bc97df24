/*
 * Shows a paged list of run orders for the serviceStatus given at creation, and handles the
 * actions a runner can take on each order. initData reads cached settings from the "runner" MMKV
 * store and wires the ServiceListAdapter, the refresh layout and the row click ids.
 * onActivityStatus creates the OrderRepository and registers this fragment as its
 * RunOrderDealCallback, so requests go out through the repository and their results come back
 * through the onRunDeal… methods. Those callbacks stop the refresh spinners, rebuild or extend
 * orders, and often reload page 1 after an action succeeds. Row actions first pass
 * location-permission and GPS checks, and the shared pageIndex, loading, selectedOrderId and
 * pendingButton fields link each request to its result.
 */
package com.weltavel.runnering.fragment.view

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.DefaultSuccessModel
import com.weltavel.runnering.activity.model.RunnerListModel
import com.weltavel.runnering.activity.model.ServiceListModel
import com.weltavel.runnering.activity.view.ChatActivity
import com.weltavel.runnering.activity.view.InsureControllerConfirmActivity
import com.weltavel.runnering.activity.view.ServiceRunDetailActivity
import com.weltavel.runnering.databinding.FragmentEverythingHelpNewBinding
import com.weltavel.runnering.fragment.KtMvpBaseFragment
import com.weltavel.runnering.fragment.adapter.ServiceListAdapter
import com.weltavel.runnering.utils.dialog.CancelOrderReasonDialogFragment
import com.weltavel.runnering.utils.dialog.DefaultHintMessageDialogFragment
import com.weltavel.runnering.utils.dialog.GetOrderGPSDialogFragment
import com.weltavel.runnering.utils.dialog.InsureHintDialogFragment
import com.weltavel.runnering.utils.dialog.OpenGPSDialogFragment
import com.weltavel.runnering.utils.dialog.RequestBackgroundLocationDialogFragment
import com.weltavel.runnering.utils.dialog.RequestPermissionDialogFragment
import com.weltavel.runnering.utils.dialog.TransferPickRunnerReasonDialogFragment
import com.weltavel.runnering.view.HoldConfirmButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tencent.mmkv.MMKV
import broadcast.BroadcastHelper
import click.ViewClickHelper
import app.order.OrderRepository
import app.network.GsonUtils
import org.json.JSONException
import org.json.JSONObject
import app.screenshot.Constants
import app.screenshot.DeviceUtils
import app.screenshot.LocationUtils
import app.screenshot.NetworkTransport
import app.screenshot.PayStatusChecker
import app.screenshot.ToastUtils
import app.screenshot.VoicePlayer
import com.tbruyelle.rxpermissions3.RxPermissions
import toast.ToastHelper
import callback.DialogCallback
import listener.MathUtils
import callback.OrderCallback2
import loading.LoadingDialog
import java.util.ArrayList
import java.util.HashMap

/**
 * One instance is at once the refresh and load-more listener of the smart refresh layout, the
 * adapter's child-click listener and the repository callback, so user input and network results
 * both arrive here.
 */
class EverythingHelpDealFragment : KtMvpBaseFragment(),
    OnRefreshListener, OnLoadMoreListener, OnItemChildClickListener, OrderRepository.RunOrderDealCallback {

    companion object{
        /**
         * Puts serviceStatus in the arguments bundle. initData reads it back with !!, so a
         * fragment built without this factory throws there. Only the value "1" turns on the
         * location gate in updateLocationView and the first load in onActivityStatus.
         */
        fun newInstance( serviceStatus:String): EverythingHelpDealFragment{
            val fragment = EverythingHelpDealFragment()
            val bundle = Bundle()
            bundle.putString("serviceStatus", serviceStatus)
            fragment.arguments = bundle
            return fragment
        }
    }
    private lateinit var binding: FragmentEverythingHelpNewBinding
    /**
     * Null until onActivityStatus runs. Request sites use ?. so calls made before then send
     * nothing.
     */
    private var presenter: OrderRepository? = null
    /**
     * This list backs the adapter. Child-click positions index straight into it, so it must match
     * the rows the adapter shows.
     */
    private var orders= mutableListOf<ServiceListModel.DataBean.DetailDataBean>()
    /**
     * Replaced in initData by the argument passed to newInstance.
     */
    private var serviceStatus = "0"
    private var adapter:ServiceListAdapter? = null
    private var userId : String?= null
    /**
     * Set from outside through setOrderListener and told after each successful list load.
     */
    private var orderListener: MathUtils? = null
    private var loadingDialog: LoadingDialog?=null
    /**
     * Overwritten on every child click and read later by the transfer dialogs' confirm handlers,
     * so it always names the last row tapped.
     */
    private var selectedOrderId:String?=null
    /**
     * Filled from the JSON list cached under "cancelReason" in initData, and filled again each
     * time the cancel dialog opens.
     */
    private var cancelReasons:MutableList<String>  = mutableListOf<String>()
    private var hintDialog: DefaultHintMessageDialogFragment ?= null
    private var mmkv: MMKV ?= null
    /**
     * The page most recently requested. Response handlers use it to choose which spinner to stop
     * and whether to rebuild or append.
     */
    private var pageIndex=1
    /**
     * Guards only refreshIfNotBusy against overlapping first-page loads.
     */
    private var loading=false
    private var permissionManager: RxPermissions? = null
    /**
     * The hold button that is waiting for a result. resetPendingButton turns off its loading state
     * when onError or onRunDealLoaded arrives.
     */
    private var pendingButton: HoldConfirmButton? = null
    fun setOrderListener(orderListener: MathUtils) {
        this.orderListener = orderListener
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_everything_help_new
    }

    override fun initView(view: View): View {
        binding = FragmentEverythingHelpNewBinding.bind(view)
        return binding.root
    }

    override fun initData() {
        // The !! throws when the fragment was made without the serviceStatus argument.
        serviceStatus= arguments?.getString("serviceStatus")!!
        // Multi-process mode lets this store read values that other processes wrote under the same
        // id.
        mmkv = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE);
        val mode=mmkv?.decodeString("is_can_cancel", "")
        //自定义取消原因
        var cachedReason=mmkv!!.decodeString("cancelReason");
        val status=mmkv?.decodeString("townType", "")
        // A malformed cached value falls into the JsonSyntaxException branch and leaves
        // cancelReasons empty. An empty or missing value keeps the list as it was.
        if (!TextUtils.isEmpty(cachedReason)) {
            cancelReasons.clear()
            val reasonList:List<String>? = if(cachedReason!=null){
                try {
                    val parsed: List<String> = Gson().fromJson(cachedReason, CachedReasonTypeToken().type)
                    parsed
                } catch (e: JsonSyntaxException) {
                    emptyList()
                }
            }else{
                null
            }
            if(reasonList!=null){
                cancelReasons.addAll(reasonList)
            }
        }

        permissionManager = RxPermissions(requireActivity())
        loadingDialog = LoadingDialog(context)
        adapter = ServiceListAdapter(R.layout.item_service_list, orders!!)
        // When "id" is empty, the lines below fall back to "runnerUserId". The adapter gets
        // whichever value is non-empty, or an empty string.
        userId = mmkv?.decodeString("id", "")!!
        ViewClickHelper.setOnClick(binding.tvOpenLocation) {
            requestLocationAndGps()
        }
        if (TextUtils.isEmpty(userId)) {
            val runnerUserId = mmkv?.decodeString("runnerUserId", "")
            if (!TextUtils.isEmpty(runnerUserId)) {
                userId = runnerUserId
            }
        }
        adapter?.status = status!!
        adapter?.runId = userId!!
        adapter?.mode = mode!!
        refreshAdapterFlags()
        // A hold on a row's button maps order_status 2 to action type 1 and any other status to 2,
        // the same mapping as the tvActionLabel click. The button is stored first so result
        // handlers can stop its loading state.
        adapter?.holdListener = { order,button ->
            pendingButton=button
            val actionType = if (order.order_status==2) 1 else 2
            handleOrderAction(order.id.toString(),actionType,button)
        }
        binding.recyclerView.setLayoutManager(LinearLayoutManager(requireActivity()));//创建布局管理
        binding.recyclerView.setAdapter(adapter);
        // The empty-view text depends only on serviceStatus: "1" gets the short message, every
        // other status gets the longer one.
        val emptyView = LayoutInflater.from(activity).inflate(R.layout.item_empty_view,null,false)
        val tvEmpty = emptyView.findViewById<TextView>(R.id.tv_empty)
        if(serviceStatus =="1"){
            tvEmpty.text="暂时没有任务"
        }else{
            tvEmpty.text="暂时没有任务，快去“新任务”抢一个吧～"
        }
        // When an item's countdown times out, autoRefresh starts the refresh animation and fires
        // onRefresh through the listener, which reloads page 1.
        adapter?.orderCallback = object : OrderCallback2 {
            override fun onTimeout(orderId: String) {
                binding.smartrefresh.autoRefresh()
            }
        }
        adapter?.setEmptyView(emptyView)

        bindChildClickIds()

        setupRefreshLayout()
        updateLocationView()
    }

    /**
     * Builds a new repository on every call and registers this fragment again. Only serviceStatus
     * "1" loads here. Other statuses load when onRefresh runs from onResume or setUserVisibleHint.
     */
    override fun onActivityStatus(force:Boolean) {
        presenter = OrderRepository()
        presenter?.setRunOrderDealCallback(this)
        if(serviceStatus =="1"){
            presenter?.loadRunOrderPageByStatus(pageIndex, serviceStatus)
        }
    }

    /**
     * Reads the adapter flags again on every resume. When the fragment is shown and the network is
     * up, it reloads page 1 and checks the location gate again once the lifecycle reaches resumed.
     */
    override fun onResume() {
        super.onResume()
        refreshAdapterFlags()
        if (isVisible && userVisibleHint) {
            lifecycleScope.launchWhenResumed {
                if (NetworkTransport.isAvailable(requireActivity())) {
                    onRefresh(binding.smartrefresh)
                    updateLocationView()
                }
            }
        }
    }

    /**
     * holdEnabled is true when scrollTakerOrderStatus is "1" or missing. pickEnabled is false only
     * when isOpenChatMsg is exactly "0".
     */
    private fun refreshAdapterFlags() {
        adapter?.holdEnabled = mmkv?.decodeString("scrollTakerOrderStatus", "1") == "1"
        adapter?.pickEnabled = mmkv?.decodeString("isOpenChatMsg", "1") != "0"
    }

    /**
     * Does something only for serviceStatus "1". The list is shown only when both location
     * permissions are granted and location services are on. Otherwise contentLayout replaces it,
     * and its tvOpenLocation button calls requestLocationAndGps. Other statuses leave visibility
     * as it is.
     */
    fun updateLocationView(){
        if(serviceStatus =="1"){
            // 1. 检查模糊定位权限
            val coarseLocationGranted = permissionManager!!.isGranted(
                Manifest.permission.ACCESS_COARSE_LOCATION)
            // 2. 检查精确定位权限
            val fineLocationGranted = coarseLocationGranted && permissionManager!!.isGranted(
                Manifest.permission.ACCESS_FINE_LOCATION)
            // 3. 检查GPS是否开启
            val gpsEnabled = LocationUtils.isLocationEnabled(requireContext())
            // 任意一个不满足则返回false
            val finalGpsEnabled = if (!fineLocationGranted || !coarseLocationGranted || !gpsEnabled) false else gpsEnabled
            // The combined value is true only when all three checks pass. For example, coarse and
            // fine granted but GPS off gives false, so the list is hidden.
            if(!finalGpsEnabled){
                binding.smartrefresh.visibility=View.GONE
                binding.contentLayout.visibility=View.VISIBLE
            }else{
                binding.smartrefresh.visibility=View.VISIBLE
                binding.contentLayout.visibility=View.GONE
            }
        }
    }

    /**
     * Every id registered here is sent to onItemChildClick. A view id that is not registered
     * produces no callback.
     */
    private fun bindChildClickIds() {
        adapter?.addChildClickViewIds(R.id.item2RootLayout)
        adapter?.addChildClickViewIds(R.id.tvActionText)
        adapter?.addChildClickViewIds(R.id.clStatus)
        adapter?.addChildClickViewIds(R.id.clCountdown)
        adapter?.addChildClickViewIds(R.id.tvActionLabel)
        adapter?.addChildClickViewIds(R.id.tvSpecial)
        adapter?.addChildClickViewIds(R.id.tvExtra)
        adapter?.addChildClickViewIds(R.id.clOrderType)
        adapter?.addChildClickViewIds(R.id.flContainer)
        adapter?.setOnItemChildClickListener(this)
    }

    private fun setupRefreshLayout() {
        binding.smartrefresh.setRefreshHeader(MaterialHeader(requireActivity()))
        binding.smartrefresh.setRefreshFooter( ClassicsFooter(requireActivity()))
        binding.smartrefresh.setOnRefreshListener(this);
        binding.smartrefresh.setOnLoadMoreListener(this);
        binding.smartrefresh.setEnableRefresh(true);
        binding.smartrefresh.setEnableLoadMore(true);
    }

    /**
     * Resets to page 1, requests it, and plays the voice prompt each time. It runs on
     * pull-to-refresh and is also called directly by onResume, setUserVisibleHint and the action
     * result handlers.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex=1
        presenter?.loadRunOrderPageByStatus(pageIndex, serviceStatus)
        VoicePlayer.play(requireActivity(), Constants.VOICE, -1);
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // pageIndex moves forward before the request, steps back if that page fails, and returns
        // to 1 on the next refresh or first-page reload.
        pageIndex++
        presenter?.loadRunOrderPageByStatus(pageIndex, serviceStatus)
    }

    /**
     * 重新加载第一页，正在刷新或加载更多时跳过。
     */
    fun refreshIfIdle() {
        // Does not check or set the loading flag, so it can run while a request started by
        // refreshIfNotBusy is still pending.
        if (binding.smartrefresh.state == RefreshState.Refreshing || binding.smartrefresh.state == RefreshState.Loading) {
            return
        }
        pageIndex = 1
        presenter?.loadRunOrderPageByStatus(1, serviceStatus)
    }

    /**
     * 没有请求进行中且列表空闲时才重新加载第一页。
     */
    fun refreshIfNotBusy() {
        if (!loading && binding.smartrefresh.state != RefreshState.Refreshing
            && binding.smartrefresh.state != RefreshState.Loading) {
            // Set before the request. It is cleared only in onRunDealMessageLoaded or onError, so
            // a second call before either of them is skipped.
            loading = true
            pageIndex = 1
            presenter?.loadRunOrderPageByStatus(1, serviceStatus)
        }
    }

    override fun showLoading() {
        // Each check must pass before the dialog is shown: a host activity exists, it is not
        // finishing, the fragment is added, the dialog exists and it is not already visible.
        // dismissLoading below checks the same way.
        if(activity!=null && !requireActivity().isFinishing){
            if(isAdded){
                if(loadingDialog!=null){
                    if(!loadingDialog!!.isShowing){
                        loadingDialog!!.show()
                    }
                }
            }
        }
    }

    override fun dismissLoading() {
        if(activity!=null && !requireActivity().isFinishing){
            if(isAdded){
                if(loadingDialog!=null){
                    if(loadingDialog!!.isShowing){
                        loadingDialog!!.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Every failed request clears loading and releases the pending hold button, whatever kind of
     * request it was.
     */
    override fun onError(throwable: Throwable) {
        loading=false
        resetPendingButton()
        if(activity!=null && !requireActivity().isFinishing && isAdded){
            // Steps back only during a load-more. For example, page 3 fails while the layout is
            // Loading, pageIndex drops to 2, and the next load-more asks for page 3 again.
            if (pageIndex > 1 && binding.smartrefresh.state == RefreshState.Loading) {
                pageIndex--
            }
            ToastUtils.showToast(activity, R.string.base_conn_error)
            // The finish calls wait until the fragment is resumed, so the layout is not changed
            // while the fragment is in the background.
            lifecycleScope.launchWhenResumed {
                binding.smartrefresh.finishRefresh()
                binding.smartrefresh.finishLoadMore()
            }
        }
    }

    private fun resetPendingButton() {
        pendingButton?.setLoading(false)
        pendingButton = null
    }

    /**
     * A blank order id shows a toast and stops. Otherwise ChatActivity gets the id, the isNotOne
     * result for chat_msg_status, the value 3 and runing_type.
     */
    private fun openChat(order: ServiceListModel.DataBean.DetailDataBean){
        val orderId = order.id?.toString().orEmpty()
        if(orderId.isBlank()){
            ToastUtils.showToast(requireContext(), "未获取到聊天订单信息")
            return
        }
        startActivity(
            ChatActivity.createIntent(requireContext(),orderId,PayStatusChecker.isNotOne(order.chat_msg_status),3,runingType = order.runing_type)
        )
    }

    /**
     * loading is cleared first so refreshIfNotBusy can start another request. Page 1 rebuilds
     * the list; any later page appends. Example: page 1 with 10 rows, then page 2 with 10 rows,
     * leaves 20 in orders.
     */
    override fun onRunDealMessageLoaded(result: String) {
        loading=false
        try {
            if(pageIndex==1){
                // Stops the spinner that matches the page just requested, so pageIndex must still
                // hold that page when the response arrives.
                binding.smartrefresh.finishRefresh()
            }else{
                binding.smartrefresh.finishLoadMore()
            }
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code")
            if (code == 1) {
                val bean=GsonUtils.fromJson(result, ServiceListModel::class.java)
                if(bean!=null ){
                    if(pageIndex==1){
                        orders.clear()
                        // The adapter's time offset gets the current time only when page 1
                        // arrives. Appended pages keep that same base time.
                        adapter?.setTimeOffset(System.currentTimeMillis())
                    }
                    orders.addAll(bean.data.data)
                    adapter?.setList(orders)
                    if(orderListener!=null){
                        orderListener!!.onDataLoaded()
                    }
                }
            } else {
                // A code other than 1 steps the page back as onError does. For example, page 2
                // answered with code 0 returns pageIndex to 1.
                if (pageIndex > 1) {
                    pageIndex--
                }
                ToastUtils.showToast(requireActivity(), jsonObject.optString("info"))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Releases the pending hold button for any result. Code 1 shows a success toast and reloads
     * page 1. Code 9 reloads and shows the server's info. Any other code only shows info.
     */
    override fun onRunDealLoaded(defaultModel: DefaultSuccessModel) {
        try {
            resetPendingButton()
            val code = defaultModel.code
            if (code == 1) {
                ToastHelper.getInstance().show("操作成功")
                onRefresh(binding.smartrefresh)
            } else if (code == 9) {
                onRefresh(binding.smartrefresh)
                ToastUtils.showToast(requireContext(), defaultModel.info)
            }else {
                ToastUtils.showToast(requireContext(), defaultModel.info)
            }
        } catch (e: Exception) {
        }
    }

    override fun onRunDealInfoText(result: String) {
        try {
            val jsonObject = JSONObject(result)
            // Here the code is read as a string and compared with "1". A non-empty runner list
            // opens the transfer dialog, an empty list gives a toast, and a null list or null data
            // shows nothing.
            if ("1" == jsonObject.getString("code")) {
                val runnerList = GsonUtils.fromJson(
                    result, RunnerListModel::class.java
                )
                if (runnerList != null && runnerList.data != null) {
                    if (runnerList.data.size != 0) {
                        showTransferRunnerDialog(runnerList.data)
                    } else {
                        ToastUtils.showToast(activity, "附近没有开工的骑手~")
                    }
                }
            } else {
                ToastUtils.showToast(activity, jsonObject.getString("info"))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Code 1 and code 9 both refresh through autoRefresh. Code 10 opens the insurance hint dialog
     * instead of a toast. Other codes show the server's info.
     */
    override fun onRunDealStatusLoaded(defaultModel: DefaultSuccessModel) {
        try {
            val code = defaultModel.code
            if (code == 1) {
                ToastHelper.getInstance().show("抢单成功")
                binding.smartrefresh.autoRefresh()
            } else if (code == 9) {
                ToastUtils.showToast(activity, defaultModel.info)
                binding.smartrefresh.autoRefresh()
            } else if (code == 10) {
                showInsureDialog()
            } else {
                ToastUtils.showToast(activity, defaultModel.info)
            }
        } catch (e: JSONException) {
        }
    }

    override fun onRunDealUpdated(defaultModel: DefaultSuccessModel) {
        try {
            val code = defaultModel.code
            if (code == 1) {
                onRefresh(binding.smartrefresh)
            } else if (code == 9) {
                onRefresh(binding.smartrefresh)
                ToastUtils.showToast(requireContext(), defaultModel.info)
            } else if (code == 99) {
                ToastHelper.getInstance().show(defaultModel.info)
            } else {
                ToastUtils.showToast(requireContext(), defaultModel.info)
            }
        } catch (e: Exception) {
        }
    }

    override fun onRunDealPictureUploaded(result: String) {

    }

    /**
     * Code 1 only reloads page 1 without a toast. Code 9 reloads and shows info. Any other code
     * only shows info.
     */
    override fun onRunDealActionDone(defaultModel: DefaultSuccessModel) {
        try {
            val code = defaultModel.code
            if (code == 1) {
                onRefresh(binding.smartrefresh)
            } else if (code == 9) {
                onRefresh(binding.smartrefresh)
                ToastUtils.showToast(requireContext(), defaultModel.info)
            } else {
                ToastUtils.showToast(requireContext(), defaultModel.info)
            }
        } catch (e: Exception) {
        }
    }

    override fun onRunDealTextLoaded(result: String) {
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code")
            if (code == 1) {
                ToastUtils.showToast(activity, "取消订单成功!")
                val data = jsonObject.optJSONObject("data")
                // Stores the server's is_can_cancel value in MMKV and copies it back into
                // adapter.mode, so later reads in initData and setUserVisibleHint see the same
                // value.
                mmkv!!.encode("is_can_cancel", data.optString("is_can_cancel"))
                if (adapter != null) {
                    val mode = mmkv!!.decodeString("is_can_cancel")
                    adapter!!.mode = mode
                }
                onRefresh(binding.smartrefresh)
            } else if (code == 9) {
                onRefresh(binding.smartrefresh)
                ToastUtils.showToast(activity, jsonObject.getString("info"))
            } else if (code == 99) {
                ToastHelper.getInstance().show(jsonObject.optString("info"))
            } else {
                ToastUtils.showToast(activity, jsonObject.getString("info"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun showGetOrderGpsDialog(id:String,dealType:Int,button: HoldConfirmButton?){
        // The dialog title follows dealType 0, 1 or 2. Any other value uses the same title as 0.
        val title = when (dealType) {
            0 -> "继续抢单"
            1 -> "开始服务"
            2 -> "完成服务"
            else -> "继续抢单"
        }
        // OrderGpsCallback carries the button, action type and order id, so the action can still
        // continue if the user dismisses the GPS prompt.
        GetOrderGPSDialogFragment(title)
            .setCanceledOnTouchOutside(false)
            .setCallback(OrderGpsCallback(button, this, dealType, id))
            .show(childFragmentManager, "getOrderGPSDialog")
    }

    /**
     * Confirm opens the system location settings. Cancel does nothing.
     */
    private fun showOpenGpsDialog(){
        //未开启GPS
        OpenGPSDialogFragment()
            .setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback{
                override fun onCancel(result: Any?) {
                }

                override fun onConfirm(result: Any?) {
                    LocationUtils.openLocationSettings(requireContext())

                }

            })
            .show(childFragmentManager, "GPSPermissionDialog")
    }

    /**
     * Checks each row action the same way. Missing location permission releases the button and
     * asks for permission. GPS off opens the GPS dialog. Otherwise 0 calls loadRunOrderDeal, and 1
     * and 2 call updateRunOrderStatus with "3" and "4".
     */
    private fun handleOrderAction(id: String, dealType: Int,button: HoldConfirmButton?=null) {
        val coarse = permissionManager!!.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
        val fine = coarse && permissionManager!!.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        if (!coarse || !fine) {
            button?.setLoading(false)
            // Compares by identity, so a different button that became pending since then is not
            // cleared.
            if (pendingButton === button) {
                pendingButton = null
            }
            showRequestPermissionDialog()
            return
        }

        // 检查GPS是否开启
        if (!LocationUtils.isLocationEnabled(requireContext())) {
            showGetOrderGpsDialog(id, dealType, button)
            return
        }

        // 全部权限正常，可以执行后续逻辑

        when (dealType) {
            0 -> {
                presenter?.loadRunOrderDeal(id)
            }
            1 -> {
                // The mutable property is copied to a local so Kotlin can smart-cast it to
                // non-null for the call below.
                val currentPresenter = presenter
                if (currentPresenter == null) {
                    button?.setLoading(false)
                    if (pendingButton === button) {
                        pendingButton = null
                    }
                    return
                }
                currentPresenter.updateRunOrderStatus(id, "3")
            }
            2 -> {
                val currentPresenter = presenter
                if (currentPresenter == null) {
                    button?.setLoading(false)
                    if (pendingButton === button) {
                        pendingButton = null
                    }
                    return
                }
                currentPresenter.updateRunOrderStatus(id, "4")
            }
        }
    }

    /**
     * Checks permission first and GPS second, and opens the matching dialog for the first check
     * that fails. When both pass it does nothing more, and the list view is switched later by
     * updateLocationView.
     */
    fun requestLocationAndGps() {
        // 1. 检查模糊定位权限
        val coarseLocationGranted = permissionManager!!.isGranted(
            Manifest.permission.ACCESS_COARSE_LOCATION)
        // 2. 检查精确定位权限
        val fineLocationGranted = coarseLocationGranted && permissionManager!!.isGranted(
            Manifest.permission.ACCESS_FINE_LOCATION)
        if (!coarseLocationGranted || !fineLocationGranted){
            showRequestPermissionDialog()
            return
        }

        // 3. 检查GPS是否开启
        if (!LocationUtils.isLocationEnabled(requireContext())) {
            showOpenGpsDialog()
            return
        }

    }

    /**
     * Shown for status code 10. Confirm opens InsureControllerConfirmActivity. Cancel or a touch
     * outside only closes the dialog.
     */
    private fun showInsureDialog(){
        InsureHintDialogFragment()
            .setCanceledOnTouchOutside(true)
            .setCallback(object :
                DialogCallback{
                override fun onConfirm(result: Any?) {
                    startActivity(Intent(activity, InsureControllerConfirmActivity::class.java))
                }

                override fun onCancel(result: Any?) {
                }
            }).show(childFragmentManager, "insureDialog")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // adapter is non-null only after initData, which also sets binding and mmkv, so the !! and
        // binding uses below run only once the view exists. Each time the page becomes visible, it
        // reloads the cancel mode, the flags, page 1 and the location gate.
        if(isVisibleToUser && adapter!=null){
            val mode = mmkv!!.decodeString("is_can_cancel")
            adapter?.mode = mode
            refreshAdapterFlags()
            onRefresh(binding.smartrefresh)
            updateLocationView()
        }
    }

    /**
     * Builds a new bottom sheet on each call. The seller row is shown only for a non-blank
     * send_phone. The buyer row is shown for a non-blank order_user_phone or when chat is allowed,
     * but its call button needs the phone. For example, no phones with chat allowed shows only the
     * chat entry, with the divider hidden.
     */
    private fun showContactDialog(order: ServiceListModel.DataBean.DetailDataBean) {
        val contentView = LayoutInflater.from(requireContext()).inflate(
            com.weltavel.runnering.R.layout.view_service_contact_bottom_sheet,
            null,
            false
        )
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(contentView)

        val sellerInfoLayout = contentView.findViewById<LinearLayout>(
            com.weltavel.runnering.R.id.id_taker_order_send_user_info
        )
        val sellerPhoneLayout = contentView.findViewById<LinearLayout>(
            com.weltavel.runnering.R.id.id_layout_seller
        )
        val buyerPhoneLayout = contentView.findViewById<LinearLayout>(
            com.weltavel.runnering.R.id.id_layout_buyer
        )
        val orderType = contentView.findViewById<TextView>(
            com.weltavel.runnering.R.id.alert_dialog_order_type
        )
        val sellerCall = contentView.findViewById<View>(
            com.weltavel.runnering.R.id.id_call_seller
        )
        val buyerCall = contentView.findViewById<View>(
            com.weltavel.runnering.R.id.id_call_buyer
        )
        val chatLayout = contentView.findViewById<FrameLayout>(
            com.weltavel.runnering.R.id.id_layout_chat
        )
        val chatItem = contentView.findViewById<View>(
            com.weltavel.runnering.R.id.rl_chat
        )
        val chatUnreadTv = contentView.findViewById<TextView>(
            com.weltavel.runnering.R.id.tv_chat_unread
        )
        val phoneDivider = contentView.findViewById<Space>(
            com.weltavel.runnering.R.id.id_phone_divider
        )
        sellerInfoLayout.visibility = View.GONE

        val sendPhone = order.send_phone?.takeIf { !it.isBlank() }
        val orderUserPhone = order.order_user_phone?.takeIf { !it.isBlank() }
        val shouldShowChat = shouldShowChat(order)
        orderType.text = "客户"

        sellerPhoneLayout.visibility =
            if (!sendPhone.isNullOrBlank()) View.VISIBLE else View.GONE
        sellerCall.setOnClickListener {
            dialog.dismiss()
            sendPhone?.let { callPhone(it) }
        }

        val hasOrderUserPhone = !orderUserPhone.isNullOrBlank()
        buyerPhoneLayout.visibility = if (hasOrderUserPhone || shouldShowChat) View.VISIBLE else View.GONE
        buyerCall.visibility = if (hasOrderUserPhone) View.VISIBLE else View.GONE
        buyerCall.setOnClickListener {
            dialog.dismiss()
            orderUserPhone?.let { callPhone(it) }
        }

        chatLayout.visibility = if (shouldShowChat) View.VISIBLE else View.GONE
        phoneDivider.visibility =
            if (shouldShowChat && hasOrderUserPhone) View.VISIBLE else View.GONE
        // A missing or non-numeric count becomes 0, which hides the badge. For example, "150" is
        // shown as "99+".
        val unreadCount = order.chat_msg_unread_count?.toIntOrNull() ?: 0
        chatUnreadTv.visibility = if (shouldShowChat && unreadCount > 0) View.VISIBLE else View.GONE
        chatUnreadTv.text = if (unreadCount > 99) "99+" else unreadCount.toString()
        chatItem.setOnClickListener {
            dialog.dismiss()
            openChat(order)
        }

        contentView.findViewById<View>(com.weltavel.runnering.R.id.id_cancel).setOnClickListener {
            dialog.dismiss()
        }

        // When neither row is visible, the sheet is never shown, and a toast says there is no
        // contact method.
        if (sellerPhoneLayout.visibility == View.GONE && buyerPhoneLayout.visibility == View.GONE) {
            ToastUtils.showToast(requireContext(), "暂无可用联系方式")
            return
        }
        dialog.show()
    }

    /**
     * Chat needs the global isOpenChatMsg switch to be anything but "0" (a missing value counts as
     * "1") and a chat_msg_status that PayStatusChecker.isValidStatus accepts.
     */
    private fun shouldShowChat(order: ServiceListModel.DataBean.DetailDataBean): Boolean {
        val isOpenChatMsg = mmkv?.decodeString("isOpenChatMsg", "1")
        return isOpenChatMsg != "0" && PayStatusChecker.isValidStatus(order.chat_msg_status)
    }

    private fun callPhone(phoneNumber: String) {
        // Dials at once when CALL_PHONE is already granted. Otherwise it requests the permission
        // and handles dialing in the subscription.
        if (permissionManager!!.isGranted(Manifest.permission.CALL_PHONE)) {
            DeviceUtils.callNumber(phoneNumber, context)
        } else {
            permissionManager!!.request(Manifest.permission.CALL_PHONE).subscribe { granted ->
                DeviceUtils.callNumber(phoneNumber, context)
                if (!granted) {
                    ToastUtils.showToast(context, "请打开对应权限")
                }
            }
        }
    }

    fun requestLocationPermissions() {
        // Requests coarse and fine location together. Only when both are granted does it broadcast
        // openLocationRefreshAction, check the list gate again and, on Android 10 or later, move
        // on to background location. A denial does nothing.
        permissionManager?.request(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
        )?.subscribe { allGranted ->
            if (allGranted) {
                BroadcastHelper.getInstance(context).sendBroadcast(Constants.openLocationRefreshAction, "", null)
                updateLocationView()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    requestBackgroundLocation()
                }
            }
        }
        return
    }

    private fun requestBackgroundLocation() {
        // Skipped when background location is already granted. Otherwise an explanatory dialog
        // comes first. After the system request finishes, whatever its result, it offers the
        // open-GPS dialog when location services are off.
        if (!permissionManager!!.isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            RequestBackgroundLocationDialogFragment()
                .setCancelableOnTouchOutside(true)
                .setCallback(object : DialogCallback {

                    override fun onCancel(result: Any?) {}

                    override fun onConfirm(result: Any?) {
                        permissionManager?.request(
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        )?.subscribe {
                            if (!LocationUtils.isLocationEnabled(requireContext())) {
                                showOpenGpsDialog()
                            }
                        }
                    }
                })
                .show(childFragmentManager, "requestBackgroundPermissionDialog")
        }
    }

    /**
     * Confirm starts the coarse and fine permission request. Cancel or a touch outside only closes
     * the dialog.
     */
    private fun showRequestPermissionDialog() {
        RequestPermissionDialogFragment()
            .setCancelableOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onCancel(result: Any?) {}

                override fun onConfirm(result: Any?) {
                    requestLocationPermissions() // 请求定位权限
                }
            })
            .show(childFragmentManager, "requestPermissionDialog")
    }

    /**
     * A nested class, not inner, so it holds the fragment as an explicit reference. Kotlin lets it
     * read the outer class's private presenter and pendingButton. onCancel carries on with the
     * action using the same dispatch as handleOrderAction. onConfirm releases the button and opens
     * location settings instead.
     */
    class OrderGpsCallback(
        private val button: HoldConfirmButton?,
        private val fragment: EverythingHelpDealFragment,
        private val actionType: Int,
        private val orderId: String
    ) : DialogCallback {

        override fun onCancel(result: Any?) {
            when (actionType) {
                0 -> {
                    fragment.presenter?.loadRunOrderDeal(orderId)
                }

                1 -> {
                    val currentPresenter = fragment.presenter
                    if (currentPresenter == null) {
                        releaseButton()
                        return
                    }
                    currentPresenter.updateRunOrderStatus(orderId, "3")
                }

                2 -> {
                    val currentPresenter = fragment.presenter
                    if (currentPresenter == null) {
                        releaseButton()
                        return
                    }
                    currentPresenter.updateRunOrderStatus(orderId, "4")
                }
            }
        }

        override fun onConfirm(result: Any?) {
            releaseButton()
            LocationUtils.openLocationSettings(fragment.activity)
        }

        private fun releaseButton() {
            button?.setLoading(false)
            if (fragment.pendingButton === button) {
                fragment.pendingButton = null
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Set before the branch so the transfer dialogs opened below refer to this row.
        selectedOrderId=orders[position].id.toString()
        when (view.id) {
            R.id.item2RootLayout -> {
                startActivity(
                    ServiceRunDetailActivity.createIntent(requireActivity(), orders[position].id.toString())
                )
            }
            R.id.tvActionText -> {
                handleOrderAction(orders[position].id.toString(),0)
            }
            R.id.clStatus -> {
                showContactDialog(orders[position])
            }
            // Both transfer buttons go through a confirmation first. tvExtra sends action "2",
            // tvSpecial sends "1".
            R.id.tvExtra -> {
                showTransferConfirmDialog("确认拒绝接单请求吗?","2")
            }
            R.id.tvSpecial -> {
                //接受
                showTransferConfirmDialog("接受请求之后,需完成订单,中途不能再次转出,确定接单吗?","1")
            }
            // Same mapping as the adapter's holdListener: order_status 2 goes to action 1,
            // anything else to action 2.
            R.id.tvActionLabel -> {
                if(orders[position].order_status == 2){
                    handleOrderAction(orders[position].id.toString(),1)
                }else{
                    handleOrderAction(orders[position].id.toString(),2)
                }
            }
            R.id.clOrderType -> {
                //取消订单
                showCancelReasonDialog(orders[position].id.toString())
            }
            // This request is sent with userId, not with the row's order id.
            R.id.clCountdown -> {
                presenter?.loadRunOrderDetail(userId!!)
            }
            R.id.flContainer -> {
                openChat(orders[position])
            }
        }
    }

    /**
     * Reads the cache again each time, so reasons changed since initData are used. A malformed
     * value empties the list and shows the toast. An empty cache keeps the earlier list. Confirm
     * expects a HashMap with a "reason" entry.
     */
    private fun showCancelReasonDialog(id:String){
        //自定义取消原因
        val cachedReason=mmkv!!.decodeString("cancelReason");
        if (!TextUtils.isEmpty(cachedReason)) {
            cancelReasons.clear()
            val reasonList:List<String>? = if(cachedReason!=null){
                try {
                    val parsed: List<String> = Gson().fromJson(cachedReason, CancelReasonTypeToken().type)
                    parsed
                } catch (e: JsonSyntaxException) {
                    emptyList()
                }
            }else{
                null
            }
            if(reasonList!=null){
                cancelReasons.addAll(reasonList)
            }
        }
        if(cancelReasons.size==0){
            ToastUtils.showToast(requireContext(), "未获取到取消原因")
            return
        }
        CancelOrderReasonDialogFragment(cancelReasons, "请选择取消原因")
            .setCancelOnTouchOutside(false)
            .setCallback(object :DialogCallback{
                override fun onCancel(result: Any?) {
                }

                override fun onConfirm(result: Any?) {
                    val map=result as HashMap<String,String>
                    //取消订单
                    presenter?.cancelRunOrder(id, map["reason"]!!)
                }

            })
            .show(childFragmentManager, "cancelReasonDialog")
    }

    /**
     * The dialog is kept in hintDialog. Confirm sends userId, the last selectedOrderId and
     * actionNo to updateRunDealAction.
     */
    private fun showTransferConfirmDialog(content:String,actionNo:String){
        hintDialog = DefaultHintMessageDialogFragment(content)
        hintDialog?.setCancelOnTouchOutside(false)?.setCallback(object : DialogCallback{
            override fun onCancel(result: Any?) {
            }

            override fun onConfirm(result: Any?) {
                presenter?.updateRunDealAction(userId!!, selectedOrderId!!, actionNo)
            }

        })?.show(childFragmentManager, "transferOrderDialog")
    }

    /**
     * Reads the same "cancelReason" key but builds its own list and leaves cancelReasons alone. A
     * null, malformed or empty value shows a toast and opens nothing. Confirm expects "reason" and
     * "runnerId" entries in the result map.
     */
    private fun showTransferRunnerDialog(data:List<RunnerListModel.DataBean>){
        //自定义转单原因
        val cachedReason=mmkv!!.decodeString("cancelReason");
        val reasonList: List<String>? = if(cachedReason!=null){
            try {
                val parsed: List<String> = Gson().fromJson(cachedReason, TransferReasonTypeToken().type)
                parsed
            } catch (e: JsonSyntaxException) {
                emptyList()
            }
        }else{
            null
        }
        if(reasonList==null || reasonList.isEmpty()){
            ToastUtils.showToast(requireContext(), "未获取到取消原因")
            return
        }
        TransferPickRunnerReasonDialogFragment(data,reasonList)
            .setCancelOnTouchOutside(true)
            .setCallback(object : DialogCallback{
                override fun onCancel(result: Any?) {
                }

                override fun onConfirm(result: Any?) {
                    val resultMap=result as HashMap<String,String>
                    //转单
                    presenter?.transferRunDeal(
                        userId!!,
                        selectedOrderId!!,
                        resultMap["reason"]!!,
                        resultMap["runnerId"]!!
                    )
                }

            }).show(childFragmentManager, "transferPickRunnerReasonDialog")
    }

    /**
     * Each subclass captures the generic type ArrayList<String?>? so Gson can rebuild a typed
     * list. The three tokens are identical and differ only in name.
     */
    class CancelReasonTypeToken : TypeToken<ArrayList<String?>?>()

    class TransferReasonTypeToken : TypeToken<ArrayList<String?>?>()

    class CachedReasonTypeToken : TypeToken<ArrayList<String?>?>()
    
}
