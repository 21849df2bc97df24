/*
 * Binds one list row per running-errand order: it picks which order number to show, builds the
 * delivery-time text, sets the reserve or platform label, the fee and the addresses, and fills the
 * order description from a format string chosen by order type. All work happens in convert, which
 * reads only the given item and writes to the holder's cached views. Each view is set on every
 * bind, because holders are reused across items.
 */
package com.weltavel.runnering.fragment.adapter

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.RunOrderListModel
import com.weltavel.runnering.utils.custom_view.BabushkaText
import app.screenshot.DeviceUtils

class RunOrderListAdapter(layoutRes: Int, imageIDBeans: MutableList<RunOrderListModel.RunDataBean.DataBean>?) : BaseQuickAdapter<RunOrderListModel.RunDataBean.DataBean, RunOrderListAdapter.ViewHolder>(layoutRes, imageIDBeans) {
    override fun convert(holder: ViewHolder, item: RunOrderListModel.RunDataBean.DataBean) {

        // An osource of "2" marks a platform order. A blank ordersource becomes null, so the later
        // label check only has to test for null.
        val flOrder = item.osource == "2"
        val ordersource = if (item.ordersource.isNullOrBlank()) null else item.ordersource
        // For a platform order the number is shortordernum. Otherwise it is receipt_number, but
        // only for agent orders. For example, osource "1", is_agent_order "1" and receipt_number
        // "A17" give "A17". Any blank candidate leaves the number null.
        var trueOrderNum : String? = null
        if (flOrder) {
            val shortordernum = item.shortordernum
            if (!shortordernum.isNullOrBlank()) {
                trueOrderNum = shortordernum
            }
        } else {
            val is_agent_order = item.is_agent_order
            if (is_agent_order == "1") {
                val receipt_number = item.receipt_number
                if (!receipt_number.isNullOrBlank()) {
                    trueOrderNum = receipt_number
                }
            }
        }

        // The text is reset before pieces are added because a reused holder may still hold pieces
        // from an earlier item. The "#" is drawn at 16dp and the number at 24dp, in the same
        // colour.
        if (trueOrderNum != null) {
            holder.orderNumber.reset()
            holder.orderNumber.addPiece(BabushkaText.Piece.Builder("#").textColor(context.resources.getColor(R.color.font_date)).textSize(DeviceUtils.dpToPx(context, 16f)).build())
            holder.orderNumber.addPiece(BabushkaText.Piece.Builder(trueOrderNum).textColor(context.resources.getColor(R.color.font_date)).textSize(DeviceUtils.dpToPx(context, 24f)).build())
            holder.orderNumber.display()
        }

        // An agent order with takeout_time_text reads as that text plus "送达". Every other order
        // reads as "预计" plus estime, for example "预计12:30".
        val sendTime: String
        //外卖单
        when {
            item.is_agent_order == "1" && !TextUtils.isEmpty(item.takeout_time_text) -> {
                sendTime = item.takeout_time_text + "送达"
            }
            else -> {
                sendTime = "预计" + item.estime
            }
        }

        // This sets the button text, the button background and the time colour. difftime and
        // sendTime fill the two placeholders in the format string, and the result is parsed as
        // HTML.
        if (item.is_reserve == "1") {
            //预定单
            holder.reserveText.visibility = View.VISIBLE
            holder.grabOrderButton.text = "抢预订单"
            holder.grabOrderButton.setBackgroundResource(R.drawable.red_btn_all_4_bg)
            holder.time.text = Html.fromHtml(String.format(context.getString(R.string.format_order_by_self_time_green), item.difftime, sendTime))
        } else {
            //即时单
            holder.reserveText.visibility = View.GONE
            holder.grabOrderButton.text = "立即抢单"
            holder.grabOrderButton.setBackgroundResource(R.drawable.red_white_bg)
            holder.time.text = Html.fromHtml(String.format(context.getString(R.string.format_order_by_self_time_yellow), item.difftime, sendTime))
        }
        //判断是否原平台单子，如果是，则显示平台名称，反之显示"预"字
        if (flOrder && ordersource != null) {
            holder.reserveText.visibility = View.VISIBLE
            holder.reserveText.text = ordersource
            holder.reserveText.setBackgroundResource(R.drawable.bg_orange)
        } else {
            holder.reserveText.text = "预"
            holder.reserveText.setBackgroundResource(R.drawable.red_round_bg)
        }
        // The order number is hidden when no number was found, so pieces left over from an earlier
        // item are never seen.
        holder.orderNumber.visibility = if (trueOrderNum == null) View.GONE else View.VISIBLE
        // Agent orders show one separator line and all other orders show the other, so exactly one
        // of the two is visible.
        holder.agentOrderLine.visibility = if (item.is_agent_order == "1") View.VISIBLE else View.GONE
        holder.runOrderLine.visibility = if (item.is_agent_order == "1") View.GONE else View.VISIBLE
        // The fee text is always written when present, but it is shown only when is_profit is "1".
        if (!TextUtils.isEmpty(item.shipping_fee)) {
            if (item.is_profit == "1") {
                holder.orderMoney.visibility = View.VISIBLE
            } else {
                holder.orderMoney.visibility = View.GONE
            }
            holder.orderMoney.text = "¥" + item.shipping_fee
        } else {
            holder.orderMoney.visibility = View.GONE
        }

        holder.storeAddressDistance.text = item.senddis.toString() + "km"
        holder.clientDistance.text = item.getdis.toString() + "km"
        holder.storeAddress.text = item.send_address
        holder.clientAddress.text = item.get_address
        // Angle brackets are escaped so that text in content shows literally after Html.fromHtml
        // and is not read as tags.
        var content = item.content
        content = content.replace("<", "&lt;")
        content = content.replace(">", "&gt;")
        // Types "1" and "2" share the get/send format and the "取" label. Type "0" uses the buy
        // format with "买". Type "4" uses the supermarket format with "取". Any other value writes
        // neither view.
        when (item.runing_type) {
            "1" -> {
                holder.orderInfo.text = Html.fromHtml(String.format(context.getString(R.string.format_help_get_send_type), content))
                holder.takeButton.text = "取"
            }
            "0" -> {
                holder.orderInfo.text = Html.fromHtml(String.format(context.getString(R.string.format_help_buy_type), content))
                holder.takeButton.text = "买"
            }
            "2" -> {
                holder.orderInfo.text = Html.fromHtml(String.format(context.getString(R.string.format_help_get_send_type), content))
                holder.takeButton.text = "取"
            }
            "4" -> {
                holder.orderInfo.text = Html.fromHtml(String.format(context.getString(R.string.format_help_supermarket_type), content))
                holder.takeButton.text = "取"
            }
        }

        // This registers the grab button and the row root for the base adapter's child-click
        // callback, so a listener can tell the two taps apart by view id.
        addChildClickViewIds(holder.grabOrderButton.id)
        addChildClickViewIds(holder.parentLayout.id)
    }

