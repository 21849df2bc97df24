/*
 * Binds payment options into rows with a label, an icon and a check mark, and reports taps through
 * onSelect without changing the selection itself. The caller picks the checked row by writing
 * selectedPayId, which redraws every row. replace swaps in a whole new list.
 */
package com.weltavel.runnering.activity.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.MaterialPayOption
import com.weltavel.runnering.databinding.ItemMaterialPayOptionBinding

class MaterialPayOptionAdapter(
    private val onSelect: (MaterialPayOption) -> Unit
) : BaseQuickAdapter<MaterialPayOption, MaterialPayOptionAdapter.ViewHolder>(
    R.layout.item_material_pay_option,
    ArrayList()
) {
    /**
     * Starts at 0. A row shows its check mark only when its pay_id equals this value.
     */
    var selectedPayId = 0
        set(value) {
            field = value
            // A full refresh is needed because both the previously checked row and the newly
            // checked row must rebind.
            notifyDataSetChanged()
        }

    fun replace(options: List<MaterialPayOption>) {
        setNewData(options.toMutableList())
    }

    override fun convert(helper: ViewHolder, option: MaterialPayOption) {
        val binding = helper.binding
        binding.labelText.text = "${option.name}支付"
        // Either pay_id 2 or a name containing 支付宝 picks the icon_shopping_pay_ali drawable; every
        // other option gets the WeChat drawable.
        val alipay = option.pay_id == 2 || option.name.contains("支付宝")
        binding.icon.setImageResource(if (alipay) R.drawable.icon_shopping_pay_ali else R.drawable.shopping_pay_screen_icon_wechat)
        binding.checkIcon.visibility = if (option.pay_id == selectedPayId) View.VISIBLE else View.INVISIBLE
        // The tap only reports the option; the check moves once the caller sets selectedPayId.
        binding.root.setOnClickListener { onSelect(option) }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemMaterialPayOptionBinding.bind(view)
    }
}
