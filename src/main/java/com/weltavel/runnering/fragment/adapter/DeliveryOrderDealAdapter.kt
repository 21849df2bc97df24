/*
 * Binds one delivery-order row at a time for a BaseQuickAdapter list. convert first works out a
 * set of local int flags from the order's refund status, timeout status, order type, dispatch
 * type, transfer status, reminder count and the adapter-wide pendingFlag; it writes texts along
 * the way, then applies every flag to view visibility in one pass near the end. Rows for this
 * runner's own orders that are being transferred start a countdown keyed by order id in
 * CountdownManager. CountDownListener writes the remaining time into the view only while the
 * view's tag still names that order, and reports expiry through timeoutListener. The hold button's
 * completion is forwarded to holdCompleteCallback with the order id.
 */
package com.weltavel.runnering.fragment.adapter

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.TakeOutOrderListModel.DataBean.OrderDataBean
import com.weltavel.runnering.utils.custom_view.BabushkaText
import com.weltavel.runnering.view.HoldConfirmButton
import com.tencent.mmkv.MMKV
import callback.OrderCallback2
import app.screenshot.buildBoldLabel
import app.screenshot.ContactNoteFormatter
import app.screenshot.CountdownManager
import app.screenshot.DeviceUtils

/**
 * Uses its own ViewHolder so that every child view is looked up once per holder rather than on
 * each bind.
 */
