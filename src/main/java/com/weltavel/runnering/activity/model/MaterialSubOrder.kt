/*
 * One supplier's part of a combined material order, with its amounts as decimal strings and its
 * status and flag values as ints.
 */
package com.weltavel.runnering.activity.model

/**
 * Every parameter has a default, so a no-argument call builds a blank order.
 */
data class MaterialSubOrder(
    val order_id: Long = 0L,
    val order_sn: String = "",
    val combine_order_sn: String = "",
    val supplier_id: Long = 0L,
    val supplier_name: String = "",
    val order_status: Int = 0,
    val status_text: String = "",
    val pay_status: Int = 0,
    val goods_amount: String = "0.00",
    val total_amount: String = "0.00",
    val shipping_type: Int = 0,
    val shipping_text: String = "",
    val logistics_company: String = "",
    val logistics_no: String = "",
    val delivery_time: Long = 0L,
    val can_confirm: Int = 0,
    val items: List<MaterialOrderDetailItem> = emptyList()
)
