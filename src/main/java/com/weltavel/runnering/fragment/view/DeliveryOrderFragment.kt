/*
 * Shows a paged list of delivery orders that a runner can grab, and only allows a grab once
 * location permission is granted and location services are on. Page loads go through
 * OrderRepository, which answers through onTextLoaded, onTextUpdated, onError and the loading
 * hooks. pageIndex is shared state: each load path sets it before the request, and the callbacks
 * read it to decide whether to replace or append and whether to roll back. A grab runs through
 * takeOrder, and the repository's reply in onTextUpdated leads to a reload, an insurance prompt or
 * a hint dialog. Pull-to-refresh, resume, becoming visible and a registered broadcast all reload
 * page one.
 */
package com.weltavel.runnering.fragment.view

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import broadcast.BroadcastHelper
import callback.DialogCallback
import click.ViewClickHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.TakeOutOrderListModel
import com.weltavel.runnering.activity.model.TakeOutOrderListModel.DataBean.OrderDataBean
import com.weltavel.runnering.activity.view.InsureControllerConfirmActivity
import com.weltavel.runnering.activity.view.TakeOutOrderDetailActivity
import com.weltavel.runnering.databinding.FragmentDeliveryOrderBinding
import com.weltavel.runnering.fragment.KtMvpBaseFragment
import com.weltavel.runnering.fragment.adapter.DeliveryOrderListAdapter
import com.weltavel.runnering.utils.dialog.GetOrderGPSDialogFragment
import com.weltavel.runnering.utils.dialog.HintMessageDialogFragment
import com.weltavel.runnering.utils.dialog.InsureHintDialogFragment
import com.weltavel.runnering.utils.dialog.OpenGPSDialogFragment
import com.weltavel.runnering.utils.dialog.RequestBackgroundLocationDialogFragment
import com.weltavel.runnering.utils.dialog.RequestPermissionDialogFragment
import com.google.gson.Gson
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import loading.LoadingDialog
import listener.MathUtils
import com.weltavel.runnering.utils.interfaces.OrderNumberMessageListener
import org.json.JSONException
import org.json.JSONObject
import com.tbruyelle.rxpermissions3.RxPermissions
import app.order.OrderRepository
import app.order.OrderRepository.DeliveryOrderCallback
import toast.ToastHelper
import app.screenshot.Constants
import app.screenshot.LocationUtils
import app.screenshot.NetworkTransport
import app.screenshot.ToastUtils
import app.screenshot.VoicePlayer

class DeliveryOrderFragment : KtMvpBaseFragment(), OnRefreshListener, OnLoadMoreListener, DeliveryOrderCallback, OnItemChildClickListener {
    private var listListener: MathUtils? = null
    private var numberListener: OrderNumberMessageListener? = null
    private var selectedOrderId: String? = null
    /**
     * The same list instance is handed to the adapter in initData, so clearing or appending here
     * changes what the adapter shows, and adapter positions in onItemChildClick index straight
     * into it.
     */
    private var orderList: MutableList<OrderDataBean> = ArrayList()
    /**
     * The 1-based page of the latest request. Load-more raises it before asking, and the failure
     * paths lower it again so the next load-more asks for the same page.
     */
    private var pageIndex: Int = 0
    private var selectedPosition: Int = 0
    /**
     * Becomes true after the first reply that parses as JSON, and onResume reloads only after
     * that.
     */
    private var dataLoaded: Boolean = false
    /**
     * Only refreshListIfIdle checks this flag; onTextLoaded and onError clear it.
     */
    private var requesting = false

    /**
     * Assigned in initView; initData and all later callbacks use it without checking whether it is
     * set.
     */
    private lateinit var binding: FragmentDeliveryOrderBinding
    private var presenter: OrderRepository? = null
    private var orderAdapter: DeliveryOrderListAdapter? = null
    private var loadingDialog:LoadingDialog? = null
    private var permissionHelper: RxPermissions? = null

    override fun getLayoutId() =  R.layout.fragment_delivery_order

    /**
     * Each call builds a new repository, registers this fragment for its callbacks and requests
     * whatever page pageIndex holds at that moment.
     */
    override fun onActivityStatus(isActive: Boolean) {
        presenter = OrderRepository().also {
            it.setDeliveryOrderCallback(this)
        }
        presenter?.loadRunOrderList(pageIndex)
    }

