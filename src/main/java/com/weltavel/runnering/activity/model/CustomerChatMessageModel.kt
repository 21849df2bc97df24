/*
 * Mirrors the chat-list reply with every field as a mutable var, so conversations can be changed
 * in place. Most fields are nullable, but order_id and last_msg are non-null Strings that default
 * to empty.
 */
package com.weltavel.runnering.activity.model

/** Reply of getChatMsgList: one page of customer conversations, and the unread total. */
class CustomerChatMessageModel {
    /**
     * The total unread count here is an Int, while each conversation's unread_count is a String.
     */
    var unread_count: Int? = null
    var data: PageBean? = null

    class PageBean {
        var total: Int? = null
        var data: List<DataBean>? = null
    }

    /** One conversation; the socket updates its last message, time and unread count in place. */
    class DataBean {
        var order_id: String = ""
        var order_sn: String? = null
        var last_order_sn: String? = null
        var receipt_number: String? = null
        var consignee: String? = null
        var headimgurl: String? = null
        var order_type: String? = null
        var runing_type: String? = null
        var chat_order_type_text: String? = null
        var order_status_txt: String? = null
        var chat_msg_status: String? = null
        var last_msg: String = ""
        var last_msg_type: String? = null
        var last_time: String? = null
        var unread_count: String? = null
    }
}
