/*
 * Shows order-count summary rows from WagesHintModel, each with a label, a value and an info icon
 * that is toggled by show. It binds the same way as WagesDetailListAdapter, but it never touches
 * the spacer view.
 */
package com.weltavel.runnering.activity.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.WagesHintModel

/**
 * 工资订单adapter
 */
class WagesOrderNumberAdapter(layoutResId: Int, data: MutableList<WagesHintModel>) :
    BaseQuickAdapter<WagesHintModel, WagesOrderNumberAdapter.ViewHolder>(layoutResId, data) {

    override fun convert(holder: ViewHolder, item: WagesHintModel) {
        holder.tv_hint_text?.text = item.title
        holder.tv_number?.text = item.number
        //是否显示知否图标
        if (item.show) holder.iv_know?.visibility = View.VISIBLE else holder.iv_know?.visibility = View.GONE
    }

    /**
     * All views are held with nullable types, so a layout that is missing any one of them still
     * binds.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {

        //上空隙
        val v_box = view.findViewById<View>(R.id.v_box)
        val tv_hint_text: TextView? = view.findViewById(R.id.tv_hint_text)
        val iv_know: ImageView? = view.findViewById(R.id.iv_know)
        val tv_number: TextView? = view.findViewById(R.id.tv_number)
    }
}