    override fun initView(view: View) :View {
        // The binding inflates its own root here, and that root is returned as the fragment's
        // view.
        binding = FragmentDeliveryOrderBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        pageIndex = 1
        permissionHelper = RxPermissions(this)
        loadingDialog = LoadingDialog(context)
        // The adapter is built over orderList itself rather than a copy.
        orderAdapter = DeliveryOrderListAdapter(R.layout.item_take_out_order_layout, orderList)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = orderAdapter

        // The adapter shows this view in place of rows whenever the list is empty.
        val emptyView = LayoutInflater.from(requireContext())
            .inflate(R.layout.adapter_empty_data_layout,null, false)
        val textView:TextView = emptyView.findViewById(R.id.tvHint)
        textView.text = "暂时没有任务"
        orderAdapter?.setEmptyView(emptyView)
        orderAdapter?.setOnItemChildClickListener(this@DeliveryOrderFragment)
        ViewClickHelper.setOnClick(binding.tvOpenLocation) {
            checkLocationPermission()
        }

        //注册广播
        BroadcastHelper.getInstance(context).register(Constants.REFRESH_LOCATION_ACTION, refreshReceiver)

        // refreshLocationState must run after the binding is ready, because it decides whether the
        // list or the location prompt is visible.
        initRefreshLayout()
        initAddChildClick()
        refreshLocationState()
    }

