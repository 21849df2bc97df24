/*
 * One supplier's share of a checkout, with its shipping details, amount strings and items.
 */
package com.weltavel.runnering.activity.model

data class MaterialCheckoutSubOrder(
    val supplier_id: Long = 0L,
    val supplier_name: String = "",
    val shipping_type: Int = 0,
    val shipping_text: String = "",
    val goods_amount: String = "0.00",
    val total_amount: String = "0.00",
    val items: List<MaterialCheckoutSubOrderItem> = emptyList()
)