    /**
     * The holder looks up every row view once per inflated layout, so convert does no findViewById
     * calls.
     */
    class  ViewHolder(view:View) : BaseViewHolder(view) {
        val time: TextView = view.findViewById(R.id.tv_time) // 距离过期时间
        val storeAddressDistance: TextView = view.findViewById(R.id.tv_store_distance) // 商家距离
        val clientDistance: TextView = view.findViewById(R.id.tv_client_distance) // 客户距离
        val storeAddress: TextView = view.findViewById(R.id.tv_store_address) // 商家地址
        val clientAddress: TextView = view.findViewById(R.id.tv_client_address) // 客户地址
        val orderInfo: TextView = view.findViewById(R.id.tv_order_info) // 订单信息
        val grabOrderButton: TextView = view.findViewById(R.id.tv_get_order) // 抢单按钮
        val parentLayout: LinearLayout = view.findViewById(R.id.ll_parent) // item根布局
        val orderTimelyIcon: ImageView = view.findViewById(R.id.iv_order_timely) // 即时单图标
        val takeButton: TextView = view.findViewById(R.id.tv_get) // 取
        val reserveText: TextView = view.findViewById(R.id.tv_reserve) // 预
        val orderMoney: TextView = view.findViewById(R.id.tv_order_money)
        val orderNumber: BabushkaText = view.findViewById(R.id.btv_order_number)
        val runOrderLine: View = view.findViewById(R.id.v_run_order_line)
        val agentOrderLine: View = view.findViewById(R.id.v_agent_order_line)
    }
}
