/*
 * Wraps a list of material addresses, which defaults to an empty list.
 */
package com.weltavel.runnering.activity.model

data class MaterialAddressData(
    val list: List<MaterialAddress> = emptyList()
)
