/*
 * Binds one delivery order to a list row. Reservation status picks the grab button label, the
 * background and the time colour, the timeout status drives a coloured hint, and the order number
 * is drawn as two sized pieces. Send and arrive times come from order_info when send_out_time is
 * set and from estimate fields otherwise. Remark and delivery preference share a notice block, and
 * the row shows either the urge count or the device tips. The row container and grab button are
 * registered for child clicks.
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
import com.weltavel.runnering.activity.model.TakeOutOrderListModel
import com.weltavel.runnering.utils.custom_view.BabushkaText
import app.screenshot.buildBoldLabel
import app.screenshot.ContactNoteFormatter
import app.screenshot.DeviceUtils

internal class DeliveryOrderListAdapter(layoutResId: Int, data: MutableList<TakeOutOrderListModel.DataBean.OrderDataBean>?) : BaseQuickAdapter<TakeOutOrderListModel.DataBean.OrderDataBean, DeliveryOrderListAdapter.ViewHolder>(layoutResId, data) {

    override fun convert(holder: ViewHolder, item: TakeOutOrderListModel.DataBean.OrderDataBean) {
        // Chosen with the reservation branch but applied to timeView only further down, after the
        // timeout block; reserved orders get the FF6600 colour resource and all others the 1DA1F2
        // one.
        val color: Int
        if (item.is_reserve == 1){
            holder.reserveView.visibility  = View.VISIBLE
            holder.grabOrderView.text = "抢预订单"
            holder.grabOrderView.setBackgroundResource(R.drawable.bg_order_list_grap_order_shape)
            color = R.color.color_FF6600
        }else{
            holder.reserveView.visibility  = View.GONE
            holder.grabOrderView.text = "立即抢单"
            holder.grabOrderView.setBackgroundResource(R.drawable.bg_order_list_grap_order_shape_now)
            color = R.color.color_1DA1F2
        }

        // Any value other than "0" shows timeout_tips: "1" switches to green text on the nodata
        // background, while any other value, such as "2", keeps white text on the status
        // background.
        if (item.timeout_status != "0") {
            holder.onlineHintView.visibility = View.VISIBLE
            holder.onlineHintView.text = item.timeout_tips
            // White is set first as the default, so the non-"1" branch needs no colour call of its
            // own.
            holder.onlineHintView.setTextColor(context.resources.getColor(com.tencent.navix.publish.R.color.white))

            holder.timeView.visibility = View.VISIBLE
            if (item.timeout_status == "1") {
                holder.onlineHintView.setTextColor(context.resources.getColor(R.color.color_70AD47))
                holder.onlineHintView.setBackgroundResource(R.drawable.shape_order_list_nodata)
            } else {
                holder.onlineHintView.setBackgroundResource(R.drawable.bg_order_list_grap_order_shape_status)
            }
        } else {
            holder.onlineHintView.visibility = View.GONE
        }

        holder.timeView.setTextColor(context.resources.getColor(color))
        holder.timeView.text = item.difftime
        var hasNotification = false
        // When device_tips is empty the old text is left in place, but hasNotification stays
        // false, so the view is hidden further down.
        if (!TextUtils.isEmpty(item.device_tips)) {
            hasNotification = true
            holder.notificationStatusView.text = item.device_tips
        }

        holder.urgeCountView.text = "催单" + item.remind_count + "次"
        // The urge count replaces the device tips once the order has been urged
        var reminder = false
        // Example: remind_count "3" sets the urge text to 催单3次, shows it and hides the device
        // tips; "0" hides the urge text and leaves the tips to depend on device_tips alone.
        if ("0" != item.remind_count) {
            reminder = true
            hasNotification = false
        }
        holder.orderNumberView.reset()
        // The number is drawn as a 16dp "#" piece followed by a 24dp s_number piece, both in the
        // 797979 colour, with dp converted to pixels by DeviceUtils.dpToPx before display renders
        // them.
        holder.orderNumberView.addPiece(
            BabushkaText.Piece.Builder("#") // the piece text
                .textColor(context.resources.getColor(R.color.color_797979)) // the color of the text
                .textSize(DeviceUtils.dpToPx(context, 16f)) // the text size
                .build())
        holder.orderNumberView.addPiece(
            BabushkaText.Piece.Builder(item.s_number) // the piece text
                .textColor(context.resources.getColor(R.color.color_797979)) // the color of the text
                .textSize(DeviceUtils.dpToPx(context, 24f)) // the text size
                .build())
        holder.orderNumberView.display()
        // With no send_out_time, the send time is a month-day-time string from waimai_time for
        // reserved orders or a fixed immediate-delivery label otherwise, and the arrive time is
        // estime; once send_out_time is set, both times come from order_info. Html.fromHtml
        // interprets markup in the format strings.
        if (TextUtils.isEmpty(item.order_info.send_out_time)) {
            val time: String = item.estime
            val staticTime =
                if (item.is_reserve == 1) DeviceUtils.formatMonthDayTime(item.waimai_time.toLong()) else "立即配送"
            holder.sendTimeView.text = Html.fromHtml(String.format(context.getString(R.string.format_send_time), staticTime))

            holder.arriveTimeView.text = Html.fromHtml(String.format(context.getString(R.string.format_arrive_time), time))

        } else{
            holder.sendTimeView.text = Html.fromHtml(String.format(context.getString(R.string.format_send_time), item.order_info.send_out_time))

            holder.arriveTimeView.text = Html.fromHtml(String.format(context.getString(R.string.format_arrive_time), item.order_info.takeout_time))
        }

        val remark = item.remark
        val hasRemark = !remark.isNullOrBlank()
        // Prefers the order_info value when it is non-blank; null or whitespace such as " " falls
        // back to the order's own unreachable_place.
        val unreachablePlace = item.order_info?.unreachable_place
            ?.takeIf { it.isNotBlank() }
            ?: item.unreachable_place
        val deliveryPreference = ContactNoteFormatter.joinContactNotes(
            item.order_info?.delivery_preference,
            unreachablePlace
        )
        val hasDeliveryPreference = deliveryPreference.isNotEmpty()
        if (hasRemark) {
            holder.remarkView.text = buildBoldLabel("顾客备注：", item.remark)
            holder.remarkView.visibility = View.VISIBLE
        } else {
            holder.remarkView.visibility = View.GONE
        }
        if (hasDeliveryPreference) {
            holder.unreachablePlaceView.text = buildBoldLabel(
                "配送偏好：",
                deliveryPreference,
            )
            holder.unreachablePlaceView.visibility = View.VISIBLE
        } else{
            holder.unreachablePlaceView.visibility = View.GONE
        }

        // Remark only or preference only: block visible, spacer gone. Both: block and spacer
        // visible, separating the two lines. Neither: the whole block is hidden.
        holder.orderNoticeLayout.visibility = if (!hasRemark && !hasDeliveryPreference) View.GONE else View.VISIBLE
        holder.orderNoticeSpace.visibility = if (hasRemark && hasDeliveryPreference) View.VISIBLE else View.GONE

        holder.storeDistanceView.text = "${item.senddis}km"
        holder.clientDistanceView.text = "${item.getdis}km"
        holder.storeAddressView.text = item.sendadress
        holder.clientAddressView.text = item.getadress
        holder.storeNameView.text = item.sendname
        // is_chucan equal to 1 marks the meal as ready with blue text; any other value shows the
        // not-ready label in green. Both branches set colour, background and text, so recycled
        // rows show no stale state.
        if (item.is_chucan != 1){
            holder.foodFinishView.setTextColor(context.resources.getColor(R.color.color_70AD47))
            holder.foodFinishView.setBackgroundResource(R.drawable.bg_order_list_nochucan_shape)
            holder.foodFinishView.text = "未出餐"
            holder.foodFinishView.visibility = View.VISIBLE
        }else{
            holder.foodFinishView.setTextColor(context.resources.getColor(R.color.color_1DA1F2))
            holder.foodFinishView.text = "已出餐"
            holder.foodFinishView.setBackgroundResource(R.drawable.bg_order_list_chucan_shape)
            holder.foodFinishView.visibility = View.VISIBLE
        }

        if (reminder){
            holder.urgeCountView.visibility = View.VISIBLE
        }else{
            holder.urgeCountView.visibility = View.GONE
        }
        if (hasNotification){
            holder.notificationStatusView.visibility = View.VISIBLE
        }else{
            holder.notificationStatusView.visibility = View.GONE
        }
        // Registers the row container and grab button ids so the adapter's child-click listener
        // receives taps on them.
        addChildClickViewIds(holder.parentLayout.id)
        addChildClickViewIds(holder.grabOrderView.id)
    }

    /**
     * Resolves every row view once when the holder is built, so convert binds without repeated
     * findViewById lookups.
     */
    internal class ViewHolder(view: View) : BaseViewHolder(view) {
        val timeView: TextView = view.findViewById(R.id.tv_time)
        val storeDistanceView: TextView = view.findViewById(R.id.tv_store_distance)
        val clientDistanceView: TextView = view.findViewById(R.id.tv_client_distance)
        val storeAddressView: TextView = view.findViewById(R.id.tv_store_address)
        val clientAddressView: TextView = view.findViewById(R.id.tv_client_address)
        val storeNameView: TextView = view.findViewById(R.id.tv_store_name)
        val orderNumberView: BabushkaText = view.findViewById(R.id.btv_order_number)
        val grabOrderView: TextView = view.findViewById(R.id.tv_get_order)
        val parentLayout: LinearLayout = view.findViewById(R.id.ll_parent)
        val timelyImageView: ImageView = view.findViewById(R.id.iv_order_timely)
        val reserveView: TextView = view.findViewById(R.id.tv_reserve)
        val foodFinishView: TextView = view.findViewById(R.id.tv_food_finish)
        val notificationStatusView: TextView = view.findViewById(R.id.tv_order_notification_status)
        val sendTimeView: TextView = view.findViewById(R.id.tv_send_time)
        val arriveTimeView: TextView = view.findViewById(R.id.tv_arrive_time)
        val remarkView: TextView = view.findViewById(R.id.tv_remark)
        val unreachablePlaceView: TextView = view.findViewById(R.id.tv_unreachable_place)
        val orderNoticeLayout: LinearLayout = view.findViewById(R.id.ll_order_notice)
        val orderNoticeSpace: View = view.findViewById(R.id.v_order_notice_space)
        val onlineHintView: TextView = view.findViewById(R.id.tv_online_hint)
        val urgeCountView: TextView = view.findViewById(R.id.tv_urge_count)
    }
}
