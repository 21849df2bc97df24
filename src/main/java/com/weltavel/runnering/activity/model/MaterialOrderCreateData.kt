/*
 * Groups several order ids under one combined order number; every field defaults to empty or zero.
 */
package com.weltavel.runnering.activity.model

data class MaterialOrderCreateData(
    val combine_order_sn: String = "",
    val order_ids: List<Long> = emptyList(),
    val pay_end_time: Long = 0L
)
