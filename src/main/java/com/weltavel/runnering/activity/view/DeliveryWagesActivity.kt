/*
 * Shows a runner's earnings for a date range in one of two layouts: per-order grids when the
 * response's base_rule_type is 1, otherwise a list of days. initPresenter creates RunnerApiClient,
 * registers this activity as its StatisticsView and makes the first request. Results come back
 * through statisticsOverview, statisticsDetail and statisticsList, each of which parses a JSON
 * string and switches sections on or off. Dates are picked in two steps, start picker then end
 * picker, and a valid end date sends a new range request. runningSalaryTemplate, taken from the
 * latest successful response, is what the rule dialog shows.
 */
package com.weltavel.runnering.activity.view

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.order.RunnerApiClient
import app.network.GsonUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import app.screenshot.DeviceUtils
import app.screenshot.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.weltavel.runnering.activity.adapter.WagesDetailListAdapter
import com.weltavel.runnering.activity.adapter.WagesListAdapter
import com.weltavel.runnering.activity.model.DayOrderNumberInfoModel
import com.weltavel.runnering.activity.model.WagesDetailMessageDayModel
import com.weltavel.runnering.activity.model.WagesDetailMessageDayModel.DataBean.WagesDayDataBean.HistoryDateBean
import com.weltavel.runnering.activity.model.WagesDetailMessageMonthModel
import com.weltavel.runnering.activity.model.WagesDetailMessageMonthModel.DataBean.RuningSalaryTemplateBean
import com.weltavel.runnering.activity.model.WagesHintModel
import com.weltavel.runnering.databinding.ActivityDeliveryWagesBinding
import com.weltavel.runnering.utils.dialog.DayOrderNumberInfoDialogFragment
import com.weltavel.runnering.utils.dialog.OrderNumberInfoDialogFragment
import com.weltavel.runnering.utils.dialog.WagesMonthRuleDialogFragment
import com.tencent.navix.publish.R
import statusbar.StatusBarUtils
import click.ViewClickHelper
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import org.json.JSONObject
import java.util.Calendar
import java.util.Date

class DeliveryWagesActivity : KtMvpBaseActivity(), RunnerApiClient.StatisticsView {
    /**
     * Inflated in getContentView; being lateinit, reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityDeliveryWagesBinding
    /**
     * The three grid adapters share one item layout, and each is built over one of the lists
     * below; the statistics callbacks change those lists in place and then hand them back.
     */
    var orderNumberAdapter: WagesDetailListAdapter? = null
    var extraOrderAdapter: WagesDetailListAdapter? = null
    var distanceAdapter: WagesDetailListAdapter? = null
    var wagesDayAdapter: WagesListAdapter? = null
    /**
     * Replaced by every successful overview or detail response and cleared on an error code;
     * showMonthRuleDialog does nothing while it is null.
     */
    var runningSalaryTemplate: RuningSalaryTemplateBean? = null
    /**
     * Created by the first statisticsList response and reused for later ones through updateInfo.
     */
    var dayOrderDialog: DayOrderNumberInfoDialogFragment? = null
    var presenter: RunnerApiClient? = null
    /**
     * Rebuilt each time a picker is opened; the layout listeners reach the current instance
     * through these fields to return data and dismiss.
     */
    var startPicker: TimePickerView? = null
    var endPicker: TimePickerView? = null
    /**
     * Both default to the current time; startDate is the preselected day of both pickers and the
     * reference for the same-month and order checks in onDateSelected.
     */
    var startDate = Date()
    var endDate = Date()
    /**
     * The callbacks write fixed positions here (0 to 4 in the order and extra-order lists, 0 and 1
     * in the distance list), so these lists must be filled by initListeners before any response is
     * handled.
     */
    val orderNumberList: MutableList<WagesHintModel> = mutableListOf()
    val extraOrderList: MutableList<WagesHintModel> = mutableListOf()
    val distanceList: MutableList<WagesHintModel> = mutableListOf()
    val wagesDayList: MutableList<HistoryDateBean> = mutableListOf()

