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
import com.weltavel.runnering.activity.model.ServiceListModel
import com.weltavel.runnering.utils.custom_view.BabushkaText
import com.weltavel.runnering.view.HoldConfirmButton

import app.screenshot.CountdownManager
import app.screenshot.PayStatusChecker

class ServiceListAdapter(layoutResId: Int, dataList: MutableList<ServiceListModel.DataBean.DetailDataBean>?) : BaseQuickAdapter<ServiceListModel.DataBean.DetailDataBean,ServiceListAdapter.ViewHolder>(layoutResId, dataList) {
    //本地基准时间（秒），用于推算服务器当前时间
    private var timeOffset : Long = 0

    var mode = ""

    //转单id
    var runId = ""

    //当前转单状态
    var status: String = ""

    fun setTimeOffset(offset: Long){
        this.timeOffset = offset / 1000
    }

    fun setIcon(holder: ViewHolder, isUnRead: Boolean) {
        if (isUnRead) {
            holder.ivStatusIcon.setImageResource(R.drawable.ic_order_chat_unread)
        } else {
            holder.ivStatusIcon.setImageResource(R.drawable.ic_order_chat)
        }
    }

    fun updateBadge(holder: ViewHolder, isChat: Boolean, unreadCount: Int) {
        if (isChat && unreadCount > 0) {
            holder.tvBadgeUnread.visibility = View.VISIBLE
            // Counts above 99 are capped, so 150 shows "99+".
            holder.tvBadgeUnread.text = if (unreadCount > 99) "99+" else unreadCount.toString()
        } else {
            holder.tvBadgeUnread.visibility = View.GONE
            holder.tvBadgeUnread.text = ""
        }
    }

    fun updateCount(holder: ViewHolder, isChat: Boolean, unreadCount: Int) {
        if (isChat && unreadCount > 0) {
            holder.tvCountdownSmall.visibility = View.VISIBLE
            holder.tvCountdownSmall.text = if (unreadCount > 99) "99+" else unreadCount.toString()
        } else {
            holder.tvCountdownSmall.visibility = View.GONE
            // The small counter falls back to "0" while the badge falls back to empty text; both
            // are hidden then.
            holder.tvCountdownSmall.text = "0"
        }
    }

    var holdListener: ((ServiceListModel.DataBean.DetailDataBean, HoldConfirmButton) -> Unit)? = null

    /** 是否显示长按确认按钮 */
    var holdEnabled: Boolean = true

    var pickEnabled: Boolean = true

    var orderCallback: OrderCallback2? = null

