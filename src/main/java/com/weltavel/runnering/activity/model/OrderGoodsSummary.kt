/*
 * The number of distinct goods and the total units in an order.
 */
package com.weltavel.runnering.activity.model

data class OrderGoodsSummary(
    val typeCount: Int,
    val itemCount: Int
)
