/*
 * Shows the wage breakdown for one date and wage model, taken from the launch intent.
 * initPresenter asks RunnerApiClient for the salary detail, and the JSON reply comes back through
 * statisticsList. statisticsList parses the reply into WageDetailModel, hands the wage template to
 * showTemplateRules for the colored rule text, and fills four hint lists. Those lists are shared
 * state: initListeners gives each one by reference to its own grid adapter, and the adapters are
 * refreshed with setList once the lists are filled. Only the order-count grid reacts to taps,
 * opening a popup with the tapped entry's hint text near that cell.
 */
package com.weltavel.runnering.activity.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import click.ViewClickHelper
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.adapter.WagesOrderNumberAdapter
import com.weltavel.runnering.activity.model.WageDetailModel
import com.weltavel.runnering.activity.model.WagesHintModel
import com.weltavel.runnering.databinding.ActivityWagesDetailBinding
import com.weltavel.runnering.utils.custom_view.RichColorTextView
import com.weltavel.runnering.utils.custom_view.RichColorTextView.Piece
import com.weltavel.runnering.utils.custom_view.RichColorTextView.Piece.Companion.create
import com.tencent.mmkv.MMKV
import loading.LoadingDialog
import app.network.GsonUtils
import org.json.JSONObject
import app.order.RunnerApiClient
import app.screenshot.PopupBuilder
import app.screenshot.ToastUtils

/**
 * Implements StatisticsView so RunnerApiClient can deliver its results here; of the result
 * callbacks, only statisticsList acts on what it receives.
 */
class DeliveryWagesDetailActivity : KtMvpBaseActivity(), RunnerApiClient.StatisticsView {

    companion object {
        /**
         * Both extras are needed: initViews reads them with !!, so a launch without either key
         * throws a NullPointerException. The keys here must stay in step with the ones read in
         * initViews.
         */
        fun createIntent(context: Context, date: String, useId: String): Intent {
            val intent = Intent(context, DeliveryWagesDetailActivity::class.java)
            intent.putExtra("wagesDate", date)
            intent.putExtra("wagesModelId", useId)
            return intent

        }
    }

    private lateinit var binding: ActivityWagesDetailBinding
    /**
     * Created in initPresenter; it stays null before that.
     */
    private var presenter: RunnerApiClient? = null
    /**
     * Holds the most recent hint popup; each tap builds a new one and replaces this reference.
     */
    var popupWindow: PopupBuilder? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Filled from the intent in initViews and passed unchanged to fetchSalaryDetail, together with
     * wagesDate.
     */
    private var modelId: String = ""
    private var wagesDate: String = ""

    /**
     * Each list goes to its adapter by reference in initListeners and is filled later in
     * statisticsList, so adapter and activity share the same object. Rows appear in the order they
     * are added.
     */
    var baseHints: MutableList<WagesHintModel> = ArrayList()
    var orderHints: MutableList<WagesHintModel> = ArrayList()
    var timePeriodHints: MutableList<WagesHintModel> = ArrayList()
    var distanceHints: MutableList<WagesHintModel> = ArrayList()

    /**
     * These stay null until initListeners runs; statisticsList refreshes them with safe calls, so
     * a reply that arrives earlier fills the lists but does not trigger the refresh.
     */
    var baseRuleAdapter: WagesOrderNumberAdapter? = null
    var orderCountAdapter: WagesOrderNumberAdapter? = null
    var timePeriodAdapter: WagesOrderNumberAdapter? = null
    var distanceAdapter: WagesOrderNumberAdapter? = null

    override fun getContentView(): View {
        binding = ActivityWagesDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Opens the MMKV store with id "runner"; the returned instance is not kept.
        MMKV.mmkvWithID("runner", 2)

        // Throws when the extra is missing; createIntent always sets it.
        modelId = intent.getStringExtra("wagesModelId")!!
        wagesDate = intent.getStringExtra("wagesDate")!!

        loadingDialog = LoadingDialog(this@DeliveryWagesDetailActivity)
    }

    /**
     * Registers this activity as the view before sending the request, so the reply has a receiver.
     * The request reads wagesDate and modelId, so initViews must already have set them.
     */
    override fun initPresenter(isPresenter: Boolean) {
        presenter = RunnerApiClient()
        presenter!!.setStatisticsView(this)
        presenter?.fetchSalaryDetail(wagesDate, modelId)
    }

