/*
 * Lists material products as rows that together look like one rounded card, so each row's
 * background and padding depend on whether it is first, last, both or in the middle. replace sets
 * a fresh list, while append adds a page and rebinds the old tail row. Taps on the row or on
 * nameText go to onProductClick.
 */
package com.weltavel.runnering.activity.adapter

import android.view.View
import app.screenshot.AmountFormatter
import app.screenshot.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.MaterialListProduct
import com.weltavel.runnering.databinding.ItemMaterialProductBinding

class MaterialProductAdapter(
    private val onProductClick: (MaterialListProduct) -> Unit
) : BaseQuickAdapter<MaterialListProduct, MaterialProductAdapter.ViewHolder>(
    R.layout.item_material_product,
    ArrayList()
) {
    fun replace(items: List<MaterialListProduct>) {
        setNewData(items.toMutableList())
    }

    fun append(items: List<MaterialListProduct>) {
        // Captured before addData, because afterwards lastIndex already points at the new tail.
        val previousLast = data.lastIndex
        addData(items)
        // The former last item loses its bottom card styling, so rebind it
        if (items.isNotEmpty() && previousLast >= 0) {
            notifyItemChanged(previousLast)
        }
    }

    override fun convert(helper: ViewHolder, item: MaterialListProduct) {
        // Role is decided from the layout position against the current data size, so a row's
        // styling is only correct after it is rebound following a size change.
        val position = helper.layoutPosition
        val isFirst = position == 0
        val isLast = position == data.lastIndex
        // First and last rows draw the rounded ends of the shared card
        val backgroundRes = when {
            // A single-item list is both first and last, so it gets the fully rounded
            // bg_product_card.
            isFirst && isLast -> R.drawable.bg_product_card
            isFirst -> R.drawable.bg_product_card_top
            isLast -> R.drawable.bg_product_card_bottom
            else -> R.color.white
        }
        // For three rows: the first gets 20dp top and 18dp bottom, the middle gets 0 top and 18dp
        // bottom, and the last gets 0 top and 20dp bottom; all get 12dp sides.
        val horizontal = DeviceUtils.dpToPx(context, 12f)
        val top = if (isFirst) DeviceUtils.dpToPx(context, 20f) else 0
        val bottom = DeviceUtils.dpToPx(context, if (isLast) 20f else 18f)
        helper.binding.root.setBackgroundResource(backgroundRes)
        helper.binding.root.setPadding(horizontal, top, horizontal, bottom)
        helper.binding.priceText.text = item.name
        // A blank price shows 0.00. A blank unit leaves just 元, while unit 吨 gives 元/吨.
        helper.binding.originalPriceText.text = if (item.price.isBlank()) "0.00" else item.price
        helper.binding.salesText.text = if (item.unit.isBlank()) "元" else "元/${item.unit}"
        // Only the first image is used; null is passed when images is empty.
        AmountFormatter.loadImage(helper.binding.ivProduct, item.images.firstOrNull())
        helper.binding.root.setOnClickListener { onProductClick(item) }
        helper.binding.nameText.setOnClickListener { onProductClick(item) }
    }

    fun isEmpty(): Boolean = data.isEmpty()

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemMaterialProductBinding.bind(view)
    }
}
