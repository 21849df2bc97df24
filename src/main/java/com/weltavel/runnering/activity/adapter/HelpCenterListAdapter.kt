/*
 * Binds help-center rows that show each entry's title, with a divider line under every row except
 * the last one in the adapter's data.
 */
package com.weltavel.runnering.activity.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.SafetyKnowListModel

class HelpCenterListAdapter(layoutResId: Int, data: MutableList<SafetyKnowListModel.DataBean.ListBean>?) :
    BaseQuickAdapter<SafetyKnowListModel.DataBean.ListBean, HelpCenterListAdapter.ViewHolder>(
        layoutResId,
        data
    ) {

    override fun convert(holder: ViewHolder, item: SafetyKnowListModel.DataBean.ListBean) {
        holder.tv_title.text = item.title
        // getItemPosition gives the item's index in data, and only the final index hides the
        // divider. Both branches set visibility so recycled rows are correct.
        if (getItemPosition(item) == data.size - 1) {
            holder.v_line.visibility = View.GONE
        } else
            holder.v_line.visibility = View.VISIBLE
    }


    class ViewHolder(view: View) : BaseViewHolder(view) {
        val tv_title: TextView = view.findViewById(R.id.tv_title)
        val v_line: View = view.findViewById(R.id.v_line)
    }

}
