/*
 * Shows material cart entries in a list and passes taps on each entry back to the caller by item
 * id. Each bind picks a rounded background and padding from the entry's place in the list, then
 * fills in the name, spec tag, price per unit, quantity and check mark. The adapter holds no cart
 * state itself: the caller owns the selected flags and quantities, applies changes in the three
 * callbacks and pushes a fresh list through submitRows. Entries whose item has invalid == 1 ignore
 * selection and quantity taps but still show the delete button, which manageMode also reveals on
 * every other entry.
 */
package com.weltavel.runnering.activity.adapter

import android.view.View
import app.screenshot.DeviceUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltavel.runnering.R
import com.weltavel.runnering.databinding.ItemMaterialCartBinding

class MaterialCartAdapter(
  private val onToggle: (Long) -> Unit,
  private val onQuantity: (Long, Int) -> Unit,
  private val onDelete: (Long) -> Unit
) : BaseQuickAdapter<MaterialCartRow, MaterialCartAdapter.ViewHolder>(R.layout.item_material_cart, ArrayList()) {
  /**
   * Changing the mode rebinds every visible entry, so the details block and the delete button swap
   * at once; setting the same value again still triggers the rebind.
   */
  var manageMode = false
    set(value) {
      field = value
      notifyItemRangeChanged(0, itemCount)
    }

  fun submitRows(rows: List<MaterialCartRow>) = setNewData(rows.toMutableList())

  override fun convert(helper: ViewHolder, row: MaterialCartRow) {
    val item = row.item
    val invalid = item.invalid == 1
    // Position decides the background shape and padding: a one-entry list gets the single shape
    // with 20dp above and below, the top entry gets 20dp above and 10dp below, and middle entries
    // get 10dp on both sides.
    val position = helper.adapterPosition
    val first = position == 0
    val last = position == itemCount - 1
    helper.binding.root.setBackgroundResource(
      if (first && last) R.drawable.bg_material_cart_item_single else if (first) R.drawable.bg_material_cart_item_top else if (last) R.drawable.bg_material_cart_item_bottom else R.drawable.bg_material_cart_item_middle
    )
    helper.binding.root.setPadding(dp(12), dp(if (first) 20 else 10), dp(12), dp(if (last) 20 else 10))
    helper.binding.priceText.text = item.name.ifBlank { item.material?.name ?: "" }
    helper.binding.statusText.text = item.spec_tag
    helper.binding.statusText.setVisibility(if (item.spec_tag.isBlank()) View.INVISIBLE else View.VISIBLE)
    val unit = item.material?.unit ?: ""
    // Price falls back to 0.00 and gets the unit appended only when one exists, so 12.5 with unit
    // kg shows 12.5/kg, while a blank price with no unit shows 0.00.
    helper.binding.countText.text = StringBuilder().append(item.price.ifBlank { "0.00" }).apply {
      if (unit.isNotBlank()) {
        append("/")
        append(unit)
      }
    }.toString()
    helper.binding.noteText.text = item.number.toString()
    helper.binding.nameText.setVisibility(if (invalid) View.VISIBLE else View.GONE)
    // INVISIBLE rather than GONE keeps the check mark's space, so invalid entries stay aligned
    // with the others.
    helper.binding.fifthImage.setVisibility(if (invalid) View.INVISIBLE else View.VISIBLE)
    helper.binding.fifthImage.setImageResource(if (row.selected) R.drawable.ic_cart_checked else R.drawable.ic_cart_unchecked)
    helper.binding.detailsLayout.setVisibility(if (invalid || manageMode) View.GONE else View.VISIBLE)
    helper.binding.firstImage.setVisibility(if (invalid || manageMode) View.VISIBLE else View.INVISIBLE)
    Glide.with(helper.binding.fourthImage).load(item.material?.images?.firstOrNull()).placeholder(R.drawable.m_error).error(R.drawable.m_error).transform(CenterCrop(), RoundedCorners(dp(6))).into(helper.binding.fourthImage)
    helper.binding.fifthImage.setOnClickListener { if (!invalid) onToggle(item.id) }
    helper.binding.fourthImage.setOnClickListener { if (!invalid) onToggle(item.id) }
    // Decrement stops at 1, so this button never requests zero; removing an entry goes only
    // through onDelete.
    helper.binding.secondImage.setOnClickListener { if (!invalid && item.number > 1) onQuantity(item.id, item.number - 1) }
    helper.binding.thirdImage.setOnClickListener { if (!invalid) onQuantity(item.id, item.number + 1) }
    helper.binding.firstImage.setOnClickListener { onDelete(item.id) }
  }

  private fun dp(value: Int): Int = DeviceUtils.dpToPx(context, value.toFloat())

  class ViewHolder(view: View) : BaseViewHolder(view) {
    val binding: ItemMaterialCartBinding = ItemMaterialCartBinding.bind(view)
  }
}
