/*
 * Holds one listed material product with its supplier, image URLs and ids, text price, unit, spec
 * type and tags, and minimum order quantity.
 */
package com.weltavel.runnering.activity.model

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class MaterialListProduct(
    val id: Long = 0L,
    val supplier_id: Long = 0L,
    val supplier_name: String = "",
    val shipping_type: Int = 0,
    val name: String = "",
    val images: List<String> = emptyList(),
    val image_ids: List<Long> = emptyList(),
    val price: String = "0.00",
    val unit: String = "",
    val spec_type: Int = 0,
    val min_order_quantity: Int = 1,
    val spec_tags: List<String> = emptyList(),
    val description: String = ""
)
