/*
 * Lists daily wage history entries, each with its date and amount. tv_detail is registered as a
 * child click target, so taps on it reach the child click listener set on the adapter.
 */
package com.weltavel.runnering.activity.adapter

import android.util.Log
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.WagesDetailMessageDayModel

/**
 * 工资列表adapter
 *
 */
class WagesListAdapter(
    layoutResId: Int,
    list: MutableList<WagesDetailMessageDayModel.DataBean.WagesDayDataBean.HistoryDateBean>?
) : BaseQuickAdapter<WagesDetailMessageDayModel.DataBean.WagesDayDataBean.HistoryDateBean, WagesListAdapter.ViewHolder>(
    layoutResId,
    list
) {

    /**
     * Registering the id in init covers every row before any bind happens.
     */
    init {
        addChildClickViewIds(R.id.tv_detail)
    }

    override fun convert(
        holder: ViewHolder,
        item: WagesDetailMessageDayModel.DataBean.WagesDayDataBean.HistoryDateBean
    ) {

        // The `!!` here throws if the row layout has no tv_detail, even though the field is
        // declared nullable.
        Log.e("logzz", "打印日志" + holder.tv_detail!!.id)

        holder.tv_date?.text = item.date
        // money is shown through toString, so its formatting follows the number type of money.
        holder.tv_wages?.text = item.money.toString()
        // This registers the same id that init has already added.
        addChildClickViewIds(holder.tv_detail!!.id)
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
