/*
 * Holds one material line of an order, with prices and totals kept as strings of the form "0.00"
 * and every field given a default, so an absent value becomes zero, empty text, an empty list, or
 * a quantity of one.
 */
package com.weltavel.runnering.activity.model

data class MaterialOrderItem(
    val id: Long = 0,
    val order_id: Long = 0,
    val material_id: Long = 0,
    val material_name: String = "",
    val spec_tag: String = "",
    val unit: String = "",
    val price: String = "0.00",
    val purchase_price: String = "0.00",
    val quantity: Int = 1,
    val remaining_quantity: Int = 0,
    val refund_quantity: Int = 0,
    val refund_status: Int = 0,
    val refund_text: String = "",
    val total_amount: String = "0.00",
    val item_total_amount: String = "0.00",
    val create_time: Long = 0,
    val image: String = "",
    val image_ids: List<Long> = emptyList()
)
