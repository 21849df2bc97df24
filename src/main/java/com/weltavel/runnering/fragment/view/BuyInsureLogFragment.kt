/*
 * Shows a user's insurance purchase records as a paged, pull-to-refresh list filtered by month,
 * and lets the user cancel a policy from a row. initData reads the user id from the "runner" MMKV
 * store and sets up the adapter and refresh layout; onActivityStatus then creates the
 * RunApiClient, registers this fragment as its view and requests page 1. Every load calls
 * loadRunRecords with userId, selectedMonth and pageIndex, and the reply comes back in
 * onRunRecords or onError. A refund tap opens a confirmation dialog and then calls
 * fetchOrderDetail; onOrderDetail reports the result, notifies refundListener, and reloads the
 * list once the message is confirmed.
 */
package com.weltavel.runnering.fragment.view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.network.GsonUtils
import app.order.RunApiClient
import com.bigkoo.pickerview.builder.TimePickerBuilder
import app.screenshot.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.InsureLogModel
import com.weltavel.runnering.databinding.FragmentBuyInsureLogBinding
import com.weltavel.runnering.fragment.KtMvpBaseFragment
import com.weltavel.runnering.fragment.adapter.InsureLogListAdapter
import com.weltavel.runnering.utils.custom_view.SpacesItemDecoration
import com.weltavel.runnering.utils.dialog.ConfirmMessageDialogFragment
import com.weltavel.runnering.utils.dialog.DefaultHintMessageDialogFragment
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.tencent.mmkv.MMKV
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.json.JSONObject
import callback.DialogCallback
import listener.RefreshListener
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import loading.LoadingDialog
import java.util.Calendar

