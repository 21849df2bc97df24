/*
 * One purchasable variant of a material, with its own price and status.
 */
package com.weltavel.runnering.activity.model

import com.google.gson.annotations.JsonAdapter

/**
 * With nullSafe set to false, the custom adapter for spec_values also receives JSON null.
 */
data class MaterialSku(
    val id: Long = 0L,
    val material_id: Long = 0L,
    val sku_key: String = "",
    val spec_combination: String = "",
    @JsonAdapter(MaterialSpecValuesJsonAdapter::class, nullSafe = false)
    val spec_values: MaterialSpecValues = MaterialSpecValues(),
    val price: String = "0.00",
    val status: Int = 1
)
