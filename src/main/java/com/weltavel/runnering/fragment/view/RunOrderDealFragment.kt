/*
 * Lists the runner's errand orders for one status, page by page, and lets the runner act on them.
 * Requests go through OrderRepository, and its replies come back into this class's callback
 * methods; pageIndex tells each list reply whether it finishes a refresh or a load-more. Holding a
 * row's button changes the order's status. Other row taps open the detail or chat, start a
 * transfer, or accept or refuse a transfer request, and selectedOrderId carries the row's order
 * into the dialogs. Each action's result goes through onActionResult, which clears the held button
 * and reloads page 1. Display flags are reread from MMKV before each reload.
 */
package com.weltavel.runnering.fragment.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.GsonUtils
import app.order.OrderRepository
import app.screenshot.PayStatusChecker
import app.screenshot.ToastUtils
import callback.DialogCallback
import callback.OrderCallback2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tencent.mmkv.MMKV
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.DefaultSuccessModel
import com.weltavel.runnering.activity.model.RunOrderListModel
import com.weltavel.runnering.activity.model.RunOrderListModel.RunDataBean
import com.weltavel.runnering.activity.model.RunnerListModel
import com.weltavel.runnering.activity.view.ChatActivity
import com.weltavel.runnering.activity.view.HelpRunOrderDetailActivity
import com.weltavel.runnering.databinding.FragmentTabBinding
import com.weltavel.runnering.fragment.KtMvpBaseFragment
import com.weltavel.runnering.fragment.adapter.RunOrderDealAdapter
import com.weltavel.runnering.utils.dialog.DefaultHintMessageDialogFragment
import com.weltavel.runnering.utils.dialog.TransferPickRunnerReasonDialogFragment
import com.weltavel.runnering.view.HoldConfirmButton
import listener.MathUtils
import loading.LoadingDialog
import org.json.JSONObject
import toast.ToastHelper

/**
 * 跑腿订单按状态的列表（"2" 待买/取货，"3" 待送货，"4" 已完成）：长按确认取货/送达，转单及处理转单，
 * 点开详情。
 */
