/*
 * Cart IDs chosen for checkout; isValid rejects an empty selection.
 */
package com.weltavel.runnering.activity.model

data class MaterialCheckoutRequest(
    val cartIds: List<Long> = emptyList()
) {
    fun isValid(): Boolean = cartIds.isNotEmpty()
}
