/*
 * Holds one product line of an order as display values, with a refund-aware quantity, price and
 * label recomputed on every read.
 */
package com.weltavel.runnering.activity.adapter

import app.screenshot.AmountFormatter

data class MaterialOrderProductRow(
  val materialId: Long,
  val name: String,
  val specTag: String,
  val price: String,
  val unitPrice: String = "",
  val unit: String = "",
  val quantity: Int,
  val remainingQuantity: Int = 0,
  val refundQuantity: Int = 0,
  val refundStatus: Int = 0,
  val refundText: String = "",
  val image: String?
) {
  val displayQuantity: Int
    get() = if (refundStatus == 1) {
      if (remainingQuantity > 0) remainingQuantity else (quantity - refundQuantity).coerceAtLeast(0)
    } else {
      quantity
    }

  val displayPrice: String
    get() = if (refundStatus == 1) {
      // A refunded line recomputes its price through AmountFormatter from unitPrice and the
      // adjusted quantity instead of using the stored price.
      AmountFormatter.formatAmount("", unitPrice, displayQuantity)
    } else {
      price.ifBlank { "0.00" }
    }

  val displayRefundText: String
    get() = when (refundStatus) {
      1 -> "(已退款${refundQuantity}份)"
      2 -> "已退款"
      else -> ""
    }
}
