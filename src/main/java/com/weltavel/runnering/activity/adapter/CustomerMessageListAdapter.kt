/*
 * Binds customer chat conversation rows. Each row shows a consignee title, the order status, the
 * last message with an order-type tag, the last time, an unread badge and a rounded avatar loaded
 * with Glide. The companion's public static helpers format the title and turn the string
 * order_type and runing_type fields into numbers. The private helpers build the status and message
 * text that convert puts into the holder's cached views.
 */
package com.weltavel.runnering.activity.adapter

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.screenshot.DeviceUtils

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.CustomerChatMessageModel

class CustomerMessageListAdapter(
    layoutResId: Int,
    data: MutableList<CustomerChatMessageModel.DataBean>?
) : BaseQuickAdapter<CustomerChatMessageModel.DataBean, CustomerMessageListAdapter.ViewHolder>(layoutResId, data) {

    override fun convert(helper: ViewHolder, item: CustomerChatMessageModel.DataBean) {
        // A title longer than 25 characters keeps its first 25 and gets "..." added.
        helper.tvConsignee.text = formatConsigneeTitle(item).let { title ->
            if (title.length > 25) title.substring(0, 25) + "..." else title
        }
        helper.tvOrderStatus.text = buildOrderStatusText(item)
        helper.tvLastMessage.text = buildLastMessage(item)
        helper.tvLastTime.text = item.last_time ?: ""

        // unread_count arrives as a string: null or non-numeric text counts as 0 and hides the
        // badge, and values above 99 read "99+".
        val unreadCount = item.unread_count?.toIntOrNull() ?: 0
        if (unreadCount > 0) {
            helper.tvUnreadCount.visibility = View.VISIBLE
            helper.tvUnreadCount.text = if (unreadCount > 99) "99+" else unreadCount.toString()
        } else {
            helper.tvUnreadCount.visibility = View.GONE
        }

        // The avatar uses the logo both while loading and on failure, and is center-cropped with
        // 6dp corners converted to pixels.
        Glide.with(context)
            .load(item.headimgurl)
            .placeholder(R.mipmap.icon_logo)
            .error(R.mipmap.icon_logo)
            .transform(CenterCrop(), RoundedCorners(DeviceUtils.dpToPx(context, 6f)))
            .into(helper.ivAvatar)
    }

    /**
     * Message type "1" becomes "[图片]", and empty text becomes a placeholder; the text is then cut
     * to 15 characters plus "...". If an order-type label exists, it is bracketed in front, as in
     * "[跑腿]hello" for type 2.
     */
    private fun buildLastMessage(bean: CustomerChatMessageModel.DataBean): CharSequence {
        var content = if (bean.last_msg_type == "1") {
            "[图片]"
        } else {
            if (TextUtils.isEmpty(bean.last_msg)) {
                "暂无消息内容"
            } else {
                bean.last_msg
            }
        }.let {
            if (it.length > LAST_MESSAGE_MAX_LENGTH) it.take(LAST_MESSAGE_MAX_LENGTH) + "..." else it
        }

        val orderTypeText = resolveOrderTypeText(bean)
        if (orderTypeText.isBlank()) {
            return content
        }

        val prefix = "[$orderTypeText]"
        val spannableString = SpannableString(prefix + content)
        // The color span covers only indices 0 to prefix.length, so the message text keeps the
        // view's default color.
        spannableString.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.vip_yellow)),
            0,
            prefix.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val ivAvatar: ImageView = view.findViewById(R.id.iv_avatar)
        val tvConsignee: TextView = view.findViewById(R.id.tv_consignee)
        val tvOrderStatus: TextView = view.findViewById(R.id.tv_order_status)
        val tvLastMessage: TextView = view.findViewById(R.id.tv_last_message)
        val tvLastTime: TextView = view.findViewById(R.id.tv_last_time)
        val tvUnreadCount: TextView = view.findViewById(R.id.tv_unread_count)
    }

    companion object {
        private const val LAST_MESSAGE_MAX_LENGTH = 15

        @JvmStatic
        fun formatConsigneeTitle(item: CustomerChatMessageModel.DataBean): String {
            // A trimmed receipt number that is neither blank nor "0" becomes a prefix such as "#12
            // "; otherwise the prefix is empty.
            val prefix = item.receipt_number
                ?.trim()
                ?.takeIf { it.isNotBlank() && it != "0" }
                ?.let { "#$it " }
                .orEmpty()

            // Only the first character is kept, followed by stars: names longer than 3 get exactly
            // 2 stars ("Zhang" becomes "Z**"), "abc" gives "a**", and a one-character name gets
            // none. A null or blank name shows "--".
            val maskedName = item.consignee?.trim()?.takeIf { it.isNotBlank() }?.let { name ->
                val firstChar = name.take(1)
                val maskCount = if (name.length > 3) 2 else (name.length - 1).coerceAtLeast(0)
                firstChar + "*".repeat(maskCount)
            } ?: "--"

            // order_sn is preferred, with last_order_sn as the fallback and then "--". Only the
            // last four characters are kept, giving for example "#12 Z**(订单5678)".
            val orderNo = item.order_sn
                ?.takeIf { it.isNotBlank() }
                ?: item.last_order_sn?.takeIf { it.isNotBlank() }
                ?: "--"
            val orderTail = if (orderNo.length > 4) orderNo.takeLast(4) else orderNo
            return prefix + maskedName + "(订单" + orderTail + ")"
        }

        @JvmStatic
        fun resolveOrderType(item: CustomerChatMessageModel.DataBean): Int {
            // A missing or non-numeric order_type is treated as type 1.
            return item.order_type?.toIntOrNull() ?: 1
        }

        @JvmStatic
        fun resolveRuningTypeForChat(item: CustomerChatMessageModel.DataBean, orderType: Int): Int? {
            return if (orderType == 2 || orderType == 3) {
                item.runing_type?.toIntOrNull()
            } else {
                null
            }
        }
    }

    private fun resolveOrderTypeText(bean: CustomerChatMessageModel.DataBean): String {
        // A non-blank chat_order_type_text from the model wins. Otherwise the parsed type maps to
        // a label, and unknown types give "", which buildLastMessage treats as no prefix.
        return bean.chat_order_type_text?.takeIf { it.isNotBlank() }
            ?: when (resolveOrderType(bean)) {
                1 -> "外卖"
                2 -> "跑腿"
                3 -> "万能帮"
                else -> ""
            }
    }

    private fun buildOrderStatusText(bean: CustomerChatMessageModel.DataBean): String {
        // A null status shows as empty text.
        return bean.order_status_txt ?: ""
    }
}
