/*
 * Shows a paged list of the runner's orders for one status and lets the runner act on each order:
 * confirm the next step, cancel, transfer, call the store or open chat. Requests go through
 * OrderRepository, which answers through the DeliveryOrderListCallback methods of this class. Each
 * successful action usually ends in a refresh of the list. initData reads the arguments and the
 * MMKV store "runner", then builds the adapter over the shared orders list and wires the refresh
 * layout. onRefresh and onLoadMore request pages by pageIndex, and onOrderListLoaded merges each
 * page into orders. presenter is set only in onActivityStatus; until then every presenter?. call
 * does nothing.
 */
package com.weltavel.runnering.fragment.view

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import broadcast.BroadcastHelper
import listener.MathUtils
import callback.OrderCallback2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.DefaultSuccessModel
import com.weltavel.runnering.activity.model.RunnerListModel
import com.weltavel.runnering.activity.model.TakeOutOrderListModel
import com.weltavel.runnering.activity.view.ChatActivity
import com.weltavel.runnering.activity.view.LeaveMessageActivity
import com.weltavel.runnering.activity.view.TakeOutOrderDetailActivity
import com.weltavel.runnering.databinding.FragmentTabBinding
import com.weltavel.runnering.fragment.KtMvpBaseFragment
import com.weltavel.runnering.fragment.adapter.DeliveryOrderDealAdapter
import com.weltavel.runnering.utils.dialog.BottomActionPickerDialogFragment
import com.weltavel.runnering.utils.dialog.CancelOrderReasonDialogFragment
import com.weltavel.runnering.utils.dialog.DefaultHintMessageDialogFragment
import com.weltavel.runnering.utils.dialog.GetOrderGPSDialogFragment
import com.weltavel.runnering.utils.dialog.RequestBackgroundLocationDialogFragment
import com.weltavel.runnering.utils.dialog.RequestPermissionDialogFragment
import com.weltavel.runnering.utils.dialog.TransferOrderFragment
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
import callback.DialogCallback
import dialogs.PickerItem
import app.network.GsonUtils
import loading.LoadingDialog
import org.json.JSONObject
import com.tbruyelle.rxpermissions3.RxPermissions
import app.order.OrderRepository
import toast.ToastHelper
import app.screenshot.Constants
import app.screenshot.DeviceUtils
import com.weltavel.runnering.activity.App
import app.screenshot.LocationUtils
import app.screenshot.PayStatusChecker
import app.screenshot.ToastUtils
import app.screenshot.VoicePlayer

/**
 * 骑手已接单订单页面 Fragment
 * 用于显示和管理配送中的订单
 */