    /**
     * The list is shown only when both coarse and fine location are granted and location services
     * are enabled. For example, with fine location granted but GPS off, refreshLayout is hidden
     * and contentLayout shows instead.
     */
    private fun refreshLocationState() {
        val hasLocationPermission = permissionHelper!!.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
                && permissionHelper!!.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        val isGPSOpen = LocationUtils.isLocationEnabled(requireContext())
        if(hasLocationPermission && isGPSOpen){
            binding.refreshLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
        }else{
            binding.refreshLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing while a pull-refresh or load-more is running. Resetting pageIndex mid-load-more
     * would make onTextLoaded treat the incoming page as page one and clear the list.
     */
    fun refreshList(){
        if (binding.refreshLayout.state != RefreshState.Refreshing
            && binding.refreshLayout.state != RefreshState.Loading) {
            pageIndex = 1
            presenter?.loadRunOrderList(pageIndex)
        }
    }

    // 未在请求中且未刷新/加载时，重新加载第一页
    fun refreshListIfIdle() {
        // Unlike refreshList, this also sets requesting, so a second call before the reply arrives
        // is dropped.
        if (!requesting) {
            if (binding.refreshLayout.state != RefreshState.Refreshing
                && binding.refreshLayout.state != RefreshState.Loading) {
                requesting = true
                pageIndex = 1
                presenter?.loadRunOrderList(pageIndex)
            }
        }
    }

    private fun initAddChildClick() {
        // Only views registered here raise onItemChildClick, which branches on these two ids.
        orderAdapter?.addChildClickViewIds(R.id.tvOrderDetailView)
        orderAdapter?.addChildClickViewIds(R.id.tvTakeOrderView)
    }

    private fun initRefreshLayout() {
        binding.refreshLayout.setRefreshHeader(MaterialHeader(requireActivity()))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(requireActivity()))
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
    }

    /**
     * For example, from page 3 this requests page 4. If the server answers with an error code,
     * onTextLoaded lowers pageIndex back to 3, and onError does the same while the footer is still
     * loading.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageIndex++
        presenter?.loadRunOrderList(pageIndex)
    }

    /**
     * onResume, setUserVisibleHint and the broadcast receiver call this directly, so the sound
     * plays on those reloads too, not only on a pull.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        presenter?.loadRunOrderList(pageIndex)

        //播放声音
        VoicePlayer.play(requireActivity(), Constants.VOICE, -1)
    }

    /**
     * Parses the list reply. It first ends the header or footer animation, chosen by whether
     * pageIndex is 1, then branches on code. Code 1 fills the list, 9 starts an auto refresh
     * (which runs onRefresh and reloads page one), and any other code rolls the page back and
     * shows info. A reply that is not valid JSON is only printed.
     */
    override fun onTextLoaded(json: String) {
        requesting = false
        try {
            val data = JSONObject(json)
            dataLoaded = true
            if (pageIndex == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            when (data.optInt("code")) {
                1 -> {
                    val bean = Gson().fromJson(json, TakeOutOrderListModel::class.java)
                    if (pageIndex == 1) {
                        // Page one replaces the rows; later pages append after them.
                        orderList.clear()
                    }
                    orderList.addAll(bean.data.data)

                    orderAdapter?.setList(orderList)
                    // Both listeners hear about every successful page, not only page one.
                    listListener?.onDataLoaded()
                    numberListener?.orderNumber(bean.data.waimai_count, bean.data.run_count)
                }
                9 -> {
                    binding.refreshLayout.autoRefresh()
                }
                else -> {
                    // A refresh keeps page 1; only a failed later page is undone.
                    if (pageIndex > 1) {
                        pageIndex--
                    }
                    ToastUtils.showToast(context, data.optString("info"))
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // position indexes orderList directly, which matches the rows because the adapter and this
        // fragment share that list.
        when (view.id) {
            R.id.tvOrderDetailView -> {
                TakeOutOrderDetailActivity.createIntent(
                    requireContext(),
                    orderList[position].id.toString()
                ).apply {
                    startActivity(this)
                }
            }

            R.id.tvTakeOrderView -> {
                // Stored before the checks in takeOrder, which may stop at a dialog.
                selectedPosition = position
                selectedOrderId = orderList[position].id.toString()

                takeOrder(selectedOrderId!!)
            }
        }
    }

    /**
     * Checks run in order: missing permission opens the permission dialog and stops; location off
     * opens a dialog whose cancel button continues the grab anyway; otherwise the repository is
     * asked, and its reply arrives in onTextUpdated.
     */
    private fun takeOrder(orderId:String) {
        val hasLocationPermission = permissionHelper!!.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
                && permissionHelper!!.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)

        if (!hasLocationPermission) {
            showRequestPermissionDialog()
            return
        }

        if (!LocationUtils.isLocationEnabled(requireContext())) {
            showGetOrderGpsDialog(orderId)
            return
        }

        presenter?.loadDeliveryOrderDetail(orderId)
    }

    /**
     * Runs the same checks as takeOrder but only prompts; when both permission and location are
     * fine it does nothing.
     */
    private fun checkLocationPermission() {
        val hasLocationPermission = permissionHelper!!.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
                && permissionHelper!!.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)

        if (!hasLocationPermission) {
            showRequestPermissionDialog()
        } else if (!LocationUtils.isLocationEnabled(requireContext())) {
            showOpenGpsDialog()
        }
    }

    /**
     * The RxPermissions request emits true only when both permissions are granted, and a denial
     * does nothing. A grant broadcasts openLocationRefreshAction, re-evaluates which view is
     * shown, and may go on to ask for background location.
     */
    private fun requestLocationPermissions() {
        permissionHelper?.request(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION)
            ?.subscribe { result: Boolean ->
                if(result){
                    BroadcastHelper.getInstance(context).sendBroadcast(Constants.openLocationRefreshAction, "", null)
                    refreshLocationState()

                    // Background location is requested separately from foreground location
                    // starting with Android 10 (API 29).
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        showBackgroundLocationDialog()
                    }
                }
            }
    }

    private fun showRequestPermissionDialog() {
        RequestPermissionDialogFragment().setCancelableOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    requestLocationPermissions()
                }

                override fun onCancel(data: Any?) {

                }

            }).show(childFragmentManager, "requestPermissionDialog")
    }

    /**
     * Skipped when background location is already granted. After the user answers the system
     * request, whatever the answer, the GPS dialog follows if location services are still off.
     */
    private fun showBackgroundLocationDialog() {
        if(!permissionHelper!!.isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)){
            RequestBackgroundLocationDialogFragment().setCancelableOnTouchOutside(true)
                .setCallback(object : DialogCallback {
                    override fun onConfirm(data: Any?) {
                        permissionHelper?.request(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                            ?.subscribe { result: Boolean ->
                                if(!LocationUtils.isLocationEnabled(requireContext()))
                                    showOpenGpsDialog()
                            }
                    }

                    override fun onCancel(data: Any?) {

                    }

                }).show(childFragmentManager, "requestBackgroundPermissionDialog")
        }
    }

    /**
     * Touching outside does not close this dialog; confirming opens the system location settings.
     */
    private fun showOpenGpsDialog() {
        OpenGPSDialogFragment().setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    // 引导用户开启GPS
                    LocationUtils.openLocationSettings(activity)
                }

                override fun onCancel(data: Any?) {

                }

            }).show(childFragmentManager, "GPSDialog")
    }

    /**
     * Confirming sends the user to location settings, while cancelling grabs the order without
     * location services, so cancel acts as the continue choice.
     */
    private fun showGetOrderGpsDialog(orderId:String) {
        GetOrderGPSDialogFragment("继续抢单").setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    // 引导用户开启GPS
                    LocationUtils.openLocationSettings(activity)
                }

                override fun onCancel(data: Any?) {
                    presenter?.loadDeliveryOrderDetail(orderId)
                }

            }).show(childFragmentManager, "getOrderGPSDialog")
    }

    /**
     * The page is rolled back only when the failure came from load-more (the footer is still
     * loading); a failed refresh leaves pageIndex at 1. The toast and spinner handling run only
     * while the fragment is attached, and finishing the spinners waits until the fragment is
     * resumed.
     */
    override fun onError(e: Throwable) {
        requesting = false
        if (pageIndex > 1 && binding.refreshLayout.isLoading) {
            pageIndex--
        }
        Log.e("logzz", "打印日志${e.printStackTrace()}")
        if (isAdded && activity != null && !requireActivity().isFinishing) {
            ToastUtils.showToast(activity, R.string.server_error)
            lifecycleScope.launchWhenResumed {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    /**
     * The isShowing check stops a second show() call while the dialog is already up.
     */
    override fun showLoading() {
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            if (loadingDialog?.isShowing != true) {
                loadingDialog?.show()
            }
        }
    }

    override fun dismissLoading() {
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
            }
        }
    }

    /**
     * Handles the grab reply. Code 1 toasts success and reloads, 9 reloads, 10 opens the insurance
     * prompt, and 10000 shows info in a dialog. Any other code toasts info and reloads. For such a
     * code, getString throws when info is missing, so the catch shows the failure toast instead.
     */
    override fun onTextUpdated(json: String) {
        try {
            val data = JSONObject(json)
            when(data.optInt("code")){
                1->{
                    ToastHelper.getInstance().show("抢单成功")
                    binding.refreshLayout.autoRefresh()
                }
                9->{
                    binding.refreshLayout.autoRefresh()
                }
                10->{
                    showInsureHintDialog()
                }
                10000->{
                    val info = data.optString("info")
                    showHintMessageDialog(info)
                }
                else->{
                    ToastUtils.showToast(activity, data.getString("info"))
                    binding.refreshLayout.autoRefresh()
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            ToastHelper.getInstance().show("抢单失败")
        }
    }

    /**
     * Both callbacks are empty, so either button only closes the dialog.
     */
    fun showHintMessageDialog(hint:String) {
        HintMessageDialogFragment(hint).setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {

                }

                override fun onCancel(data: Any?) {

                }

            }).show(childFragmentManager, "hintMessageDialog")
    }

    private fun showInsureHintDialog() {
        // Confirming opens InsureControllerConfirmActivity; cancelling only closes the prompt.
        InsureHintDialogFragment().setCanceledOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    startActivity(Intent(activity, InsureControllerConfirmActivity::class.java))
                }

                override fun onCancel(data: Any?) {

                }

            }).show(childFragmentManager, "insureDialog")
    }

    /**
     * The listener gets onDataLoaded after each successful page.
     */
    fun setListListener(listener: MathUtils) {
        this.listListener = listener
    }

    /** Told the runner's take-out and errand order counts with each page (the older DeliveryFragment's tab badges). */
    fun setListener(listener: OrderNumberMessageListener) {
        numberListener = listener
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when the fragment is visible, the pager marks it as shown and a page has
        // already loaded once. The network check inside the coroutine skips the reload, and the
        // location recheck, when offline.
        if(this.isVisible && userVisibleHint && dataLoaded){
            lifecycleScope.launchWhenResumed {
                if(NetworkTransport.isAvailable(requireActivity())){
                    onRefresh(binding.refreshLayout)
                    refreshLocationState()
                }
            }
        }
    }

    /**
     * A pager can call this before the fragment is resumed. launchWhenResumed holds the reload and
     * the location recheck until then.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if(isVisibleToUser){
            lifecycleScope.launchWhenResumed {
                onRefresh(binding.refreshLayout)
                refreshLocationState()
            }
        }
    }

    /**
     * Receives REFRESH_LOCATION_ACTION. A broadcast that arrives while the fragment is paused
     * waits to reload until it resumes.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            lifecycleScope.launchWhenResumed {
                onRefresh(binding.refreshLayout)
            }
        }
    }

    /**
     * Unregisters the receiver that initData registered, so the helper stops holding this
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        //注销广播
        BroadcastHelper.getInstance(context).unregister(Constants.REFRESH_LOCATION_ACTION, refreshReceiver)
    }
}
