/*
 * Shows a paged list of bill entries for a chosen date range and account type, with a total for
 * the query. Pull-to-refresh, load-more, the type picker and the date pickers each set pageIndex
 * and then call loadBills, which sends the current dates and type through RunApiClient. The client
 * answers through onHistory or onError. listData is the one list shared by the adapter and every
 * response, so page 1 replaces it and later pages append to it. Before initData runs,
 * billPresenter is null and loadBills sends nothing; initData wires the client, the adapter and
 * the refresh layout, and sets both dates to now.
 */
package com.weltavel.runnering.fragment.view

import com.chad.library.adapter.base.listener.OnItemChildClickListener
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import callback.DialogCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.weltavel.runnering.activity.model.BillDetailListModel
import com.weltavel.runnering.databinding.FragmentIncomeDetailBinding
import com.weltavel.runnering.fragment.KtMvpBaseFragment
import com.weltavel.runnering.fragment.adapter.BillDetailListAdapter
import com.weltavel.runnering.utils.dialog.BottomPickerDialogFragment
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.tencent.navix.publish.R
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.network.GsonUtils
import app.order.RunApiClient
import org.json.JSONObject
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import toast.ToastHelper
import app.screenshot.DeviceUtils
import loading.LoadingDialog
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class IncomeDetailFragment : KtMvpBaseFragment(), View.OnClickListener, OnRefreshListener,
    OnLoadMoreListener, OnItemChildClickListener, RunApiClient.ListView {
    private var billAdapter: BillDetailListAdapter? = null
    /**
     * Backing list handed to the adapter in initData; responses clear or append to this same list
     * and then pass it back through setList.
     */
    private val listData: MutableList<BillDetailListModel.DataBean.ListDataBean> = mutableListOf()
    /**
     * 1-based page number: page 1 means replace the list, higher pages append. onLoadMore raises
     * it before the request, and onError lowers it again when a load-more fails.
     */
    private var pageIndex = 1
    private var startDate: Date? = null
    private var endDate: Date? = null
    /**
     * Moment the fragment was set up; shown in place of a null start or end when an end-date pick
     * is rejected.
     */
    private var initialDate: Date? = null
    /**
     * Start date in effect before the latest start pick, restored if the end pick that follows it
     * is rejected.
     */
    private var previousStartDate: Date? = null
    private lateinit var binding: FragmentIncomeDetailBinding
    /**
     * Type sent with each request as "0", "1" or "2", set from the picker position.
     */
    private var accountType = "0"
    private var loadingDialog: LoadingDialog? = null
    override fun getLayoutId() = R.layout.fragment_income_detail
    private var billPresenter: RunApiClient? = null


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raised before loading so that onHistory sees the new page number and appends instead of
        // replacing.
        pageIndex++
        loadBills()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        loadBills()
    }

    override fun onHistory(resultString: String) {
        try {
            // pageIndex tells which spinner is running, so the matching finish call stops it
            // before the body is parsed.
            if (pageIndex == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            val jsonObject = JSONObject(resultString)
            val intCode = jsonObject.optInt("code")
            // Only code 1 counts as success; any other code on page 1 empties the list and on
            // later pages leaves it untouched.
            if (intCode == 1) {
                val billDetailListModel = GsonUtils.fromJson(
                    resultString, BillDetailListModel::class.java
                )
                billDetailListModel?.data?.let { data ->
                    if (pageIndex == 1) {
                        listData.clear()
                        binding.incomeText.text = data.total_amount ?: "0.00"
                        if (data.total_amount?.startsWith("+") == true) {
                            binding.incomeText.setTextColor(
                                requireActivity().resources.getColor(R.color.rgb_234ECD)
                            )
                        } else {
                            binding.incomeText.setTextColor(requireActivity().resources.getColor(R.color.rgb_F76F28))
                        }
                    }
                    data.list_data?.let {
                        listData.addAll(it)
                        billAdapter?.setList(listData)
                    }
                }
            } else {
                if (pageIndex == 1) {
                    listData.clear()
                    billAdapter?.setList(listData)
                }
            }
        } catch (e: Exception) {
            if (pageIndex == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
        }
    }


    override fun initView(bindingView: View): View {
        binding = FragmentIncomeDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        loadingDialog = LoadingDialog(activity)
        billPresenter = RunApiClient()
        billPresenter?.setListView(this)
        binding.constraintLayout.setOnClickListener(this)
        binding.timeText.setOnClickListener(this)
        binding.statusText.setOnClickListener(this)
        // The adapter gets listData itself, so position indexes in click callbacks match listData.
        billAdapter =
            BillDetailListAdapter(R.layout.item_bill_detail_list_layout, listData)
        // Shown by the adapter whenever the list is empty.
        val viewEmpty = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_empty_view, null, false)
        val emptyText = viewEmpty.findViewById<TextView>(R.id.tv_no_order)
        emptyText.text = "暂无数据"
        billAdapter?.setEmptyView(viewEmpty)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = billAdapter
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(context))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(context))
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        binding.refreshLayout.setEnableScrollContentWhenLoaded(true)
        billAdapter?.setOnItemChildClickListener(this)
        // Start and end begin as the same moment, so the first query runs with equal start and end
        // dates.
        initialDate = Date()
        startDate = initialDate
        endDate = initialDate
        binding.timeText.text = formatDate(startDate)
        binding.statusText.text = formatDate(endDate)
    }

    private fun formatDate(date: Date?): String {
        val dateStr: String = DeviceUtils.formatDate(date)
        return dateStr
    }


    private fun daysBetween(startDate: Date, endDate: Date): Double {
        val startCalendar = GregorianCalendar()
        val endCalendar = GregorianCalendar()
        startCalendar.time = startDate
        endCalendar.time = endDate
        val diffMillis = endCalendar.timeInMillis - startCalendar.timeInMillis
        return (diffMillis / (24 * 60 * 60 * 1000)).toDouble()
    }

    /**
     * Earliest date the picker offers, six months before now; the latest offered is now.
     */
    private fun getMinDate(): Calendar {
        val minDate = Calendar.getInstance()
        minDate.add(Calendar.MONTH, -6)
        return minDate
    }

    private fun showAccountTypePicker() {
        DeviceUtils.hideKeyboard(requireActivity())
        val remarkList = listOf(
            "全部", "收入", "支出"
        )
        val bottomPickerDialogFragment = BottomPickerDialogFragment(remarkList, "账户类型")
        bottomPickerDialogFragment.setCanceledOnTouchOutside(true)
        bottomPickerDialogFragment.setListener(object : DialogCallback{
            override fun onCancel(o: Any?) {
            }

            override fun onConfirm(o: Any?) {
                // The dialog reports the chosen row under the key "position"; positions 0 to 2
                // become the type of the same digit, and any other value falls back to "0".
                val hashMap = o as HashMap<String, Int>
                accountType = if (hashMap["position"] == 0) {
                    "0"
                } else if (hashMap["position"] == 1) {
                    "1"
                } else if (hashMap["position"] == 2) {
                    "2"
                } else {
                    "0"
                }
                // Indexes remarkList with the raw position, so the label relies on the dialog
                // returning 0 to 2; a missing key throws here.
                binding.remarkText.text = remarkList[hashMap["position"]!!]
                // A new type restarts paging so the list is replaced, not appended.
                pageIndex = 1
                loadBills()
            }

        })
        bottomPickerDialogFragment.show(childFragmentManager, "bottomPickerDialog")
    }

    /**
     * Two-step pick: index 0 stores the choice as start, keeps the old start in previousStartDate
     * and at once reopens the picker with index 1 for the end. The end is checked against the new
     * start; a rejected end restores the old start and re-shows the current dates, and only an
     * accepted end triggers a reload. date sets the wheels' starting position, defaulting to now.
     */
    private fun showDatePicker(title: String?, index: Int, date: Date?) {
        DeviceUtils.hideKeyboard(requireActivity())
        val date2 = Calendar.getInstance()
        if (date != null) {
            date2.time = date
        }
        // Only the year, month and day wheels are shown, limited to the range from getMinDate up
        // to now, and tapping outside does not dismiss the picker.
        val pvTime = TimePickerBuilder(
            requireContext()
        ) onDateSelected@{ selectedDate, _ ->
            if (index == 0) {
                previousStartDate = startDate
                startDate = selectedDate
                binding.timeText.text = formatDate(startDate)
                showDatePicker("请选择结束时间", 1, endDate)
            } else {
                // An invalid end date restores the previously shown range
                if (startDate != null && startDate!!.time / 1000000 > selectedDate.time / 1000000) {
                    // Both times are divided by 1,000,000 milliseconds before comparing, so an end
                    // earlier than the start but within the same block is not caught by this
                    // check.
                    startDate = previousStartDate
                    if (startDate == null) {
                        binding.timeText.text = formatDate(initialDate)
                    } else {
                        binding.timeText.text = formatDate(startDate)
                    }
                    if (endDate == null) {
                        binding.statusText.text = formatDate(initialDate)
                    } else {
                        binding.statusText.text = formatDate(endDate)
                    }
                    ToastHelper.getInstance().show("结束时间不能小于开始时间")
                    return@onDateSelected
                }
                // Only ends after the start are measured; more than 31 whole days, as counted by
                // daysBetween, is rejected.
                if (startDate != null && startDate!!.time < selectedDate.time && daysBetween(
                        startDate!!, selectedDate
                    ) > 31
                ) {
                    startDate = previousStartDate
                    if (startDate == null) {
                        binding.timeText.text = formatDate(initialDate)
                    } else {
                        binding.timeText.text = formatDate(startDate)
                    }
                    if (endDate == null) {
                        binding.statusText.text = formatDate(initialDate)
                    } else {
                        binding.statusText.text = formatDate(endDate)
                    }
                    ToastHelper.getInstance()
                        .show("最大查询时间不能大于31天")
                    return@onDateSelected
                }
                // Only an end not earlier than the start is applied and reloaded.
                if (startDate != null && startDate!!.time <= selectedDate.time) {
                    // An end slightly before the start that slipped past the first check fails
                    // this one, so nothing changes and no message is shown.
                    endDate = selectedDate
                    binding.statusText.text = formatDate(endDate)
                    // Paging restarts so the new range replaces the list.
                    pageIndex = 1
                    loadBills()
                }
            }
        }.setType(
            booleanArrayOf(
                true, true, true, false, false, false
            )
        ).setTitleText("选择时间").setCancelText("取消").setSubmitText("确定")
            .setCancelColor(resources.getColor(R.color.rgb_939393)).setSubmitColor(
                resources.getColor(R.color.rgb_234ECD)
            ).setTitleColor(resources.getColor(R.color.rgb_171717)).setSubCalSize(14)
            .setTitleSize(14).setRangDate(
                getMinDate(), Calendar.getInstance()
            ).setOutSideCancelable(false).isCyclic(false).setLineSpacingMultiplier(2f).setDividerColor(
                resources.getColor(R.color.blue4d70ff)
            ).setTextColorCenter(Color.BLACK).setContentTextSize(18).setDate(date2)
            .setTitleBgColor(resources.getColor(R.color.white))
            .setBgColor(resources.getColor(R.color.white)).setLabel(
                "年", "月", "日", "时", "分", null
            ).isCenterLabel(false).build()
        pvTime.show()
    }

    override fun dismissLoading() {
        // Skips the dialog once the fragment is detached or its activity is finishing.
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            if (loadingDialog != null) {
                if (loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Both date labels open the start picker first, so the end date is only ever chosen
        // through the two-step flow.
        when (v!!.id) {
            R.id.constraintLayout -> {
                showAccountTypePicker()
            }

            R.id.time_text -> {
                showDatePicker("请选择开始时间", 0, startDate)
            }

            R.id.status_text -> {
                showDatePicker("请选择开始时间", 0, startDate)
            }
        }
    }

    override fun onError(e: Throwable) {
        if (pageIndex == 1) {
            binding.refreshLayout.finishRefresh()
        } else {
            binding.refreshLayout.finishLoadMore()
            // Stepping back means the next load-more asks for the same page again.
            pageIndex--
        }
    }

    override fun showLoading() {
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            if (loadingDialog != null) {
                if (!loadingDialog!!.isShowing) {
                    loadingDialog!!.show()
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.tv_info -> {
                val cmb = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // position indexes listData, the list the adapter shows, so it matches the tapped
                // row; that row's account_info goes to the clipboard as plain text.
                cmb.setPrimaryClip(ClipData.newPlainText("url", listData[position].account_info))
                ToastHelper.getInstance().show("订单号已复制到剪切板")
            }
        }
    }

    /**
     * Reloads from page 1 with the current dates and account type.
     */
    override fun onActivityStatus(isActivity: Boolean) {
        pageIndex = 1
        loadBills()
    }

    private fun loadBills() {
        // Null dates are sent as empty strings; each page asks for 20 entries.
        val startDateStr = startDate?.let { DeviceUtils.formatDate(it) } ?: ""
        val endDateStr = endDate?.let { DeviceUtils.formatDate(it) } ?: ""
        billPresenter?.fetchHistory(
            page = pageIndex,
            perPage = 20,
            beginTime = startDateStr,
            endTime = endDateStr,
            type = accountType,
        )
    }
}
