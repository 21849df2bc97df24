/*
 * Renders each supplier group of a material order as one card. The card has a header with status
 * and logistics, product rows built by hand inside itemsLayout, and a footer with shipping text
 * and a confirm-receipt button. The row's wholeOrderFullRefund flag decides which quantity, price
 * and refund text each product shows. confirmingOrderId is shared by all cards: setting it redraws
 * every card. checkoutProductStyle switches the product rows to taller wrap-content sizing.
 */
package com.weltavel.runnering.activity.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.screenshot.AmountFormatter
import app.screenshot.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.ItemMaterialOrderProductBinding
import com.weltavel.runnering.databinding.ItemMaterialSupplierGroupBinding

class MaterialSupplierAdapter(
    private val onConfirm: (MaterialSupplierRow) -> Unit = {},
    private val onCopyLogistics: ((String) -> Unit)? = null,
    private val checkoutProductStyle: Boolean = false,
) : BaseQuickAdapter<MaterialSupplierRow, MaterialSupplierAdapter.ViewHolder>(
    R.layout.item_material_supplier_group,
    ArrayList()
) {
    // Null means no confirmation is in progress; any non-null value disables every confirm button.
    var confirmingOrderId: Long? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun replace(rows: List<MaterialSupplierRow>) {
        setNewData(rows.toMutableList())
    }

    override fun convert(helper: ViewHolder, row: MaterialSupplierRow) {
        val binding = helper.binding
        binding.actionText.text = row.statusText
        binding.actionText.visibility = if (row.statusText.isBlank()) View.GONE else View.VISIBLE
        // A blank company or number is dropped. When both are set they are joined by two spaces,
        // and when both are blank the line hides.
        binding.tvLogistics.text = listOf(row.logisticsCompany, row.logisticsNo)
            .filter { it.isNotBlank() }
            .joinToString("  ")
        binding.tvLogistics.visibility = if (binding.tvLogistics.text.isBlank()) View.GONE else View.VISIBLE
        // The trimmed number is what gets copied, so a whitespace-only number counts as none and
        // leaves the line unclickable.
        val logisticsNo = row.logisticsNo.trim()
        val canCopy = logisticsNo.isNotEmpty() && onCopyLogistics != null
        // Passing null clears a listener left over from a recycled view; isClickable is reset
        // alongside it.
        binding.tvLogistics.setOnClickListener(
            if (canCopy) View.OnClickListener { onCopyLogistics?.invoke(logisticsNo) } else null,
        )
        binding.tvLogistics.isClickable = canCopy
        // With no status and no logistics the header hides, and the 14dp top margin on the items
        // goes with it.
        val hasHeader = row.statusText.isNotBlank() || binding.tvLogistics.text.isNotBlank()
        binding.headerLayout.visibility = if (hasHeader) View.VISIBLE else View.GONE
        (binding.itemsLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = if (hasHeader) dp(14) else 0

        // The holder may be recycled from another group, so old product rows must go or they would
        // pile up.
        binding.itemsLayout.removeAllViews()
        row.products.forEachIndexed { index, product ->
            val productBinding = ItemMaterialOrderProductBinding.inflate(LayoutInflater.from(context), binding.itemsLayout, false)
            productBinding.nameText.text = product.name
            if (checkoutProductStyle) {
                // Fixed heights are relaxed to wrap content with a 92dp minimum, and the spec text
                // may wrap to two ellipsized lines.
                productBinding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                productBinding.root.minimumHeight = dp(92)
                productBinding.root.gravity = android.view.Gravity.CENTER_VERTICAL
                // Casts nameText's parent to LinearLayout; any other parent type throws.
                val infoLayout = productBinding.nameText.parent as LinearLayout
                infoLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                infoLayout.minimumHeight = dp(92)
                productBinding.totalText.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                productBinding.totalText.minimumHeight = dp(20)
                productBinding.totalText.maxLines = 2
                productBinding.totalText.ellipsize = TextUtils.TruncateAt.END
            }
            productBinding.totalText.text = if (checkoutProductStyle) product.specTag else "${product.specTag}"
            // INVISIBLE rather than GONE keeps the slot's space when there is no spec.
            productBinding.totalText.visibility = if (product.specTag.isBlank()) View.INVISIBLE else View.VISIBLE
            // A whole-order refund shows the raw quantity and price with no refund text; otherwise
            // the per-product display fields are used.
            val quantity = if (row.wholeOrderFullRefund) product.quantity else product.displayQuantity
            productBinding.priceText.text = "×${quantity}"
            // Fully refunded items are struck through unless the whole order was refunded
            val partialRefund = product.refundStatus == 2 && !row.wholeOrderFullRefund
            // For example, refundStatus 2 in a partly refunded order strikes the quantity. The
            // else branch clears the flag so a recycled view does not keep it.
            productBinding.priceText.paintFlags = if (partialRefund) {
                productBinding.priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                productBinding.priceText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
            productBinding.quantityText.text = if (row.wholeOrderFullRefund) "" else product.displayRefundText
            productBinding.quantityText.visibility = if (productBinding.quantityText.text.isNullOrBlank()) View.GONE else View.VISIBLE
            val displayPrice = if (row.wholeOrderFullRefund) {
                // A blank price shows 0.00.
                if (product.price.isBlank()) "0.00" else product.price
            } else {
                product.displayPrice
            }
            productBinding.specText.text = "$displayPrice"
            AmountFormatter.loadImage(productBinding.ivProduct, product.image, 6)
            binding.itemsLayout.addView(productBinding.root)
            // Only rows before the last get an 18dp bottom gap, so three products give two gaps.
            if (index < row.products.lastIndex) {
                (productBinding.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = dp(18)
            }
        }

        // An explicit shippingText wins. Otherwise shippingType 1 shows 货到付款, 2 shows 包邮, and any
        // other value shows blank.
        val shippingText = row.shippingText.ifBlank {
            when (row.shippingType) {
                1 -> "货到付款"
                2 -> "包邮"
                else -> ""
            }
        }
        binding.statusText.text = shippingText
        binding.nameText.visibility = if (row.canConfirm) View.VISIBLE else View.GONE
        // With confirmingOrderId 7, the card for order 7 reads 确认中... and every other card reads
        // 确认收货, and all of them are disabled until the id returns to null.
        binding.nameText.isEnabled = confirmingOrderId == null
        val orderId = row.orderId
        binding.nameText.text = when {
            confirmingOrderId == null -> "确认收货"
            confirmingOrderId == orderId -> "确认中..."
            else -> "确认收货"
        }
        // The listener is always set; the disabled state is what blocks taps during a
        // confirmation.
        binding.nameText.setOnClickListener { onConfirm(row) }
    }

    // Converts dp to pixels for this adapter's context.
    private fun dp(value: Int): Int = DeviceUtils.dpToPx(context, value.toFloat())

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemMaterialSupplierGroupBinding.bind(view)
    }
}
