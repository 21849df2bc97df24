/*
 * Fills rows of wage summary figures from WagesHintModel, each with a label, a value and an info
 * icon that can be shown or hidden. Rows further down the list also show a bottom spacer.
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
 * 工资列表adapter
 *
 */
class WagesDetailListAdapter(layoutResId: Int, data: MutableList<WagesHintModel>) :
    BaseQuickAdapter<WagesHintModel, WagesDetailListAdapter.ViewHolder>(layoutResId, data) {
    override fun convert(holder: ViewHolder, item: WagesHintModel) {
        //提示文本
        holder.tv_hint_text?.text = item.title
        //值
        holder.tv_number?.text = item.number
        if (item.show) holder.iv_know?.visibility = View.VISIBLE else holder.iv_know?.visibility = View.GONE
        //位置大于2的项底部加空隙
        if (holder.absoluteAdapterPosition > 2) {
            holder.v_box?.visibility = View.VISIBLE
        }
    }

    /**
     * Every view is looked up with a null-safe type, so a layout that lacks one of them still
     * binds.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        //收入框底部空隙
        val v_box = view.findViewById<View>(R.id.v_box)
        //提示文本
        val tv_hint_text: TextView? = view.findViewById(R.id.tv_hint_text)
        //知否图标
        val iv_know: ImageView? = view.findViewById(R.id.iv_know)

        //文本值
        val tv_number: TextView? = view.findViewById(R.id.tv_number)

    }
}
