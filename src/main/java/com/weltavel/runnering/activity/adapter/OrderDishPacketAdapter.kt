/*
 * Binds one pocket group. It labels the row "口袋" plus the pocket value and fills a nested vertical
 * list of that pocket's goods, using OrderDishInfoAdapter with the goods-detail row layout.
 */
package com.weltavel.runnering.activity.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.OrderDishPacketModel

class OrderDishPacketAdapter(layoutId: Int, datas:MutableList<OrderDishPacketModel>)
    : BaseQuickAdapter<OrderDishPacketModel, OrderDishPacketAdapter.ViewHolder>(layoutId,datas)
{
    class ViewHolder(view: View) : BaseViewHolder(view)
    {
        val tv_packet = view.findViewById<TextView>(R.id.tv_packet)
        val rv_goods_info: RecyclerView = view.findViewById(R.id.rv_goods_info)
    }

    public override fun convert(holder: ViewHolder, item: OrderDishPacketModel)
    {
        holder.tv_packet?.text = "口袋" + item.pocket
        // A new layout manager and adapter are created on every bind, so the nested list always
        // reflects the bound item.
        holder.rv_goods_info?.layoutManager = LinearLayoutManager(context)
        // Nested scrolling is disabled so the inner list does not scroll on its own inside the
        // outer list.
        holder.rv_goods_info?.isNestedScrollingEnabled = false
        holder.rv_goods_info?.adapter = OrderDishInfoAdapter(R.layout.listitem_order_info_detail, item.goodsInfoList)
    }
}
