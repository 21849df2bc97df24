/*
 * Shows one month's wage statistics for a delivery runner: a total, an order count, a status
 * label, a per-day income list and an optional rule dialog. The presenter is created with this
 * activity as its StatisticsView. It requests the month in selectedDate, and the reply arrives as
 * JSON in statisticsDetail, which fills the labels, wagesIncomeList and ruleDialog. Choosing a
 * month in the year-month picker stores it in selectedDate and repeats the request.
 * wagesIncomeList is the same list instance held by the adapter, and hasRules/ruleDialog change
 * only when a successful reply arrives.
 */
package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.adapter.WagesOrderIncomeAdapter
import com.weltavel.runnering.activity.model.WageMessageModel
import com.weltavel.runnering.databinding.ActivityDeliveryWagesListBinding
import com.weltavel.runnering.utils.dialog.WageRuleDialogFragment
import app.network.GsonUtils
import app.order.RunnerApiClient
import app.screenshot.DeviceUtils
import app.screenshot.ToastUtils
import statusbar.StatusBarUtils
import click.ViewClickHelper
import loading.LoadingDialog
import org.json.JSONObject
import java.util.Calendar
import java.util.Date
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView

class DeliveryWagesListActivity : KtMvpBaseActivity(), RunnerApiClient.StatisticsView {

    override fun getContentView(): View {
        StatusBarUtils.setColor(this, resources.getColor(com.tencent.navix.publish.R.color.white))
        binding = ActivityDeliveryWagesListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The "wagesStatus" extra is put there by createIntent, and the `!!` throws if the
        // activity is started without it; statisticsDetail later hides the check label when the
        // value is "2".
        wagesStatus = intent.getStringExtra("wagesStatus")!!
        loadingDialog = LoadingDialog(this)
    }

    override fun initPresenter(firstInit: Boolean) {
        presenter = RunnerApiClient()
        presenter?.setStatisticsView(this)
        // selectedDate starts as the moment the activity was created, so the first request is for
        // the current month.
        presenter?.loadStatisticsByMonth(formatDate(selectedDate))
    }

    override fun initListeners() {
        // The adapter keeps the same list that statisticsDetail clears and refills, so
        // wagesIncomeList[position] in the click handler is the row that was tapped.
        adapter = WagesOrderIncomeAdapter(R.layout.item_wage_list, wagesIncomeList)
        val view = LayoutInflater.from(this).inflate(R.layout.common_empty_view, null, false)
        view.findViewById<TextView>(R.id.tvHint).text="暂无数据"
        adapter?.setEmptyView(view)
        // Only a tap on a row's llWages child reaches the child-click listener registered below.
        adapter?.addChildClickViewIds(R.id.llWages)
        binding.recyclerViewWages.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewWages.adapter = adapter
        binding.tvSelectedDate.text = formatDate(selectedDate)
        ViewClickHelper.setOnClick(binding.clPickDate) {
            showDatePicker("请选择时间",selectedDate)
        }
        // The detail screen gets the tapped row's date and its use_id as a string.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            startActivity(DeliveryWagesDetailActivity.createIntent(this,wagesIncomeList[position].date,wagesIncomeList[position].use_id.toString()))
        }

