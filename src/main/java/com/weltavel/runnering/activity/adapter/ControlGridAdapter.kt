/*
 * Fills a RecyclerView grid of console entries, each described by a ControlGridItem with icon,
 * title and badge count. onCreateViewHolder inflates item_control_grid, and onBindViewHolder reads
 * the fixed items list by position to fill the holder's cached views. A tap is passed back to the
 * onItemClick callback given at construction.
 */
package com.weltavel.runnering.activity.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.weltavel.runnering.R

/**
 * 控制台功能网格适配器
 */
class ControlGridAdapter(
    private val items: List<ControlGridItem>,
    private val onItemClick: (ControlGridItem) -> Unit
) : RecyclerView.Adapter<ControlGridAdapter.ViewHolder>() {

    /**
     * 网格项数据类
     */
    data class ControlGridItem(
        val id: Int,
        val iconResId: Int,
        val title: String,
        val type: Int, // 1-保险 2-钱包 3-配送金额 4-荣誉 5-骑手地图 6-资历
        val badgeCount: Int = 0
    )

    /**
     * These codes are meant for ControlGridItem.type; this adapter only stores them and hands the
     * item back through onItemClick, and never branches on them itself.
     */
    companion object {
        const val TYPE_INSURE = 1              // 保险
        const val TYPE_WALLET = 2              // 钱包
        const val TYPE_DELIVERY_MONEY = 3       // 配送金额
        const val TYPE_HONOUR = 4             // 荣誉
        const val TYPE_KNIGHT_MAP = 5          // 骑手地图
        const val TYPE_SENIORITY = 6            // 资历
        const val TYPE_APPRAISE = 7             // 评价
        const val TYPE_MATERIAL_MALL = 8         // 材料商城
        const val TYPE_MATERIAL_ADDRESS = 9       // 收货地址管理
        const val TYPE_NOTIFICATION = 10           // 消息提醒
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_control_grid, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.ivIcon.setImageResource(item.iconResId)
        holder.tvTitle.text = item.title

        // 显示徽章
        if (item.badgeCount > 0) {
            // A count of zero or below hides the badge; visibility is set on every bind, so a
            // recycled holder drops a stale badge.
            holder.tvBadge.visibility = View.VISIBLE
        } else {
            holder.tvBadge.visibility = View.GONE
        }
        // Counts above 99 are capped in the text, so 120 shows "99+" while 5 shows "5".
        holder.tvBadge.text = if (item.badgeCount > 99) "99+" else item.badgeCount.toString()

        // 点击事件
        holder.itemView.setOnClickListener {
            // The listener captures this bind's item, so a holder rebound to another position
            // reports its new item.
            onItemClick(item)
        }
    }

    /**
     * Looks up the three views once per holder instead of on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvBadge: TextView = itemView.findViewById(R.id.tv_badge)
    }
}
