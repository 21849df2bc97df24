/*
 * Shows a runner's record list, filtered by a statistics type (by day or by month), a tab and a
 * selected period string kept in recordType, tabType and selectedDate. getContentView builds the
 * binding, initViews sets the default month label and the list, and initPresenter creates the
 * client, registers this activity as its view and makes the first request. Each change of type,
 * tab or date updates the header text and calls refreshRecords; the reply comes back through
 * orderData, which refills the shared records list. The date picker sits in a Ref holder so the
 * buttons of its custom layout can reach the built picker.
 */
package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltavel.runnering.activity.adapter.MyHonourListAdapter
import com.weltavel.runnering.activity.model.MyHonourListModel
import com.weltavel.runnering.databinding.ActivityRunnerRecordBinding
import com.weltavel.runnering.utils.dialog.StatisticsTypeDialogFragment
import com.tencent.navix.publish.R
import app.order.RunnerApiClient
import app.network.GsonUtils
import app.screenshot.ToastUtils
import statusbar.StatusBarUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.view.TimePickerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * 跑手战绩页面
 * 支持按天/按月切换查看跑手战绩
 */
class RunnerRecordActivity : KtMvpBaseActivity(), RunnerApiClient.OrderView {

    /**
     * Set in getContentView; any method that touches views before that throws, because the
     * property is lateinit.
     */
    private lateinit var binding: ActivityRunnerRecordBinding

    /**
     * Stays null until initPresenter, so a loadRecords call before then is skipped by the safe
     * call and sends no request.
     */
    private var presenter: RunnerApiClient? = null
    private var adapter: MyHonourListAdapter? = null

    // 当前选中的统计类型：1-按天统计，2-按月统计
    private var recordType = "1"

    // 当前选中的tab类型
    private var tabType = "1"

    // 当前选中的日期（格式：yyyy-MM 或 yyyy）
    private var selectedDate = ""

    // 战绩数据列表
    private val records = mutableListOf<MyHonourListModel.DataBean.DataListBean>()

    companion object {
        /**
         * 创建Intent
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, RunnerRecordActivity::class.java)
        }
    }

    override fun getContentView(): View {
        binding = ActivityRunnerRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * initCurrentDate fills selectedDate with the current month in yyyy-MM form, matching the
     * default recordType of "1".
     */
    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setColor(this, resources.getColor(R.color.white))
        StatusBarUtils.setLightMode(this)

        initCurrentDate()
        initRecyclerView()
        updateTabStyle()
    }

    /**
     * isShowLoading is not used; the view is registered before the first fetch so the reply has a
     * receiver.
     */
    override fun initPresenter(isShowLoading: Boolean) {
        presenter = RunnerApiClient()
        presenter?.setOrderView(this)
        loadRecords()
    }

