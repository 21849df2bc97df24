/*
 * Binds one order line into a list row. It shows the goods name, in red with a refunded prefix
 * when is_refund is "1", and a quantity. For package goods it also inflates one child TextView per
 * sub-item into a nested container. Because view holders are reused, convert first clears the
 * styled name and the container before rebuilding them. Sub-item text is built by
 * buildPackageGoodsText, which colours only the bracketed quantity.
 */
package com.weltavel.runnering.activity.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.OrderDetailModel
import com.weltavel.runnering.activity.model.isPackageGoods
import com.weltavel.runnering.utils.custom_view.BabushkaText

class OrderDishInfoAdapter(layoutId:Int, data:MutableList<OrderDetailModel.DataBean.OrderlistBean>)
    : BaseQuickAdapter<OrderDetailModel.DataBean.OrderlistBean, OrderDishInfoAdapter.ViewHolder>(layoutId,data)
{
    class ViewHolder(view: View) : BaseViewHolder(view)
    {
        val btv_dish_name = view.findViewById<BabushkaText>(R.id.btv_dish_name)
        val tv_dish_count = view.findViewById<TextView>(R.id.tv_dish_count)
        val ll_package_goods: LinearLayout = view.findViewById(R.id.ll_package_goods)
    }

    /**
     * Builds "name（attr） [xN]" for one package sub-item. For example, name "Cola", attr "Large"
     * and number 2 give "Cola（Large） [x2]", with only "[x2]" coloured.
     */
    private fun buildPackageGoodsText(
        pkgGoods: OrderDetailModel.DataBean.OrderlistBean.PackageGoodsBean,
        isRefunded: Boolean
    ): CharSequence {
        var pkgGoodsName = pkgGoods.goods_name ?: ""
        val sb = SpannableStringBuilder(pkgGoodsName)
        
        // 添加规格属性
        pkgGoods.goods_attr?.let {
            // A blank attribute becomes empty, so no empty "（）" is appended.
            val attrText = if (it.isBlank()) "" else it
            if (attrText.isNotEmpty()) {
                sb.append("（$attrText）")
            }
        }
        
        // 添加数量
        val numberStart = sb.length
        // The separating space is added only when a name or attribute was written, so a bare
        // quantity has no leading space.
        if (numberStart > 0) {
            sb.append(" ")
        }
        // The colour span starts after the space, so it covers only the bracketed quantity.
        val numberStart2 = sb.length
        val qtyText = "[x${pkgGoods.goods_number ?: 0}]"
        sb.append(qtyText)
        
        // 设置颜色（如果已退款则使用红色）
        val textColor = if (isRefunded) {
            // Red marks the quantity of a refunded parent item; otherwise the weak font colour is
            // used.
            context.resources.getColor(R.color.red_normal)
        } else {
            context.resources.getColor(R.color.font_common_weak)
        }
        sb.setSpan(
            ForegroundColorSpan(textColor),
            numberStart2,
            sb.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        
        return sb
    }

    /**
     * The order of steps matters: the name pieces must be reset before new ones are added, and
     * display() must run after them.
     */
    public override fun convert(holder: ViewHolder, item: OrderDetailModel.DataBean.OrderlistBean)
    {
        // Clears pieces left from a previous item bound to this reused holder, so they do not pile
        // up.
        holder.btv_dish_name?.reset()
        // 清空套餐容器
        holder.ll_package_goods.removeAllViews()
        holder.ll_package_goods.visibility = View.GONE
        
        // 检测是否为套餐商品
        val isPkg = item.isPackageGoods()
        
        // 构建商品名称文本，如果是套餐商品添加[套餐]标记
        val goodsName = if (isPkg) {
            "[套餐]${item.goods_name ?: ""}"
        } else {
            item.goods_name ?: ""
        }
        
        // 判断是否已退款
        val isRefunded = "1" == item.is_refund
        if (isRefunded)
        {
            holder.btv_dish_name?.addPiece(
                BabushkaText.Piece.Builder(
                    "(已退款)").textColor(context.resources.getColor(R.color.font_hint)).build())
            holder.btv_dish_name?.addPiece(
                BabushkaText.Piece.Builder(goodsName).textColor(context.resources.getColor(R.color.red_normal)).style(
                    Typeface.BOLD
                ).build())
            holder.tv_dish_count?.setTextColor(context.resources.getColor(R.color.red_normal))
        }
        else
        {
            holder.btv_dish_name?.addPiece(
                BabushkaText.Piece.Builder(goodsName).style(Typeface.BOLD).textColor(context.resources.getColor(R.color.black)).build())
            holder.tv_dish_count?.setTextColor(context.resources.getColor(R.color.font_common_weak))
        }
        // Renders the pieces added above into the name view.
        holder.btv_dish_name?.display()
        
        // 显示商品数量（套餐用[xN]，普通商品用xN）
        holder.tv_dish_count?.text = if (isPkg) {
            "[x${item.goods_num}]"
        } else {
            "x${item.goods_num}"
        }
        
        // 如果是套餐商品，渲染子商品
        if (isPkg) {
            val isItemRefunded = "1" == item.is_refund
            holder.ll_package_goods.visibility = View.VISIBLE
            // Each child is inflated with attachToRoot false and then added explicitly, so the
            // container's layout params apply without double-attaching.
            item.package_goods?.forEach { pkgGoods ->
                val tv = LayoutInflater.from(context).inflate(
                    R.layout.listitem_order_info_package_child,
                    holder.ll_package_goods,
                    false
                ) as TextView
                // This sets the child's base text red as well, not only the quantity span.
                if (isItemRefunded) {
                    tv.setTextColor(context.resources.getColor(R.color.red_normal))
                }
                tv.text = buildPackageGoodsText(pkgGoods, isItemRefunded)
                holder.ll_package_goods.addView(tv)
            }
        }
    }
}