    override fun convert(holder: ViewHolder, item: ServiceListModel.DataBean.DetailDataBean) {
        val canHold = holdEnabled
        // 只有符合规则才进行聊天
        val isValidChatItem = pickEnabled && PayStatusChecker.isValidStatus(item.chat_msg_status)
        // A missing or non-numeric count counts as 0, which hides both badges.
        val unreadChatCount = item.chat_msg_unread_count?.toIntOrNull() ?: 0
        val orderStatus = item.order_status
        val orderId = item.id
        var isOrderMode = "1" == mode
        val isSystem: Boolean
        // === 顶部行：点击拿单文字 ===
        val labelText: String
        val labelBgRes: Int
        val isShowTag: Boolean
        //显示状态
        if (orderStatus != 1 && orderStatus != 6) {
            holder.rootLayout.setBackgroundColor(context.resources.getColor(R.color.FAFAFA))
        }else{
            holder.rootLayout.setBackgroundColor(context.resources.getColor(com.tencent.navix.publish.R.color.white))
        }
        isSystem = item.is_aisend == 3
        if(item.is_reserve == 1){
            // Only reserve orders combine the reserve and dispatch labels. A non-reserve,
            // non-system item gets "预" here, but isShowTag hides it.
            labelText = if(isSystem) "预｜派单" else "预"
            labelBgRes = R.drawable.shape_reservation_bg
            holder.tvActionText.text = "抢预订单"
            holder.tvActionText.setBackgroundResource(R.drawable.pick_order_shape_1)
            holder.tvActionLabel.setBackgroundResource(R.drawable.pick_order_shape_1)
            //长按类型
            holder.btnHoldConfirm.buttonType = HoldConfirmButton.ButtonType.PRE_ORDER
            holder.tvTimeInfo.text = Html.fromHtml(String.format(
                context.getString(2131886224),
                item.difftime,
                "预计"+item.estime
            ))
            isShowTag = true
        }else{
            labelText = if(isSystem) "系统派单" else "预"
            labelBgRes = if(isSystem) R.drawable.shape_system_dispatch_bg else R.drawable.shape_reservation_bg
            holder.tvActionText.text = "立即抢单"
            holder.tvActionText.setBackgroundResource(R.drawable.pick_order_shape)
            holder.tvActionLabel.setBackgroundResource(R.drawable.pick_order_shape)
            holder.btnHoldConfirm.buttonType = HoldConfirmButton.ButtonType.PICK_NOW
            holder.tvTimeInfo.text = Html.fromHtml(String.format(
                context.getString(2131886225),
                item.difftime,
                "预计"+item.estime
            ))
            // A non-reserve order shows the type tag only when it is a system dispatch.
            isShowTag = isSystem
        }

        var showOrderMoney = false
        if(!TextUtils.isEmpty(item.shipping_fee)){
            showOrderMoney = item.is_profit == "1"
            holder.tvOrderMoney.visibility = View.VISIBLE
            holder.tvOrderMoney.text = "¥${item.shipping_fee}"
        }
        // 服务 + 内容
        var type_string = "万能帮 "
        if (!TextUtils.isEmpty(item.service_name)) {
            type_string = item.service_name + " "
        }
        holder.babushkaContent.reset()
        holder.babushkaContent.addPiece(
            BabushkaText.Piece.Builder(type_string).textColor(context.resources.getColor(R.color.FF9900)).build()
        )
        holder.babushkaContent.addPiece(
            BabushkaText.Piece.Builder(item.content).textColor(context.resources.getColor(R.color.CC)).build()
        )
        holder.babushkaContent.display()
        // 配送信息
        holder.tvDistance.text = "${item.senddis}km"
        holder.tvAddress.text = item.send_address
        //按钮显示 状态
        var valid = false
        //底部操作 按钮显示状态
        var showHoldButton = 0
        //是否显示单独的订单操作按钮
        var showOrderButton = 0
        //底部操作状态 0隐藏
        var chatTagModule = 0
        //0 隐藏 1 显示 距离
        var showDistance = 1
        //是否显示倒计时
        var showCountdown = 0
        //是否显示立即抢单按钮
        var showRun = false
        // 按订单状态设置显示
        when (orderStatus) {
            // Statuses 1 and 6 show only the grab button and the distance, with no hold button,
            // chat, countdown or order-mode area.
            1, 6 -> {
                showHoldButton = 0
                showRun = true
                chatTagModule = 0
                showCountdown = 0
                valid = false
                showDistance = 1
                showOrderButton = 0
                isOrderMode = false
            }
            // The label text set here also feeds the hold button's default text.
            2 -> {
                holder.tvActionLabel.text = "开始服务"
                showHoldButton = 1
                showRun = false
                chatTagModule = 1
                showCountdown = 1
                showDistance = 1
                showOrderButton = 1
                valid = false
            }
            3 -> {
                holder.tvActionLabel.text = "完成服务"
                showHoldButton = 1
                showRun = false
                chatTagModule = 1
                showCountdown = 0
                showDistance = 1
                showOrderButton = 1
                valid = false
            }
            // Status 4 is the only state where the chat area can be shown, and only when picking
            // is enabled and the chat status passes PayStatusChecker.
            4 -> {
                valid = isValidChatItem
                chatTagModule = 0
                showDistance = 0
                showCountdown = 0
                showRun = false
                showOrderButton = 0
                showHoldButton = 0
                isOrderMode = false
            }
            else -> {
                showHoldButton = 0
                showRun = false
                chatTagModule = 1
                showCountdown = 1
                showDistance = 1
                showOrderButton = 1
                valid = false
            }
        }
        //是否显示指派/转单标签
        var showOrderType = 0
        var showTailSpread = 0
        var showTailSpreadBottom = 0
        // 顶部指派标签
        when (item.is_aisend) {
            // A back-office assignment hides the countdown and order mode even for orders in
            // service.
            1 -> {
                holder.tvAssignTag.text = "后台指派"
                showOrderType = 1
                showTailSpread = 0
                isOrderMode = false
                showCountdown = 0
            }
            2 -> {
                if(orderStatus == 4){
                    when(item.is_aisend){
                        0 -> {
                            holder.tv_order_type.visibility = View.GONE
                            showOrderType = 0
                        }
                        1 -> {
                            holder.tvAssignTag.text = "后台指派"
                            holder.tv_order_type.text = "后台指派"
                            showOrderType = 1
                        }
                        2 -> {
                            if(item.z_status == 1){
                                holder.tvAssignTag.text = "转单订单"
                                holder.tv_order_type.text = "转单订单"
                                showOrderType = 1
                            }
                        }
                        else -> {
                            holder.tv_order_type.visibility = View.GONE
                            showOrderType = 0
                        }
                    }
                }else{
                    // Rows whose run_id differs from the current transfer target only show the
                    // transfer tag. With z_status 0 they show the clTail section instead of the
                    // countdown.
                    if (runId != item.run_id) {
                        // 非当前代拿操作对象
                        if (item.z_status != null && item.z_status == 0) {
                            showOrderType = 1
                            showTailSpreadBottom = 0
                            showCountdown = 0
                            showTailSpread = 1
                            showOrderButton = 0
                        } else {
                            showOrderType = 0
                            showTailSpread = 0
                        }
                        holder.tv_order_type.text = "转单订单"
                        holder.tvAssignTag.text = "转单订单"
                    } else {
                        //代拿订单状态判断转单中
                        if (item.z_status != null && item.z_status == 0) {
                            //计算倒计时
                            //获取到是秒数
                            var num1 = item.now_time.toLong()+(System.currentTimeMillis() / 1000 - timeOffset)
                            var num2 = item.z_etime.toLong()
                            // Remaining seconds are the deadline minus the estimated server time.
                            // For example, with now_time 1000, timeOffset 500 and a clock reading
                            // 530 s, num1 is 1030; a z_etime of 1090 leaves 60, shown as "1:00".
                            var time = num2-num1
                            if (time > 0) {
                                holder.tv_order_type.text = "转单中"
                                holder.tvAssignTag.text = "转单中"
                                startCountdown(
                                    time,
                                    item.id.toInt(),
                                    holder.tv_count_down,
                                    holder.absoluteAdapterPosition
                                )

                            } else {
                                holder.tv_order_type.text = "转单中"
                                holder.tvAssignTag.text = "转单中"
                                // The deadline has already passed, so no countdown starts and the
                                // timeout is reported straight away. This runs every time such a
                                // row is bound.
                                orderCallback?.onTimeout(orderId.toString())
                            }
                            // Rows counting down show the clBottom section and hide the separate
                            // order buttons.
                            showOrderType = 1
                            showTailSpreadBottom = 1
                            showOrderButton = 0
                        } else if (item.z_status != null && item.z_status == 1) {
                            holder.tvAssignTag.text = "转单订单"
                            holder.tv_order_type.text = "转单订单"
                            showOrderType = 1
                            isOrderMode = false
                            showTailSpread = 0
                            showCountdown = 0
                        } else if (item.z_status == 2 || item.z_status == 3) {
                            showOrderType = 0
                            showTailSpread = 0
                            showCountdown = 1
                        } else {
                            showOrderType = 0
                            showTailSpread = 0
                        }
                    }
                }
            }
        }

        // This runs after both status blocks, so a status of "3" hides the countdown whatever the
        // order or assignment state.
        if (status == "3") showCountdown = 0
        holder.clStatus.visibility = if (chatTagModule != 0) View.VISIBLE else View.GONE
        setIcon(holder, isValidChatItem)
        //更新角标
        updateCount(holder, chatTagModule != 0 && isValidChatItem, unreadChatCount)
        // 倒计时
        when (showCountdown) {
            0 -> holder.clCountdown.visibility = View.GONE
            1 -> {holder.clCountdown.visibility = View.VISIBLE
                holder.clCountdown.isEnabled = true
            }
        }
        // The flag starts as mode == "1". It is cleared for order statuses 1, 6 and 4, for
        // is_aisend 1, and for z_status 1 on the current run.
        if(isOrderMode){
            holder.clOrderType.isEnabled = true
            holder.clOrderType.visibility = View.VISIBLE
        } else {
            holder.clOrderType.visibility = View.GONE
        }

        // 底部操作按钮
        when (showHoldButton) {
            // Holders are recycled, so loading is stopped and the callback is dropped. Otherwise a
            // hidden button could still complete a hold for an earlier item.
            0 -> {
                holder.tvActionLabel.visibility = View.GONE
                holder.btnHoldConfirm.stopLoading()
                holder.btnHoldConfirm.setVisibility(View.GONE)
                holder.btnHoldConfirm.onHoldComplete = null
            }
            1 -> {
                holder.tvActionLabel.isEnabled = true
                // The hold button and the plain label are exclusive: canHold shows the button,
                // otherwise the label.
                holder.tvActionLabel.visibility = if (canHold) View.GONE else View.VISIBLE
                holder.btnHoldConfirm.setVisibility(if (canHold) View.VISIBLE else View.GONE)
                holder.btnHoldConfirm.setLoading(false)
                holder.btnHoldConfirm.setEnabled(true)
                // The label text was set by the order status block, for example "开始服务" becomes
                // "长按开始服务".
                holder.btnHoldConfirm.defaultText = toLongPressLabel(holder.tvActionLabel.text.toString())
                if (canHold) {
                    // The callback captures this bind's item, so it is replaced on every bind.
                    holder.btnHoldConfirm.onHoldComplete =
                        {holdListener?.invoke(item, holder.btnHoldConfirm) }
                } else {
                    holder.btnHoldConfirm.onHoldComplete = null
                }
            }
        }
        //根据情况 显示 类型标签以及显示 点击拿单文本
        holder.tvActionText.visibility = if(showRun) View.VISIBLE else View.GONE
        holder.tvAssignTag.visibility = if(showOrderType == 1) View.VISIBLE else View.GONE
        holder.tv_order_type.visibility = if(showOrderType == 1) View.VISIBLE else View.GONE
        holder.tvTypeTag.let {
            it.text = labelText
            it.setBackgroundResource(labelBgRes)
        }
        holder.tvTypeTag.visibility = if (isShowTag) View.VISIBLE else View.GONE
        //底部多种状态是否 进行显示
        holder.llDeal.visibility = if(showOrderButton!=0 || valid) View.VISIBLE else View.GONE
        // Chat rows sit flush with the content. Other rows get back the margin captured when the
        // holder was created.
        holder.setTopMargin(if (valid) 0
        else holder.topMargin

        )
        holder.dividerTop.visibility = if (valid) View.VISIBLE else View.GONE
        holder.dividerMiddle.visibility = if (valid) View.VISIBLE else View.GONE
        holder.dividerBottom.visibility = if (valid) View.VISIBLE else View.GONE
        holder.flContainer.visibility = if (valid) View.VISIBLE else View.GONE
        updateBadge(holder, valid, unreadChatCount)

        // 转单
        holder.clTail.visibility = if (showTailSpread!=0) View.VISIBLE else View.GONE
        // 转单
        holder.clBottom.visibility = if (showTailSpreadBottom!=0) View.VISIBLE else View.GONE

        // The shared clSpare area shows when either transfer section is shown.
        holder.clSpare.visibility =  if (!(showTailSpread!=0 || showTailSpreadBottom!=0)) View.GONE else View.VISIBLE

        // 距离
        holder.tvDistance.visibility = if (showDistance!=0) View.VISIBLE else View.INVISIBLE

        holder.tvOrderMoney.visibility = if (showOrderMoney) View.VISIBLE else View.GONE
    }