    override fun initListeners() {

        // All four grids use the same item layout and differ only in their backing list.
        baseRuleAdapter =
            WagesOrderNumberAdapter(R.layout.item_order_wages_number2, baseHints)
        orderCountAdapter =
            WagesOrderNumberAdapter(R.layout.item_order_wages_number2, orderHints)
        timePeriodAdapter =
            WagesOrderNumberAdapter(R.layout.item_order_wages_number2, timePeriodHints)
        distanceAdapter =
            WagesOrderNumberAdapter(R.layout.item_order_wages_number2, distanceHints)


        // Base rule: 5 entries in 2 columns give 3 rows. Order counts: 4 entries in 3 columns give
        // 2 rows. Time periods: 5 in 3 give 2 rows. Distance: 3 in 2 give 2 rows. The distance
        // grid is firstRecyclerView and the base grid is secondRecyclerView.
        binding.secondRecyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.thirdRecyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.fourthRecyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.firstRecyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.secondRecyclerView.adapter = baseRuleAdapter
        binding.thirdRecyclerView.adapter = orderCountAdapter
        binding.fourthRecyclerView.adapter = timePeriodAdapter
        binding.firstRecyclerView.adapter = distanceAdapter

        // position indexes orderHints directly because this adapter was built from that list; the
        // first three order entries carry explanation texts for the popup.
        orderCountAdapter?.setOnItemClickListener { adapter, view, position ->
            showHintPopup(
                view,
                position,
                orderHints[position].hintText
            )
        }
        ViewClickHelper.setOnClick(binding.ivBack) {
            finish()

        }
    }

    /**
     * Inflates a new popup layout on every tap, puts the hint text in it, sizes it to its content,
     * and shows it offset from the tapped cell.
     */
    @SuppressLint("SetTextI18n")
    private fun showHintPopup(anchorView: View, position: Int, hintText: String) {
        // 获取自定义布局的视图
        val popupView = LayoutInflater.from(this).inflate(R.layout.popup_order_number, null)

        var tvHint = popupView.findViewById<TextView>(R.id.tv_hint)

        // 设置提示内容
        tvHint.text = hintText

        // 创建弹窗，尺寸按内容自适应
        popupWindow = PopupBuilder.ChainBuilder(this)
            .setContentView(popupView) // 设置已创建好的视图
            .setOnDismissListener {
            }
            .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .create()

        // 根据位置确定偏移量
        val xOffset = when (position) {
            // Horizontal shift for the first row of the 3-column order grid: position 0 moves 50
            // px left, position 1 stays put, and position 2 moves 200 px right. Position 3, which
            // starts the second row, falls to the default of 0.
            0 -> -50
            1 -> 0
            2 -> 200
            else -> 0
        }

        // 测量内容高度，用于计算纵向偏移
        popupView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        // The popup has not been laid out yet, so the UNSPECIFIED measure above is what gives
        // measuredHeight a real value; without it the height would read 0.
        val popupHeight = popupView.measuredHeight
        // Lifts the popup by the anchor's height plus its own height, then lowers it by 50 px.
        // Example: with an anchor of 120 px and a popup of 80 px, -(120 + 80) + 50 = -150.
        val yOffset = -(anchorView.height + popupHeight) + 50 // 计算偏移量

        popupWindow?.showAsDropDown(anchorView, xOffset, yOffset)
    }

    override fun onError(throwable: Throwable) {
    }

