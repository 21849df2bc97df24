/*
 * Lists material orders and rebuilds each order card's product lines on every bind, inflating one
 * product view per order item because the number of items varies. Each product line shows a
 * quantity adjusted for refunds and a refund label, both derived by the private helpers from the
 * item's refund fields. Paging callers use append for later pages and replace for a fresh load.
 * Taps on the card, and on statusText when it is shown, both hand the order to onOrderClick.
 */
package com.weltavel.runnering.activity.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.screenshot.AmountFormatter
import app.screenshot.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.MaterialOrder
import com.weltavel.runnering.activity.model.MaterialOrderItem
import com.weltavel.runnering.databinding.ItemMaterialOrderBinding
import com.weltavel.runnering.databinding.ItemMaterialOrderProductBinding

class MaterialOrderAdapter(
  private val onOrderClick: (MaterialOrder) -> Unit
) : BaseQuickAdapter<MaterialOrder, MaterialOrderAdapter.ViewHolder>(R.layout.item_material_order, ArrayList()) {
  fun isEmpty(): Boolean = data.isEmpty()

  fun append(items: List<MaterialOrder>) = addData(items)

  fun replace(items: List<MaterialOrder>) = setNewData(items.toMutableList())

  override fun convert(helper: ViewHolder, order: MaterialOrder) {
    val binding = helper.binding
    binding.dateText.text = order.combine_order_sn.ifBlank { order.order_sn }.toString()
    binding.amountText.text = order.status_text
    // Card views are recycled, so the previous order's product lines must be cleared before this
    // order's are added, or they would pile up.
    binding.infoLayout.removeAllViews()
    // Any one of these three signals marks the whole order as refunded; every line's refund label
    // is then blanked, so no per-item note repeats it.
    val refundCompleted = order.order_status == 5 || order.pay_status == 2 || order.refund_text.contains("全额")
    order.items.forEachIndexed { index, item ->
      val rowBinding = ItemMaterialOrderProductBinding.inflate(LayoutInflater.from(context), binding.infoLayout, false)
      bindProduct(rowBinding, item, refundCompleted)
      binding.infoLayout.addView(rowBinding.root)
      // The 18dp gap goes only between product lines, not under the last one.
      if (index < order.items.lastIndex) {
        (rowBinding.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = DeviceUtils.dpToPx(context, 18f)
      }
    }
    binding.statusText.setVisibility(if (order.order_status == 0 && order.can_pay == 1) View.VISIBLE else View.GONE)
    binding.root.setOnClickListener { onOrderClick(order) }
    binding.statusText.setOnClickListener { onOrderClick(order) }
  }

  private fun bindProduct(binding: ItemMaterialOrderProductBinding, item: MaterialOrderItem, refundCompleted: Boolean) {
    binding.nameText.text = item.material_name
    binding.totalText.text = item.spec_tag.toString()
    binding.totalText.setVisibility(if (item.spec_tag.isBlank()) View.INVISIBLE else View.VISIBLE)
    val quantity = displayQuantity(item)
    binding.priceText.text = "×$quantity"
    binding.quantityText.text = if (refundCompleted) "" else displayRefund(item)
    binding.quantityText.setVisibility(if (binding.quantityText.text.isNullOrBlank()) View.GONE else View.VISIBLE)
    binding.specText.text = AmountFormatter.formatAmount("", item.price.ifBlank { "0.00" }, quantity)
    AmountFormatter.loadImage(binding.ivProduct, item.image, 6)
  }

  /**
   * A partial refund with stock left uses remaining_quantity: quantity 5, refund_quantity 2,
   * remaining_quantity 3 shows 3. With refund_status 1 and no remaining value, the same order
   * computes 5 − 2 = 3. coerceAtLeast keeps the result from going negative when the refund exceeds
   * the quantity.
   */
  private fun displayQuantity(item: MaterialOrderItem): Int = when {
    item.refund_quantity > 0 && item.remaining_quantity > 0 -> item.remaining_quantity
    item.refund_status == 1 -> (item.quantity - item.refund_quantity).coerceAtLeast(0)
    else -> item.quantity
  }

  /**
   * Server text wins. Otherwise refund_status 2 gives a fixed full-refund label, a positive
   * refund_quantity gives a count label, and any other case gives an empty string, which hides the
   * view.
   */
  private fun displayRefund(item: MaterialOrderItem): String = item.refund_text.ifBlank {
    when {
      item.refund_status == 2 -> "(全额退款)"
      item.refund_quantity > 0 -> "(已退款${item.refund_quantity}份)"
      else -> ""
    }
  }

  class ViewHolder(view: View) : BaseViewHolder(view) {
    val binding: ItemMaterialOrderBinding = ItemMaterialOrderBinding.bind(view)
  }
}
