/*
 * Shows income rows with a date and either a wage amount or an order count, depending on type,
 * which defaults to 2. When type is 2, an amount whose is_ok is not 1 is formatted through a
 * string resource and rendered as HTML. setListType changes only the stored field, so only rows
 * bound afterwards use the new mode.
 */
package com.weltavel.runnering.activity.adapter

import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.WageMessageModel

/**
 * 工资列表adapter
 *
 */
class WagesOrderIncomeAdapter(layoutResId: Int, list: MutableList<WageMessageModel.DataBean.ListBean>?) :
    BaseQuickAdapter<WageMessageModel.DataBean.ListBean, WagesOrderIncomeAdapter.ViewHolder>(layoutResId, list) {
    //界面类别：1，我的订单（收入） 2，我的收入
    var type = 2

    init {
        addChildClickViewIds(R.id.tv_detail)
    }

    override fun convert(holder: ViewHolder, item: WageMessageModel.DataBean.ListBean) {
        holder.tv_date?.text = item.date
        //界面类别：1，我的订单（收入） 2，我的收入
        if (type == 2) {
            //is_ok 不为1时，按格式显示金额状态
            if (item.is_ok == 1) {
                holder.tv_wages?.text = item.money.toString()
            } else {
                holder.tv_wages?.let {
                    val money = String.format(context.getString(R.string.format_wages_status), item.money)
                    val html: Spanned? = Html.fromHtml(money)
                    it.text = html
                }
            }
        } else {
            // Any type other than 2 shows the order count instead of money.
            holder.tv_wages?.text = item.order_count.toString()
        }
        // This registers the same id that init has already added, and the `!!` throws if the
        // layout has no tv_detail.
        addChildClickViewIds(holder.tv_detail!!.id)
    }

    /**
     * Rows already on screen are not rebound by this call, so the adapter has to be refreshed
     * before they show the new mode.
     */
    fun setListType(type: Int) {
        this.type = type
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        //日期
        val tv_date: TextView? = view.findViewById(R.id.tv_date)

        //工资
        val tv_wages: TextView? = view.findViewById(R.id.tv_wages)

        //详情
        val tv_detail: TextView? = view.findViewById(R.id.tv_detail)
    }
}