class DealOrderFragment : KtMvpBaseFragment(), OnItemChildClickListener, OnRefreshListener,
    OnLoadMoreListener, OrderRepository.DeliveryOrderListCallback {
    /**
     * Set in initView and read by every refresh, load-more and result callback, so those must not
     * run before the view is inflated.
     */
    private lateinit var binding: FragmentTabBinding
    /**
     * Read from the "orderStatus" argument. It filters the list requests, chooses the success
     * toast and the GPS dialog text, and plus one gives the status sent on confirm.
     */
    private var orderStatus: String? = null  // 订单状态
    private var runnerId: String? = null // 骑手ID
    /**
     * Overwritten on each child click and read later, at confirm time, by the runner-transfer
     * callback.
     */
    private var selectedOrderId: String? = null  // 选中的订单ID
    private var kv: MMKV? = null  // 本地缓存
    private var orderListListener: MathUtils? = null  // 订单列表监听器
    private var adapter: DeliveryOrderDealAdapter? = null  // 列表适配器
    private var loadingDialog: LoadingDialog? = null
    private var permissionHelper: RxPermissions? = null  // 权限请求工具类
    private var presenter: OrderRepository? = null  // 模型
    /**
     * The hold button whose loading state waits on a server answer; resetPendingButton releases it
     * on a result or an error.
     */
    private var pendingButton: HoldConfirmButton? = null
    /**
     * String flag mirrored into adapter.pendingFlag; it comes from MMKV key "is_can_cancel"
     * (default "0") or from the server in onOrderTextLoaded.
     */
    private var isCanCancel: String = "0"
    /**
     * Shared by the cancel dialog and the runner-transfer dialog; both refill it from the MMKV key
     * "cancelReason" before showing.
     */
    private val cancelReasons: MutableList<String> = ArrayList()  // 取消原因列表

    /**
     * 获取布局资源 ID
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_tab
    }

    /**
     * 生命周期状态改变
     */
    override fun onActivityStatus(activityStatus: Boolean) {
        // A new repository is built on every call and this fragment is registered as its callback,
        // so results only reach the latest instance.
        presenter = OrderRepository()
        presenter?.setDeliveryOrderListCallback(this)
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // 获取订单状态
        orderStatus = arguments?.getString("orderStatus")
        // 初始化权限
        permissionHelper = RxPermissions(this)
        // 初始化加载弹窗
        loadingDialog = LoadingDialog(context)
        // 初始化本地缓存
        kv = MMKV.mmkvWithID("runner", 2)
        // 设置适配器, 接受订单列表源信息
        adapter = DeliveryOrderDealAdapter(R.layout.layout_delivery_item, orders)

        // The runner id comes from key "id"; when that is empty, "runnerUserId" is used if it is
        // non-empty.
        runnerId = kv?.decodeString("id", "")

        // The flag is read once here and re-read each time the fragment becomes visible to the
        // user.
        isCanCancel = kv!!.decodeString("is_can_cancel", "0")
        if (TextUtils.isEmpty(runnerId)) {
            val runnerUserId = kv?.decodeString("runnerUserId", "")
            if (!TextUtils.isEmpty(runnerUserId)) {
                runnerId = runnerUserId
            }
        }
        // The adapter gets the id, the cancel flag and the hold-button visibility before its first
        // bind.
        adapter?.runnerId = runnerId
        adapter?.pendingFlag = isCanCancel
        refreshScrollStatus()
        // The button is kept so that onOrderDetailLoaded or onError can stop its loading state
        // once the answer arrives.
        adapter?.setHoldCompleteListener { orderId, button ->
            pendingButton = button
            checkLocationAndConfirm(orderId, button)
        }

        // 设置RecyclerView方向
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this.requireContext()))
        // 设置适配器
        binding.recyclerView.setAdapter(this.adapter)
        // 空列表时的提示布局
        val emptyView = LayoutInflater.from(this.requireContext())
            .inflate(R.layout.layout_empty_view, null, false)
        // The empty view is inflated without a parent and handed to the adapter, which shows it
        // whenever orders is empty.
        val hint = emptyView.findViewById<TextView>(R.id.hint)
        hint.text = "暂时没有任务，快去“新任务”抢一个吧～"
        adapter?.setEmptyView(emptyView)

        // 列表点击监听器
        adapter?.setOnItemChildClickListener(this)
        // When the adapter reports an order timeout, autoRefresh runs the refresh listener, which
        // is onRefresh, and reloads page 1.
        adapter?.timeoutListener = object : OrderCallback2 {
            override fun onTimeout(orderId: String) {
                binding.smartrefresh.autoRefresh()
            }
        }
        // 初始化下拉刷新
        initRefreshLayout()
        // Without these registered ids, onItemChildClick is never called for those views.
        bindChildClickIds()
    }

    /**
     * Reloads only when the fragment is shown, marked visible to the user and the app is in the
     * foreground; the call waits until the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        refreshScrollStatus()
        if (isVisible && userVisibleHint && App.isForegroundState()) {
            lifecycleScope.launchWhenResumed {
                onRefresh(binding.smartrefresh)
            }
        }
    }

    /**
     * 当Fragment可见性改变时
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The check and reload are deferred until the fragment is resumed. The cancel flag is
        // re-read from MMKV first, so a change made elsewhere reaches the adapter before the
        // reload.
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            refreshScrollStatus()
            lifecycleScope.launchWhenResumed {
                val newIsCanCancel = kv?.decodeString("is_can_cancel", "0")
                if (isCanCancel != newIsCanCancel) {
                    isCanCancel = newIsCanCancel!!
                    adapter?.pendingFlag = isCanCancel
                }
                onRefresh(binding.smartrefresh)
            }
        }
    }

    /**
     * 显示加载中动画
     */
    override fun showLoading() {
        // Does nothing once the host activity is gone or finishing, or the fragment is detached.
        // The null check comes first so requireActivity cannot throw here.
        if (activity == null || requireActivity().isFinishing || !isAdded) {
            return
        }
        loadingDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    /**
     * 隐藏加载中动画
     */
    override fun dismissLoading() {
        // Uses the same guard as showLoading, so a dismiss after the activity ends is skipped.
        if (activity == null || requireActivity().isFinishing || !isAdded) {
            return
        }
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * 网络请求失败
     */
    override fun onError(e: Throwable) {
        // The pending button is released before the guard, so it stops loading even when the
        // fragment is no longer attached.
        resetPendingButton()
        if (!isAdded || activity == null || requireActivity().isFinishing) {
            return
        }
        ToastUtils.showToast(activity, R.string.err_error)
        // 结束下拉刷新/上拉加载
        lifecycleScope.launchWhenResumed {
            binding.smartrefresh.finishRefresh()
            binding.smartrefresh.finishLoadMore()
        }
    }

    /**
     * 收到订单列表数据
     */
    override fun onOrderListLoaded(result: String) {
        // pageIndex decides which indicator to stop: 1 ends the pull-to-refresh and any other
        // value ends the load-more. Any parse failure is caught and ignored, which leaves the list
        // as it was.
        try {
            // 结束下拉刷新/上拉加载
            if (pageIndex == 1) {
                binding.smartrefresh.finishRefresh()
            } else {
                binding.smartrefresh.finishLoadMore()
            }
            val jsonObject = JSONObject(result)
            val res = jsonObject.optInt("code")
            // Only code 1 is parsed into orders; any other code shows the server's "info" text.
            if (res == 1) {
                // 解析订单列表
                val dataBean = GsonUtils.fromJson<TakeOutOrderListModel>(
                    result,
                    TakeOutOrderListModel::class.java
                )
                // 刷新时清空源数据列表
                if (pageIndex == 1) {
                    // Page 1 replaces the list, and later pages append to it; after two
                    // load-mores, pageIndex is 3 and the third page is added after the first two.
                    orders.clear()
                    // The adapter's time base is reset only when the list is rebuilt; appended
                    // pages keep the earlier value.
                    adapter?.timeOffset = System.currentTimeMillis()
                }
                // 当订单不为空时, 加入orders容器
                dataBean?.run {
                    // A null parse result adds nothing, and the current list is still pushed to
                    // the adapter.
                    orders.addAll(data.data)
                }
                // 将数据返回BaseQuickAdapter,自动刷新
                adapter?.setList(orders)
                // 通知监听器
                orderListListener?.onDataLoaded()
            } else {
                ToastUtils.showToast(this.requireContext(), jsonObject.optString("info"))
            }
        } catch (_: Exception) {

        }
    }

    /**
     * 收到骑手列表
     * 弹出转单选择框
     */
    override fun onOrderInfoText(result: String) {
        // Answers the runner-list request. Code 1 with at least one runner opens the transfer
        // picker, an empty list gives a toast, and any other code shows "info".
        try {
            val jsonObject = JSONObject(result)
            val res = jsonObject.optInt("code")
            if (res == 1) {
                val dataBean =
                    GsonUtils.fromJson<RunnerListModel>(
                        result,
                        RunnerListModel::class.java
                    )
                // Only an empty list counts as no runner available.
                val noRunnerAvailable = dataBean?.data?.size == 0
                if (!noRunnerAvailable) {
                    showRunnerTransferDialog(dataBean!!.data)
                } else {
                    ToastUtils.showToast(activity, "附近没有开工的骑手~")
                }
            } else {
                ToastUtils.showToast(activity, jsonObject.optString("info"))
            }
        } catch (_: Exception) {

        }
    }

    /**
     * 收到操作结果, 成功后刷新列表
     */
    override fun onOrderUpdated(defaultModel: DefaultSuccessModel) {
        // Code 1 reloads page 1. Code 9 reloads and also shows the message. Code 99 shows the
        // message through ToastHelper without a reload, and every other code only shows the
        // message.
        when (defaultModel.code) {
            1 -> {
                onRefresh(binding.smartrefresh)
            }

            9 -> {
                onRefresh(binding.smartrefresh)
                ToastUtils.showToast(activity, defaultModel.info)
            }

            99 -> {
                ToastHelper.getInstance().show(defaultModel.info)
            }

            else -> {
                ToastUtils.showToast(activity, defaultModel.info)
            }
        }
    }

    /**
     * 收到隐私号码, 拨打电话
     */
    override fun onOrderMessage(result: String) {
        // On code 1, the number in data.telX is passed to callPhone, which asks for CALL_PHONE
        // first when it is not granted.
        try {
            val jsonObject = JSONObject(result)
            val res = jsonObject.optInt("code")
            if (res == 1) {
                val dataJsonObject = jsonObject.optJSONObject("data")
                val telX = dataJsonObject.optString("telX")
                callPhone(telX)
            } else {
                ToastUtils.showToast(this.requireContext(), jsonObject.optString("info"))
            }
        } catch (_: Exception) {
        }
    }

    /**
     * 收到是否可取消订单的状态
     */
    override fun onOrderTextLoaded(result: String) {
        // Code 1 stores the server's is_can_cancel in the field and the adapter, then reloads. A
        // missing data object shows a toast and returns from the method without a reload.
        try {
            val jsonObject = JSONObject(result)
            when (jsonObject.optInt("code")) {
                1 -> {
                    val dataJsonObject = jsonObject.optJSONObject("data")
                    if (dataJsonObject == null) {
                        ToastUtils.showToast(requireContext(), "取消订单结果异常")
                        return
                    }
                    val canCancel = dataJsonObject.optString("is_can_cancel")
                    isCanCancel = canCancel
                    adapter?.pendingFlag = canCancel
                    // autoRefresh animates the header and calls the refresh listener, so onRefresh
                    // requests page 1.
                    binding.smartrefresh.autoRefresh()
                }

                9 -> {
                    ToastUtils.showToast(requireContext(), jsonObject.optString("info"))
                    binding.smartrefresh.autoRefresh()
                }

                99 -> {
                    ToastHelper.getInstance().show(jsonObject.optString("info"))
                }

                else -> {
                    ToastUtils.showToast(requireContext(), jsonObject.optString("info"))
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * 收到取货/送达确认结果
     */
    override fun onOrderDetailLoaded(defaultModel: DefaultSuccessModel) {
        // Every branch releases the pending hold button. The success text depends on orderStatus:
        // "2" gives the pickup text, "3" the delivery text, and other values give none.
        when (defaultModel.code) {
            1 -> {
                if (this.orderStatus == "2") {
                    ToastHelper.getInstance().show("取货成功")
                }
                if (this.orderStatus == "3") {
                    ToastHelper.getInstance().show("送货成功")
                }
                resetPendingButton()
                // The reload is skipped while a load-more is in progress, so that page request is
                // not interrupted.
                if (binding.smartrefresh.state != RefreshState.Loading) {
                    binding.smartrefresh.autoRefresh()
                }
            }

            9 -> {
                resetPendingButton()
                ToastUtils.showToast(activity, defaultModel.info)
                if (binding.smartrefresh.state != RefreshState.Loading) {
                    binding.smartrefresh.autoRefresh()
                }
            }

            else -> {
                resetPendingButton()
                ToastUtils.showToast(activity, defaultModel.info)
            }
        }
    }

    /**
     * 收到操作结果, 成功后刷新列表
     */
    override fun onActionDone(defaultModel: DefaultSuccessModel) {
        // Handles codes 1 and 9 like onOrderUpdated, but has no separate code 99 branch.
        when (defaultModel.code) {
            1 -> {
                onRefresh(binding.smartrefresh)
            }

            9 -> {
                onRefresh(binding.smartrefresh)
                ToastUtils.showToast(activity, defaultModel.info)
            }

            else -> {
                ToastUtils.showToast(activity, defaultModel.info)
            }
        }
    }

    /**
     * 子项点击监听器
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //当前操作的订单ID, 点击按钮时用于请求数据
        val bean = orders[position]
        // Every click stores the row's id as a string before the view id is matched.
        selectedOrderId = bean.id.toString()
        when (view.id) {
            R.id.tv_action -> {
                // Same check as the hold button but with no button, so there is no loading state
                // to release.
                checkLocationAndConfirm(selectedOrderId!!)
            }

            R.id.phoneLayout -> {
                // Rows with a_status "1" go straight to the store phone flow; other rows first get
                // the bottom-sheet action menu.
                val useStateDialog = isOrderActivated(bean)
                if (useStateDialog) {
                    showStorePhonePicker(bean)
                } else {
                    showOrderActionDialog(bean)
                }
            }

            R.id.layLayout -> {
                // The detail screen gets the row id as a string.
                startActivity(TakeOutOrderDetailActivity.createIntent(requireActivity(), bean.id.toString()))
            }

            R.id.itemChatLayout -> {
                openChat(bean)
            }

            R.id.loadLittleButton -> {
                // The code 1 or 2 is shown by the transfer dialog and, on confirm, sent as the
                // action text.
                showTransferDialog(1, selectedOrderId!!)
            }

            R.id.tvMsgNumber, R.id.tvMessage -> {
                // Opens the message screen with the row id, is_liuyan as a string and -1 as the
                // last argument.
                startActivity(
                    LeaveMessageActivity.createIntent(
                        requireActivity(),
                        bean.id.toString(),
                        bean.is_liuyan.toString(),
                        -1
                    )
                )
            }

            R.id.loadBigButton -> {
                showTransferDialog(2, selectedOrderId!!)
            }

            R.id.cancelButton -> {
                // The cancel dialog is shown only when the stored cancel reasons parse to at least
                // one entry.
                showCancelReasonDialog(selectedOrderId!!)
            }

            R.id.waitPickUpCodeLayout -> {
                // This request passes the runner id, not the order id.
                presenter?.loadRunOrderDetail(runnerId!!)
            }
        }
    }

    /**
     * 设置订单列表回调
     */
    fun setOrderListListener(listener: MathUtils) {
        // Replaces any earlier listener; only one is kept.
        this.orderListListener = listener
    }

    /**
     * 上拉加载更多回调
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // 页码加一, 获取下一页订单列表
        ++pageIndex
        // The page number is raised before the request, so onOrderListLoaded sees a value above 1
        // and appends.
        presenter?.loadRunOrderListByStatus(pageIndex, orderStatus!!)
    }

    /**
     * 下拉刷新回调
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes onOrderListLoaded clear the list and stop the refresh header; the
        // voice prompt plays on every reload.
        pageIndex = 1
        presenter?.loadRunOrderListByStatus(pageIndex, orderStatus!!)
        VoicePlayer.play(requireActivity(), Constants.VOICE, -1)
    }

    override fun initView(view: View): View {
        // The binding is inflated without a parent; the base class decides where the root view
        // goes.
        binding = FragmentTabBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * 自动刷新订单列表
     */
    fun refreshOrderList() {
        // Callable from outside; the refresh waits until the fragment is resumed, so binding is in
        // use only while the view is active.
        lifecycleScope.launchWhenResumed {
            binding.smartrefresh.autoRefresh()
        }
    }

    private fun openChat(bean: TakeOutOrderListModel.DataBean.OrderDataBean) {
        // order_info.order_id is used when it is non-blank; otherwise the row id is used. For
        // example, with order_id "" and id 42 the chat opens for "42", and if both are missing the
        // method stops with a toast.
        val orderId = bean.order_info?.order_id
            ?.takeIf { it.isBlank().not() }
            ?: bean.id?.toString().orEmpty()
        if (orderId.isBlank()) {
            ToastUtils.showToast(requireContext(), "未获取到聊天订单信息")
            return
        }
        // Replies are allowed only for chat_msg_status "0", "2" or "3"; any other value, or null,
        // opens chat read-only.
        val canReply = bean.chat_msg_status == "0" ||
            bean.chat_msg_status == "2" ||
            bean.chat_msg_status == "3"
        startActivity(ChatActivity.createIntent(requireContext(), orderId, canReply))
    }

    private fun shouldShowChatEntry(bean: TakeOutOrderListModel.DataBean.OrderDataBean): Boolean {
        // Chat is hidden only when "isOpenChatMsg" is stored as "0" (missing counts as "1"), and
        // also when PayStatusChecker rejects the row's status.
        val isOpenChatMsg = kv?.decodeString("isOpenChatMsg", "1") != "0"
        return isOpenChatMsg && PayStatusChecker.isValidStatus(bean.chat_msg_status)
    }

    fun updateUnreadCount(orderId: String) {
        // Skipped while the fragment is not active or a page is loading, since orders may be
        // cleared or appended at that moment.
        if (!isFragmentActive() || isRefreshing()) {
            return
        }
        // Matching uses order_info.order_id, not the row id; an unknown id is ignored.
        val index = orders.indexOfFirst { it.order_info?.order_id == orderId }
        if (index < 0) return
        val order = orders[index]
        // A missing or non-numeric count counts as 0, so it becomes "1"; "3" becomes "4". Only the
        // changed row is redrawn.
        val unread = order.chat_msg_unread_count?.toIntOrNull() ?: 0
        order.chat_msg_unread_count = (unread + 1).toString()
        adapter?.notifyItemChanged(index)
    }

    private fun isOrderActivated(bean: TakeOutOrderListModel.DataBean.OrderDataBean): Boolean {
        // Compares the string form, so any a_status type whose text is "1" qualifies.
        return bean.a_status.toString() == "1"
    }

    private fun showStorePhonePicker(bean: TakeOutOrderListModel.DataBean.OrderDataBean) {
        // Blank entries are dropped. With zero or one number left, the request goes out without a
        // chosen number; two or more open a picker whose choice is sent as the last argument.
        val phoneList = (bean.dish_con_mobile_list ?: emptyList())
            .filter { !TextUtils.isEmpty(it) }
        if (phoneList.size <= 1) {
            presenter?.submitOrderVerification(bean.order_info.order_sn, "2", "1")
            return
        }
        BottomActionPickerDialogFragment(
            pickerList = buildPhonePickerItems(phoneList),
            title = "联系商家"
        ).setCanceledOnTouchOutside(true)
            .setCallback { item, _ ->
                presenter?.submitOrderVerification(bean.order_info.order_sn, "2", "1", item.value)
            }
            .show(childFragmentManager, "storePhonePickerDialogFragment")
    }

    private fun buildPhonePickerItems(phoneList: List<String>): List<PickerItem> {
        // Each number gets a label from its position; the number itself becomes the item value.
        return phoneList.mapIndexed { index, phone ->
            PickerItem(label = phoneLabel(index), value = phone)
        }
    }

    private fun phoneLabel(index: Int): String {
        // Index 0 is the main store phone, index 1 the backup, and later ones add the index, so
        // index 2 gives "商家备用电话2".
        return when (index) {
            0 -> "商家电话"
            1 -> "商家备用电话"
            else -> "商家备用电话$index"
        }
    }

    /**
     * The dialog layout is inflated with a null root, which lint would otherwise flag.
     */
    @SuppressLint("InflateParams")
    private fun showOrderActionDialog(bean: TakeOutOrderListModel.DataBean.OrderDataBean) {
        val dialog = BottomSheetDialog(requireContext())
        val dialogView = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_order_action_dialog, null, false)
        dialog.setContentView(dialogView)

        val closeButton = dialogView.findViewById<ImageView>(R.id.closeButton)
        val callPhoneLayout = dialogView.findViewById<View>(R.id.callPhoneLayout)
        val loadButton = dialogView.findViewById<View>(R.id.loadButton)
        val chatLayout = dialogView.findViewById<View>(R.id.chatLayout)
        val chatEntry = dialogView.findViewById<View>(R.id.chatEntry)
        val unreadLayout = dialogView.findViewById<View>(R.id.unreadLayout)
        val unreadDot = dialogView.findViewById<TextView>(R.id.unreadDot)

        // The chat entry and unread area are hidden together when shouldShowChatEntry is false.
        val canShowChat = shouldShowChatEntry(bean)
        val unreadCount = bean.chat_msg_unread_count?.toIntOrNull() ?: 0
        unreadLayout.visibility = if (canShowChat) View.VISIBLE else View.GONE
        chatEntry.visibility = if (canShowChat) View.VISIBLE else View.GONE
        // The badge shows only for a positive count and is capped, so 150 displays as "99+".
        if (canShowChat && unreadCount > 0) {
            unreadDot.visibility = View.VISIBLE
            unreadDot.text = if (unreadCount > 99) "99+" else unreadCount.toString()
        } else {
            unreadDot.visibility = View.GONE
            unreadDot.text = "0"
        }

        // Each action dismisses the sheet before it runs, so the store phone picker or chat screen
        // opens on its own.
        closeButton.setOnClickListener { dialog.dismiss() }
        callPhoneLayout.setOnClickListener {
            dialog.dismiss()
            showStorePhonePicker(bean)
        }
        loadButton.setOnClickListener {
            dialog.dismiss()
            // The load button sends the order number with "0" where the phone flow sends "2".
            presenter?.submitOrderVerification(bean.order_info.order_sn, "0", "1")
        }
        chatLayout.setOnClickListener {
            dialog.dismiss()
            openChat(bean)
        }
        dialog.show()
    }

    /**
     * True only when the fragment is attached, resumed, marked visible to the user and not hidden.
     */
    private fun isFragmentActive(): Boolean {
        return isAdded && isResumed && userVisibleHint && !isHidden
    }

    private fun isRefreshing(): Boolean {
        // Covers both the pull-to-refresh and load-more states.
        return binding.smartrefresh.state == RefreshState.Refreshing ||
            binding.smartrefresh.state == RefreshState.Loading
    }

    private fun refreshScrollStatus() {
        // Hold buttons show unless "scrollTakerOrderStatus" is stored as something other than "1";
        // a missing key counts as "1".
        adapter?.setShowHoldButton(kv?.decodeString("scrollTakerOrderStatus", "1") == "1")
    }

    private fun showTransferDialog(code: Int, orderId: String) {
        // The code is sent as text, so code 2 becomes "2".
        val title = code.toString()
        TransferOrderFragment(code).setCancelOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onConfirm(item: Any?) {
                    presenter?.updateRunOrderAction(runnerId!!, orderId, title)
                }

                override fun onCancel(item: Any?) {

                }
            }).show(getChildFragmentManager(), "transferOrderDialog")
    }

    private fun showCancelReasonDialog(orderId: String) {
        // Reasons are a JSON string array stored under "cancelReason"; bad JSON gives an empty
        // list and the toast below. An empty stored string leaves cancelReasons unchanged, so
        // reasons from an earlier call are reused.
        val cancelReasonStr: String? = kv!!.decodeString("cancelReason")
        if (!TextUtils.isEmpty(cancelReasonStr)) {
            cancelReasons.clear()
            val datas: List<String>? = if (cancelReasonStr != null) {
                //解析订单取消的原因列表
                val json = cancelReasonStr
                val fromJsonArrayList: List<String> = try {
                    Gson().fromJson<ArrayList<String>>(json, object : TypeToken<ArrayList<String>>() {}.type)
                } catch (_: JsonSyntaxException) {
                    emptyList()
                }
                fromJsonArrayList
            } else {
                null
            }
            if (datas != null) {
                cancelReasons.addAll(datas)
            }
        }
        if (cancelReasons.size == 0) {
            ToastUtils.showToast(requireContext(), "未获取到取消原因")
            return
        }
        CancelOrderReasonDialogFragment(cancelReasons, "请选择取消原因")
            .setCancelOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(dataObj: Any?) {
                    // The dialog returns a map whose "reason" entry is sent with the order id
                    // captured when the dialog opened.
                    val data = dataObj as HashMap<String, String>
                    presenter?.cancelDeliveryOrder(orderId, data["reason"]!!)
                }

                override fun onCancel(item: Any?) {

                }
            })
            .show(getChildFragmentManager(), "cancelReasonDialog")
    }

    private fun showGpsDialog(orderId: String, button: HoldConfirmButton?) {
        // Shown when location is off. Confirm releases the hold button and opens the location
        // settings. Cancel still sends the status update, leaving the button loading until the
        // result arrives.
        val typeText = if (orderStatus == "2") "确认取货" else "确认送达"
        val mOrderTakeGPSDialogFragment = GetOrderGPSDialogFragment(typeText)
        mOrderTakeGPSDialogFragment.setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(item: Any?) {
                    button?.setLoading(false)
                    pendingButton = null
                    LocationUtils.openLocationSettings(activity)
                }

                override fun onCancel(item: Any?) {
                    val presenter = presenter
                    if (presenter == null) {
                        button?.setLoading(false)
                        pendingButton = null
                        return
                    }
                    // The next status is orderStatus plus one, so "2" is sent as "3".
                    presenter.updateDeliveryOrderStatus(orderId, (orderStatus!!.toInt() + 1).toString())
                }
            }).show(getChildFragmentManager(), "getOrderGPSDialog")
    }

    /**
     * 检查定位权限与GPS后确认取货/送达
     * @param orderId 订单ID
     * @param button 长按确认按钮
     */
    private fun checkLocationAndConfirm(orderId: String, button: HoldConfirmButton? = null) {
        // Both coarse and fine location must be granted. If not, the button is released and the
        // rationale dialog is shown instead of sending anything.
        if (!permissionHelper!!.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) || !permissionHelper!!.isGranted(
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            button?.setLoading(false)
            pendingButton = null
            showPermissionRequestDialog()
            return
        }
        // With location services off, the GPS dialog decides whether to go to settings or
        // continue.
        if (!LocationUtils.isLocationEnabled(requireContext())) {
            showGpsDialog(orderId, button)
            return
        }
        val presenter = presenter
        if (presenter == null) {
            button?.setLoading(false)
            pendingButton = null
            return
        }
        // Same next-status rule as the GPS dialog, so "3" is sent as "4".
        presenter.updateDeliveryOrderStatus(orderId, (orderStatus!!.toInt() + 1).toString())
    }

    /**
     * Safe to call with no pending button; it leaves nothing pending.
     */
    private fun resetPendingButton() {
        pendingButton?.setLoading(false)
        pendingButton = null
    }

    private fun showPermissionRequestDialog() {
        // Asks for the system permission only after the runner confirms this rationale dialog.
        RequestPermissionDialogFragment()
            .setCancelableOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onConfirm(item: Any?) {
                    requestLocationPermission()
                }

                override fun onCancel(item: Any?) {
                }
            }).show(childFragmentManager, "requestPermissionDialog")
    }

    private fun requestLocationPermission() {
        // After both permissions are granted, a broadcast tells listeners to refresh location. On
        // Android 10 (Q) and above, background location is requested separately; a refusal does
        // nothing.
        permissionHelper?.request(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION)?.subscribe { result ->
            if (result) {
                BroadcastHelper.getInstance(context).sendBroadcast(Constants.openLocationRefreshAction, "", null)
                // 后台定位权限需要单独申请
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    requestBackgroundLocation()
                }
            }
        }
    }

    /**
     * 申请后台权限
     */
    private fun requestBackgroundLocation() {
        // The prompt is shown only while background location is missing, and the result of the
        // request is ignored.
        if (!permissionHelper!!.isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            // 弹窗提醒授权
            val hint = RequestBackgroundLocationDialogFragment()
            hint.setCancelableOnTouchOutside(true).setCallback(object :
                DialogCallback {
                override fun onConfirm(item: Any?) {
                    permissionHelper?.request(
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION)?.subscribe {

                    }
                }

                override fun onCancel(item: Any?) {
                }
            }).show(childFragmentManager, "requestBackgroundPermissionDialog")
        }
    }

    private fun showCallPermissionDialog(phoneNumber: String) {
        // Explains the call permission first; the call is placed only if the runner then grants
        // it, otherwise a toast follows.
        DefaultHintMessageDialogFragment("我们将申请拨打电话权限用于拨打电话").setCancelOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(item: Any?) {
                    permissionHelper?.request(Manifest.permission.CALL_PHONE)
                        ?.subscribe { result ->
                            if (result) {
                                DeviceUtils.callNumber(phoneNumber, context)
                            } else {
                                ToastUtils.showToast(requireContext(), "拒绝权限无法拨打电话")
                            }
                        }
                }

                override fun onCancel(item: Any?) {

                }
            })
            .show(childFragmentManager, "hintMessageDialog")
    }

    private fun showRunnerTransferDialog(runnerInfoList: List<RunnerListModel.DataBean>) {
        // Loads the reasons the same way as the cancel dialog, and also stops with a toast when
        // none are stored.
        val reasonStrJson = kv!!.decodeString("cancelReason")
        if (!TextUtils.isEmpty(reasonStrJson)) {
            cancelReasons.clear()
            val mRunInfoList: List<String>? = if (reasonStrJson != null) {
                val fromJsonArrayList: List<String> = try {
                    Gson().fromJson<ArrayList<String>>(reasonStrJson, object :
                        TypeToken<ArrayList<String>>() {}.type)
                } catch (_: JsonSyntaxException) {
                    emptyList()
                }
                fromJsonArrayList
            } else {
                null
            }
            if (mRunInfoList != null) cancelReasons.addAll(mRunInfoList)
        }
        if (cancelReasons.size == 0) {
            ToastUtils.showToast(requireContext(), "未获取到取消原因")
            return
        }
        TransferPickRunnerReasonDialogFragment(runnerInfoList, cancelReasons)
            .setCancelOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onConfirm(dataObj: Any?) {
                    // The dialog returns "reason" and "runnerId". They are sent with this runner's
                    // id and selectedOrderId as read at confirm time.
                    val data = dataObj as HashMap<String, String>
                    presenter?.transferRunOrder(runnerId!!, selectedOrderId!!, data["reason"]!!,
                        data["runnerId"]!!)
                }

                override fun onCancel(item: Any?) {

                }
            })
            .show(childFragmentManager, "transferPickRunnerReasonDialog")
    }

    /**
     * The fragment itself listens for refresh and load-more, so pulls and autoRefresh calls run
     * onRefresh or onLoadMore.
     */
    private fun initRefreshLayout() {
        // 设置下拉刷新的头部、底部与监听
        binding.smartrefresh.setRefreshHeader(MaterialHeader(requireActivity()))
        binding.smartrefresh.setRefreshFooter(ClassicsFooter(requireActivity()))
        binding.smartrefresh.setOnRefreshListener(this)
        binding.smartrefresh.setOnLoadMoreListener(this)
        binding.smartrefresh.setEnableRefresh(true)
        binding.smartrefresh.setEnableLoadMore(true)
    }

    /**
     * Created when the fragment is built, so it exists by the time initData hands it to the
     * adapter; it is the one list both sides read and change.
     */
    var orders: MutableList<TakeOutOrderListModel.DataBean.OrderDataBean> = ArrayList() // 订单列表源数据
    /**
     * Page numbers start at 1; onRefresh resets to 1 and onLoadMore raises it by one.
     */
    var pageIndex = 1 //页码

    fun callPhone(phoneNumber: String) {
        // Calls straight away when CALL_PHONE is granted; otherwise the rationale dialog asks
        // first.
        if (permissionHelper!!.isGranted(Manifest.permission.CALL_PHONE)) {
            DeviceUtils.callNumber(phoneNumber, context)
        } else {
            showCallPermissionDialog(phoneNumber)
        }
    }

    private fun bindChildClickIds() {
        // Registers every view id that onItemChildClick handles.
        adapter?.addChildClickViewIds(R.id.cancelButton)
        adapter?.addChildClickViewIds(R.id.tvMessage)
        adapter?.addChildClickViewIds(R.id.phoneLayout)
        adapter?.addChildClickViewIds(R.id.itemChatLayout)
        adapter?.addChildClickViewIds(R.id.loadBigButton)
        adapter?.addChildClickViewIds(R.id.tv_action)
        adapter?.addChildClickViewIds(R.id.layLayout)
        adapter?.addChildClickViewIds(R.id.loadLittleButton)
        adapter?.addChildClickViewIds(R.id.waitPickUpCodeLayout)
        adapter?.addChildClickViewIds(R.id.tvMsgNumber)
    }

    /**
     * The status is stored as the "orderStatus" argument, which initData reads back, so it
     * survives fragment re-creation.
     */
    companion object Factory {
        /**
         * 工厂方法，创建 DealOrderFragment 实例
         * @param orderStatus 订单状态
         * @return DealOrderFragment 实例
         */
        fun newInstance(orderStatus: String): DealOrderFragment {
            val fragment = DealOrderFragment()
            val bundle = Bundle()
            bundle.putString("orderStatus", orderStatus)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
