/*
 * Shows material delivery addresses in an adapter that starts empty and is filled through replace.
 * Each row's view binding shows the full address, plus the consignee and mobile joined by two
 * spaces. Tapping the row calls onSelect, and tapping the icon calls onEdit.
 */
package com.weltavel.runnering.activity.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.MaterialAddress
import com.weltavel.runnering.databinding.ItemMaterialAddressBinding

class MaterialAddressAdapter(
    private val onSelect: (MaterialAddress) -> Unit,
    private val onEdit: (MaterialAddress) -> Unit
) : BaseQuickAdapter<MaterialAddress, MaterialAddressAdapter.ViewHolder>(
    R.layout.item_material_address,
    mutableListOf()
) {

    fun replace(addresses: List<MaterialAddress>) {
        // The caller's list is copied into a new mutable list, and setNewData swaps it in as the
        // whole data set.
        setNewData(addresses.toMutableList())
    }

    override fun convert(helper: ViewHolder, address: MaterialAddress) {
        helper.binding.title.text = address.fullAddress
        helper.binding.subtitle.text = address.consignee + "  " + address.mobile
        // Both listeners are reassigned on every bind, so a recycled holder reports the address it
        // currently shows.
        helper.binding.root.setOnClickListener { onSelect(address) }
        helper.binding.icon.setOnClickListener { onEdit(address) }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemMaterialAddressBinding = ItemMaterialAddressBinding.bind(view)
    }
}
