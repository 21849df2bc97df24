/*
 * Shows a paged, pull-to-refresh list of errand orders and lets the runner open an order or grab
 * one, with both the list and grabbing gated on location permission and location services. Page
 * loads and grabs go through an OrderRepository created in onActivityStatus, which answers through
 * the RunOrderCallback methods: onRunTextLoaded fills runOrderList for a page, onRunModelLoaded
 * handles a grab result and onError rolls paging back. A shared page counter decides which page is
 * requested and whether a reply ends a refresh or a load-more. initView must run before anything
 * touches binding, and initData before any permission check, because both are used without null
 * checks.
 */
package com.weltavel.runnering.fragment.view

import android.content.Intent
import android.os.Build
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
import com.weltavel.runnering.activity.model.DefaultSuccessModel
import com.weltavel.runnering.activity.model.RunOrderListModel
import com.weltavel.runnering.activity.view.HelpRunOrderDetailActivity
import com.weltavel.runnering.activity.view.InsureControllerConfirmActivity
import com.weltavel.runnering.databinding.FragmentDeliveryHelpRunBinding
import com.weltavel.runnering.fragment.KtMvpBaseFragment
import com.weltavel.runnering.fragment.adapter.RunOrderListAdapter
import com.weltavel.runnering.utils.dialog.GetOrderGPSDialogFragment
import com.weltavel.runnering.utils.dialog.InsureHintDialogFragment
import com.weltavel.runnering.utils.dialog.OpenGPSDialogFragment
import com.weltavel.runnering.utils.dialog.RequestBackgroundLocationDialogFragment
import com.weltavel.runnering.utils.dialog.RequestPermissionDialogFragment
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.screenshot.Constants
import app.screenshot.LocationUtils
import app.screenshot.NetworkTransport
import app.screenshot.ToastUtils
import app.screenshot.VoicePlayer
import app.network.GsonUtils
import listener.MathUtils
import com.weltavel.runnering.utils.interfaces.OrderNumberMessageListener
import loading.LoadingDialog
import app.order.OrderRepository
import org.json.JSONException
import org.json.JSONObject
import toast.ToastHelper
import java.util.ArrayList
import com.tbruyelle.rxpermissions3.RxPermissions

/**
 * 跑腿列表
 */