    /**
     * With code 1 the reply is parsed and rendered; any other code shows the server's info text as
     * a toast. A body that is not valid JSON throws in the JSONObject constructor, and the catch
     * leaves the screen as it was.
     */
    override fun statisticsList(result: String) {
        try {
            val jsonObject = JSONObject(result)
            // optInt yields 0 when "code" is absent, so such replies take the error branch.
            val code = jsonObject.optInt("code")
            if (code == 1) {
                // The body is parsed twice: JSONObject reads only code and info, and Gson builds
                // the full model. A null model or null data renders nothing.
                val wageDetailModel: WageDetailModel? =
                    GsonUtils.fromJson(result, WageDetailModel::class.java)
                if (wageDetailModel != null) {
                    wageDetailModel.data?.let {
                        it.template.let {
                            it.base_rule_type
                            it.base_price
                            it.base_count // 基础工资，默认包含的订单量
                            it.fail_price
                            // The template alone drives the rule text at the top of the screen.
                            showTemplateRules(it)
                        }
                        it.salary_detail.let {
                            // Five base entries in yuan, in this order: base wage, income beyond
                            // the base rule, on-time subsidy, bad-weather subsidy, and
                            // special-period subsidy.
                            baseHints.add(WagesHintModel("基础工资收入(元）", false, it.base_price))
                            baseHints.add(WagesHintModel("超基础规则收入(元）", false, it.beyond_base_price))
                            baseHints.add(WagesHintModel("准时配送补贴(元）", false, it.on_time_price))
                            baseHints.add(WagesHintModel("恶劣天气补贴(元）", false, it.bad_weather_price))
                            baseHints.add(WagesHintModel("特殊时段补贴(元）", false, it.special_period_price))
                        }
                        it.order_total.let {
                            // These three entries carry explanation text for the popup: the total
                            // is delivering plus completed orders, completed means the rider
                            // tapped delivered, and delivering means accepted or picked up.
                            orderHints.add(
                                WagesHintModel(
                                    "订单总数",
                                    true,
                                    it.total_count,
                                    "订单总数：配送中、已完成的订单的数据总和\n" +
                                            "已完成：骑手点击送达的订单\n" +
                                            "配送中：骑手接单、已取货两种状态下的订单"
                                )
                            )
                            orderHints.add(
                                WagesHintModel(
                                    "已完成(单)",
                                    true,
                                    it.total_completed_orders,
                                    "骑手点击送达的订单"
                                )
                            )
                            orderHints.add(
                                WagesHintModel(
                                    "配送中(单)",
                                    true,
                                    it.total_delivering_orders,
                                    "骑手接单、已取货两种状态下的订单"
                                )
                            )
                            // The timeout count becomes the fourth order entry. The rest of
                            // order_total also feeds the time-period and distance grids below.
                            orderHints.add(WagesHintModel("超时(单)", false, it.total_timeout_orders))
                            // The default bucket plus four time periods, in order.
                            timePeriodHints.add(WagesHintModel("默认(单)", false, it.total_default_orders))
                            timePeriodHints.add(WagesHintModel("时间段一(单)", false, it.total_time_period_one_orders))
                            timePeriodHints.add(WagesHintModel("时间段二(单)", false, it.total_time_period_two_orders))
                            timePeriodHints.add(WagesHintModel("时间段三(单)", false, it.total_time_period_three_orders))
                            timePeriodHints.add(WagesHintModel("时间段四(单)", false, it.total_time_period_four_orders))
                            // Distance entries: orders beyond the base distance, kilometers beyond
                            // it, and the total delivery fee.
                            distanceHints.add(
                                WagesHintModel(
                                    "超基础距离(单)",
                                    false,
                                    it.total_exceeded_distance_orders
                                )
                            )
                            distanceHints.add(
                                WagesHintModel(
                                    "超基础距离(公里)",
                                    false,
                                    it.total_diff_len
                                )
                            )
                            distanceHints.add(
                                WagesHintModel(
                                    "总配送费(元）",
                                    false,
                                    it.total_money
                                )
                            )
                        }
                        // Passes each adapter the same list it already holds, after the lists have
                        // been filled.
                        baseRuleAdapter?.setList(baseHints)
                        orderCountAdapter?.setList(orderHints)
                        timePeriodAdapter?.setList(timePeriodHints)
                        distanceAdapter?.setList(distanceHints)
                    }
                }

            } else {
                // Shows the server's info message as a toast.
                val errorMsg = jsonObject.optString("info")
                ToastUtils.showToast(this, errorMsg)
            }
        } catch (e: java.lang.Exception) {

        }
    }

    override fun statisticsOverview(result: String) {
    }

    override fun statisticsDetail(result: String) {
    }