class DeliveryOrderDealAdapter(layoutResId: Int, data: MutableList<OrderDataBean>?) :
    BaseQuickAdapter<OrderDataBean, DeliveryOrderDealAdapter.ViewHolder>(layoutResId, data) {

    /**
     * When this is "1", rows that are not refunding start with the deliver layout shown
     * (deliverFlag 1). Order type 3, order type 4, back-office dispatch or transfer status 1 can
     * still reset it to hidden later in convert.
     */
    var pendingFlag = "0"
    /**
     * The lambda installed on each hold button reads this property when the hold completes, not
     * when the row is bound, so a listener set later still reaches rows that are already on
     * screen.
     */
    var holdCompleteCallback: ((orderId: String, button: HoldConfirmButton) -> Unit)? = null
        private set
    /**
     * Receives the order id when a transfer countdown has already run out at bind time, and again
     * from CountDownListener.onFinish.
     */
    var timeoutListener: OrderCallback2? = null
    private var showHoldButton = true // false = 显示"确认" button, true = 显示长按 button
    /**
     * The setter stores the value divided by 1000, so callers pass milliseconds and the field
     * holds seconds; assigning 5000 stores 5. It is subtracted from the current epoch second when
     * the remaining transfer time is computed.
     */
    var timeOffset: Long = 0
        set(v) { field = v / 1000 }

    /**
     * Filled lazily from MMKV the first time a transfer row needs it. Once it is non-empty it is
     * never reloaded, so it must be reset if the logged-in runner changes.
     */
    var runnerId: String? = null


    /**
     * Values for actionType in convert. The value 0 is used directly and means no action button at
     * all.
     */
    companion object {
        const val HOLD_TYPE_ACTIVE = 1
        const val HOLD_TYPE_GRAY = 2
    }

    /**
     * Only replaces the field. Rows bound with showHoldButton false have no onHoldComplete
     * installed, so they never reach this callback.
     */
    fun setHoldCompleteListener(cb: ((orderId: String, button: HoldConfirmButton) -> Unit)?) {
        holdCompleteCallback = cb
    }

    /**
     * Requests no rebind, so rows already on screen keep their old button until they are bound
     * again.
     */
    fun setShowHoldButton(show: Boolean) { showHoldButton = show }

    /**
     * Only "1" and "2" count as having a chat message; null or any other value gives false.
     */
    fun hasChatMessage(item: OrderDataBean): Boolean =
        item.chat_msg_status == "1" || item.chat_msg_status == "2"
    /**
     * Each property must exist in the inflated layout. findViewById returns a platform type, and
     * assigning null to these non-null vals throws when the holder is created.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val layoutHintTips: TextView = view.findViewById(R.id.layout_hint_tips)
        val tvArriveTime: TextView = view.findViewById(R.id.tv_arrive_time)
        val layoutContact: ConstraintLayout = view.findViewById(R.id.layout_contact)
        val layoutLocation: LinearLayout = view.findViewById(R.id.layout_location)
        val btnHoldConfirm: HoldConfirmButton = view.findViewById(R.id.btn_hold_confirm)
        val frameOverlay: FrameLayout = view.findViewById(R.id.frame_overlay)
        val tvChatBadge: TextView = view.findViewById(R.id.tv_chat_badge)
        val tvDispatch: TextView =view.findViewById(R.id.tv_dispatch)
        val layoutFooter: ConstraintLayout = view.findViewById(R.id.layout_footer)
        val viewSpacer: View = view.findViewById(R.id.view_spacer)
        val layoutCountDown: ConstraintLayout = view.findViewById(R.id.layout_count_down)
        val tvGetDistance: TextView = view.findViewById(R.id.tv_get_distance)
        val tvSendAddress: TextView = view.findViewById(R.id.tv_send_address)
        val ivStatus: ImageView = view.findViewById(R.id.iv_status)
        val tvCallBadge: TextView = view.findViewById(R.id.tv_call_badge)
        val layoutTransfer: ConstraintLayout = view.findViewById(R.id.layout_transfer)
        val layoutPickup: ConstraintLayout = view.findViewById(R.id.layout_pickup)
        val tvTime: TextView = view.findViewById(R.id.tv_time)
        val layoutDetail: ConstraintLayout = view.findViewById(R.id.layout_detail)
        val tvSendDistance: TextView = view.findViewById(R.id.tv_send_distance)
        val tvOrderNo: BabushkaText = view.findViewById(R.id.tv_order_no)
        val tv_order_type: TextView = view.findViewById(R.id.tv_order_type)
        val tvReserve: TextView = view.findViewById(R.id.tv_reserve)
        val tvSendTime: TextView = view.findViewById(R.id.tv_send_time)
        val tvMealStatus: TextView = view.findViewById(R.id.tv_meal_status)
        val tvCountDown: TextView = view.findViewById(R.id.tv_count_down)
        val tvAction: TextView = view.findViewById(R.id.tv_action)
        val tvSendName: TextView = view.findViewById(R.id.tv_send_name)
        val tvPickup: TextView = view.findViewById(R.id.tv_pickup)
        val ivExtra: ImageView = view.findViewById(R.id.iv_extra)
        val tvDeviceTips: TextView = view.findViewById(R.id.tv_device_tips)
        val tvContact: TextView = view.findViewById(R.id.tv_contact)
        val layoutDeliver: ConstraintLayout = view.findViewById(R.id.layout_deliver)
        val tvDeliver: TextView = view.findViewById(R.id.tv_deliver)
        val ivDeliver: ImageView = view.findViewById(R.id.iv_deliver)
        val ivPickup: ImageView = view.findViewById(R.id.iv_pickup)
        val layoutDispatchRow: LinearLayout = view.findViewById(R.id.layout_dispatch_row)
        val ivCall: ImageView = view.findViewById(R.id.iv_call)
        val tvNote: TextView = view.findViewById(R.id.tv_note)
        val tvDetail: TextView = view.findViewById(R.id.tv_detail)
        val tvStatusTip: TextView = view.findViewById(R.id.tv_status_tip)
        val layoutHint: TextView = view.findViewById(R.id.layout_hint)
        val tvGetAddress: TextView = view.findViewById(R.id.tv_get_address)
        val tvRemark: TextView = view.findViewById(R.id.tv_remark)
        val tvDeliveryPref: TextView = view.findViewById(R.id.tv_delivery_pref)
        val layoutDeliveryInfo: LinearLayout = view.findViewById(R.id.layout_delivery_info)
        val viewDeliveryHint: View = view.findViewById(R.id.view_delivery_hint)
        val layoutBottomRow: LinearLayout = view.findViewById(R.id.layout_bottom_row)
        val tvReceiver: TextView = view.findViewById(R.id.tv_receiver)
        val tvRemindCount: TextView = view.findViewById(R.id.tv_remind_count)
    }
    /**
     * Picks one of two status drawables. convert passes false for refunding orders even if a chat
     * message exists.
     */
    fun updateStatusIcon(holder: ViewHolder, hasMsg: Boolean) {
        holder.run {
            if (hasMsg) {
                ivStatus.setImageResource(R.drawable.icon_status_o)
            } else {
                ivStatus.setImageResource(R.drawable.icon_status_w)
            }
        }
    }

    /**
     * Shows the unread count only when there is chat and the count is positive, capped at "99+"
     * (150 shows "99+", 7 shows "7"). Otherwise it hides the badge and resets its text so a
     * recycled row shows no stale number.
     */
    fun updateChatBadge(holder: ViewHolder, hasChat: Boolean, count: Int) {
        holder.run {
            if (hasChat && count > 0) {
                tvChatBadge.visibility = View.VISIBLE
                tvChatBadge.text = if (count > 99) "99+" else count.toString()
            } else {
                tvChatBadge.visibility = View.GONE
                tvChatBadge.text = "0"
            }
        }
    }

    /**
     * Same capping and reset as updateChatBadge, but for the call-overlay badge. convert passes
     * showCallOverlay, so this badge only appears on type 4 rows with a chat message.
     */
    fun updateCallBadge(holder: ViewHolder, hasChat: Boolean, count: Int) {
        holder.run {
            if (hasChat && count > 0) {
                tvCallBadge.visibility = View.VISIBLE
                tvCallBadge.text = if (count > 99) "99+" else count.toString()
            } else {
                tvCallBadge.visibility = View.GONE
                tvCallBadge.text = "0"
            }
        }
    }

    /**
     * Order type 3 gets the delivery wording, and every other type falls back to the pickup
     * wording.
     */
    fun getHoldButtonText(orderType: Int): String = when (orderType) {
        3 -> "长按送达"
        else -> "长按取货"
    }

    /**
     * Compares the text form of a_status, so a numeric 1 and the string "1" both count as
     * refunding.
     */
    fun isRefunding(item: OrderDataBean): Boolean = item.a_status.toString() == "1"

    /**
     * Order matters in this method: later sections overwrite flags set by earlier ones.
     * Back-office dispatch and transfer handling run after the refund and order-type section, so
     * for example is_aisend 1 hides pickup even on a refunding order. Visibility is applied only
     * after all the flags are final.
     */
    public override fun convert(holder: ViewHolder, item: OrderDataBean) {
        val isRefund = isRefunding(item)
        val rawType = item.ordertype
        val orderType = rawType.toInt()
        val aStatus = item.a_status.toString()
        val timeoutStatus = item.timeout_status
        val hasMsg = hasChatMessage(item) && !isRefund
        // A null or non-numeric unread count is treated as 0, which keeps both badges hidden.
        val unreadCount = item.chat_msg_unread_count?.toIntOrNull() ?: 0
        // Used as the arrival time only when the order has no send_out_time.
        var arriveTime = item.estime
        var statusTipFlag = 0 // 状态提示
        var deviceTipFlag = 0  // 设备提示
        var infoFlag = 0 // 底部信息提示
        var actionType = HOLD_TYPE_ACTIVE //点击后长按事件    0：无 1：有 2：灰色显示 长按无事件
        var actButFlag = 0 // 转单/后台指派标签      0：隐藏 1：显示
        var callButtonFlag = 1                 // layoutDispatchRow 显示隐藏
        var remindTimeFlag = 1                 // 催时间显示隐藏
        var showPre = 0                        // 收货人显示隐藏
        var pickupFlag = 0                     // 取货 顾客联系按钮显示隐藏 0：隐藏 1：显示 2：灰色
        var addrFalg = 0                       // 收货地址变更提示显示隐藏
        var distanceFalg = 1                     // 取货距离显示隐藏
        var deliverFlag = 0                    // 送达 显示隐藏 0：隐藏 1：显示 2：灰色
        var mealFalg = 1                       // layoutDetail 显示隐藏
        var contactFlag = 0                    // 联系按钮显示隐藏
        var transferFlag = 0                   // 转单区域显示隐藏
        var countDownFlag = 0                  // 转单倒计时显示隐藏
        var statusTipTextView = "0"            // 状态提示显示值
        var reserveFlag = 0                 //  预定单
        var deviceTpisTextView: String                      // 设备提示显示值
        // 预订单标识
        if (item.is_reserve == 1){
            // These reserve-dependent background and button types are set again inside the
            // HOLD_TYPE_ACTIVE and HOLD_TYPE_GRAY branches. The values set here therefore only
            // remain for type 4 rows, whose action type is 0.
            holder.tvTime.setTextColor(context.resources.getColor(R.color.black_333333))
            holder.tvAction.setBackgroundResource(R.drawable.icon_reserve_b)
            holder.btnHoldConfirm.buttonType = HoldConfirmButton.ButtonType.PRE_ORDER
            reserveFlag=1
        }else{
            holder.tvTime.setTextColor(context.resources.getColor(R.color.orange_ed5108))
            holder.tvAction.setBackgroundResource(R.drawable.icon_reserve_a)
            holder.btnHoldConfirm.buttonType = HoldConfirmButton.ButtonType.PICK_NOW

        }
        // 配送状态提示
        if ("1" == aStatus) {
            // A refunding order shows its refund reason in the status tip and hides the
            // remaining-time text and call icon. This branch wins over any timeout or order tip.
            deviceTpisTextView = "退款中【" + item.refund_reason+ "】"
            holder.tvStatusTip.setText(deviceTpisTextView)
            holder.tvStatusTip.setTextColor(context.resources.getColor(com.tencent.navix.publish.R.color.white))
            holder.tvStatusTip.setBackgroundResource(R.drawable.orange_shape)

            statusTipFlag = 1
            holder.tvTime.visibility= View.GONE
            holder.ivCall.visibility = View.GONE
        } else {
            // Any timeout_status other than "0" shows timeout_tips, but the tip stays hidden for
            // order type 4. Status "1" gets blue text on white; every other non-zero value gets an
            // orange background.
            if ("0" != timeoutStatus) {
                holder.tvStatusTip.setText(item.timeout_tips)
                holder.tvStatusTip.setTextColor(context.resources.getColor(com.tencent.navix.publish.R.color.white))
                holder.tvTime.visibility= View.VISIBLE
                holder.ivCall.visibility = View.VISIBLE
                statusTipFlag = if (orderType != 4) 1 else 0
                if ("1" == timeoutStatus) {
                    holder.tvStatusTip.setTextColor(context.resources.getColor(R.color.blue_574733))
                    holder.tvStatusTip.setBackgroundResource(R.drawable.white_shape)
                } else {
                    holder.tvStatusTip.setBackgroundResource(R.drawable.orange_shape)
                }
            } else {
                // With no timeout, the status tip appears only when order_tips is non-empty, on a
                // green background. Otherwise statusTipFlag stays 0 and the tip is hidden at the
                // end.
                if (TextUtils.isEmpty(item.order_tips)) {
                    holder.tvStatusTip.setTextColor(context.resources.getColor(com.tencent.navix.publish.R.color.white))
                    holder.tvTime.visibility= View.VISIBLE
                    holder.ivCall.visibility = View.VISIBLE
                } else {
                    statusTipTextView = item.order_tips
                    statusTipFlag = 1
                    holder.tvStatusTip.setText(statusTipTextView)
                    holder.tvStatusTip.setTextColor(context.resources.getColor(com.tencent.navix.publish.R.color.white))
                    holder.tvStatusTip.setBackgroundResource(R.drawable.green_shape)
                    holder.tvTime.visibility= View.VISIBLE
                    holder.ivCall.visibility = View.VISIBLE
                }
            }
        }

        // 设备  提示
        if (!TextUtils.isEmpty(item.device_tips)) {
            // Shown only if the reminder check below does not clear deviceTipFlag again.
            deviceTpisTextView = item.device_tips
            deviceTipFlag = 1
            holder.tvDeviceTips.setText(deviceTpisTextView)
        }

        // 催时间显示隐藏
        holder.tvRemindCount.setText("催单" + item.remind_count + "次")

        // Only the exact string "0" hides the reminder count. Any other value keeps it shown and
        // suppresses the device tip; for example, remind_count "2" shows the reminder count text
        // and hides device_tips even when that is set.
        if ("0" == item.remind_count){
            remindTimeFlag = 0
        } else {
            // 有催单时不显示设备提示
            deviceTipFlag = 0
        }

        // 按订单状态和类型更新按钮状态
        if ("1" == aStatus) {
            // For a refunding order the pickup and deliver controls are shown grey and the action
            // button is disabled, unless the dispatch section below changes them.
            pickupFlag = 2
            deliverFlag = 2
            actionType = HOLD_TYPE_GRAY
        } else {
            // This is the starting value for non-refunding orders; types 3 and 4 below clear it
            // again.
            deliverFlag = if ("1" == pendingFlag) 1 else 0
            // 根据订单类型更新
            if (orderType == 3) {
                // Type 3 is the delivery stage: it shows the contact area and the receiver, and
                // hides the separate deliver control.
                pickupFlag = 1
                holder.tvContact.text = "联系"
                distanceFalg = 1
                deliverFlag = 0
                holder.tvAction.text = "确认送达"
                actionType = HOLD_TYPE_ACTIVE
                contactFlag = 1
                showPre = 1
                holder.btnHoldConfirm.setDefaultText("长按送达")
            } else if (orderType == 2) {
                // Type 2 is the pickup stage. It keeps whatever deliverFlag pendingFlag produced.
                pickupFlag = 1
                distanceFalg = 1
                holder.tvAction.text = "确认取货"
                actionType = HOLD_TYPE_ACTIVE
                holder.btnHoldConfirm.setDefaultText("长按取货")
                holder.tvContact.text = "联系"
            } else if (orderType == 4) {
                // Type 4 has no action button and no distances or detail block; it shows the
                // bottom info area instead. The receiver line follows is_show_mobile.
                infoFlag = 1
                actionType = 0
                distanceFalg = 0
                mealFalg = 0
                deliverFlag = 0
                if (item.is_show_mobile == 1) {
                    showPre = 1
                } else {
                    showPre = 0
                }

            } else {
                // Any other order type only enables pickup, distances and the active action; the
                // texts keep what the layout or an earlier bind left.
                pickupFlag = 1
                distanceFalg = 1
                actionType = HOLD_TYPE_ACTIVE
            }
        }

        // The meal status label is visible in both branches; only its text, colour and background
        // change.
        if (item.is_chucan != null && item.is_chucan == 1){
            holder.tvMealStatus.setTextColor(context.resources.getColor(R.color.orange_ed5108))
            holder.tvMealStatus.text = "已出餐"
            holder.tvMealStatus.setBackgroundResource(R.drawable.chucan_shape)
            holder.tvMealStatus.visibility= View.VISIBLE
        }else{
            holder.tvMealStatus.setTextColor(context.resources.getColor(R.color.blue_574733))
            holder.tvMealStatus.setBackgroundResource(R.drawable.un_chucan_shape)
            holder.tvMealStatus.text = "未出餐"
            holder.tvMealStatus.visibility= View.VISIBLE
        }
        // The order number is rebuilt on every bind in three steps: reset, then add a small "#"
        // piece at 16dp and the s_number piece at 24dp, then display.
        holder.tvOrderNo.reset()
        holder.tvOrderNo.addPiece(BabushkaText.Piece.Builder("#")
                .textColor(context.resources.getColor(R.color.black))
                .textSize(DeviceUtils.dpToPx(context, 16f))
                .build())
        holder.tvOrderNo.addPiece(BabushkaText.Piece.Builder(item.s_number)
                .textColor(context.resources.getColor(R.color.black))
                .textSize(DeviceUtils.dpToPx(context, 24f))
                .build())
        holder.tvOrderNo.display()
        // 剩余时间
        holder.tvTime.setText(item.difftime)
        // 送达时间

        if (TextUtils.isEmpty(item.order_info.send_out_time)) {
            // Without a send_out_time, a reserve order formats waimai_time as month, day and time,
            // and any other order shows the immediate-delivery label. The arrival line then uses
            // estime. Both lines are run through String.format and parsed as HTML.
            val waimaiTime = item.waimai_time
            var sendTimeValue:String

            val isReserve = item.is_reserve
            sendTimeValue = if (isReserve !=null&&isReserve == 1) {
                DeviceUtils.formatMonthDayTime(waimaiTime.toLong())
            } else {
                "立即配送"
            }

            holder.tvSendTime.setText(Html.fromHtml(java.lang.String.format(context.getString(R.string.format_send_time), sendTimeValue)))
            holder.tvArriveTime.setText(Html.fromHtml(java.lang.String.format(context.getString(R.string.format_arrive_time), arriveTime)))
        } else {
            holder.tvSendTime.setText(Html.fromHtml(java.lang.String.format(context.getString(R.string.format_send_time), item.order_info.send_out_time)))
            holder.tvArriveTime.setText(Html.fromHtml(java.lang.String.format(context.getString(R.string.format_arrive_time), item.order_info.takeout_time)))
        }
        // 备注：优先新结构，回降到顶层兼容字段
        val remark = item.remark
        // A null, empty or whitespace-only remark hides the customer-remark line.
        val showDeliveryRemark = remark != null && !remark.isBlank()
        val deliveryPref = item.order_info?.delivery_preference

        // The unreachable-place note prefers the value in order_info and falls back to the
        // top-level field when it is null or blank.
        val locking = if (!item.order_info?.unreachable_place.isNullOrBlank()) {
            item.order_info?.unreachable_place
        } else {
            item.unreachable_place // 降级
        }

        // The preference line is shown only when joining the delivery preference and the
        // unreachable-place note gives a non-empty string.
        val preferenceContent = ContactNoteFormatter.joinContactNotes(deliveryPref, locking)
        val showPref = preferenceContent.isNotEmpty()

        // 顾客备注
        if (showDeliveryRemark) {
            holder.tvRemark.text = buildBoldLabel("顾客备注：", remark)
            holder.tvRemark.visibility = View.VISIBLE
        } else {
            holder.tvRemark.visibility = View.GONE
        }

        // 配送偏好
        if (showPref) {
            holder.tvDeliveryPref.text = buildBoldLabel("配送偏好：", preferenceContent)
            holder.tvDeliveryPref.visibility = View.VISIBLE
        } else {
            holder.tvDeliveryPref.visibility = View.GONE
        }

        // 备注容器可见性（任一存在即显示）
        val showDeliveryInfo = showDeliveryRemark || showPref
        // The container appears if either line is shown; the divider below appears only when both
        // are.
        holder.layoutDeliveryInfo.visibility = if (showDeliveryInfo) View.VISIBLE else View.GONE

        // 分割线：备注和配送偏好都存在时显示
        holder.viewDeliveryHint.visibility = if (showDeliveryRemark && showPref) View.VISIBLE else View.GONE
        // 距离

        holder.tvSendDistance.setText(item.senddis.toDouble().toString() + "km")
        holder.tvGetDistance.setText(item.getdis.toDouble().toString() + "km")
        holder.tvSendName.setText(item.sendname)
        holder.tvSendAddress.setText(item.sendadress)
        holder.tvGetAddress.setText(item.getadress)

        if (orderType == 3) {
            // The sending side is coloured green for type 3 and the receiving address green for
            // type 2, matching the stage the rider is in.
            holder.tvSendName.setTextColor(context.getResources().getColor(R.color.green_6db306))
            holder.tvSendAddress.setTextColor(context.getResources().getColor(R.color.green_6db306))
        } else {
            holder.tvSendName.setTextColor(context.getResources().getColor(R.color.black_text))
            holder.tvSendAddress.setTextColor(context.getResources().getColor(R.color.blue_574733))
        }

        if (orderType == 2) {
            holder.tvGetAddress.setTextColor(context.getResources().getColor(R.color.green_6db306))
        } else {
            holder.tvGetAddress.setTextColor(context.getResources().getColor(R.color.black_text))
        }

        // 收货地址变更
        if (orderType == 2 && "1" == item.addr_is_change) {
            // The address-change notice applies only to type 2 orders whose addr_is_change is "1".
            addrFalg = 1
        }
        // 是否后台指派
        val isAiSend = item.is_aisend.toInt()
        // Back-office dispatch overrides every earlier pickup and deliver setting, including the
        // grey refund state, and shows the dispatch labels.
        if (isAiSend ==1) {
            holder.tv_order_type.text="后台指派"
            holder.tvDispatch.text = "后台指派"
            actButFlag = 1
            pickupFlag = 0
            deliverFlag = 0
        }

        // For every type except 4, is_aisend 2 marks a transfer order. What it shows depends on
        // whether the current runner owns it and on z_status.
        if (orderType != 4) {
            if (isAiSend == 2) {
                // Loads the runner id from the "runner" MMKV store, first under "id" and then
                // under "runnerUserId". If both are empty the field stays empty and is looked up
                // again on the next transfer row.
                if (TextUtils.isEmpty(runnerId)) {
                    val mmkv = MMKV.mmkvWithID("runner", 2)
                    runnerId = mmkv?.decodeString("id", "")
                    if (TextUtils.isEmpty(runnerId)) {
                        val loginId = mmkv?.decodeString("runnerUserId", "")
                        if (!TextUtils.isEmpty(loginId)) {
                            runnerId = loginId
                        }
                    }
                }
                // Compares against the text form of runid, so the cached id must be stored as the
                // same string.
                if (runnerId == item.runid.toString()) {
                    val zStatus = item.z_status
                    when (zStatus) {
                        // This runner's order is currently offered for transfer: the call row is
                        // hidden, the countdown area is shown, and the remaining seconds are
                        // computed.
                        0 -> {
                            callButtonFlag = 0
                            countDownFlag = 1
                            actButFlag = 1
                            holder.tvDispatch.text = "转单中"
                            holder.tv_order_type.text = "转单中"
                            // 剩余时间
                            val currentTime = (System.currentTimeMillis() / 1000) - timeOffset
                            val nowTime = item.now_time + currentTime
                            val rewardTime = item.z_etime.toInt() - nowTime
                            if (rewardTime > 0) {
                                startCountDown(rewardTime, item.id.toInt(), holder.tvCountDown)
                            } else {
                                timeoutListener?.onTimeout(item.id.toString())
                            }
                        }

                        1 -> {
                            // The order has already been transferred: pickup and deliver are
                            // hidden and the transfer labels are shown.
                            callButtonFlag = 1
                            deliverFlag = 0
                            pickupFlag = 0
                            actButFlag = 1
                            holder.tvDispatch.text = "转单订单"
                            holder.tv_order_type.text = "转单订单"
                        }

                        // For statuses 2 and 3 the labels are hidden and pickup comes back, grey
                        // when the order is refunding.
                        2, 3 -> {
                            actButFlag = 0
                            callButtonFlag = 1
                            pickupFlag = if ("1" == aStatus) 2 else 1
                        }
                    }
                } else if (item.z_status != null && item.z_status == 0) {
                    // Another runner's order that is open for transfer: the transfer area is
                    // shown, and the call row, pickup and reminder count are hidden.
                    callButtonFlag = 0
                    transferFlag = 1
                    actButFlag = 1
                    pickupFlag = 0
                    remindTimeFlag = 0
                    holder.tvDispatch.text = "转单订单"
                    holder.tv_order_type.text = "转单订单"
                }
            }
        } else {
            // Type 4 only sets the labels here. Their visibility is decided later by actButFlag,
            // which overrides the GONE set in these branches.
            when (isAiSend) {
                1 -> {
                    actButFlag = 1
                    holder.tvDispatch.text = "后台指派"
                    holder.tv_order_type.text = "后台指派"
                }
                2 -> {
                    if (item.z_status != null && item.z_status == 1) {
                        holder.tvDispatch.text = "转单订单"
                        holder.tv_order_type.text = "转单订单"
                        actButFlag = 1
                    }
                }
                0 -> holder.tv_order_type.visibility = View.GONE
                else -> holder.tv_order_type.visibility = View.GONE
            }
        }
        // 收货人
        holder.tvReceiver.setText(item.getname + "   " + item.getphone)
        // Refunding orders relabel the contact button after the order-type texts were set, so this
        // wording wins.
        if (isRefund) {
            holder.tvContact.text = "商家"
        }

        // hasMsg is already false for refunding orders, so their status icon and chat badge show
        // no chat.
        updateStatusIcon(holder, hasMsg)
        updateChatBadge(holder, hasMsg, unreadCount)

        // layout_detail
        holder.layoutDetail.visibility = if (mealFalg == 0) View.GONE else View.VISIBLE

        // 催时间
        if (remindTimeFlag == 1) {
            holder.tvRemindCount.visibility = View.VISIBLE
        } else {
            holder.tvRemindCount.visibility = View.GONE
        }

        // 设备提示
        if (deviceTipFlag == 1) {
            holder.tvDeviceTips.visibility = View.VISIBLE
        } else {
            holder.tvDeviceTips.visibility = View.GONE
        }

        // 转单
        if (actButFlag == 1) {
            holder.tvDispatch.visibility = View.VISIBLE
        } else {
            holder.tvDispatch.visibility= View.GONE
        }
        // 后台指派
        if (actButFlag == 1) {
            holder.tv_order_type.visibility = View.VISIBLE
        } else {
            holder.tv_order_type.visibility= View.GONE
        }
        // 取货 顾客联系
         when (pickupFlag) {
            0 -> holder.layoutPickup.visibility = View.GONE

            1 -> {
                holder.layoutPickup.visibility = View.VISIBLE
                holder.layoutPickup.setEnabled(true)
                holder.ivPickup.setImageResource(R.drawable.iv_nav)
                holder.tvPickup.setTextColor(context.getResources().getColor(R.color.blue_574733))
            }

            2 -> {
                holder.layoutPickup.setEnabled(false)
                holder.ivPickup.setImageResource(R.drawable.iv_deliver)
                holder.tvPickup.setTextColor(context.getResources().getColor(R.color.grey_878787))
            }
        }
        // 送达

        when (deliverFlag) {
            // Unlike pickup, both values 1 and 2 set the deliver area visible explicitly.
            0 -> holder.layoutDeliver.visibility = View.GONE

            1 -> {
                holder.layoutDeliver.setEnabled(true)
                holder.layoutDeliver.visibility = View.VISIBLE
                holder.ivDeliver.setImageResource(R.drawable.iv_phone)
                holder.tvDeliver.setTextColor(context.getResources().getColor(R.color.blue_574733))
            }

            2 -> {
                holder.layoutDeliver.setEnabled(false)
                holder.layoutDeliver.visibility = View.VISIBLE
                holder.ivDeliver.setImageResource(R.drawable.iv_msg)
                holder.tvDeliver.setTextColor(context.getResources().getColor(R.color.grey_878787))
            }
        }

        //操作按钮
        when (actionType) {
            // Type 4 rows lose both the text action and the hold button, and the completion hook
            // is cleared so a recycled button cannot fire for an old order.
            0 -> {
                holder.tvAction.setVisibility(View.GONE)
                holder.btnHoldConfirm.stopLoading()
                holder.btnHoldConfirm.setVisibility(View.GONE)
                holder.btnHoldConfirm.onHoldComplete = null
            }

            // Exactly one of tvAction and btnHoldConfirm is visible, chosen by showHoldButton. The
            // completion hook is installed only when the hold button is the one shown, and it
            // passes this row's order id.
            HOLD_TYPE_ACTIVE -> {
                holder.tvAction.setEnabled(true)
                holder.tvAction.setVisibility(if (showHoldButton) View.GONE else View.VISIBLE)
                holder.btnHoldConfirm.setVisibility(if (showHoldButton) View.VISIBLE else View.GONE)
                holder.btnHoldConfirm.setLoading(false)
                holder.btnHoldConfirm.setEnabled(true)
                if (item.is_reserve == 1) {
                    holder.tvAction.setBackgroundResource(R.drawable.icon_reserve_b)
                    holder.btnHoldConfirm.buttonType = HoldConfirmButton.ButtonType.PRE_ORDER
                } else {
                    holder.tvAction.setBackgroundResource(R.drawable.icon_reserve_a)
                    holder.btnHoldConfirm.buttonType = HoldConfirmButton.ButtonType.PICK_NOW
                }
                holder.btnHoldConfirm.setDefaultText(getHoldButtonText(orderType))
                holder.btnHoldConfirm.onHoldComplete =
                    if (showHoldButton) {
                        { holdCompleteCallback?.invoke(item.id.toString(), holder.btnHoldConfirm) }
                    } else null
            }

            // Both controls are disabled and the hook is cleared, so a hold on a refunding row
            // reports nothing.
            HOLD_TYPE_GRAY -> {
                holder.tvAction.setEnabled(false)
                holder.tvAction.setVisibility(if (showHoldButton) View.GONE else View.VISIBLE)
                holder.btnHoldConfirm.setVisibility(if (showHoldButton) View.VISIBLE else View.GONE)
                holder.btnHoldConfirm.stopLoading()
                holder.btnHoldConfirm.setEnabled(false)
                holder.tvAction.setBackgroundResource(R.drawable.icon_reserve_graw)
                if (item.is_reserve == 1) {
                    holder.tvAction.setBackgroundResource(R.drawable.icon_reserve_c)
                    holder.btnHoldConfirm.buttonType = HoldConfirmButton.ButtonType.PRE_ORDER
                } else {
                    holder.tvAction.setBackgroundResource(R.drawable.icon_reserve_graw)
                    holder.btnHoldConfirm.buttonType = HoldConfirmButton.ButtonType.PICK_NOW
                }
                holder.btnHoldConfirm.setDefaultText(getHoldButtonText(orderType))
                holder.btnHoldConfirm.onHoldComplete = null
            }
        }
        holder.layoutContact.visibility  = if (contactFlag == 1) View.VISIBLE else View.GONE

        // 底部信息
        val showCallOverlay = infoFlag == 1 && hasMsg
        // The call overlay needs both the type 4 info area and an unread-capable chat, and its
        // badge uses the same unread count as the chat badge.
        holder.viewSpacer.visibility  = if (infoFlag == 1) View.VISIBLE else View.GONE
        holder.frameOverlay.visibility = if (showCallOverlay) View.VISIBLE else View.GONE
        updateCallBadge(holder, showCallOverlay, unreadCount)

        holder.layoutHint.visibility  = if (infoFlag == 1) View.VISIBLE else View.GONE

        holder.tvReserve.visibility  = if (reserveFlag != 0) View.VISIBLE else View.GONE
        holder.tvStatusTip.visibility  = if (statusTipFlag != 0) View.VISIBLE else View.GONE
        holder.layoutDispatchRow.visibility  = if (callButtonFlag != 0) View.VISIBLE else View.GONE
        holder.layoutTransfer.visibility  = if (transferFlag != 0) View.VISIBLE else View.GONE
        holder.layoutCountDown.visibility  = if (countDownFlag != 0) View.VISIBLE else View.GONE


        // The footer is shown only when the transfer area or the countdown is shown.
        if (transferFlag == 0 && countDownFlag == 0) {
            holder.layoutFooter.visibility  = View.GONE
        } else {
            holder.layoutFooter.visibility  = View.VISIBLE
        }

        // INVISIBLE rather than GONE keeps the space of the distance texts, so the row layout does
        // not shift for type 4.
        if (distanceFalg != 0) {
            holder.tvGetDistance.visibility = View.VISIBLE
            holder.tvSendDistance.visibility  = View.VISIBLE
        } else {
            holder.tvGetDistance.visibility = View.INVISIBLE
            holder.tvSendDistance.visibility  = View.INVISIBLE
        }

        if (showPre != 0) {
            holder.tvReceiver.visibility  = View.VISIBLE
        } else {
            holder.tvReceiver.visibility  = View.GONE
        }
        if (addrFalg != 0) {
            holder.layoutLocation.visibility  = View.VISIBLE
        } else {
            holder.layoutLocation.visibility  = View.GONE
        }
        // 设置子View的点击事件
        addChildClickViewIds(holder.tvAction.id);
        addChildClickViewIds(holder.layoutDetail.id)
        addChildClickViewIds(holder.layoutPickup.id)
        addChildClickViewIds(holder.tvDetail.id)
        addChildClickViewIds(holder.tvNote.id)
        addChildClickViewIds(holder.frameOverlay.id)
        addChildClickViewIds(holder.layoutHint.id)
        addChildClickViewIds(holder.layoutContact.id)
        addChildClickViewIds(holder.layoutDeliver.id)
        addChildClickViewIds(holder.layoutBottomRow.id)

    }

    /**
     * The id is used both as the view tag and as the countdown key, and rewardTime is narrowed to
     * Int before the countdown starts.
     */
    fun startCountDown(rewardTime: Long, id: Int, tvCountDown: TextView?) {
        // The start replaces only this order's countdown, so binding another transferring row
        // leaves the earlier one running. The view is marked with the order it now shows.
        tvCountDown?.tag = "$id"
        CountdownManager.startTaggedCountdown(
            rewardTime.toInt(),
            CountDownListener(id,
                tvCountDown,
                this
            ), "$id")

    }
    /**
     * One listener per started countdown. It keeps the view it was started with, which may since
     * have been rebound to another order.
     */
    class CountDownListener(private val orderId: Int, private val view: TextView?, private val adapter: DeliveryOrderDealAdapter) : CountdownManager.CountdownTagListener {
        override fun onTick(time: String, id: String) {
            // 只更新当前订单的倒计时: the order the view is marked with (a recycled view changes it)
            if (view != null && view.tag == id) {
                // The tick value is read as whole seconds; "125" becomes 2 minutes and 5 seconds
                // and is shown as "2:05".
                val originTime = time.toInt()
                val minutes = originTime / 60
                val seconds = originTime % 60
                view.text = String.format("%d:%02d", minutes, seconds)
            }
        }

        /**
         * Reports the order this listener was created for, whatever the view now shows, so the
         * timeout reaches timeoutListener even after the row is recycled.
         */
        override fun onFinish() {
            adapter.timeoutListener?.onTimeout("$orderId")
        }
    }


}
