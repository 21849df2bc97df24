/*
 * Wraps one page of items of any type together with its paging counters.
 */
package com.weltavel.runnering.activity.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills data from either a list_data or a data key.
 */
data class MaterialPage<T>(
    val current_page: Int = 1,
    @SerializedName(value = "list_data", alternate = ["data"])
    val data: List<T> = emptyList(),
    val last_page: Int = 1,
    val per_page: Int = 30,
    val total: Int = 0
)