    /**
     * Renders the wage template as text. The base rule always appears; extra, bad-weather, on-time
     * and special-period sections appear only when their flag is 1. Numbering runs on from the
     * base rule in a fixed order.
     */
    fun showTemplateRules(templateBean: WageDetailModel.DataBean.TemplateBean) {
        // base_rule_type 1 means per month; any other value means per day.
        var dateTag: String = when (templateBean.base_rule_type) {
            1 -> {
                "月"
            }

            else -> {
                "天"
            }
        }

        // Example: type 1 gives "按月".
        binding.secondText.text = "按${dateTag}"

        // Example: base_price "100", base_count 30, fail_price 2 and type 1 read as
        // 基础工资100元/月，含30单/月，若不达标，2元/单, with the numbers in orange.
        binding.firstRichText.setPiecesArray(
            RichColorTextView.Piece.create("基础工资", resources.getColor(R.color.common_text)),
            RichColorTextView.Piece.create(
                templateBean.base_price,
                resources.getColor(R.color.font_orange)
            ),
            RichColorTextView.Piece.create("元/${dateTag}，含", resources.getColor(R.color.common_text)),
            RichColorTextView.Piece.create(
                templateBean.base_count.toString(),
                resources.getColor(R.color.font_orange)
            ),
            RichColorTextView.Piece.create("单/${dateTag}，若不达标，", resources.getColor(R.color.common_text)),
            RichColorTextView.Piece.create(
                templateBean.fail_price.toString(),
                resources.getColor(R.color.font_orange)
            ),
            RichColorTextView.Piece.create(
                "元/单",
                resources.getColor(R.color.common_text)
            )
        ).build()


        binding.firstText.visibility = when (templateBean.is_extra) {
            1 -> View.VISIBLE
            else -> View.GONE
        }

        // Every optional view is hidden first, so each one shows only if its flag below turns it
        // on.
        binding.firstText.visibility = View.GONE
        binding.fourthRichText.visibility = View.GONE
        binding.thirdRichText.visibility = View.GONE
        binding.secondRichText.visibility = View.GONE
        binding.seventhRichText.visibility = View.GONE
        binding.fifthRichText.visibility = View.GONE
        binding.thirdText.visibility = View.GONE
        binding.sixthRichText.visibility = View.GONE
        // The base rule counts as item 1, and each section shown below increments this before
        // using it. Example: extra off, bad weather on and on-time on give "2.恶劣天气补贴" and
        // "3.准时送达补贴".
        var layoutNumber = 1
        // The count rises whenever is_extra is 1, even if extra_rule is null; in that case
        // firstText shows with no rule text under it.
        if (templateBean.is_extra == 1) {
            layoutNumber++
            binding.firstText.visibility = View.VISIBLE

            if (templateBean.extra_rule != null) {
                // An extra_type other than 1, 2 or 3 shows no rule text beyond firstText.
                when (templateBean.extra_rule.extra_type) {
                    1 -> {

                        // Tiered pricing: each tier reads "start单到end单，price元/单".
                        binding.fourthRichText.visibility = View.VISIBLE
                        val richTextList = ArrayList<Piece>()
                        templateBean.extra_rule.rule_one.forEachIndexed { index, rule ->

                            if (index > 0) {
                                // A blank line goes between tiers, with none before the first.
                                richTextList.add(create("\n\n"))
                            }
                            richTextList.add(
                                create(
                                    rule.start.toString(),
                                    resources.getColor(R.color.font_orange)
                                )
                            )
                            richTextList.add(create("单到", resources.getColor(R.color.common_text)))
                            richTextList.add(
                                create(
                                    rule.end.toString(),
                                    resources.getColor(R.color.font_orange)
                                )
                            )
                            richTextList.add(
                                create(
                                    "单，",
                                    resources.getColor(R.color.common_text)
                                )
                            )
                            richTextList.add(
                                create(
                                    rule.price.toString(),
                                    resources.getColor(R.color.font_orange)
                                )
                            ) // 规则价格
                            richTextList.add(
                                create(
                                    "元/单",
                                    resources.getColor(R.color.common_text)
                                )
                            )

                        }

                        // 调用 setPieces 方法，并传入 richTextList
                        binding.fourthRichText.setPieces(richTextList).build()
                    }

                    // A flat price per order plus a price per kilometer beyond the base delivery
                    // distance.
                    2 -> {
                        binding.thirdRichText.visibility = View.VISIBLE

                        binding.thirdRichText.setPiecesArray(
                            RichColorTextView.Piece.create(
                                templateBean.extra_rule.rule_two.price,
                                resources.getColor(R.color.font_orange)
                            ),
                            RichColorTextView.Piece.create(
                                "元/单，",
                                resources.getColor(R.color.common_text)
                            ),
                            RichColorTextView.Piece.create(
                                templateBean.extra_rule.rule_two.distance_price,
                                resources.getColor(R.color.font_orange)
                            ),
                            RichColorTextView.Piece.create(
                                "元/超出基础配送距离每公里",
                                resources.getColor(R.color.common_text)
                            )
                        ).build()
                    }

                    // A base distance in kilometers, a price per order within it, and a price per
                    // kilometer beyond it.
                    3 -> {
                        binding.secondRichText.visibility = View.VISIBLE
                        binding.secondRichText.setPiecesArray(
                            create(
                                "基础距离",
                                resources.getColor(R.color.common_text)
                            ),
                            create(
                                templateBean.extra_rule.rule_three.distance_base,
                                resources.getColor(R.color.font_orange)
                            ) ,
                            create(
                                "公里，",
                                resources.getColor(R.color.common_text)
                            ),
                            create(
                                templateBean.extra_rule.rule_three.price,
                                resources.getColor(R.color.font_orange)
                            ),
                            create(
                                "元/单，超过之后每公里",
                                resources.getColor(R.color.common_text)
                            ),
                            create(
                                templateBean.extra_rule.rule_three.distance_price,
                                resources.getColor(R.color.font_orange)
                            ) ,
                            create(
                                "元/单",
                                resources.getColor(R.color.common_text)
                            )
                        ).build()
                    }
                }
            }
        }

        // The bad-weather title carries its section number.
        if (templateBean.is_bad_weather == 1) {
            binding.seventhRichText.visibility = View.VISIBLE
            layoutNumber++
            binding.seventhRichText.setPiecesArray(
                create(
                    layoutNumber.toString() + ".恶劣天气补贴",
                    resources.getColor(R.color.common_text)
                ),
                create(
                    templateBean.bad_weather_price,
                    resources.getColor(R.color.font_orange)
                ),
                create(
                    "元/单",
                    resources.getColor(R.color.common_text)
                ))
                .build()
        }

        // Numbered after bad weather when both are shown.
        if (templateBean.is_on_time == 1) {
            layoutNumber++
            binding.sixthRichText.visibility = View.VISIBLE
            binding.sixthRichText.setPiecesArray(
                create(
                    layoutNumber.toString() + ".准时送达补贴",
                    resources.getColor(R.color.common_text)
                ),
                create(
                    templateBean.on_time_price,
                    resources.getColor(R.color.font_orange)
                ),
                create(
                    "元/单",
                    resources.getColor(R.color.common_text)
                )
            ).build()
        }


        // The title goes in thirdText and the time windows in fifthRichText, which uses the same
        // separator format as the tiered rules.
        if (templateBean.is_special_period == 1) {
            binding.thirdText.visibility = View.VISIBLE
            binding.fifthRichText.visibility = View.VISIBLE
            layoutNumber++
            binding.thirdText.text = layoutNumber.toString() + ".特殊时段补贴"

            val richTextList = ArrayList<Piece>()
            // Each window reads "start~end该时段，补贴price元/单". An empty list leaves fifthRichText
            // visible with no pieces set.
            templateBean.special_period_rule.forEachIndexed { index, rule ->

                if (index > 0) {
                    richTextList.add(create("\n\n"))
                }
                // 时段开始
                richTextList.add(create(rule.start.toString(), resources.getColor(R.color.font_orange)))
                richTextList.add(create("~", resources.getColor(R.color.common_text)))
                // 时段结束
                richTextList.add(create(rule.end.toString(), resources.getColor(R.color.font_orange)))
                richTextList.add(create( "该时段，补贴", resources.getColor(R.color.common_text)))
                // 补贴价格
                richTextList.add(create(rule.price.toString(), resources.getColor(R.color.font_orange)))
                richTextList.add(create("元/单", resources.getColor(R.color.common_text)))
            }

            // 调用 setPieces 方法，并传入 richTextList
            binding.fifthRichText.setPieces(richTextList).build()
        }
    }

    /**
     * Shows the dialog only if it exists and is not already showing, so repeated calls do not
     * stack.
     */
    override fun showLoading() {
        if (null != loadingDialog && !loadingDialog!!.isShowing()) {
            loadingDialog?.show()
        }
    }

    /**
     * Skipped while finishing, so a dialog whose window is being torn down is left alone. The
     * local val copy lets the null check smart-cast.
     */
    override fun dismissLoading() {
        if (!isFinishing()) {
            val loadingDialog: Dialog? = loadingDialog
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog?.dismiss()
            }
        }
    }
}
