/*
 * Holds one shipping address for a dish, including the recipient's contact details.
 */
package com.weltavel.runnering.activity.model

data class MaterialAddress(
    val id: Long = 0,
    val dish_id: Long = 0,
    val consignee: String = "",
    val mobile: String = "",
    val province: String = "",
    val city: String = "",
    val district: String = "",
    val address: String = "",
    val create_time: Long = 0
) {
    /**
     * The parts are joined with no separators. Empty parts simply drop out, so province "A" and
     * city "B" start with "AB".
     */
    val fullAddress: String
        get() = province + city + district + address
}