class DeliveryHelpRunFragment : KtMvpBaseFragment(), OnRefreshListener, OnLoadMoreListener,
    OnItemChildClickListener,
    OrderRepository.RunOrderCallback {
    /**
     * Set by tryRefresh and cleared when a page reply or an error arrives, so tryRefresh starts at
     * most one request at a time; onRefresh and onLoadMore neither check nor set it.
     */
    var isRefreshing: Boolean = false
    private lateinit var binding: FragmentDeliveryHelpRunBinding
    private var mOrderPresenter: OrderRepository? = null
    private var mAdapter: RunOrderListAdapter? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * 1-based number of the last requested page: onRefresh and tryRefresh reset it to 1,
     * onLoadMore raises it, and a failed load-more or one answered with a code other than 1 lowers
     * it again.
     */
    private var page = 1
    private var permissionHelper: RxPermissions? = null
    private var runOrderDataListener: MathUtils? = null
    private var numberListener: OrderNumberMessageListener? = null
    /**
     * The adapter is built on this same list instance, and item clicks index into it by adapter
     * position, so rows and positions stay aligned.
     */
    private var runOrderList: MutableList<RunOrderListModel.RunDataBean.DataBean> = ArrayList()

    /**
     * 获取布局
     *
     * @return 布局
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_delivery_help_run
    }

    /**
     * 初始化创建布局绑定
     */
    override fun initView(contentView: View): View {
        // Inflates from the fragment's own layoutInflater and ignores contentView; the returned
        // root is the view used for the fragment.
        binding = FragmentDeliveryHelpRunBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The listener receives onDataLoaded after each page is parsed into runOrderList.
     */
    fun setDataListener(dataListener: MathUtils) {
        runOrderDataListener = dataListener
    }

    /** Told the runner's take-out and errand order counts with each page (the older DeliveryFragment's tab badges). */
    fun setListener(listener: OrderNumberMessageListener) {
        numberListener = listener
    }

    /**
     * 初始化相关数据
     */
    override fun initData() {
        // Every later permission check dereferences this with !!, so those checks must not run
        // before initData.
        permissionHelper = RxPermissions(requireActivity())
        loadingDialog = LoadingDialog(context)

        mAdapter = RunOrderListAdapter(R.layout.item_run_order_list, runOrderList)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        val view =
            LayoutInflater.from(requireContext()).inflate(
                R.layout.view_empty_layout,
                null,
                false
            )
        val tvEmpty = view.findViewById<TextView>(R.id.tv_empty)
        tvEmpty.text = "暂时没有任务"
        // The adapter shows this view whenever runOrderList has no rows.
        mAdapter?.setEmptyView(view)
        mAdapter?.setOnItemChildClickListener(this)


        // 打开定位点击事件
        ViewClickHelper.setOnClick(binding.tvOpenLocation) { onOpenLocationClick() }

        initRefreshLayout()

        addChildClickIds()

        // Sets the first switch between the list and the location prompt before any page is
        // loaded.
        refreshLocationState()
    }

    /**
     * The refreshable list is shown only when coarse and fine location are both granted and
     * location services are on; any other combination hides it and shows contentLayout instead.
     * Called again after a permission grant and on each visible refresh, so the switch follows
     * changes made in settings.
     */
    fun refreshLocationState() {
        val hasPermission =
            permissionHelper!!.isGranted("android.permission.ACCESS_COARSE_LOCATION") && permissionHelper!!.isGranted(
                "android.permission.ACCESS_FINE_LOCATION"
            )
        val isLocationEnabled = LocationUtils.isLocationEnabled(requireContext()) && hasPermission

        if (!isLocationEnabled) {
            binding.smartrefresh.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        } else {
            binding.smartrefresh.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
        }

    }

    /**
     * 子条目中可点击的控件
     */
    fun addChildClickIds() {
        // Only views registered here reach onItemChildClick; a new clickable row view needs an id
        // here and a branch there.
        mAdapter?.addChildClickViewIds(R.id.tv_details)
        mAdapter?.addChildClickViewIds(R.id.tv_grab_single)
    }

    /**
     * 刷新布局
     */
    fun initRefreshLayout() {
        binding.smartrefresh.setRefreshHeader(MaterialHeader(requireActivity()))
        binding.smartrefresh.setRefreshFooter(ClassicsFooter(requireActivity()))
        binding.smartrefresh.setOnRefreshListener(this)
        binding.smartrefresh.setOnLoadMoreListener(this)
        binding.smartrefresh.setEnableRefresh(true)
        binding.smartrefresh.setEnableLoadMore(true)
    }

    /**
     * 创建订单 Presenter 并绑定回调
     */
    override fun onActivityStatus(isVisible: Boolean) {
        // Replaces the repository on every call and registers this fragment as its callback;
        // before the first call mOrderPresenter is null and every load or grab request is skipped
        // by the safe calls.
        mOrderPresenter = OrderRepository()
        mOrderPresenter!!.setRunOrderCallback(this)
    }

    override fun onResume() {
        super.onResume()

        // A fragment that is not visible loads nothing here; setUserVisibleHint starts its own
        // refresh when it becomes visible.
        if (!isVisible || !userVisibleHint) {
            return
        }

        // Waits until resumed, then reloads page 1 and rechecks location only when the network is
        // available; otherwise the list is left as it was.
        lifecycleScope.launchWhenResumed {

            if (NetworkTransport.isAvailable(requireActivity())) {
                onRefresh(binding.smartrefresh)
                refreshLocationState()


            }
        }
    }

    /**
     * 打开定位点击事件
     */
    fun onOpenLocationClick() {
        // Without permission the rationale dialog appears, and its confirm requests permissions;
        // with permission but location services off the GPS dialog appears; with both present the
        // click does nothing.
        val hasPermission =
            permissionHelper!!.isGranted("android.permission.ACCESS_COARSE_LOCATION") && permissionHelper!!.isGranted(
                "android.permission.ACCESS_FINE_LOCATION"
            )
        if (!hasPermission) {
            showPermissionRationaleDialog()
        } else {
            if (!LocationUtils.isLocationEnabled(requireContext())) {
                showOpenGpsDialog()
            }
        }
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resets paging so that, when page 1 returns, onRunTextLoaded clears the list and ends the
        // refresh indicator.
        page = 1
        mOrderPresenter?.loadDeliveryOrderPage(1)
        VoicePlayer.play(requireActivity(), Constants.VOICE, -1)
    }

    /**
     * 加载更多
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raised before the request so the reply is treated as a load-more. Example: at page 2,
        // load-more asks for 3; if it fails, page goes back to 2 and the next pull asks for 3
        // again.
        page++
        mOrderPresenter?.loadDeliveryOrderPage(page)
    }

    /**
     * Programmatic reload that gives up while a tryRefresh request is pending or the layout is
     * already refreshing or loading more, so two page-1 requests do not overlap. Unlike onRefresh
     * it plays no voice.
     */
    fun tryRefresh() {
        if (isRefreshing) {
            return
        } else if (binding.smartrefresh.state == RefreshState.Refreshing) {
            return
        } else if (binding.smartrefresh.state == RefreshState.Loading) {
            return
        }
        isRefreshing = true
        page = 1
        mOrderPresenter?.loadDeliveryOrderPage(page)
    }


    /**
     * 子条目中的控件点击事件
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        /**
         * 点击处理
         */
        when (view.id) {
            R.id.tv_details -> {
                // The detail screen receives the order id under the extra key "id".
                val intent = Intent(activity, HelpRunOrderDetailActivity::class.java)
                intent.putExtra("id", runOrderList[position].id)
                startActivity(intent)
            }

            R.id.tv_grab_single -> {
                val id = runOrderList[position].id
                // The grab passes the permission and location checks in grabOrder before the
                // repository is asked.
                this.grabOrder(id)
            }
        }
    }

    /**
     * Shown when a grab reply carries code 10; confirm opens InsureControllerConfirmActivity and
     * cancel does nothing.
     */
    fun showInsureHintDialog() {
        val hintDialog: InsureHintDialogFragment =
            InsureHintDialogFragment().setCanceledOnTouchOutside(true).setCallback(object :
                DialogCallback {
                override fun onConfirm(t: Any?) {
                    val intent2 = Intent(activity, InsureControllerConfirmActivity::class.java)
                    startActivity(intent2)
                }

                override fun onCancel(t: Any?) {}
            })
        hintDialog.show(childFragmentManager, "insureDialog")
    }

    /**
     * On a grant the list/prompt switch is recomputed, Constants.openLocationRefreshAction is
     * broadcast with an empty payload, and on Android 10 (API 29) and above a background-location
     * request follows. A denial does nothing further.
     */
    fun requestLocationPermissions() {
        permissionHelper?.request(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
        )?.subscribe { granted: Boolean ->
            if (granted) {

                refreshLocationState()


                BroadcastHelper.getInstance(context)
                    .sendBroadcast(Constants.openLocationRefreshAction, "", null)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    requestBackgroundLocationPermission()
                }
            }
        }
    }

    /**
     * Asks only when background location is not yet granted, behind an explanatory dialog. The
     * request's result is not examined; once it answers, location services are checked and the GPS
     * dialog is offered if they are off.
     */
    fun requestBackgroundLocationPermission() {
        val hasBackground =
            permissionHelper!!.isGranted("android.permission.ACCESS_BACKGROUND_LOCATION")
        if (!hasBackground) {
            RequestBackgroundLocationDialogFragment()
                .setCancelableOnTouchOutside(true).setCallback(object : DialogCallback {
                    override fun onConfirm(t: Any?) {
                        permissionHelper?.request("android.permission.ACCESS_BACKGROUND_LOCATION")
                            ?.subscribe { granted: Boolean ->
                                val isLocationEnabled = LocationUtils.isLocationEnabled(
                                    requireContext()
                                )

                                if (!isLocationEnabled) {
                                    showOpenGpsDialog()
                                }
                            }
                    }

                    override fun onCancel(t: Any?) {}
                }).show(childFragmentManager, "requestBackgroundPermissionDialog")
        }
    }


    /**
     * 拒绝位置权限
     */
    fun showPermissionRationaleDialog() {
        // Confirm leads to requestLocationPermissions; cancel or an outside touch only closes the
        // dialog.
        RequestPermissionDialogFragment()
            .setCancelableOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onConfirm(t: Any?) {
                    requestLocationPermissions()
                }

                override fun onCancel(t: Any?) {}
            }).show(childFragmentManager, "requestPermissionDialog")
    }

    /**
     * 抢单时缺少位置权限
     */
    fun showGrabPermissionDialog() {
        // The same dialog and tag as showPermissionRationaleDialog, reached from grabOrder; after
        // a grant the grab is not repeated, so the runner must tap grab again.
        RequestPermissionDialogFragment()
            .setCancelableOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onConfirm(t: Any?) {
                    requestLocationPermissions()
                }

                override fun onCancel(t: Any?) {}
            }).show(childFragmentManager, "requestPermissionDialog")
    }

    fun showGetOrderGpsDialog(id: String) {
        // An outside touch cannot dismiss this dialog. Confirm opens system location settings
        // without grabbing, while cancel goes ahead with the grab for id even though location is
        // off.
        GetOrderGPSDialogFragment("继续抢单").setCanceledOnTouchOutside(false).setCallback(object :
            DialogCallback {
            override fun onConfirm(t: Any?) {
                LocationUtils.openLocationSettings(activity)
            }

            override fun onCancel(t: Any?) {
                mOrderPresenter?.loadRunOrderDeal(id)
            }
        })
            .show(childFragmentManager, "getOrderGPSDialog")
    }

    /**
     * Confirm opens system location settings; the list/prompt switch is recomputed only on the
     * next resume with network or on the next visible refresh.
     */
    private fun showOpenGpsDialog() {
        OpenGPSDialogFragment().setCanceledOnTouchOutside(false).setCallback(object : DialogCallback {
            override fun onConfirm(t: Any?) {
                LocationUtils.openLocationSettings(activity)
            }

            override fun onCancel(t: Any?) {
            }
        }).show(childFragmentManager, "GPSDialog")
    }


    override fun onRunTextLoaded(res: String) {
        // Cleared first so tryRefresh can run again even if parsing below fails.
        isRefreshing = false
        try {
            // The page counter, not the reply, decides which indicator to stop: page 1 ends a
            // refresh and any higher page ends a load-more.
            if (page == 1) {
                binding.smartrefresh.finishRefresh()
            } else {
                binding.smartrefresh.finishLoadMore()
            }
            val json = JSONObject(res)
            val code = json.optInt("code")
            // Only code 1 is parsed into rows. Any other code leaves the list as it is, steps a
            // load-more page number back and shows nothing.
            if (code == 1) {
                val response =
                    GsonUtils.fromJson(
                        res,
                        RunOrderListModel::class.java
                    )
                if (response == null) {
                    return
                }
                // A null model or null data ends the handling here, with the list unchanged and no
                // listener called.
                val mData = response.data ?: return

                // Page 1 replaces the rows and later pages append, so runOrderList holds every
                // loaded page in order; setList passes the same list to the adapter.
                if (page == 1) {
                    runOrderList.clear()
                }
                runOrderList.addAll(mData.data)
                mAdapter?.setList(runOrderList)

                runOrderDataListener?.onDataLoaded()
                // A null count is passed as null, not as the text "null", because of the safe
                // toString call.
                numberListener?.orderNumber(mData.waimai_count?.toString(), mData.run_count?.toString())
            } else if (page > 1) {
                page--
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Handles a grab reply by code: 1 shows a success toast and refreshes, 9 shows the server's
     * info and refreshes, 10 opens the InsureHintDialogFragment, and any other code or no code
     * only shows info. autoRefresh runs onRefresh, which reloads page 1 and plays the voice.
     */
    override fun onRunModelLoaded(res: DefaultSuccessModel) {
        try {
            val code = res.code
            if (code == null || code.toInt() != 1) {
                if (code == null || code.toInt() != 9) {
                    if (code == null || code.toInt() != 10) {
                        ToastUtils.showToast(activity, res.info)
                    } else {
                        showInsureHintDialog()
                    }
                } else {
                    ToastUtils.showToast(activity, res.info)
                    binding.smartrefresh.autoRefresh()
                }
            } else {

                ToastHelper.getInstance().show("抢单成功")

                binding.smartrefresh.autoRefresh()
            }
        } catch (e: JSONException) {
        }
    }

    override fun onError(throwable: Throwable) {
        isRefreshing = false
        // Only a failed load-more moves page back; isLoading separates it from a failed refresh,
        // which stays on page 1.
        if (page > 1 && binding.smartrefresh.isLoading) {
            page--
        }
        // A detached or finishing host gets neither the toast nor the indicator reset.
        if (!isAdded || activity == null || requireActivity().isFinishing) {
            return
        }
        ToastUtils.showToast(activity, R.string.net_error)

        // Both finish calls run because the failure may belong to either a refresh or a load-more,
        // and they wait until the fragment is resumed.
        lifecycleScope.launchWhenResumed {
            binding.smartrefresh.finishRefresh()
            binding.smartrefresh.finishLoadMore()
        }
    }

    /**
     * Each time the fragment becomes visible it reloads page 1 and rechecks location once resumed,
     * without the network check that onResume makes; becoming hidden does nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (!isVisibleToUser) {
            return
        }

        lifecycleScope.launchWhenResumed {

            onRefresh(binding.smartrefresh)
            refreshLocationState()
        }
    }

    /**
     * 刷新订单列表
     */
    fun refreshOrderList() {
        // Waits until resumed, then reloads page 1 the same way a pull-down does, voice included.
        lifecycleScope.launchWhenResumed {
            onRefresh(binding.smartrefresh)
        }
    }

    /**
     * Missing coarse or fine permission shows the permission dialog and stops; permission with
     * location off shows the GPS dialog, whose cancel still grabs; only when both are present is
     * loadRunOrderDeal called directly. The result arrives in onRunModelLoaded.
     */
    fun grabOrder(id: String) {
        val hasPermission =
            permissionHelper!!.isGranted("android.permission.ACCESS_COARSE_LOCATION") && permissionHelper!!.isGranted(
                "android.permission.ACCESS_FINE_LOCATION"
            )
        if (!hasPermission) {
            showGrabPermissionDialog()
            return
        }
        val isLocationEnabled = LocationUtils.isLocationEnabled(requireContext())
        if (!isLocationEnabled) {
            showGetOrderGpsDialog(id)
            return
        }
        mOrderPresenter?.loadRunOrderDeal(id)
    }

    /**
     * Does nothing when the fragment is detached or its host is finishing, and shows the dialog
     * only if it is not already showing.
     */
    override fun showLoading() {
        if (activity == null || requireActivity().isFinishing || !isAdded
        ) {
            return
        }
        if (loadingDialog != null && !loadingDialog!!.isShowing()) {
            loadingDialog!!.show()
        }
    }

    /**
     * Uses the same guards as showLoading and dismisses only a dialog that is showing.
     */
    override fun dismissLoading() {
        if (activity == null || requireActivity().isFinishing || !isAdded
        ) {
            return
        }
        if (loadingDialog != null && loadingDialog!!.isShowing()) {
            loadingDialog!!.dismiss()
        }
    }
}
