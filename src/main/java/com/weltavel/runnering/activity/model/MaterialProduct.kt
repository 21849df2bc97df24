/*
 * Models one supplier's material with its images, price text, minimum order, cart count, spec
 * groups and SKU list.
 */
package com.weltavel.runnering.activity.model

/**
 * Every property has a default, so Kotlin adds a no-argument constructor and missing values fall
 * back to these defaults.
 */
data class MaterialProduct(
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
    val in_cart_quantity: Int = 0,
    val specs_group: List<MaterialSpecGroup> = emptyList(),
    val skus: List<MaterialSku> = emptyList(),
    val spec_tags: List<String> = emptyList(),
    val description: String = ""
)
