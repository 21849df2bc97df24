/*
 * Holds a cart item count, which defaults to zero when not given.
 */
package com.weltavel.runnering.activity.model

data class MaterialCartCountData(
    val cart_count: Int = 0
)
