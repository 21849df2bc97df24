/*
 * Holds the cart lines together with a price_changed flag, defaulting to empty and zero.
 */
package com.weltavel.runnering.activity.model

data class MaterialCartData(
    val list: List<MaterialCartItem> = emptyList(),
    val price_changed: Int = 0
)