    /**
     * The status bar colour is set before the layout is inflated and returned to the base class.
     */
    override fun getContentView(): View {
        StatusBarUtils.setColor(this, resources.getColor(R.color.white))
        binding = ActivityDeliveryWagesBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(bundle: Bundle?) {
    }

    /**
     * addPresenter is not read; the first request passes empty strings for both dates, and a
     * chosen range is only sent later through fetchSalaryOverview.
     */
    override fun initPresenter(addPresenter: Boolean) {
        presenter = RunnerApiClient()
        presenter!!.setStatisticsView(this)
        presenter?.fetchRunSalary("", "")
    }

    override fun initListeners() {
        binding.back.setOnClickListener {
            onBackClick(it)
        }
        binding.ruleEntry.setOnClickListener {
            onRuleClick(it)
        }
        binding.ruleIcon.setOnClickListener {
            onRuleIconClick(it)
        }
        binding.tvStartTime.setOnClickListener {
            onStartTimeClick(it)
        }
        binding.tvEndTime.setOnClickListener {
            onEndTimeClick(it)
        }
        //单量
        orderNumberList.addAll(WagesHintModel.getOrderNumberList())
        // The slots that the callbacks overwrite follow the order in which
        // WagesHintModel.getOrderNumberList returns its entries.
        orderNumberAdapter = WagesDetailListAdapter(R.layout.wages_detail_item_layout, orderNumberList)
        //加价单量
        extraOrderList.addAll(WagesHintModel.getExtraOrderList())
        extraOrderAdapter = WagesDetailListAdapter(R.layout.wages_detail_item_layout, extraOrderList)
        //里程
        distanceList.addAll(WagesHintModel.getOrderDistanceList())
        distanceAdapter = WagesDetailListAdapter(R.layout.wages_detail_item_layout, distanceList)
        //天
        wagesDayAdapter = WagesListAdapter(R.layout.wages_day_item_layout, wagesDayList)
        binding.rvWagesDay.layoutManager = LinearLayoutManager(this)
        binding.rvWagesDay.adapter = wagesDayAdapter
        // Only taps on distribution_time_txt inside a row reach the child-click listener below, so
        // tapping elsewhere on a row does nothing.
        wagesDayAdapter?.addChildClickViewIds(R.id.distribution_time_txt)
        // Each detail grid lays its entries out three per row.
        binding.rvOrderNumber.layoutManager = GridLayoutManager(this, 3)
        binding.rvOrderNumber.adapter = orderNumberAdapter
        binding.rvExtraOrder.layoutManager = GridLayoutManager(this, 3)
        binding.rvExtraOrder.adapter = extraOrderAdapter
        binding.rvDistance.layoutManager = GridLayoutManager(this, 3)
        binding.rvDistance.adapter = distanceAdapter
        //日明细Item点击事件
        wagesDayAdapter?.setOnItemChildClickListener { adapter, view, position ->
            onDayItemClick(adapter, view, position)
        }
        //单量明细点击事件
        orderNumberAdapter?.setOnItemClickListener { adapter, view, position ->
            onOrderItemClick(adapter, view, position)
        }
    }

    /**
     * Handles the range summary. A code of 1 means success, and any other code resets the screen
     * to the no-data state. In per-order mode it shows "0" as money and shows monthTip, unlike
     * statisticsDetail.
     */
    override fun statisticsOverview(result: String) {
        // Only code and base_rule_type are read from the raw JSONObject; the whole string is then
        // parsed a second time with Gson into the month or day model. Example:
        // {"code":1,"data":{"base_rule_type":1}} takes the per-order branch, and a missing
        // base_rule_type reads as 0 and takes the day branch.
        try {
            val jsonObj = JSONObject(result)
            if (jsonObj.optInt("code") == 1) {
                // If the response has no data object, the optInt call on the next line throws and
                // the catch ends the method, after the no-data layout has already been hidden.
                val dataBean = jsonObj.optJSONObject("data")
                binding.layoutNoData.visibility = View.GONE
                if (dataBean.optInt("base_rule_type") == 1) {
                    binding.layoutDayWages.visibility = View.GONE
                    binding.layoutOrderNumber.visibility = View.VISIBLE
                    binding.layoutExtraOrder.visibility = View.VISIBLE
                    binding.layoutDistance.visibility = View.VISIBLE
                    binding.tvMoneyTitle.text = "预估收益"
                    binding.tvOrderTitle.text = "完成单量"
                    // A null model or null data leaves the sections in whatever state they were
                    // already in.
                    val dataModel = GsonUtils.fromJson(
                        result,
                        WagesDetailMessageMonthModel::class.java
                    )
                    if (dataModel != null) {
                        val data = dataModel.data
                        if (data != null) {
                            binding.tvMoney.text = "0"
                            binding.tvOrderCount.text = data.data.total_completed_orders
                            // Any is_reach other than 1 shows both the not-reached layout and its
                            // hint.
                            if (data.data.is_reach != 1) {
                                binding.notReachLayout.visibility = View.VISIBLE
                                binding.notReachHint.visibility = View.VISIBLE
                            } else {
                                binding.notReachLayout.visibility = View.GONE
                                binding.notReachHint.visibility = View.GONE
                            }
                            binding.monthTip.visibility = View.VISIBLE
                            //规则
                            runningSalaryTemplate = data.runing_salary_template
                            // The rule entry and icon are shown only when a template came back,
                            // which keeps them matched to what showMonthRuleDialog can display.
                            if (runningSalaryTemplate != null) {
                                binding.ruleEntry.visibility = View.VISIBLE
                                binding.ruleIcon.visibility = View.VISIBLE
                            } else {
                                binding.ruleEntry.visibility = View.GONE
                                binding.ruleIcon.visibility = View.GONE
                            }
                            //单量数据
                            orderNumberList[0].number = data.data.total_count
                            // Slots 0 to 4 receive the total, completed, delivering, timeout and
                            // refunded counts; setList then redraws the grid with the new numbers.
                            orderNumberList[1].number = data.data.total_completed_orders
                            orderNumberList[2].number = data.data.total_delivering_orders
                            orderNumberList[3].number = data.data.total_timeout_orders
                            orderNumberList[4].number = data.data.total_refunded_orders
                            orderNumberAdapter?.setList(orderNumberList)

                            //加价单量数据
                            extraOrderList[0].number = data.data.total_default_orders
                            // Slot 0 takes the default orders and slots 1 to 4 take the four
                            // time-period counts.
                            extraOrderList[1].number = data.data.total_time_period_one_orders
                            extraOrderList[2].number = data.data.total_time_period_two_orders
                            extraOrderList[3].number = data.data.total_time_period_three_orders
                            extraOrderList[4].number = data.data.total_time_period_four_orders
                            extraOrderAdapter?.setList(extraOrderList)
                            //里程数据
                            distanceList[0].number = data.data.total_exceeded_distance_orders
                            // Only two distance slots are written: orders over the distance and
                            // the summed extra length.
                            distanceList[1].number = data.data.total_diff_len
                            distanceAdapter?.setList(distanceList)
                        }
                    }
                } else {
                    //按日显示item
                    val dataModel = GsonUtils.fromJson(
                        result,
                        WagesDetailMessageDayModel::class.java
                    )
                    if (dataModel != null) {
                        val data = dataModel.data
                        if (data != null) {
                            // The day branch hides monthTip, while the per-order branch of this
                            // method shows it.
                            binding.monthTip.visibility = View.GONE
                            // Per-day mode shows today's totals (today_date) here, while
                            // statisticsDetail uses count_date.
                            binding.tvOrderCount.text = data.data.today_date.total_completed_orders
                            binding.tvMoney.text = data.data.today_date.money
                            if (data.data.today_date.is_reach != 1) {
                                binding.notReachLayout.visibility = View.VISIBLE
                                binding.notReachHint.visibility = View.VISIBLE
                            } else {
                                binding.notReachHint.visibility = View.GONE
                                binding.notReachLayout.visibility = View.GONE
                            }
                            //规则
                            runningSalaryTemplate = data.runing_salary_template
                            if (runningSalaryTemplate != null) {
                                binding.ruleEntry.visibility = View.VISIBLE
                                binding.ruleIcon.visibility = View.VISIBLE
                            } else {
                                binding.ruleEntry.visibility = View.GONE
                                binding.ruleIcon.visibility = View.GONE
                            }
                            binding.layoutOrderNumber.visibility = View.GONE
                            binding.layoutExtraOrder.visibility = View.GONE
                            binding.layoutDistance.visibility = View.GONE
                            binding.layoutDayWages.visibility = View.VISIBLE
                            // Clearing first means each response replaces the day history instead
                            // of adding to it.
                            wagesDayList.clear()
                            wagesDayList.addAll(data.data.history_date)
                            wagesDayAdapter?.setList(wagesDayList)
                            // The empty placeholder is shown exactly when the server sent no
                            // history rows.
                            if (wagesDayList.size != 0) {
                                binding.layoutDayEmpty.visibility = View.GONE
                            } else {
                                binding.layoutDayEmpty.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            } else {
                // The toast shows the server's info text; after the template is cleared, a tap on
                // a rule entry that is still visible opens nothing.
                ToastUtils.showToast(this, jsonObj.optString("info"))
                binding.layoutDayWages.visibility = View.GONE
                binding.layoutOrderNumber.visibility = View.GONE
                binding.layoutExtraOrder.visibility = View.GONE
                binding.layoutDistance.visibility = View.GONE
                binding.tvMoney.text = "0"
                binding.tvOrderCount.text = "0"
                binding.layoutNoData.visibility = View.VISIBLE
                binding.notReachHint.visibility = View.GONE
                binding.notReachLayout.visibility = View.GONE
                binding.monthTip.visibility = View.GONE
                runningSalaryTemplate = null
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Same response handling as statisticsOverview, with these differences: the per-order branch
     * shows the real money value and hides monthTip; the day branch reads count_date, always hides
     * the not-reached views and redraws with notifyDataSetChanged; the error branch leaves
     * monthTip and the titles as they were. Exceptions are caught and ignored, so malformed input
     * leaves the screen in whatever state it had reached.
     */
    override fun statisticsDetail(result: String) {
        try {
            val jsonObj = JSONObject(result)
            if (jsonObj.optInt("code") == 1) {
                val dataBean = jsonObj.optJSONObject("data")
                binding.layoutNoData.visibility = View.GONE
                // As in statisticsOverview, a missing base_rule_type reads as 0 and takes the day
                // branch.
                if (dataBean.optInt("base_rule_type") == 1) {
                    binding.tvMoneyTitle.text = "预估收益"
                    binding.tvOrderTitle.text = "完成单量"
                    val dataModel = GsonUtils.fromJson(
                        result,
                        WagesDetailMessageMonthModel::class.java
                    )
                    if (dataModel != null) {
                        val data = dataModel.data
                        if (data != null) {
                            // Money comes straight from the month model's money field here,
                            // instead of the fixed "0" that statisticsOverview shows.
                            binding.tvMoney.text = data.data.money
                            binding.tvOrderCount.text = data.data.total_completed_orders
                            if (data.data.is_reach != 1) {
                                binding.notReachLayout.visibility = View.VISIBLE
                                binding.notReachHint.visibility = View.VISIBLE
                            } else {
                                binding.notReachHint.visibility = View.GONE
                                binding.notReachLayout.visibility = View.GONE
                            }
                            binding.monthTip.visibility = View.GONE
                            //规则
                            runningSalaryTemplate = data.runing_salary_template
                            if (runningSalaryTemplate != null) {
                                binding.ruleEntry.visibility = View.VISIBLE
                                binding.ruleIcon.visibility = View.VISIBLE
                            } else {
                                binding.ruleEntry.visibility = View.GONE
                                binding.ruleIcon.visibility = View.GONE
                            }
                            //单量数据
                            orderNumberList[0].number = data.data.total_count
                            orderNumberList[1].number = data.data.total_completed_orders
                            orderNumberList[2].number = data.data.total_delivering_orders
                            orderNumberList[3].number = data.data.total_timeout_orders
                            orderNumberList[4].number = data.data.total_refunded_orders
                            orderNumberAdapter?.setList(orderNumberList)

                            //加价单量数据
                            extraOrderList[0].number = data.data.total_default_orders
                            extraOrderList[1].number = data.data.total_time_period_one_orders
                            extraOrderList[2].number = data.data.total_time_period_two_orders
                            extraOrderList[3].number = data.data.total_time_period_three_orders
                            extraOrderList[4].number = data.data.total_time_period_four_orders
                            extraOrderAdapter?.setList(extraOrderList)
                            //里程数据
                            distanceList[0].number = data.data.total_exceeded_distance_orders
                            distanceList[1].number = data.data.total_diff_len
                            distanceAdapter?.setList(distanceList)
                            // The grids are made visible only after all three lists hold the new
                            // values.
                            binding.layoutOrderNumber.visibility = View.VISIBLE
                            binding.layoutExtraOrder.visibility = View.VISIBLE
                            binding.layoutDistance.visibility = View.VISIBLE
                            binding.layoutDayWages.visibility = View.GONE
                        }
                    }
                } else {
                    // monthTip is hidden before parsing, so it stays hidden even when the day
                    // model comes back null.
                    binding.monthTip.visibility = View.GONE
                    //按日显示item
                    val dataModel = GsonUtils.fromJson(
                        result,
                        WagesDetailMessageDayModel::class.java
                    )
                    if (dataModel != null) {
                        val data = dataModel.data
                        if (data != null) {
                            binding.tvMoneyTitle.text = "预估收益"
                            binding.tvOrderTitle.text = "完成单量"
                            binding.tvMoney.text = data.data.count_date.money
                            binding.tvOrderCount.text =
                                data.data.count_date.total_completed_orders.toString()
                            // In this branch the not-reached views are hidden whatever is_reach
                            // holds.
                            binding.notReachHint.visibility = View.GONE
                            binding.notReachLayout.visibility = View.GONE
                            //规则
                            runningSalaryTemplate = data.runing_salary_template
                            if (runningSalaryTemplate != null) {
                                binding.ruleEntry.visibility = View.VISIBLE
                                binding.ruleIcon.visibility = View.VISIBLE
                            } else {
                                binding.ruleEntry.visibility = View.GONE
                                binding.ruleIcon.visibility = View.GONE
                            }
                            binding.layoutOrderNumber.visibility = View.GONE
                            binding.layoutExtraOrder.visibility = View.GONE
                            binding.layoutDistance.visibility = View.GONE
                            binding.layoutDayWages.visibility = View.VISIBLE
                            // The history rows are replaced in place, and the adapter is then told
                            // to redraw all rows.
                            wagesDayList.clear()
                            wagesDayList.addAll(data.data.history_date)
                            wagesDayAdapter?.notifyDataSetChanged()
                            if (wagesDayList.size != 0) {
                                binding.layoutDayEmpty.visibility = View.GONE
                            } else {
                                binding.layoutDayEmpty.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            } else {
                // On an error code the no-data layout is shown, the sections are hidden, both
                // figures reset to "0" and the template is cleared.
                binding.layoutNoData.visibility = View.VISIBLE
                binding.layoutDayWages.visibility = View.GONE
                binding.layoutOrderNumber.visibility = View.GONE
                binding.layoutExtraOrder.visibility = View.GONE
                binding.layoutDistance.visibility = View.GONE
                binding.tvMoney.text = "0"
                binding.tvOrderCount.text = "0"
                ToastUtils.showToast(this, jsonObj.optString("info"))
                binding.notReachHint.visibility = View.GONE
                binding.notReachLayout.visibility = View.GONE
                runningSalaryTemplate = null
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Parses the day's order breakdown into DayOrderNumberInfoModel and shows it in a single
     * reused dialog.
     */
    override fun statisticsList(result: String) {
        try {
            // The JSONObject constructor throws on text that is not a JSON object, and the catch
            // then ends the method before Gson runs.
            JSONObject(result).optInt("code")
            val dataModel = GsonUtils.fromJson(
                result,
                DayOrderNumberInfoModel::class.java
            )
            if (dataModel != null && dataModel.data != null) {
                // The first response creates the dialog with its data and shows it under the tag
                // dayOrderNumberDialog.
                if (dayOrderDialog == null) {
                    dayOrderDialog = DayOrderNumberInfoDialogFragment(dataModel.data)
                        .setCancelOnTouchOutside(true)
                    dayOrderDialog?.show(supportFragmentManager, "dayOrderNumberDialog")
                } else {
                    // Later responses refresh and reshow the same dialog only if it is neither
                    // visible nor added; a response that arrives while it is still attached is
                    // dropped.
                    if (dayOrderDialog?.isVisible != true && dayOrderDialog?.isAdded != true) {
                        dayOrderDialog?.updateInfo(dataModel.data)
                        dayOrderDialog?.show(supportFragmentManager, "dayOrderNumberDialog")
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The loading and error callbacks are empty, so a failed request changes nothing on screen.
     */
    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun onError(throwable: Throwable) {
    }

    fun onBackClick(v: View) {
        finish()
    }

    /**
     * The rule text and the rule icon both open the same dialog.
     */
    fun onRuleClick(v: View) {
        showMonthRuleDialog()
    }

    fun onRuleIconClick(v: View) {
        showMonthRuleDialog()
    }

    /**
     * Type 0 marks the result as a start date in onDateSelected; startDate is preselected.
     */
    fun onStartTimeClick(v: View) {
        showStartDatePicker("请选择开始时间", 0, startDate)
    }

    /**
     * Type 1 marks the result as an end date; the picker opens on startDate, the earliest day the
     * order check will accept.
     */
    fun onEndTimeClick(v: View) {
        showEndDatePicker("请选择结束时间", 1, startDate)
    }

    //选择开始时间控件
    fun showStartDatePicker(hint: String, type: Int, date: Date?) {
        // The keyboard is hidden before the picker sheet appears.
        DeviceUtils.hideKeyboard(this)
        // startTime is the preselected day: now, unless a date is passed in.
        val startTime = Calendar.getInstance()
        val endTime = Calendar.getInstance()
        // endTime is used as the lower bound of the range: the first day of the month five months
        // back. If today is the 20th of month M, the wheels allow the 1st of month M−5 through
        // today.
        endTime[Calendar.DAY_OF_MONTH] = 1 //设置为1号,当前日期既为本月第一天
        endTime.add(Calendar.MONTH, -5)
        if (date != null) {
            startTime.setTime(date)
        }
        val pvLayoutListener: CustomListener =
            StartPickerLayoutListener(hint, this)
        // A confirmed date is passed to onDateSelected together with the type given by the caller.
        startPicker =
            TimePickerBuilder(this, OnTimeSelectListener { newDate, v ->
                onDateSelected(type, newDate)
            }).setRangDate(endTime, Calendar.getInstance()) //设置可选日期范围
                .setDate(startTime) // 默认选中的日期
                .setLabel("年", "月", "日", null, null, null) // 设置年月日单位
                .setType(booleanArrayOf(true, true, true, false, false, false)) // 年月日（时分秒）
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setLineSpacingMultiplier(2f)
                .setDividerColor(resources.getColor(R.color.color_0B82D3))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(16)
                .setLayoutRes(2131558527, pvLayoutListener)
                .build()
        // The picker is stored before it is shown, so the layout listener's buttons can reach it
        // through startPicker.
        startPicker?.show()
    }

    //选择结束时间控件
    fun showEndDatePicker(hint: String, type: Int, date: Date?) {
        // The same rules as the start picker: keyboard hidden, the same six-month range, and the
        // given date preselected.
        DeviceUtils.hideKeyboard(this)
        val startTime = Calendar.getInstance()
        val endTime = Calendar.getInstance()
        endTime[Calendar.DAY_OF_MONTH] = 1 //设置为1号,当前日期既为本月第一天
        endTime.add(Calendar.MONTH, -5)
        if (date != null) {
            startTime.setTime(date)
        }
        // A confirmed date goes to onDateSelected with type 1, where the month and order checks
        // run.
        endPicker = TimePickerBuilder(this, OnTimeSelectListener { newDate, v ->
            onDateSelected(type, newDate)
        }).setRangDate(endTime, Calendar.getInstance())
            .setDate(startTime) // 默认选中的日期
            .setLabel("年", "月", "日", null, null, null)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setOutSideCancelable(true)
            .isCyclic(false)
            .setLineSpacingMultiplier(2f)
            .setDividerColor(resources.getColor(R.color.color_0B82D3))
            .setTextColorCenter(Color.BLACK)
            .setContentTextSize(16)
            .setLayoutRes(2131558527, EndPickerLayoutListener(hint, this))
            .build()
        endPicker?.show()
    }

    //开始日期控件
    inner class StartPickerLayoutListener(var title: String, var activity: DeliveryWagesActivity) :
        CustomListener {
        /**
         * The views are found in the inflated layout; each may be missing, so a null view is
         * simply left unwired. Submit calls returnData, which passes the wheel's current date to
         * the OnTimeSelectListener, and then dismisses; cancel only dismisses. The handlers read
         * activity.startPicker at click time, when the built picker has already been assigned.
         */
        override fun customLayout(v: View?) {
            val btnCancel = v?.findViewById<TextView>(R.id.btnCancel)
            val btnSubmit = v?.findViewById<TextView>(R.id.btnSubmit)
            val tvTitle = v?.findViewById<TextView>(R.id.tvTitle)
            tvTitle?.setText(title)
            if (btnSubmit != null) {
                ViewClickHelper.setOnClick(btnSubmit) {
                    activity.startPicker?.returnData()
                    activity.startPicker?.dismiss()
                }
            }
            if (btnCancel != null) {
                ViewClickHelper.setOnClick(btnCancel) {
                    activity.startPicker?.dismiss()
                }
            }
        }
    }

    //选择结束日期控件
    inner class EndPickerLayoutListener(var title: String, var activity: DeliveryWagesActivity) :
        CustomListener {
        /**
         * Same wiring as StartPickerLayoutListener, but acting on endPicker, so the confirmed date
         * arrives as an end date.
         */
        override fun customLayout(v: View?) {
            val btnCancel = v?.findViewById<TextView>(R.id.btnCancel)
            val btnSubmit = v?.findViewById<TextView>(R.id.btnSubmit)
            val tvTitle = v?.findViewById<TextView>(R.id.tvTitle)
            tvTitle?.setText(title)
            if (btnSubmit != null) {
                ViewClickHelper.setOnClick(btnSubmit) {
                    activity.endPicker?.returnData()
                    activity.endPicker?.dismiss()
                }
            }
            if (btnCancel != null) {
                ViewClickHelper.setOnClick(btnCancel) {
                    activity.endPicker?.dismiss()
                }
            }
        }
    }

    //显示月规则
    fun showMonthRuleDialog() {
        // Copying the mutable property into a local val allows the null check to smart-cast it for
        // the dialog constructor.
        val template = runningSalaryTemplate
        if (template != null) {
            WagesMonthRuleDialogFragment(template)
                .setCancelOnTouchOutside(true)
                .show(supportFragmentManager, "WagesMonthRuleDialog")
        }
    }

    //选择日期操作
    fun onDateSelected(pickType: Int, date: Date) {
        // selectTime is both the text shown on screen and the end value sent to the server.
        val selectTime = DeviceUtils.formatDate(date)
        // Choosing a start date opens the end picker at once, so a range is picked in two steps.
        if (pickType == 0) {//开始时间
            startDate = date
            binding.tvStartTime.text = selectTime
            showEndDatePicker("请选择结束时间", 1, startDate)
        } else {//结束时间
            // While the start field is empty, the end date is stored and shown with no checks and
            // no request.
            if (TextUtils.isEmpty(binding.tvStartTime.text.toString())) {
                endDate = date
                binding.tvEndTime.text = selectTime
            } else {
                // Date.month counts months from 0 to 11 and ignores the year. Because both pickers
                // cover at most six consecutive months, equal month numbers here mean the same
                // year.
                val startMonth = startDate.month
                val start = startDate.time
                val endMonth = date.month
                if (endMonth != startMonth) {
                    ToastUtils.showToast(this, "不可以跨月查询")
                    return
                }
                val end = date.time
                // Example: a start on the 15th and an end on the 10th of the same month gives end
                // < start, so a toast is shown and the end field keeps its old value.
                if (end < start) {
                    ToastUtils.showToast(this, "开始时间不能大于结束时间")
                    return
                }
                endDate = date
                binding.tvEndTime.text = selectTime
                // The request uses the start field's text, written by onDateSelected from the same
                // formatDate output, paired with the new end text.
                if (presenter != null) {
                    val startTime = binding.tvStartTime.text.toString()
                    presenter?.fetchSalaryOverview(startTime, selectTime)
                }
            }
        }
    }

    /**
     * position indexes wagesDayList, the list the day adapter was built over, and that row's date
     * is sent to fetchSalaryRange.
     */
    fun onDayItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //点击天
        if (presenter != null) {
            val currentDate = wagesDayList[position].date
            presenter!!.fetchSalaryRange(currentDate)
        }
    }

    fun onOrderItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //点击单量明细
        if (orderNumberList[position].show) {
            OrderNumberInfoDialogFragment()
                .setCancelOnOutsideTouch(true)
                .show(supportFragmentManager, "OrderNumberInfoDialog")
        }
    }

    companion object
}