        ViewClickHelper.setOnClick(binding.tvWagesRule) {
            // hasRules becomes true only after a reply with a non-empty template, so before any
            // such reply a tap shows a toast instead of a dialog.
            if (hasRules) {
                ruleDialog?.show(supportFragmentManager, "WageRuleDialog")
            } else {
                ToastUtils.showToast(this, "暂无生效的模版")
            }
        }
        ViewClickHelper.setOnClick(binding.ivWagesRule) {
            if (hasRules) {
                ruleDialog?.show(supportFragmentManager, "WageRuleDialog")
            } else {
                ToastUtils.showToast(this, "暂无生效的模版")
            }
        }
        ViewClickHelper.setOnClick(binding.ivBack) {
            finish()
        }
	    
    }

    /**
     * Binds the picker's custom layout: it sets the title, makes confirm call returnData so the
     * OnTimeSelectListener in showDatePicker receives the chosen month and then dismisses, and
     * makes cancel only dismiss. It reaches the picker through the activity's public datePicker
     * field.
     */
    class WageRuleDialogBinder(private val title: String,private val activity:DeliveryWagesListActivity) : CustomListener {
        override fun customLayout(v: View?) {
            val tvCancel = v?.findViewById<TextView>(R.id.dialog_cancel)
            val tvConfirm = v?.findViewById<TextView>(R.id.dialog_ensure)
            val tvTitle = v?.findViewById<TextView>(R.id.dialog_title)
	        tvTitle?.text = title
            ViewClickHelper.setOnClick(tvConfirm) {
                activity.datePicker?.returnData()
                activity.datePicker?.dismiss()
            }
	        ViewClickHelper.setOnClick(tvCancel) {
		        activity.datePicker?.dismiss()
	        }
        }
    }

    override fun statisticsOverview(data: String) {
    }

    override fun statisticsList(data: String) {
    }

    /**
     * Only a reply whose "code" is 1 changes the screen, and a null model or data returns early.
     * Any exception raised while parsing or binding is caught and ignored, so the screen keeps
     * what it showed before.
     */
    override fun statisticsDetail(result: String) {
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 1) {
                val wageMessageModel = GsonUtils.fromJson(result, WageMessageModel::class.java) ?: return
                val wageDataBean = wageMessageModel.data ?: return
                binding.tvIncome.text = wageDataBean.overview.money
                binding.tvWagesNum.text = wageDataBean.overview?.total_order_count.toString()

                // An is_ok of "1" hides the check label, any other non-empty value shows it, and
                // an empty or null value leaves its visibility as it was. A wagesStatus of "2"
                // then hides it in every case.
                if(wageDataBean?.overview?.is_ok.equals("1")){
                    binding.tvWagesCheck.visibility= View.GONE
                }else{
                    if(!TextUtils.isEmpty(wageDataBean?.overview?.is_ok)){
                        binding.tvWagesCheck.visibility= View.VISIBLE
                    }
                }
				if(wagesStatus=="2"){
					binding.tvWagesCheck.visibility= View.GONE
				}
                wageRuleList.clear()
                if (wageDataBean.template != null && wageDataBean.template.size != 0) {
                    wageRuleList.addAll(wageDataBean.template)
                }
                // The list is cleared before it is refilled, so only the newly requested month
                // stays in the shared list before it is handed back to the adapter.
                wagesIncomeList.clear()
                wagesIncomeList.addAll(wageDataBean.list)
                // The same base_rule_type decides the heading below: a value of 1 gives the
                // order-count heading, and any other value gives the wage heading.
                adapter?.setListType(wageDataBean.base_rule_type.toInt())
                adapter?.setList(wagesIncomeList)
                binding.scrollView.scrollTo(0, 0)
                if (wageDataBean?.base_rule_type == 1) {
                    binding.tvIncomeText.text = "订单数量(单)"
                } else {
                    binding.tvIncomeText.text = "工资(元)"
                }

                // 保存规则数据
                if (wageDataBean.template != null && wageDataBean.template.size != 0) {
                    // Each successful reply builds a new dialog from its own template list. A
                    // month without a template sets hasRules to false but leaves the earlier
                    // dialog in place, and the click handlers then show the toast.
                    ruleDialog = WageRuleDialogFragment(wageDataBean.template) // 通过构造函数传入
                        .setCancelOnOutside(true)
                    hasRules = true
                } else {
                    hasRules = false
                }
            }
        } catch (e: Exception) {

        }
    }

    override fun onError(throwable: Throwable) {
    }

    override fun showLoading() {
        // The dialog is shown only when it is not already showing, so overlapping requests do not
        // show it twice.
        if (loadingDialog != null) {
            if (!loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
        }
    }

    override fun dismissLoading() {
        // Nothing is dismissed once the activity is finishing.
        if (!isFinishing && loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }

    /**
     * The same year-month string is used both for the label and as the request parameter, so the
     * two always match.
     */
    fun formatDate(selectedDate: Date): String {
        return DeviceUtils.formatYearMonth(selectedDate)
    }

    private fun showDatePicker(title: String, selectedDate: Date?) {
        DeviceUtils.hideKeyboard(this)
        // The range starts at day 1 of the month five months back and ends now, so six months can
        // be chosen; on any day in August the start is 1 March.
        val selectedDateCalendar = Calendar.getInstance()
        val startCalendar = Calendar.getInstance()
        startCalendar[Calendar.DAY_OF_MONTH] = 1
        startCalendar.add(Calendar.MONTH, -5)
        if (selectedDate != null) {
            selectedDateCalendar.time = selectedDate
        }


        // A new picker is built on every call and stored in datePicker, which is the field
        // WageRuleDialogBinder's buttons use.
        datePicker = TimePickerBuilder(this,
            OnTimeSelectListener { date, v ->
                this.selectedDate = date!!
                binding.tvSelectedDate.text = formatDate(date)
                presenter?.loadStatisticsByMonth(formatDate(this.selectedDate))
            })
            .setRangDate(startCalendar, Calendar.getInstance())
            .setDate(selectedDateCalendar)
            .setLabel("年", "月",null, null, null, null)
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setOutSideCancelable(true)
            .isCyclic(false)
            .setLineSpacingMultiplier(2f)
            .setDividerColor(resources.getColor(R.color.color_ffb401))
            .setTextColorCenter(Color.BLACK)
            .setContentTextSize(16)
            .setLayoutRes(
                R.layout.pickerview_custom_time,
                WageRuleDialogBinder(title,this@DeliveryWagesListActivity)
            )
            .build()
        datePicker?.show()
    }

    private lateinit var binding: ActivityDeliveryWagesListBinding
    private var loadingDialog: LoadingDialog? = null
    private var ruleDialog: WageRuleDialogFragment? = null
    private var adapter: WagesOrderIncomeAdapter? = null
    private var presenter: RunnerApiClient? = null
    /**
     * Not private, because the nested WageRuleDialogBinder reaches the picker through this field.
     */
    var datePicker: TimePickerView? = null
    private var selectedDate =  Date()
    private val  wageRuleList: MutableList<WageMessageModel.DataBean.TemplateBean> = mutableListOf()
    private val  wagesIncomeList: MutableList<WageMessageModel.DataBean.ListBean> = mutableListOf()
    private var hasRules = false
    /**
     * This default is always replaced in initViews by the extra, or initViews throws.
     */
    private var wagesStatus ="0"

	companion object DeliveryWagesListLauncher {
        /**
         * The extra put here is the one initViews requires.
         */
        fun createIntent(context: Context,wagesStatus:String): Intent? {
            val intent = Intent(context, DeliveryWagesListActivity::class.java)
            intent.putExtra("wagesStatus", wagesStatus)
            return intent
        }
    }

}
