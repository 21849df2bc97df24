/*
 * Describes one material cart line, whose display name and minimum order quantity fall back to the
 * nested material.
 */
package com.weltavel.runnering.activity.model

data class MaterialCartItem(
    val id: Long = 0,
    val material_id: Long = 0,
    val name: String = "",
    val spec_tag: String = "",
    val sku_id: Long = 0,
    val price: String = "0.00",
    val number: Int = 1,
    val total_price: String = "",
    val invalid: Int = 0,
    val price_changed: Int = 0,
    val material: MaterialProduct? = null
) {
    /**
     * Uses the trimmed cart name first, then the trimmed material name, then "商品" (goods). A blank
     * name with a null material gives "商品".
     */
    val displayName: String
        get() {
            val cartName = name.trim()
            val baseName = if (cartName.isNotBlank()) cartName else material?.name?.trim().orEmpty()
            return baseName.ifBlank { "商品" }
        }

    /**
     * A missing material or minimum gives 1, and values such as 0 or -5 are raised to 1.
     */
    val effectiveMinOrderQuantity: Int
        get() = material?.min_order_quantity?.coerceAtLeast(1) ?: 1
}
