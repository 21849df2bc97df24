/*
 * Renders one packet of an order as a label, an optional packing fee and a nested list of the
 * goods inside that packet. Each bind gives the inner RecyclerView a new LinearLayoutManager and a
 * new RunOrderDishInfoAdapter over the packet's goodsInfoList. The inner list therefore always
 * shows the goods of the packet bound last.
 */
package com.weltavel.runnering.activity.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.RunOrderDishPacketModel
import com.weltavel.runnering.activity.model.RunOrderInfoModel

class RunOrderDishPacketAdapter(layoutResId: Int, data: MutableList<RunOrderDishPacketModel>) :
    BaseQuickAdapter<RunOrderDishPacketModel, RunOrderDishPacketAdapter.ViewHolder>(
        layoutResId,
        data
    ) {

    companion object {
        /**
         * A fee counts as "no fee" only on an exact string match, so "0" or "0.0" would still
         * count as a fee.
         */
        private const val PACK_FEE_ZERO = "0.00"
    }

    override fun convert(holder: ViewHolder, item: RunOrderDishPacketModel) {
        // The label and both fee views are nullable, so a layout without them still binds, but
        // rv_goods_info is required.
        holder.tv_packet?.text = "口袋" + item.pocket
        //打包费不为0，就显示
        val packFee = item.packFee ?: PACK_FEE_ZERO
        val hasPackFee = packFee != PACK_FEE_ZERO
        holder.tv_packet_money_hint?.visibility = if (hasPackFee) View.VISIBLE else View.GONE
        holder.tv_packet_money?.visibility = if (hasPackFee) View.VISIBLE else View.GONE
        holder.tv_packet_money?.text = "¥$packFee"
        //口袋内商品信息
        holder.rv_goods_info.layoutManager = LinearLayoutManager(context)
        // Nested scrolling is turned off so the inner list moves with the outer list instead of
        // scrolling by itself.
        holder.rv_goods_info.isNestedScrollingEnabled = false

        val goodsInfoList: MutableList<RunOrderInfoModel.DataBean.OrderlistBean> = item.goodsInfoList
        val adapter =
            RunOrderDishInfoAdapter(R.layout.adapter_run_order_dish_info, goodsInfoList)
        holder.rv_goods_info.adapter = adapter
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val tv_packet: TextView? = view.findViewById(R.id.tv_packet)
        val rv_goods_info: RecyclerView = view.findViewById(R.id.rv_goods_info)
        val tv_packet_money_hint: TextView? = view.findViewById(R.id.tv_packet_money_hint)
        val tv_packet_money: TextView? = view.findViewById(R.id.tv_packet_money)
    }
}
