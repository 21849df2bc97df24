/*
 * Lists safety notices, each with its title, an icon showing whether it has been read, its add
 * time and a divider line. Every value is taken from the item and its position at bind time, and
 * the last row has no divider.
 */
package com.weltavel.runnering.activity.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.SafetyKnowListModel

class SafetyKnowListAdapter(layoutResId: Int, list: MutableList<SafetyKnowListModel.DataBean.ListBean>?) :
    BaseQuickAdapter<SafetyKnowListModel.DataBean.ListBean, SafetyKnowListAdapter.ViewHolder>(
        layoutResId,
        list
    ) {

    override fun convert(holder: ViewHolder, item: SafetyKnowListModel.DataBean.ListBean) {
        holder.tv_message_title.text = item.title
        // A status of 0 selects the unread icon, and any other value selects the read icon.
        if (item.status == 0) {
            holder.iv_read_message.setImageResource(R.mipmap.icon_message_unread)
        } else {
            holder.iv_read_message.setImageResource(R.mipmap.icon_message_read)
        }
        // The row whose position equals the last index hides its divider. With 5 items, for
        // example, the item at position 4 has no line under it.
        if (getItemPosition(item) == data.size - 1) {
            holder.v_line.visibility = View.GONE
        } else {
            holder.v_line.visibility = View.VISIBLE
        }

        // add_time is written to the view only when it is non-empty.
        if (!TextUtils.isEmpty(item.add_time)) {
            holder.tv_update_time.text = item.add_time
        }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val tv_message_title: TextView = view.findViewById(R.id.tv_message_title)
        val tv_update_time: TextView = view.findViewById(R.id.tv_update_time)
        val v_line: View = view.findViewById(R.id.v_line)
        val iv_read_message: ImageView = view.findViewById(R.id.iv_read_message)
    }
}