class RunOrderDealFragment : KtMvpBaseFragment(), OnRefreshListener, OnLoadMoreListener,
    OnItemChildClickListener, OrderRepository.RunOrderDealCallback {

    companion object {
        fun newInstance(status: String): RunOrderDealFragment {
            val fragment = RunOrderDealFragment()
            // The status travels in the arguments so that a recreated fragment keeps it; initData
            // reads it back.
            fragment.arguments = Bundle().apply { putString("status", status) }
            return fragment
        }
    }

    private lateinit var binding: FragmentTabBinding
    private var presenter: OrderRepository? = null
    private val orders = mutableListOf<RunDataBean.DataBean>()
    private var adapter: RunOrderDealAdapter? = null
    /**
     * Default when no status argument was given.
     */
    private var status = "2"
    private var runId = ""
    /**
     * Set to 1 on refresh, raised by load-more, and lowered again when a load-more fails.
     */
    private var pageIndex = 1
    private var mmkv: MMKV? = null
    private var loadingDialog: LoadingDialog? = null
    private var orderListener: MathUtils? = null
    /**
     * The hold button whose request is in flight; onActionResult and onError stop its loading
     * state.
     */
    private var pendingButton: HoldConfirmButton? = null
    /**
     * Set on every row tap and read by the transfer dialogs, which use !! and so need a tap first.
     */
    private var selectedOrderId: String? = null

    fun setOrderListener(orderListener: MathUtils) {
        this.orderListener = orderListener
    }

    override fun getLayoutId(): Int = R.layout.fragment_tab

    override fun initView(view: View): View {
        binding = FragmentTabBinding.bind(view)
        return binding.root
    }

    override fun initData() {
        // Falls back to "2" when there are no arguments or no status among them.
        status = arguments?.getString("status") ?: "2"
        // Multi-process mode lets this store be read and written from more than one process.
        mmkv = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE)
        // A missing runner id becomes an empty string.
        runId = mmkv?.decodeString("id", "") ?: ""
        loadingDialog = LoadingDialog(context)
        adapter = RunOrderDealAdapter(R.layout.item_run_order_deal, orders)
        adapter?.runId = runId
        adapter?.orderStatusFilter = status
        // Flags are read before the first load, so the first page renders with the current
        // settings.
        refreshAdapterFlags()
        // The button is kept in pendingButton so its loading state is cleared when the result or
        // an error arrives. Any status other than "2" requests "4", so a "3" order goes to "4".
        adapter?.holdCompleteListener = { order, button ->
            pendingButton = button
            // "2" is picked up next ("3"), "3" is delivered next ("4").
            presenter?.updateRunOrderStatus(order.id, if (order.order_status == "2") "3" else "4")
        }
        adapter?.orderListener = object : OrderCallback2 {
            override fun onTimeout(orderId: String) {
                // A timed-out order reloads page 1 through onRefresh.
                binding.smartrefresh.autoRefresh()
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Inflated without a parent; the adapter shows it while the list is empty, for example
        // after an empty first page.
        val emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_empty_view, null, false)
        emptyView.findViewById<TextView>(R.id.hint).text = "暂时没有任务，快去“新任务”抢一个吧～"
        adapter?.setEmptyView(emptyView)
        adapter?.setOnItemChildClickListener(this)
        binding.smartrefresh.setRefreshHeader(MaterialHeader(requireActivity()))
        binding.smartrefresh.setRefreshFooter(ClassicsFooter(requireActivity()))
        binding.smartrefresh.setOnRefreshListener(this)
        binding.smartrefresh.setOnLoadMoreListener(this)
    }

    override fun onActivityStatus(isAvailable: Boolean) {
        // The repository exists only from here on, so earlier loads through presenter?. do
        // nothing.
        presenter = OrderRepository()
        presenter?.setRunOrderDealCallback(this)
    }

    private fun refreshAdapterFlags() {
        // is_can_cancel defaults to "0". dealEnabled holds only for exactly "1", and chatEnabled
        // holds unless the value is exactly "0"; a missing key counts as "1". For example, a
        // stored "2" disables dealing but keeps chat.
        adapter?.orderMode = mmkv?.decodeString("is_can_cancel", "0") ?: "0"
        adapter?.dealEnabled = mmkv?.decodeString("scrollTakerOrderStatus", "1") == "1"
        adapter?.chatEnabled = mmkv?.decodeString("isOpenChatMsg", "1") != "0"
    }

    override fun onResume() {
        super.onResume()
        // Only the tab the user sees reloads on resume; hidden tabs wait for setUserVisibleHint.
        if (isVisible && userVisibleHint) {
            refreshAdapterFlags()
            onRefresh(binding.smartrefresh)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // adapter is null until initData has run, so hints that arrive before setup are ignored.
        if (isVisibleToUser && adapter != null) {
            lifecycleScope.launchWhenResumed { refreshOrderList() }
        }
    }

    fun refreshOrderList() {
        // Waits until the fragment is resumed so autoRefresh never runs on a stopped fragment;
        // autoRefresh then triggers onRefresh.
        lifecycleScope.launchWhenResumed {
            refreshAdapterFlags()
            binding.smartrefresh.autoRefresh()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Page 1 makes the reply replace the list rather than append to it.
        pageIndex = 1
        presenter?.loadDeliveryOrderPageByStatus(pageIndex, status)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raised before the request; the reply handler or onError lowers it again on failure.
        pageIndex++
        presenter?.loadDeliveryOrderPageByStatus(pageIndex, status)
    }

    /**
     * Page 1 replaces the rows, later pages append; any other code shows the server's info.
     */
    override fun onRunDealMessageLoaded(text: String) {
        // pageIndex alone decides which indicator to stop and whether the reply replaces or
        // appends rows.
        if (pageIndex == 1) binding.smartrefresh.finishRefresh() else binding.smartrefresh.finishLoadMore()
        val json = JSONObject(text)
        if (json.optInt("code") != 1) {
            // A failed load-more undoes its increment: if page 3 fails, pageIndex returns to 2, so
            // the next load-more asks for page 3 again.
            if (pageIndex > 1) pageIndex--
            ToastUtils.showToast(activity, json.optString("info"))
            return
        }
        // A reply that does not parse leaves the list as it was.
        val model = GsonUtils.fromJson(text, RunOrderListModel::class.java) ?: return
        if (pageIndex == 1) {
            orders.clear()
            adapter?.setServerTime(System.currentTimeMillis())
        }
        // A page without data adds nothing; on page 1 that leaves the list empty.
        orders.addAll(model.data?.data.orEmpty())
        adapter?.setList(orders)
        orderListener?.onDataLoaded()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes orders, the same list the adapter shows.
        val order = orders[position]
        // Stored before the branch so that the confirm and transfer dialogs later act on this
        // row's order.
        selectedOrderId = order.id
        when (view.id) {
            R.id.ll_parent, R.id.cl_confirm, R.id.tv_confirm ->
                startActivity(Intent(activity, HelpRunOrderDetailActivity::class.java).putExtra("orderId", order.id))
            R.id.cl_send -> presenter?.loadRunOrderDetail(runId)
            // act "1" accepts the transfer request and "2" refuses it; both go through the same
            // confirm dialog.
            R.id.tv_take_order -> confirmTransferAction("接受请求之后,需完成订单,中途不能再次转出,确定接单吗?", "1")
            R.id.tv_no_take_order -> confirmTransferAction("确认拒绝接单请求吗?", "2")
            R.id.fl_action -> startActivity(
                ChatActivity.createIntent(requireContext(), order.id, PayStatusChecker.isNotOne(order.chat_msg_status), 2,
                    runingType = order.runing_type?.toIntOrNull())
            )
        }
    }

    private fun confirmTransferAction(content: String, act: String) {
        DefaultHintMessageDialogFragment(content).setCancelOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    // selectedOrderId is the order of the row last tapped.
                    presenter?.updateRunDealAction(runId, selectedOrderId!!, act)
                }

                override fun onCancel(data: Any?) {}
            }).show(childFragmentManager, "transferOrderDialog")
    }

    /**
     * The runner list for a transfer; reasons are the cached cancel reasons, as for take-out.
     */
    override fun onRunDealInfoText(text: String) {
        val json = JSONObject(text)
        if (json.optInt("code") != 1) {
            ToastUtils.showToast(activity, json.optString("info"))
            return
        }
        // A reply without data counts as no runners.
        val runners = GsonUtils.fromJson(text, RunnerListModel::class.java)?.data.orEmpty()
        if (runners.isEmpty()) {
            ToastUtils.showToast(activity, "附近没有开工的骑手~")
            return
        }
        // The reasons are a JSON string array cached under cancelReason; a missing key yields an
        // empty list, and the method stops below.
        val reasons: List<String> = mmkv?.decodeString("cancelReason")?.let {
            Gson().fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
        }.orEmpty()
        if (reasons.isEmpty()) {
            ToastUtils.showToast(activity, "未获取到取消原因")
            return
        }
        TransferPickRunnerReasonDialogFragment(runners, reasons).setCancelOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    // The dialog passes a map with reason and runnerId, and both must be present.
                    val map = data as HashMap<String, String>
                    presenter?.transferRunDeal(runId, selectedOrderId!!, map["reason"]!!, map["runnerId"]!!)
                }

                override fun onCancel(data: Any?) {}
            }).show(childFragmentManager, "transferPickRunnerReasonDialog")
    }

    /**
     * Results of a status change, a transfer and a transfer answer: 1 reloads, 9 reloads and shows
     * the server's info, anything else shows the info.
     */
    private fun onActionResult(model: DefaultSuccessModel, success: String?) {
        // Runs for every code, so the held button never stays loading after a reply.
        pendingButton?.setLoading(false)
        pendingButton = null
        when (model.code) {
            1 -> {
                // Only onRunDealLoaded passes a text, so only its success shows a toast.
                success?.let { ToastHelper.getInstance().show(it) }
                onRefresh(binding.smartrefresh)
            }
            9 -> {
                ToastUtils.showToast(activity, model.info)
                onRefresh(binding.smartrefresh)
            }
            else -> ToastUtils.showToast(activity, model.info)
        }
    }

    override fun onRunDealLoaded(model: DefaultSuccessModel) = onActionResult(model, "操作成功")

    override fun onRunDealUpdated(model: DefaultSuccessModel) = onActionResult(model, null)

    override fun onRunDealActionDone(model: DefaultSuccessModel) = onActionResult(model, null)

    // This list grabs, cancels and uploads nothing, so these results never arrive here.
    override fun onRunDealStatusLoaded(model: DefaultSuccessModel) {}

    override fun onRunDealTextLoaded(text: String) {}

    override fun onRunDealPictureUploaded(text: String) {}

    override fun onError(throwable: Throwable) {
        pendingButton?.setLoading(false)
        pendingButton = null
        // The button is reset even when the fragment is detached; views are touched only while it
        // is added.
        if (!isAdded) return
        ToastUtils.showToast(activity, R.string.base_conn_error)
        // Checked before the finish calls below, which end the loading state. Only a failed
        // load-more rolls the page back, for example from 3 to 2.
        if (binding.smartrefresh.isLoading && pageIndex > 1) pageIndex--
        binding.smartrefresh.finishRefresh()
        binding.smartrefresh.finishLoadMore()
    }

    override fun showLoading() {
        // isShowing == false is false when loadingDialog is null, so a missing dialog is never
        // shown; the same holds for dismiss below.
        if (isAdded && loadingDialog?.isShowing == false) loadingDialog?.show()
    }

    override fun dismissLoading() {
        if (isAdded && loadingDialog?.isShowing == true) loadingDialog?.dismiss()
    }
}