    override fun initListeners() {
        // relativeLayout goes back, contentLayout opens the type dialog, headerLayout opens the
        // date picker, and thirdText and fourthText switch tabs.
        binding.relativeLayout.setOnClickListener { onBackClick(it) }

        binding.contentLayout.setOnClickListener { onStatisticsTypeClick(it) }

        binding.headerLayout.setOnClickListener { onDateClick(it) }

        binding.thirdText.setOnClickListener { onDayTabClick(it) }

        binding.fourthText.setOnClickListener { onMonthTabClick(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    //选择展示 按天统计 跟 按月统计
    private fun onStatisticsTypeClick(view: View) {
        showStatisticsTypeDialog(view)
    }

    //选择日期
    private fun onDateClick(view: View) {
        showDatePicker()
    }

    //切换tab
    private fun onDayTabClick(view: View) {
        // The guard skips a refetch when the tab that is already selected is tapped again.
        if (tabType != "1") {
            tabType = "1"
            updateTabStyle()
            refreshRecords()
        }
    }

    private fun onMonthTabClick(view: View) {
        if (tabType != "2") {
            tabType = "2"
            updateTabStyle()
            refreshRecords()
        }
    }

    /**
     * Only a toast is shown; the list and header keep their previous contents.
     */
    override fun onError(throwable: Throwable) {
        ToastUtils.showToast(this, "网络错误")
    }

    /**
     * 初始化当前日期
     */
    private fun initCurrentDate() {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        selectedDate = sdf.format(calendar.time)
        // A value such as YYYY-MM becomes "YYYY年 MM月", since the hyphen is replaced and a month
        // suffix is appended.
        binding.firstText.text = selectedDate.replace("-", "年 ", false) + "月"
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        // The adapter is built over the same records list that orderData clears and refills.
        adapter = MyHonourListAdapter(R.layout.item_my_honour, records)
        // The view is inflated without a parent and handed to the adapter, which shows it when the
        // list is empty.
        val emptyView = layoutInflater.inflate(R.layout.empty_view_warehouse, null, false)
        adapter?.setEmptyView(emptyView)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    /**
     * 显示统计类型选择对话框
     */
    private fun showStatisticsTypeDialog(view: View) {
        val dialog = StatisticsTypeDialogFragment(recordType)
            .setCancelOnTouchOutside(true)
            .setCallback(object : StatisticsTypeDialogFragment.OnTypeSelectedListener {
                override fun onTypeSelected(newStatus: String) {
                    // Choosing the type already in force does nothing; a real change resets the
                    // period and refetches.
                    if (recordType != newStatus) {
                        recordType = newStatus
                        if (recordType == "1") {
                            binding.sixthText.text = "按天统计"

                            // selectedDate is reset to the current period in the new type's
                            // pattern, because showDatePicker and the request read it in that
                            // format.
                            val calendar = Calendar.getInstance()
                            val sdf = SimpleDateFormat("yyyy-MM", Locale.getDefault())
                            selectedDate = sdf.format(calendar.time)
                            binding.firstText.text = selectedDate.replace("-", "年 ", false) + "月"
                        } else {
                            binding.sixthText.text = "按月统计"

                            val calendar = Calendar.getInstance()
                            val sdf = SimpleDateFormat("yyyy", Locale.getDefault())
                            selectedDate = sdf.format(calendar.time)
                            binding.firstText.text = selectedDate + "年"
                        }

                        refreshRecords()
                    }
                }
            })

        dialog.show(supportFragmentManager, "StatisticsTypeDialog")
    }

    /**
     * 显示日期选择器
     */
    private fun showDatePicker() {
        val selectedDateCal = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()

        try {
            // The string is parsed with the current type's pattern; if parsing fails, the
            // exception is printed and the picker opens at the current time.
            val pattern = if (recordType == "1") "yyyy-MM" else "yyyy"
            val sdf = SimpleDateFormat(pattern, Locale.getDefault())
            val parsedDate = sdf.parse(selectedDate)
            if (parsedDate != null) {
                selectedDateCal.time = parsedDate
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val selectedFlags: BooleanArray?
        if (recordType == "1") {
            // The flags follow the label order year, month, day, hour, minute, second, so by-day
            // mode shows year and month columns; the range runs from five months back to now,
            // which gives six selectable months.
            selectedFlags = booleanArrayOf(true, true, false, false, false, false)
            startDate.add(Calendar.MONTH, -5)
        } else {
            // By-month mode shows only a year column. Calendar.MONTH is zero-based, so January to
            // June fall below JULY and last year is added; from July on only the current year is
            // offered.
            selectedFlags = booleanArrayOf(true, false, false, false, false, false)
            val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
            if (currentMonth < Calendar.JULY) {
                startDate.add(Calendar.YEAR, -1)
            }
        }

        // The holder exists before the picker does, so DatePickerListener can be built inside the
        // builder chain. Its element is set only once build() returns, which is before any button in
        // the custom layout can be tapped.
        val pvTime = Ref.ObjectRef<TimePickerView>()

        // The builder callback runs when returnData is called from the confirm button, and passes
        // the chosen date to onDatePicked.
        pvTime.element = TimePickerBuilder(this) { date, v ->
            onDatePicked(date, v)
        }
            .setType(selectedFlags)
            .setDate(selectedDateCal)
            .setRangDate(startDate, endDate)
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false)
            .setOutSideCancelable(true)
            .setLineSpacingMultiplier(2.0f)
            .setDividerColor(resources.getColor(R.color.red_FB5026))
            .setTextColorCenter(0xFF000000.toInt())
            .setContentTextSize(16)
            .setLayoutRes(R.layout.pickerview_custom_time, DatePickerListener(pvTime))
            .build()

        if (pvTime.element != null) {
            pvTime.element?.show()
        }
    }

    /**
     * 日期选择回调
     */
    private fun onDatePicked(date: Date, view: View) {
        // The pattern tracks recordType so selectedDate keeps the format that showDatePicker
        // parses next time.
        val pattern = if (recordType == "1") "yyyy-MM" else "yyyy"
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        selectedDate = sdf.format(date)

        if (recordType == "1") {
            binding.firstText.text = selectedDate.replace("-", "年 ", false) + "月"
        } else {
            binding.firstText.text = selectedDate + "年"
        }

        // The list is refetched even when the confirmed date equals the previous one.
        refreshRecords()
    }

    /**
     * 日期选择器监听器
     */
    class DatePickerListener(
        private val pvTime: Ref.ObjectRef<TimePickerView>
    ) : CustomListener {

        /**
         * The custom layout supplies the title and the confirm (right) and cancel (left) buttons;
         * missing views are skipped through the safe calls.
         */
        override fun customLayout(v: View?) {
            val tvSubmit = v?.findViewById<TextView>(R.id.right)
            val ivCancel = v?.findViewById<TextView>(R.id.left)
            val tvTitle = v?.findViewById<TextView>(R.id.title)
            tvTitle?.text = "请选择时间"

            ivCancel?.setOnClickListener { view ->
                onCancelClick(pvTime, view)
            }

            tvSubmit?.setOnClickListener { view ->
                onConfirmClick(pvTime, view)
            }
        }

        companion object {
            @JvmStatic
            fun onCancelClick(pvTime: Ref.ObjectRef<TimePickerView>, view: View) {
                // Confirm calls returnData() before dismiss(); cancel calls only dismiss(). The date reaches
                // onDatePicked through the builder callback, not through these handlers.
                pvTime.element?.dismiss()
            }

            @JvmStatic
            fun onConfirmClick(pvTime: Ref.ObjectRef<TimePickerView>, view: View) {
                // returnData comes first so onDatePicked runs before the picker closes.
                pvTime.element?.returnData()
                pvTime.element?.dismiss()
            }
        }
    }

    /**
     * 更新tab样式
     */
    private fun updateTabStyle() {
        // The selected tab gets white text on the selection image, and the other gets dark text on
        // a colour given by a raw resource id.
        if (tabType == "1") {
            binding.thirdText.setTextColor(resources.getColor(R.color.white))
            binding.thirdText.setBackgroundResource(R.mipmap.bg_record_left_select)
            binding.fourthText.setTextColor(resources.getColor(R.color.black_333333))
            binding.fourthText.setBackgroundColor(resources.getColor(2131099855))
        } else {
            binding.thirdText.setTextColor(resources.getColor(R.color.black_333333))
            binding.thirdText.setBackgroundColor(resources.getColor(2131099855))
            binding.fourthText.setTextColor(resources.getColor(R.color.white))
            binding.fourthText.setBackgroundResource(R.mipmap.bg_record_left_select)
        }
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    /**
     * 加载战绩列表
     */
    private fun loadRecords() {
        // The request carries all three filter values; its reply arrives in orderData, and a
        // failure arrives in onError.
        presenter?.fetchMonthRecords(recordType, tabType, selectedDate)
    }

    /**
     * 刷新战绩列表
     */
    private fun refreshRecords() {
        loadRecords()
    }

    override fun orderList(result: String) {
    }

    override fun orderData(result: String) {
        // Only a code of 1 is parsed into the model; any other code shows the server's msg, or
        // "请求出错" when msg is absent. Parse exceptions are printed.
        try {
            val response = JSONObject(result)
            if (response.optInt("code") == 1) {
                val bean = GsonUtils.fromJson(result, MyHonourListModel::class.java)
                if (bean != null && bean.data != null) {
                    // The list is cleared and refilled in place rather than replaced, so the
                    // adapter's reference stays the same object.
                    records.clear()
                    records.addAll(bean.data.data)
                    // An is_profit of "1" shows secondText and fifthText, and any other value
                    // hides both; the same value goes to the adapter as an integer.
                    if (bean.data.is_profit == "1") {
                        binding.secondText.visibility = View.VISIBLE
                        binding.fifthText.visibility = View.VISIBLE
                    } else {
                        binding.fifthText.visibility = View.GONE
                        binding.secondText.visibility = View.GONE
                    }
                    adapter?.setIsProfit(bean.data.is_profit.toInt())
                    adapter!!.setList(records)
                }
            } else {
                ToastUtils.showToast(this, response.optString("msg", "请求出错"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
