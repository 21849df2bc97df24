/*
 * One checkout line: the material and SKU, its price, quantity and total, and its supplier and
 * shipping type.
 */
package com.weltavel.runnering.activity.model

data class MaterialCheckoutItem(
    val material_id: Long = 0L,
    val sku_id: Long = 0L,
    val material_name: String = "",
    val spec_tag: String = "",
    val unit: String = "",
    val price: String = "0.00",
    val quantity: Int = 1,
    val total_amount: String = "0.00",
    val supplier_id: Long = 0L,
    val supplier_name: String = "",
    val shipping_type: Int = 0,
    val image: String = ""
)
