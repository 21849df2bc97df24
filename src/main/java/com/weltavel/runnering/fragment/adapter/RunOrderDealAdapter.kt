/*
 * Binds each order row of a run list. convert reads one RunDataBean.DataBean and sets the texts,
 * colours, tags and visibility of the action areas on a reused ViewHolder. The public fields are
 * set by the owner and steer every bind: dealEnabled and chatEnabled gate the hold button and chat
 * icon, orderMode shows the action area, runId splits transfer rows into two groups, and
 * orderStatusFilter hides the send area. Taps reach the owner through the child-click ids, hold
 * gestures through holdCompleteListener, and countdown expiry through orderListener.onTimeout.
 * Transfer countdowns are worked out from the order's now_time plus local time elapsed since the
 * value given to setServerTime, then run in CountdownManager keyed by order id.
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
import callback.OrderCallback2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.RunOrderListModel.RunDataBean
import com.weltavel.runnering.utils.custom_view.BabushkaText
import com.weltavel.runnering.view.HoldConfirmButton
import app.screenshot.CountdownManager
import app.screenshot.DeviceUtils
import app.screenshot.PayStatusChecker

/**
 * 订单处理列表适配器。
 */
class RunOrderDealAdapter(layoutResId: Int, data: MutableList<RunDataBean.DataBean>?) :
    BaseQuickAdapter<RunDataBean.DataBean, RunOrderDealAdapter.ViewHolder>(layoutResId, data) {

    /**
     * Holds seconds, not milliseconds, because the countdown subtracts it from the local clock in
     * seconds. Until setServerTime is called it stays 0, and then the whole local epoch second
     * count is added to now_time.
     */
    private var serverTimeOffset: Long = 0
    /**
     * Called with the row's item and its button when a hold gesture completes. It is attached only
     * to rows where directOrder is true, so other rows never call it.
     */
    var holdCompleteListener: ((RunDataBean.DataBean, HoldConfirmButton) -> Unit)? = null
    /**
     * Receives onTimeout(orderId) in two cases: a transferring order is already past its deadline
     * at bind time, or its countdown finishes.
     */
    var orderListener: OrderCallback2? = null
    /**
     * Only "1" makes the action area visible. Statuses "3" and "4", is_aisend "1" and a
     * matching-run transfer with z_status "1" hide it again.
     */
    var orderMode: String = "0"
    /**
     * Compared with each item's run_id. An equal run_id with z_status "0" gets a countdown and the
     * cancel layout. A different run_id with z_status "0" gets the accept layout.
     */
    var runId: String = ""
    /**
     * When it is "3", the send area is hidden on every row, whatever the item says.
     */
    var orderStatusFilter: String = ""
    /**
     * When false, no row counts as direct, so the hold button stays hidden and the plain confirm
     * text shows instead.
     */
    var dealEnabled: Boolean = true
    /**
     * When false, the status icon uses the plain variant and neither unread badge can appear.
     */
    var chatEnabled: Boolean = true

    // Taps on these children go to the adapter's child-click listener. The library hooks them when
    // a row's holder is made, so they are registered before the first row is.
    init {
        addChildClickViewIds(R.id.tv_confirm, R.id.cl_confirm, R.id.cl_send, R.id.tv_assist, R.id.fl_action,
            R.id.cl_bottom, R.id.tv_take_order, R.id.tv_no_take_order, R.id.ll_parent)
    }

    /**
     * 以秒保存传入的毫秒时间。
     */
    fun setServerTime(timeMillis: Long) {
        // Integer division drops the leftover milliseconds, e.g. 5_432 ms is stored as 5.
        serverTimeOffset = timeMillis / 1000
    }

    /**
     * 绑定状态图标。
     */
    fun ViewHolder.bindStatusIcon(hasChat: Boolean) {
        // convert passes allowChat here, so a row without chat always gets the plain icon.
        if (hasChat) {
            iconView.setImageResource(R.mipmap.interaction1)
        } else {
            iconView.setImageResource(R.mipmap.interaction)
        }
    }

    /**
     * 绑定聊天未读数。
     */
    fun ViewHolder.bindChatBadge(showMessage: Boolean, unreadCount: Int) {
        // Counts above 99 are capped: 150 shows "99+" and 99 shows "99". A zero or negative count,
        // or showMessage false, hides the badge and clears its text.
        if (showMessage && unreadCount > 0) {
            chatCountView.visibility = View.VISIBLE
            chatCountView.text = if (unreadCount > 99) "99+" else unreadCount.toString()
        } else {
            chatCountView.visibility = View.GONE
            chatCountView.text = ""
        }
    }

    /**
     * 绑定订单徽标。
     */
    fun ViewHolder.bindOrderBadge(hasChat: Boolean, unreadCount: Int) {
        // Uses the same 99+ cap as the chat badge, but its hidden state resets the text to "0"
        // rather than empty. convert passes showDealLayout && allowChat, so the badge hides
        // whenever the deal layout is hidden.
        if (hasChat && unreadCount > 0) {
            orderCountView.visibility = View.VISIBLE
            orderCountView.text = if (unreadCount > 99) "99+" else unreadCount.toString()
        } else {
            orderCountView.visibility = View.GONE
            orderCountView.text = "0"
        }
    }

    /**
     * 判断是否为直接订单。
     */
    fun isDirectOrder(item: RunDataBean.DataBean): Boolean {
        // A null runing_type or is_agent_order counts as a mismatch, so such an item is direct.
        // convert also requires dealEnabled before treating a row as direct.
        return item.runing_type != "4" && item.is_agent_order != "1"
    }

    /**
     * 替换确认文案。
     */
    fun replaceConfirmLabel(value: String): String {
        // Every occurrence is replaced, e.g. "确认送达" becomes "长按送达". Text without "确认" comes back
        // unchanged.
        return value.replace("确认", "长按")
    }

    /**
     * 绑定订单列表项数据。
     */
    override fun convert(holder: ViewHolder, item: RunDataBean.DataBean) {
        // Works in two passes. The first fills texts and collects show/hide decisions in local
        // flags, so later rules (status, transfer, filter) can override earlier ones. The second,
        // starting at the tag background, applies every flag. Each visibility is set on every bind
        // because the holder is reused for other orders.
        val allowDeal = dealEnabled
        val directOrder = allowDeal && isDirectOrder(item)
        val allowChat = item.runing_type != "4" && chatEnabled && PayStatusChecker.isValidStatus(item.chat_msg_status)
        // A null or non-numeric unread count becomes 0, which hides both badges.
        val unreadCount = item.chat_msg_unread_count?.toIntOrNull() ?: 0
        // This is a var because status "3" or "4", is_aisend "1" and a matching-run transfer with
        // z_status "1" turn it off further down.
        var showConfirm = "1" == orderMode
        val isOrderSource2 = "2" == item.osource
        var orderSourceName: String? = item.ordersource?.takeIf { it.isNotBlank() }
        // osource "2" takes precedence over the agent flag, and a blank value counts as absent.
        // For example, an agent order with receipt_number "A12" is drawn as "#A12", with the "#"
        // at 16dp and the number at 24dp.
        val shortOrderNo = when {
            isOrderSource2 -> item.shortordernum?.takeIf { it.isNotBlank() }
            item.is_agent_order == "1" -> item.receipt_number?.takeIf { it.isNotBlank() }
            else -> null
        }
        if (null != shortOrderNo) {
            // reset clears the pieces left from the holder's previous order before new ones are
            // added. When there is no short number the view is not rebuilt, only hidden further
            // down.
            holder.orderNumberView.reset()
            holder.orderNumberView.addPiece(
                BabushkaText.Piece.Builder("#")
                    .textColor(context.resources.getColor(R.color.colora1a1a1))
                    .textSize(DeviceUtils.dpToPx(context, 16.0f))
                    .build()
            )
            holder.orderNumberView.addPiece(
                BabushkaText.Piece.Builder(shortOrderNo)
                    .textColor(context.resources.getColor(R.color.colora1a1a1))
                    .textSize(DeviceUtils.dpToPx(context, 24.0f))
                    .build()
            )
            holder.orderNumberView.display()
        }
        // This fills the time format's second argument after difftime: takeout_time_text followed
        // by 送达 for agent orders, otherwise 预计 followed by estime.
        var targetTime = if (item.is_agent_order == "1") {
            item.takeout_time_text + "送达"
        } else {
            "预计" + item.estime
        }
        val hasRiderOrder = "3" == item.is_aisend
        // Any is_reserve other than "0", null included, takes the reserve styling. Both branches
        // also set the hold button type, so a reused button never keeps the other type.
        if (item.is_reserve != "0") {
            holder.confirmView.setBackgroundResource(R.drawable.kc_bg)
            holder.holdConfirmButton.buttonType = HoldConfirmButton.ButtonType.PRE_ORDER
            // The string resource is formatted first and then parsed as HTML, so its markup styles
            // the two inserted values.
            holder.timeView.text = Html.fromHtml(
                String.format(context.getString(R.string.format_order_by_self_time_green), item.difftime, targetTime)
            )
        } else {
            holder.timeView.setTextColor(context.resources.getColor(R.color.color_666666))
            holder.confirmView.setBackgroundResource(R.drawable.chaofan_select)
            holder.holdConfirmButton.buttonType = HoldConfirmButton.ButtonType.PICK_NOW
            holder.timeView.text = Html.fromHtml(
                String.format(context.getString(R.string.format_order_by_self_time_yellow), item.difftime, targetTime)
            )
        }
        // The tag shows when an osource "2" row has a source name, when the order is reserved, or
        // when is_aisend is "3".
        val showReserveTag = (isOrderSource2 && orderSourceName != null) || item.is_reserve != "0" || hasRiderOrder
        // Text priority, worked through: is_reserve "1" with is_aisend "3" and no source name
        // gives "预｜派单". It keeps the biaoqian background, because biaoqian04 needs is_reserve "0".
        holder.reserveView.text = when {
            isOrderSource2 && orderSourceName != null -> orderSourceName ?: ""
            item.is_reserve != "0" && hasRiderOrder -> "预｜派单"
            item.is_reserve != "0" -> "预"
            hasRiderOrder -> "系统派单"
            else -> "预"
        }
        val reserveBgRes = when {
            isOrderSource2 && orderSourceName != null -> R.drawable.biaoqian05
            item.is_reserve == "0" && hasRiderOrder -> R.drawable.biaoqian04
            else -> R.drawable.biaoqian
        }
        // This flag controls orderMoneyView. The fee shows only when shipping_fee is non-empty and
        // is_profit is "1". The VISIBLE set just below is overridden by the final check near the
        // end of convert.
        var showReserve = false
        if (!TextUtils.isEmpty(item.shipping_fee)) {
            showReserve = item.is_profit == "1"
            holder.orderMoneyView.visibility = View.VISIBLE
            holder.orderMoneyView.text = "¥" + item.shipping_fee
        }
        // The distance strings get "km" appended exactly as received.
        holder.storeDistanceView.text = item.senddis + "km"
        holder.clientDistanceView.text = item.getdis + "km"
        holder.storeAddressView.text = item.send_address
        holder.clientAddressView.text = item.get_address
        // Angle brackets are escaped so item content cannot add tags to the HTML template. All
        // other characters pass through as they are.
        val orderContent = item.content.replace("<", "&lt;").replace(">", "&gt;")
        // Integer.valueOf throws for a non-numeric runing_type. Only 0, 1, 2 and 4 set the info
        // format and labels, and confirm and contact text change only for status "2" or "3". Any
        // other value leaves those texts unchanged on this bind.
        when (Integer.valueOf(item.runing_type)) {
            0 -> {
                holder.contactView.text = "联系"
                holder.orderInfoView.text = Html.fromHtml(
                    String.format(context.getString(R.string.format_help_buy_type), orderContent)
                )
                holder.pickUpView.text = "买"
                // The hold button's label is copied from this confirm text further down, so the
                // text must be set before that point.
                if ("2" == item.order_status) {
                    holder.confirmView.text = "确认购买"
                } else if ("3" == item.order_status) {
                    holder.confirmView.text = "确认送达"
                }
            }
            1 -> {
                holder.orderInfoView.text = Html.fromHtml(
                    String.format(context.getString(R.string.format_help_get_send_type), orderContent)
                )
                holder.pickUpView.text = "取"
                if ("2" == item.order_status) {
                    holder.confirmView.text = "确认取货"
                    holder.contactView.text = "联系"
                } else if ("3" == item.order_status) {
                    holder.confirmView.text = "确认送达"
                    holder.contactView.text = "联系"
                }
            }
            2 -> {
                holder.orderInfoView.text = Html.fromHtml(
                    String.format(context.getString(R.string.format_help_get_send_type), orderContent)
                )
                if ("2" == item.order_status) {
                    holder.confirmView.text = "确认取货"
                    holder.contactView.text = "联系"
                } else if ("3" == item.order_status) {
                    holder.contactView.text = "联系"
                    holder.confirmView.text = "确认送达"
                }
                holder.pickUpView.text = "取"
            }
            4 -> {
                holder.orderInfoView.text = Html.fromHtml(
                    String.format(context.getString(R.string.format_help_supermarket_type), orderContent)
                )
                if ("2" == item.order_status) {
                    holder.contactView.text = "联系"
                    holder.confirmView.text = "确认取货码"
                } else if ("3" == item.order_status) {
                    holder.contactView.text = "联系"
                    holder.confirmView.text = "确认送达"
                }
                holder.pickUpView.text = "取"
            }
        }
        // These defaults show every area except the bottom layout, the no-take tip and the chat
        // button.
        var showDealLayout = true
        var showSend = true
        var showHoldConfirm = true
        var showBottomDivider = false
        var showNoTakeTip = 0
        var showChatBadge = false
        var showDistance = true
        var handlingTypeLabel = ""
        var showPayStatus = false
        // Status "3" shows the bottom layout and hides the action area. Status "4" collapses the
        // row to the no-take tip, an optional chat button and invisible distances.
        if ("3" == item.order_status) {
            showBottomDivider = true
            showConfirm = false
        } else if ("4" == item.order_status) {
            showDealLayout = false
            showSend = false
            showHoldConfirm = false
            showNoTakeTip = 1
            showChatBadge = allowChat
            showDistance = false
            showConfirm = false
        }
        // Only agent orders get a pay note. Status "2" picks its colours and text from
        // is_pay_goods_amount ("0" or anything else), and status "3" shows a photo reminder. Every
        // other row keeps an empty label and a hidden view.
        if (item.is_agent_order == "1" && "2" == item.order_status) {
            if ("0" == item.is_pay_goods_amount) {
                holder.payStatusView.setTextColor(context.resources.getColor(R.color.colora50))
                holder.payStatusView.setBackgroundResource(R.drawable.zhaiyao_07)
                handlingTypeLabel = "用户未支付商品费，请电话通知用户在订单上支付"
            } else {
                holder.payStatusView.setTextColor(context.resources.getColor(R.color.color2369e0))
                holder.payStatusView.setBackgroundResource(R.drawable.zhaiyao)
                handlingTypeLabel = "用户已支付商品费，可放心进行购买"
            }
            showPayStatus = true
        }
        if (item.is_agent_order == "1" && "3" == item.order_status) {
            holder.payStatusView.setTextColor(context.resources.getColor(R.color.color514300))
            holder.payStatusView.setBackgroundResource(R.drawable.zhaiyao_03)
            handlingTypeLabel = "确认送达时请拍照留言，避免后续纠纷"
            showPayStatus = true
        }
        var showHandlingTypeTip = false
        var showAssignHandling = true
        var showGrabAssign = false
        var showTakeAssign = false
        // is_aisend "1" marks a back-office assignment and "2" runs the transfer rules. Other
        // values leave the flags untouched here; "3" only affected the tag above.
        when (item.is_aisend) {
            "1" -> {
                holder.assignTypeView.text = "后台指派"
                holder.tv_order_type.text = "后台指派"
                showConfirm = false
                showHandlingTypeTip = true
                showSend = false
            }
            "2" -> {
                val orderId = item.id
                // This block applies to rows whose status is not "4". With a matching run_id,
                // z_status "0" starts the countdown, "1" hides confirm and send, and "2" or "3"
                // restore send. With another run_id, z_status "0" shows the accept layout and
                // hides send.
                if ("4" != item.order_status) {
                    if (runId == item.run_id) {
                        when (item.z_status) {
                            "0" -> {
                                holder.tv_order_type.text = "转单中"
                                // Worked example: setServerTime stored S0. Thirty local seconds
                                // later, nowTimestamp is now_time + 30. If z_etime is now_time +
                                // 100, the remaining time is 70 and the countdown starts at 1:10.
                                val nowTimestamp = item.now_time + (System.currentTimeMillis() / 1000 - serverTimeOffset)
                                // Long.valueOf throws if z_etime is not numeric.
                                val remainingTime = java.lang.Long.valueOf(item.z_etime) - nowTimestamp
                                // At zero or below no timer starts. onTimeout fires right
                                // away during binding, and again on every rebind of this row.
                                if (remainingTime > 0) {
                                    startCountDown(remainingTime, orderId, holder.countDownView)
                                } else {
                                    orderListener?.onTimeout(orderId)
                                }
                                showHandlingTypeTip = true
                                // Because the status is not "4" here, the deal layout hides and
                                // the cancel layout takes its place.
                                showAssignHandling = false
                                showTakeAssign = true
                            }
                            "1" -> {
                                holder.tv_order_type.text = "转单订单"
                                showConfirm = false
                                showHandlingTypeTip = true
                                showSend = false
                            }
                            "2", "3" -> showSend = true
                        }
                    } else if (item.z_status == "0") {
                        holder.tv_order_type.text = "转单订单"
                        showHandlingTypeTip = true
                        showAssignHandling = false
                        showGrabAssign = true
                        showSend = false
                    }
                } else {
                    when (Integer.parseInt(item.is_aisend)) {
                        0 -> holder.tv_order_type.visibility = View.GONE
                        1 -> {
                            holder.assignTypeView.text = "后台指派"
                            holder.tv_order_type.text = "后台指派"
                            showHandlingTypeTip = true
                        }
                        2 -> {
                            // With status "4", only z_status "1" gets transfer labels. Otherwise
                            // showHandlingTypeTip stays false and both labels are hidden further
                            // down.
                            if (item.z_status == "1") {
                                holder.assignTypeView.text = "转单订单"
                                holder.tv_order_type.text = "转单订单"
                                showHandlingTypeTip = true
                            }
                        }
                        else -> holder.tv_order_type.visibility = View.GONE
                    }
                }
            }
        }
        // This runs after the status and transfer rules, so it also overrides the send area that
        // z_status "2" or "3" restored.
        if (orderStatusFilter == "3") {
            showSend = false
        }
        // From here on, the collected flags are applied to the views.
        holder.reserveView.setBackgroundResource(reserveBgRes)
        holder.reserveView.visibility = if (showReserveTag) View.VISIBLE else View.GONE
        holder.expandLayout.visibility = if (showDealLayout) View.VISIBLE else View.GONE
        holder.bindStatusIcon(allowChat)
        holder.bindOrderBadge(showDealLayout && allowChat, unreadCount)
        if (showSend) {
            holder.sendLayout.visibility = View.VISIBLE
            holder.sendLayout.isEnabled = true
        } else {
            holder.sendLayout.visibility = View.GONE
        }
        if (showConfirm) {
            holder.actionLayout.isEnabled = true
            holder.actionLayout.visibility = View.VISIBLE
        } else {
            holder.actionLayout.visibility = View.GONE
        }
        // showHoldConfirm is false only for status "4".
        if (showHoldConfirm) {
            holder.confirmView.isEnabled = true
            // Direct rows show the hold button and other rows show the plain confirm text, never
            // both.
            holder.confirmView.visibility = if (directOrder) View.GONE else View.VISIBLE
            holder.holdConfirmButton.visibility = if (directOrder) View.VISIBLE else View.GONE
            // A reused button may still be loading or disabled from another order, so both states
            // are reset on every bind.
            holder.holdConfirmButton.setLoading(false)
            holder.holdConfirmButton.isEnabled = true
            // This depends on confirm text set by the runing_type branch, e.g. "确认取货" becomes
            // "长按取货".
            holder.holdConfirmButton.defaultText = replaceConfirmLabel(holder.confirmView.text.toString())
            // The lambda captures this item and this holder's button. Non-direct rows get null, so
            // a reused button cannot report a stale item.
            holder.holdConfirmButton.onHoldComplete = if (directOrder) {
                {
                    holdCompleteListener?.invoke(item, holder.holdConfirmButton)
                }
            } else {
                null
            }
        } else {
            holder.confirmView.visibility = View.GONE
            // Any loading state left from a previous bind is stopped before the button is hidden.
            holder.holdConfirmButton.stopLoading()
            holder.holdConfirmButton.visibility = View.GONE
            holder.holdConfirmButton.onHoldComplete = null
        }
        if (shortOrderNo != null) {
            holder.orderNumberView.visibility = View.VISIBLE
        } else {
            holder.orderNumberView.visibility = View.GONE
        }
        // Agent orders show the lower divider and hide the spacer; other orders get the reverse.
        if (item.is_agent_order == "1") {
            holder.lowerDividerView.visibility = View.VISIBLE
        } else {
            holder.lowerDividerView.visibility = View.GONE
        }
        if (item.is_agent_order == "1") {
            holder.spacerView.visibility = View.GONE
        } else {
            holder.spacerView.visibility = View.VISIBLE
        }
        // Both assignment labels follow the same flag. This also overrides the GONE set in the
        // status-"4" branch.
        if (showHandlingTypeTip) {
            holder.assignTypeView.visibility = View.VISIBLE
        } else {
            holder.assignTypeView.visibility = View.GONE
        }
        if (showHandlingTypeTip) {
            holder.tv_order_type.visibility = View.VISIBLE
        } else {
            holder.tv_order_type.visibility = View.GONE
        }
        holder.bottomLayout.visibility = if (showBottomDivider) View.VISIBLE else View.GONE
        // showNoTakeButton needs showNoTake, so the deal layout shows when showAssignHandling is
        // true or the status is "4". Example: a matching-run transfer with z_status "0" and status
        // "2" hides the deal layout but shows the assign and cancel layouts.
        val showNoTake = showNoTakeTip == 1
        val showNoTakeButton = showNoTake && showChatBadge
        val shouldShowDealLayout = showAssignHandling || showNoTake || showNoTakeButton
        holder.dividerView.visibility = if (showNoTake) View.VISIBLE else View.GONE
        holder.acceptLayout.visibility = if (showGrabAssign) View.VISIBLE else View.GONE
        holder.cancelLayout.visibility = if (showTakeAssign) View.VISIBLE else View.GONE
        // The assign container shows whenever either of its accept or cancel children is visible.
        if (!showGrabAssign && !showTakeAssign) {
            holder.assignLayout.visibility = View.GONE
        } else {
            holder.assignLayout.visibility = View.VISIBLE
        }
        holder.dealLayoutView.visibility = if (shouldShowDealLayout) View.VISIBLE else View.GONE
        holder.assistView.visibility = if (showNoTake) View.VISIBLE else View.GONE
        holder.frameContainer.visibility = if (showNoTakeButton) View.VISIBLE else View.GONE
        // The chat badge can show only on the status-"4" chat button, which in turn needs
        // allowChat.
        holder.bindChatBadge(showNoTakeButton, unreadCount)
        if (showDistance) {
            holder.clientDistanceView.visibility = View.VISIBLE
            holder.storeDistanceView.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the space the distance views take in the layout.
            holder.clientDistanceView.visibility = View.INVISIBLE
            holder.storeDistanceView.visibility = View.INVISIBLE
        }
        if (showReserve) {
            holder.orderMoneyView.visibility = View.VISIBLE
        } else {
            holder.orderMoneyView.visibility = View.GONE
        }
        // Rows without a pay note get an empty label along with the hidden view.
        holder.payStatusView.visibility = if (showPayStatus) View.VISIBLE else View.GONE
        holder.payStatusView.text = handlingTypeLabel
    }

    /**
     * 启动或刷新倒计时。
     */
    fun startCountDown(time: Long, orderId: String, timerView: TextView) {
        // Each bind of a transferring row restarts that order's countdown from the freshly
        // computed remaining seconds, tagged with the order id; other orders' countdowns run on.
        // The view is marked with the order it now shows. time.toInt() keeps only the low 32 bits
        // of the Long.
        timerView.tag = orderId
        // A new callback is made on each bind. It reads adapter.orderListener only when it
        // finishes, so the listener set at that moment is the one used.
        CountdownManager.startTaggedCountdown(
            time.toInt(),
            HoldCountDownCallback(orderId, timerView, this@RunOrderDealAdapter),
            orderId
        )
    }

    /**
     * 绑定转单倒计时文本。
     */
    private class HoldCountDownCallback(
        private val id: String,
        private val timerView: TextView,
        private val adapter: RunOrderDealAdapter
    ) : CountdownManager.CountdownTagListener {
        /**
         * Builds a fresh callback per bind. It keeps the order id, the countdown view and the
         * adapter, and turns tagged ticks into minute:second text.
         */
        override fun onTick(time: String, tag: String) {
            // Only ticks of the order the view still shows update it: once the recycled view
            // shows another order, this order's ticks are ignored.
            if (timerView.tag == tag) {
                // The tick value is read as whole seconds, e.g. "125" shows "2:05". A non-numeric
                // value throws.
                val value = time.toInt()
                val minutes = value / 60
                val seconds = value % 60
                timerView.text = String.format("%d:%02d", minutes, seconds)
            }
        }

        override fun onFinish() {
            // This does not check the view's tag, so it fires for this order even when the view
            // now shows another.
            adapter.orderListener?.onTimeout(id)
        }
    }

    /**
     * 持有订单卡片中的全部视图。
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * Each view is looked up once per holder. The properties are non-null, so a missing id in
         * the item layout makes construction fail.
         */
        val timeView: TextView = view.findViewById(R.id.tv_time)
        val storeDistanceView: TextView = view.findViewById(R.id.tv_store_distance)
        val clientDistanceView: TextView = view.findViewById(R.id.tv_client_distance)
        val storeAddressView: TextView = view.findViewById(R.id.tv_store_address)
        val clientAddressView: TextView = view.findViewById(R.id.tv_client_address)
        /**
         * ll_parent, tv_take_order and tv_no_take_order are only click targets registered in init;
         * convert never changes them.
         */
        val parentLayout: LinearLayout = view.findViewById(R.id.ll_parent)
        val pickUpView: TextView = view.findViewById(R.id.tv_get)
        val reserveView: TextView = view.findViewById(R.id.tv_reserve)
        val confirmView: TextView = view.findViewById(R.id.tv_confirm)
        val holdConfirmButton: HoldConfirmButton = view.findViewById(R.id.btn_hold_confirm)
        val countDownView: TextView = view.findViewById(R.id.tv_count_down)
        val takeOrderView: TextView = view.findViewById(R.id.tv_take_order)
        val noTakeOrderView: TextView = view.findViewById(R.id.tv_no_take_order)
        val dealLayoutView: LinearLayout = view.findViewById(R.id.ll_deal)
        /**
         * cl_confirm is hidden along with the deal flag, so status "4" rows lose it.
         */
        val expandLayout: ConstraintLayout = view.findViewById(R.id.cl_confirm)
        val contactView: TextView = view.findViewById(R.id.tv_contact)
        val iconView: ImageView = view.findViewById(R.id.iv_icon)
        val orderCountView: TextView = view.findViewById(R.id.tv_order_count)
        val frameContainer: FrameLayout = view.findViewById(R.id.fl_action)
        val chatCountView: TextView = view.findViewById(R.id.tv_chat_count)
        val sendLayout: ConstraintLayout = view.findViewById(R.id.cl_send)
        val actionLayout: ConstraintLayout = view.findViewById(R.id.cl_action)
        var orderInfoView: TextView = view.findViewById(R.id.tv_order_info)
        val bottomLayout: ConstraintLayout = view.findViewById(R.id.cl_bottom)
        val assistView: TextView = view.findViewById(R.id.tv_assist)
        val payStatusView: TextView = view.findViewById(R.id.tv_order_pay_status)
        val assignTypeView: TextView = view.findViewById(R.id.tv_assign_type)
        val tv_order_type: TextView = view.findViewById(R.id.tv_order_type)
        val assignLayout: ConstraintLayout = view.findViewById(R.id.cl_assign)
        val acceptLayout: ConstraintLayout = view.findViewById(R.id.cl_accept)
        val cancelLayout: ConstraintLayout = view.findViewById(R.id.cl_cancel)
        val dividerView: View = view.findViewById(R.id.view_divider)
        var orderMoneyView: TextView = view.findViewById(R.id.tv_order_money)
        val orderNumberView: BabushkaText = view.findViewById(R.id.bt_order_num)
        val spacerView: View = view.findViewById(R.id.view_center)
        val lowerDividerView: View = view.findViewById(R.id.view_middle)
    }
}
