/*
 * Holds region options, with an empty list when none are given.
 */
package com.weltavel.runnering.activity.model

data class MaterialRegionData(
    val list: List<MaterialRegionOption> = emptyList()
)