class BuyInsureLogFragment : KtMvpBaseFragment(),
    OnRefreshListener, OnLoadMoreListener, RunApiClient.WalletView,
    OnItemChildClickListener {
    private var kvStore: MMKV? = null
    private var loadingDialog: LoadingDialog? = null
    private lateinit var binding: FragmentBuyInsureLogBinding
    var userId: String? = null
    /**
     * One-based page counter. It picks the page to request, and it tells onRunRecords and onError
     * whether to close the refresh header or the load-more footer and whether to replace or append
     * rows.
     */
    var pageIndex = 1
    /**
     * Year-month text from DeviceUtils.formatYearMonth. It stays empty until the user picks a
     * month in the time picker, so the first loads send an empty month.
     */
    var selectedMonth = ""
    var searchKeyword = ""
    var refundTip = ""
    var logAdapter: InsureLogListAdapter? = null
    /**
     * Collects rows across pages and is cleared only when a page-1 reply succeeds.
     */
    var dataList: MutableList<InsureLogModel.DataListBean>? = ArrayList()
    var presenter: RunApiClient? = null
    @JvmField var refundListener: RefreshListener? = null

    public override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page advances before the request, so onRunRecords sees the new number and appends
        // instead of replacing. userId!! throws if initData has not stored an id.
        pageIndex++
        presenter?.loadRunRecords(
            userId!!,
            selectedMonth,
            pageIndex.toString()
        )
    }

    /**
     * Refresh callback: restarts from page 1, and onRunRecords then replaces the list instead of
     * appending to it.
     */
    public override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        presenter?.loadRunRecords(
            userId!!,
            selectedMonth,
            pageIndex.toString()
        )
    }

    /**
     * Refresh and load-more replies share this handler, so pageIndex must not change between a
     * request and its reply or the wrong indicator is stopped.
     */
    override fun onRunRecords(json: String) {
        try {
            val jsonObject = JSONObject(json)
            if (pageIndex == 1) binding.smartrefresh.finishRefresh()
            else binding.smartrefresh.finishLoadMore()
            // Only code 1 touches the list. Any other code, or JSON that fails to parse (swallowed
            // by the catch), leaves the current rows on screen.
            if (jsonObject.optInt("code") == 1) {
                // Page 1 replaces the list: after three loaded pages of 10 rows, a refresh clears
                // all 30 before adding the new 10.
                if (pageIndex == 1) {
                    dataList?.clear()
                }
                val jsonModel = GsonUtils.fromJson(
                    json,
                    InsureLogModel::class.java
                )
                if (jsonModel != null) {
                    val list = jsonModel.data.data
                    dataList?.addAll(list)
                    // The whole accumulated list goes to the adapter, not just the new page.
                    logAdapter?.setList(dataList)
                }
            }
        } catch (ignored: Exception) {
        }
    }

    override fun initView(inflate: View): View {
        binding = FragmentBuyInsureLogBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_buy_insure_log
    }

    override fun onActivityStatus(isReady: Boolean) {
        // The presenter is created only here, so earlier calls made through presenter?. do
        // nothing.
        presenter = RunApiClient()
        presenter?.setWalletView(this)
        presenter?.loadRunRecords(
            userId!!,
            selectedMonth,
            pageIndex.toString()
        )
    }

    override fun initData() {
        loadingDialog = LoadingDialog(context)
        // Reads the "id" key from the multi-process "runner" store, with an empty-string default.
        kvStore = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE)
        userId = kvStore?.decodeString("id", "")
        // The label shows the current month even though selectedMonth stays empty until a pick.
        binding.emptyText.setText(
            DeviceUtils.formatYearMonth(
                Calendar.getInstance().time
            )
        )
        logAdapter = InsureLogListAdapter(
            R.layout.item_buy_insure_log,
            dataList
        )
        val emptyView = LayoutInflater
            .from(activity)
            .inflate(R.layout.layout_empty_view, null, false)
        // The adapter shows this view when the list has no rows.
        logAdapter?.setEmptyView(emptyView)
        // Only taps on a row's refund button reach onItemChildClick.
        logAdapter?.addChildClickViewIds(R.id.tv_refund)
        logAdapter?.setOnItemChildClickListener(this)
        binding.itemList.layoutManager = LinearLayoutManager(activity)
        binding.itemList.addItemDecoration(
            SpacesItemDecoration(activity)
        )
        binding.itemList.adapter = logAdapter
        // Tapping the month label opens the month picker.
        binding.emptyText.setOnClickListener { showTimePicker("请选择时间") }
        initRefreshLayout()
    }

    fun initRefreshLayout() {
        binding.smartrefresh.setRefreshHeader(
            MaterialHeader(
                requireActivity()
            )
        )
        binding.smartrefresh.setRefreshFooter(
            ClassicsFooter(requireActivity())
        )
        binding.smartrefresh.setOnRefreshListener(this)
        binding.smartrefresh.setOnLoadMoreListener(this)
        binding.smartrefresh.setEnableRefresh(true)
        binding.smartrefresh.setEnableLoadMore(true)
    }

    fun setRefundListener(refundInsureOrderListener: RefreshListener) {
        refundListener = refundInsureOrderListener
    }

    /**
     * Shows a refund outcome. Touching outside cannot close it, and only the confirm button does
     * anything: it calls autoRefresh, which goes through onRefresh and reloads page 1.
     */
    fun showConfirmMessage(message: String) {
        ConfirmMessageDialogFragment(message)
            .setConfirmText("我知道了")
            .setCancelOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onCancel(obj: Any?) {
                }

                override fun onConfirm(obj: Any?) {
                    binding.smartrefresh.autoRefresh()
                }
            })
            .show(childFragmentManager, "confirmMessageDialog")
    }

    fun showRefundDialog(message: String, orderSn: String) {
        DefaultHintMessageDialogFragment(message)
            .setCancelOnTouchOutside(false)
            .setConfirmText("确定退保")
            .setCallback(object : DialogCallback {
                override fun onCancel(obj: Any?) {
                }

                // The refund request is sent only after the user confirms. The result arrives in
                // onOrderDetail.
                override fun onConfirm(obj: Any?) {
                    presenter?.fetchOrderDetail(orderSn)
                }
            })
            .show(childFragmentManager, "confirmDrawbackDialog")
    }

    override fun dismissLoading() {
        // Does nothing unless the activity exists and is not finishing, the fragment is attached,
        // and the dialog exists and is showing.
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            if (loadingDialog != null) {
                if (loadingDialog!!.isShowing) {
                    loadingDialog?.dismiss()
                }
            }
        }
    }

    fun showTimePicker(message: String?) {
        DeviceUtils.hideKeyboard(activity)
        // The picker opens on today's month.
        val today = Calendar.getInstance()
        val startRange = Calendar.getInstance()
        val endRange = Calendar.getInstance()
        // Allowed range runs from five months before now to now; in June the earliest month
        // offered is January.
        startRange.add(Calendar.MONTH, -5)
        TimePickerBuilder(
            activity, { date, view ->
                selectedMonth = DeviceUtils.formatYearMonth(date)
                binding.emptyText.text =
                    DeviceUtils.formatYearMonth(date)
                binding.smartrefresh.autoRefresh()
            })
            ///筛选中不显示日
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setCancelText("取消")
            .setSubmitText("确定")
            .setTitleSize(14)
            .setTitleColor(
                resources.getColor(com.tencent.navix.publish.R.color.white)
            )
            .setSubmitColor(
                resources.getColor(R.color.text_gray)
            )
            .setCancelColor(
                resources.getColor(R.color.text_gray)
            )
            .setTextColorOut(
                resources.getColor(R.color.text_gray)
            )
            .setTitleText(message)
            .setRangDate(null, null)
            .isCyclic(false)
            .isCenterLabel(false)
            .setLineSpacingMultiplier(2f)
            .setTextColorCenter(
                resources.getColor(R.color.theme_color)
            )
            .setTitleBgColor(Color.BLACK)
            .setContentTextSize(16)
            .setDate(today)
            .setRangDate(startRange, endRange)
            .setBgColor(
                resources.getColor(com.tencent.navix.publish.R.color.white)
            )
            .setLabel("年", "月", null, null, null, null)
            .isDialog(false)
            .build()
            .show()
    }

    override fun showLoading() {
        // Same guards as dismissLoading, and it shows the dialog only if it is not already
        // visible.
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            if (loadingDialog != null) {
                if (!loadingDialog!!.isShowing) {
                    loadingDialog?.show()
                }
            }
        }
    }

    /**
     * Code 1 means the refund went through: refundListener is notified first, then the fixed
     * success text is shown. Otherwise the server's "info" text is shown, which optString turns
     * into an empty string if the key is missing. Malformed JSON is ignored and no dialog appears.
     */
    override fun onOrderDetail(json: String) {
        try {
            val resultJSONObject = JSONObject(json)
            if (resultJSONObject.optInt("code") == 1) {
                refundListener?.onRefresh()
                showConfirmMessage("退保成功，支付金额将于1--3个工作日内原路返回，请注意查收!")
            } else {
                val message = resultJSONObject.optString("info")
                showConfirmMessage(message)
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Uses the adapter position to look up the row in dataList and passes that row's order_sn
        // to the refund dialog; nothing happens if dataList is null.
        dataList?.get(position)?.let {
            showRefundDialog(
                "退保之后，送餐期间如果出现意外，保险公司将不再进行理赔，确定退保么？",
                it.order_sn
            )
        }
    }

    override fun onError(throwable: Throwable) {
        // Stops whichever indicator matches pageIndex so the spinner does not keep running. The
        // list and pageIndex are left as they are.
        if (pageIndex == 1) binding.smartrefresh.finishRefresh()
        else binding.smartrefresh.finishLoadMore()
    }

    fun refreshOrder() {
        // launchWhenResumed holds the reload until the fragment is at least resumed, so a call
        // made while paused runs when the user returns.
        lifecycleScope.launchWhenResumed {
            onRefresh(
                binding.smartrefresh
            )
        }
    }
}
