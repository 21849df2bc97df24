/*
 * Immutable record of one order where every field has a default, so it can be built with no
 * arguments; amounts stay as decimal text such as "0.00", and items default to an empty list.
 */
package com.weltavel.runnering.activity.model

data class MaterialOrder(
    val id: Long = 0L,
    val order_id: Long = 0L,
    val order_sn: String = "",
    val combine_order_sn: String = "",
    val goods_amount: String = "0.00",
    val total_amount: String = "0.00",
    val order_status: Int = 0,
    val status: String = "",
    val status_text: String = "",
    val pay_status: Int = 0,
    val pay_id: Int = 0,
    val pay_type: String = "",
    val pay_end_time: Long = 0L,
    val pay_time: String = "",
    val refund_text: String = "",
    val create_time: String = "",
    val can_pay: Int = 0,
    val items: List<MaterialOrderItem> = emptyList()
)
