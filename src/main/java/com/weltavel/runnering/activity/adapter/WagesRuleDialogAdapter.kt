/*
 * Binds each wage template item into a rule card, building multi-colour texts for the base wage
 * and for any extra, weather, on-time and special-period subsidies. convert runs for every bound
 * item. It fills the fixed texts, hides every optional rule view, then shows and fills only those
 * whose flag equals 1. A local counter numbers the weather, on-time and special-period rules; the
 * extra rule bumps the counter but shows no number itself. ViewHolder looks up every view once, so
 * convert can reach them as fields.
 */
package com.weltavel.runnering.activity.adapter

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.WageMessageModel
import com.weltavel.runnering.utils.custom_view.RichColorTextView

//模版规则适配器
class WagesRuleDialogAdapter(layoutId:Int,data: MutableList<WageMessageModel.DataBean.TemplateBean>?) :
    BaseQuickAdapter<WageMessageModel.DataBean.TemplateBean,WagesRuleDialogAdapter.ViewHolder>(layoutId,data){
    /**
     * Called for each item the list binds. Every optional view is set explicitly on each call, so
     * a recycled holder never keeps an earlier item's state. Labels use one colour resource and
     * values use the other, so figures stand out from the text around them.
     */
    public override fun convert(holder: ViewHolder, item: WageMessageModel.DataBean.TemplateBean) {

//        title
        holder.tv_rule_model_hint.text = "当前生效的模版规则"
//        规则类型
        val ruleUnit = if(item.base_rule_type == 1)"月" else"天"
        // Any base_rule_type other than 1, including 0, falls back to the day unit. The same unit
        // goes into the base-wage sentence below, e.g. type 1 gives "按月" here and "元/月" there.
        holder.tv_rule_type.text = "按" + ruleUnit
//        基础工资
        holder.btv_base_rule.setPiecesArray(
            RichColorTextView.Piece.create(
                "基础工资",
                context.resources.getColor(2131099722)
            ),
            RichColorTextView.Piece.create(
                item.base_price,
                context.resources.getColor(2131099962)
            ),
            RichColorTextView.Piece.create(
                "元/" + ruleUnit + "，含",
                context.resources.getColor(2131099722)
            ),
            RichColorTextView.Piece.create(
                item.base_count.toString(),
                context.resources.getColor(2131099962)
            ),
            RichColorTextView.Piece.create(
                "单/" + ruleUnit + "，若不达标，",
                context.resources.getColor(2131099722)
            ),
            RichColorTextView.Piece.create(
                item.fail_price.toString(),
                context.resources.getColor(2131099962)
            ),
            RichColorTextView.Piece.create(
                "元/单",
                context.resources.getColor(2131099722)
            )
        ).build()

        // The extra-rule title shows only when is_extra equals exactly 1. Any other value hides
        // it, and the extra branch below is skipped too.
        holder.tv_dlc_rule.visibility = if(item.is_extra != 1) GONE else VISIBLE
            // Every optional rule view starts hidden here, and each branch below re-shows only its
            // own. Without this reset, a reused holder could show subsidies that belong to a
            // previous template.
            holder.btv_order_range_rule.visibility = GONE
        //距离规则
            holder.btv_distance_rule.visibility = GONE
            holder.btv_custom_distance_rule.visibility = GONE
        //气象规则
            holder.btv_weather_rule.visibility = GONE
        //特殊时段
            holder.btv_special_time_rule.visibility = GONE
            holder.tv_special_tim_rule.visibility = GONE
        //准时送达
            holder.btv_time_rule.visibility = GONE

        // Rule counter, starting at 1. Each enabled optional rule increments it before printing,
        // so e.g. extra, weather and on-time all enabled give weather "3." and on-time "4.". With
        // no extra, weather becomes "2.".
        var ruleNumber = 1
        val is_extra = item.is_extra
        if (is_extra == 1) {
            //有拉访规则
            ruleNumber++
            if (item.extra_rule != null) {
                // If extra_rule is null, the counter has already been bumped and the title is
                // shown, but no extra rule text appears. An extra_type other than 1, 2 or 3 gives
                // the same result.
                val extra_type = item.extra_rule.extra_type
                when (extra_type) {
                    // Order-range rule: one line per range entry, built as start, "单到", end, "单，",
                    // price, "元/单" in alternating colours.
                    1 ->

                        //单量区间限制
                        run {
                            holder.btv_order_range_rule.visibility = VISIBLE
                            // Counts entries already written, so a blank-line separator goes only
                            // between entries and never before the first one.
                            var navigationIndex = 0
                            val pieceArrayList: ArrayList<RichColorTextView.Piece> =
                                ArrayList<RichColorTextView.Piece>()
                            // An empty rule_one leaves the piece list empty, so the view is shown
                            // with no text pieces.
                            item.extra_rule!!.rule_one.forEach {
                                if (navigationIndex > 0) {
                                    pieceArrayList.add(
                                        RichColorTextView.Piece.create(
                                            "\n\n",
                                        )
                                    );
                                }
                                pieceArrayList.add(
                                    RichColorTextView.Piece.create(
                                        (it.start).toString(),
                                        context.resources.getColor(2131099962)
                                    )
                                )

                                pieceArrayList.add(
                                    RichColorTextView.Piece.create(
                                        "单到",
                                        context.resources.getColor(2131099722)
                                    )
                                )
                                pieceArrayList.add(
                                    RichColorTextView.Piece.create(
                                        (it.end).toString(),
                                        context.resources.getColor(2131099962)
                                    )
                                )
                                pieceArrayList.add(
                                    RichColorTextView.Piece.create(
                                        "单，",
                                        context.resources.getColor(2131099722)
                                    )
                                )
                                pieceArrayList.add(RichColorTextView.Piece.create(
                                    "${it.price}",
                                    context.resources.getColor(2131099962)
                                ))
                                pieceArrayList.add(
                                    RichColorTextView.Piece.create(
                                        "元/单",
                                        context.resources.getColor(2131099722)
                                    )
                                )

                                navigationIndex++
                            }

                            // setPieces takes the assembled list, because the entry count is only
                            // known at run time; the fixed rules below use setPiecesArray instead.
                            holder.btv_order_range_rule.setPieces(pieceArrayList).build()
                        }

                    2 ->
                        //距离补贴
                        run {
                            // Distance subsidy: a price per order plus an extra price for each
                            // kilometre beyond the base delivery distance, taken from rule_two.
                            holder.btv_distance_rule.visibility = VISIBLE
                            holder.btv_distance_rule.setPiecesArray(
                                RichColorTextView.Piece.create(item.extra_rule.rule_two.price,
                                    context.resources.getColor(2131099962)),
                                RichColorTextView.Piece.create("元/单+",
                                    context.resources.getColor(2131099722)),
                                RichColorTextView.Piece.create(item.extra_rule.rule_two.distance_price,
                                    context.resources.getColor(2131099962)),
                                RichColorTextView.Piece.create("元/超出基础配送距离每公里",
                                    context.resources.getColor(2131099722)),
                            ).build()

                        }

                    3 ->
                        //自定义基准里程
                        run {
                            // Custom base-distance rule: rule_three supplies the base distance,
                            // the order price within it, and the per-kilometre price beyond it.
                            holder.btv_custom_distance_rule.visibility = VISIBLE
                            holder.btv_custom_distance_rule.setPiecesArray(
                                RichColorTextView.Piece.create("基础距离",
                                    context.resources.getColor(2131099722)),
                                RichColorTextView.Piece.create(item.extra_rule.rule_three.distance_base,
                                    context.resources.getColor(2131099962)),
                                RichColorTextView.Piece.create("公里，",
                                    context.resources.getColor(2131099722)),
                                RichColorTextView.Piece.create(item.extra_rule.rule_three.price,
                                    context.resources.getColor(2131099962)),
                                RichColorTextView.Piece.create("元/单，超过之后每公里",
                                    context.resources.getColor(2131099722)),
                                RichColorTextView.Piece.create(item.extra_rule.rule_three.distance_price,
                                    context.resources.getColor(2131099962)),
                                RichColorTextView.Piece.create("元/单",
                                    context.resources.getColor(2131099722))
                            ).build()
                        }

                }
            }
        }

         // Weather subsidy. The counter is incremented before the label is built, so the number
         // printed includes this rule.
         val is_bad_weather = item.is_bad_weather
        //气象类型补贴
        if (is_bad_weather == 1) {
            holder.btv_weather_rule.visibility = VISIBLE
            ruleNumber++
            holder.btv_weather_rule.setPiecesArray(
                RichColorTextView.Piece.create(
                    "$ruleNumber.恶劣天气补贴",
                    context.resources.getColor(2131099722)
                ),
                RichColorTextView.Piece.create(
                    item.bad_weather_price,
                    context.resources.getColor(2131099962)
                ),
                RichColorTextView.Piece.create(
                    "元/单",
                    context.resources.getColor(2131099722)
                )
            ).build()
        }

        //准时送达补贴
        val is_on_time = item.is_on_time
        // On-time subsidy is numbered after weather. When both are enabled, weather takes the
        // lower number.
        if (is_on_time == 1) {
            ruleNumber++
            holder.btv_time_rule.visibility = VISIBLE
            holder.btv_time_rule.setPiecesArray(
                RichColorTextView.Piece.create(
                    "$ruleNumber.准时送达补贴",
                    context.resources.getColor(2131099722)
                ),
                RichColorTextView.Piece.create(
                    item.on_time_price,
                    context.resources.getColor(2131099962)
                ),
                RichColorTextView.Piece.create(
                    "元/单",
                    context.resources.getColor(2131099722)
                )
            ).build()
        }

        //时间段补贴
        val is_special_period = item.is_special_period
        // Special-period subsidy. Its number goes into a separate title view, while the time
        // ranges fill the rich-text view below it.
        if (is_special_period == 1) {
            holder.tv_special_tim_rule.visibility = VISIBLE
            holder.btv_special_time_rule.visibility = VISIBLE
            // Prints ruleNumber + 1 without storing it, since no rule is numbered after this one.
            // E.g. with weather and on-time enabled and no extra, the counter is 3, so the label
            // reads "4.".
            holder.tv_special_tim_rule.text = (ruleNumber + 1).toString()+".特殊时段补贴"
            val pieceArrayList: ArrayList<RichColorTextView.Piece> = ArrayList<RichColorTextView.Piece>()
            var navigationIndex = 0
            // Each period becomes start "~" end, then the price per order. Entries are separated
            // by blank lines, as in the order-range rule.
            item.special_period_rule.forEach {
                if (navigationIndex > 0) {
                    pieceArrayList.add(RichColorTextView.Piece.create("\n\n"));
                }
                pieceArrayList.add(RichColorTextView.Piece.create(
                    it.start.toString(),
                    context.resources.getColor(2131099962)))

                pieceArrayList.add(RichColorTextView.Piece.create(
                    "~",
                    context.resources.getColor(2131099722)))
                pieceArrayList.add(RichColorTextView.Piece.create(
                    it.end.toString(),
                    context.resources.getColor(2131099962)))
                pieceArrayList.add(RichColorTextView.Piece.create(
                    "该时段，补贴",
                    context.resources.getColor(2131099722)))
                pieceArrayList.add(RichColorTextView.Piece.create(
                    it.price.toString(),
                    context.resources.getColor(2131099962)))
                pieceArrayList.add( RichColorTextView.Piece.create(
                    "元/单",
                    context.resources.getColor(2131099722)))

                navigationIndex++
            }
            // An empty special_period_rule list still shows the numbered title, with an empty rule
            // body beneath it.
            holder.btv_special_time_rule.setPieces(pieceArrayList).build()
        }
    }

     /**
      * Holds the rule-card views, each looked up once by id from the item view in the constructor,
      * so convert reads fields instead of searching the view tree on every bind. Each id has to
      * exist in the layout the adapter inflates, because all fields are non-null.
      */
     class ViewHolder: BaseViewHolder {
         val tv_rule_model_hint : TextView
         val btv_base_rule : RichColorTextView
         val tv_dlc_rule : TextView
         val btv_order_range_rule : RichColorTextView
         val btv_distance_rule : RichColorTextView
         val btv_custom_distance_rule : RichColorTextView
         val btv_weather_rule : RichColorTextView
         val btv_time_rule : RichColorTextView
         val btv_special_time_rule : RichColorTextView
         val tv_special_tim_rule : TextView
         val tv_rule_type : TextView
        constructor(view:View):super(view){
            tv_rule_model_hint = view.findViewById(R.id.tv_rule_model_hint)
            btv_base_rule = view.findViewById(R.id.btv_base_rule)
            tv_dlc_rule = view.findViewById(R.id.tv_dlc_rule)
            btv_order_range_rule =  view.findViewById(R.id.btv_order_range_rule)
            btv_distance_rule =  view.findViewById(R.id.btv_distance_rule)
            btv_custom_distance_rule =  view.findViewById(R.id.btv_custom_distance_rule)
            btv_weather_rule =  view.findViewById(R.id.btv_weather_rule)
            btv_time_rule =  view.findViewById(R.id.btv_time_rule)
            btv_special_time_rule =  view.findViewById(R.id.btv_special_time_rule)
            tv_special_tim_rule =  view.findViewById(R.id.tv_special_tim_rule)
            tv_rule_type =  view.findViewById(R.id.tv_rule_type)
        }
    }
}
