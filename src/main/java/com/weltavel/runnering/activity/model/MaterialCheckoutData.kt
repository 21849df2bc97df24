/*
 * Checkout summary holding line items, a goods total as text, and supplier sub-orders.
 */
package com.weltavel.runnering.activity.model

data class MaterialCheckoutData(
    val items: List<MaterialCheckoutItem> = emptyList(),
    val goods_amount: String = "0.00",
    val shipping_text: String = "",
    val sub_orders: List<MaterialCheckoutSubOrder> = emptyList()
)