    fun startCountdown(time: Long, id: Int, view: TextView, position: Int) {
        // A start tagged with this order id replaces only this order's countdown, so binding the
        // row again restarts it from the freshly computed time while other rows' countdowns run
        // on. The view is marked with the order it now shows.
        view.tag = id.toString()
        CountdownManager.startTaggedCountdown(
            time.toInt(), CountdownListener(
                id,
                view,
                this
            ), id.toString()
        )
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val rootLayout = view.findViewById<LinearLayout>(R.id.item2RootLayout)
        val tvTypeTag = view.findViewById<TextView>(R.id.tvTypeTag)
        val ivStatus = view.findViewById<ImageView>(R.id.ivStatus)
        val tvTimeInfo = view.findViewById<TextView>(R.id.tvTimeInfo)
        val tv_order_type = view.findViewById<TextView>(R.id.tvOrderType)
        val babushkaContent = view.findViewById<BabushkaText>(R.id.babushkaText)
        val tvInfo = view.findViewById<TextView>(R.id.tvInfo)
        val tvDistance = view.findViewById<TextView>(R.id.tvDistance)
        val tvAddress = view.findViewById<TextView>(R.id.tvAddress)
        val tvActionText = view.findViewById<TextView>(R.id.tvActionText)
        val tvActionLabel = view.findViewById<TextView>(R.id.tvActionLabel)
        /** 长按确认按钮 */
        val btnHoldConfirm = view.findViewById<HoldConfirmButton>(R.id.btnHoldConfirm)
        val tv_count_down = view.findViewById<TextView>(R.id.tvCountDown)
        val llDeal: LinearLayout = view.findViewById(R.id.ll_deal)
        /**
         * The layout's original top margin is captured once so setTopMargin can restore it after a
         * chat row zeroed it. It is 0 if the params are not LinearLayout params.
         */
        val topMargin = (llDeal.layoutParams as? LinearLayout.LayoutParams)?.topMargin ?: 0
        val clStatus = view.findViewById<ConstraintLayout>(R.id.clStatus)
        val ivStatusIcon = view.findViewById<ImageView>(R.id.ivStatusIcon)
        val tvCountdownSmall = view.findViewById<TextView>(R.id.tvCountdownSmall)

        val clCountdown = view.findViewById<ConstraintLayout>(R.id.clCountdown)
        val clOrderType = view.findViewById<ConstraintLayout>(R.id.clOrderType)

        val dividerTop = view.findViewById<View>(R.id.dividerTop)
        val dividerMiddle = view.findViewById<View>(R.id.dividerMiddle)
        val dividerBottom = view.findViewById<View>(R.id.dividerBottom)
        val flContainer = view.findViewById<FrameLayout>(R.id.flContainer)
        val tvBadgeUnread = view.findViewById<TextView>(R.id.tvBadgeUnread)
        val tvAssignTag = view.findViewById<TextView>(R.id.tvAssignTag)
        val tvSpecial = view.findViewById<TextView>(R.id.tvSpecial)
        val tvExtra = view.findViewById<TextView>(R.id.tvExtra)

        val clSpare = view.findViewById<ConstraintLayout>(R.id.clSpare)
        val clBottom = view.findViewById<ConstraintLayout>(R.id.clBottom)
        val clTail = view.findViewById<ConstraintLayout>(R.id.clTail)
        //订单金额
        var tvOrderMoney: TextView = view.findViewById(R.id.tv_order_money)

        fun setTopMargin(margin: Int) {
            val params = llDeal.layoutParams as? LinearLayout.LayoutParams ?: return
            // An unchanged margin skips reassigning layoutParams, avoiding a layout request on
            // every bind.
            if (params.topMargin == margin) return
            params.topMargin = margin
            llDeal.layoutParams = params
        }
    }

