/*
 * Pairs a cart item with its checked state for the cart adapter.
 */
package com.weltavel.runnering.activity.adapter

import com.weltavel.runnering.activity.model.MaterialCartItem

data class MaterialCartRow(
  val item: MaterialCartItem,
  val selected: Boolean = false
)
