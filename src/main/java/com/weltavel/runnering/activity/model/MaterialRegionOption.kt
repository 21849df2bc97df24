/*
 * One region choice that Gson reads from region_* keys or from the plain id, name or code keys.
 */
package com.weltavel.runnering.activity.model

import com.google.gson.annotations.SerializedName

data class MaterialRegionOption(
    @SerializedName(value = "region_id", alternate = ["id"])
    val id: Long = 0L,
    @SerializedName(value = "region_name", alternate = ["name"])
    val name: String = "",
    @SerializedName(value = "region_code", alternate = ["code"])
    val code: String = ""
)