    /**
     * “长按开始/长按完成”
     *
     * 例：
     * - "开始" -> "长按开始"
     * - "立即开始" -> "立即长按开始"
     */
    fun toLongPressLabel(text: String): String {
        // Text without "开始" or "完成" comes back unchanged. Neither replacement produces the other
        // word, so the two steps do not interfere.
        val replacedKaiShi = text.replace("开始", "长按开始", false)
        return replacedKaiShi.replace("完成", "长按完成", false)
    }

    class CountdownListener(
        private val id: Int,
        private val remainingCountdown: TextView,
        private val adapter: ServiceListAdapter
    ) : CountdownManager.CountdownTagListener {
        override fun onTick(time: String, id: String) {
            // Ticks carry the tag passed in startCountdown, the order id as text. Once the view
            // shows another order, this order's ticks leave its text alone.
            if(remainingCountdown.tag == id){
                //倒计时
                val totalSeconds = time.toInt()
                // Whole seconds become minutes and zero-padded seconds, for example 125 becomes
                // "2:05".
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                remainingCountdown.text = String.format("%d:%02d", minutes, seconds)
            }
        }

        override fun onFinish() {
            // The order id is reported through the same callback that convert uses when the
            // deadline has already passed.
            adapter.orderCallback?.onTimeout(id.toString())
        }
    }
}
