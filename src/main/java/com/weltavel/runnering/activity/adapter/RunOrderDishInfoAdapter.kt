/*
 * Binds one ordered goods line to a row, showing its name, the price with a yuan sign in front,
 * the quantity after an "x", its attributes, a thumbnail and a discount tag. BaseQuickAdapter
 * calls convert for each visible row. convert writes into the views that ViewHolder looked up once
 * when the row was created, so no view lookups are repeated on each bind.
 */
package com.weltavel.runnering.activity.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.RunOrderInfoModel
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.screenshot.DeviceUtils

class RunOrderDishInfoAdapter(layoutResId: Int, data: MutableList<RunOrderInfoModel.DataBean.OrderlistBean>) :
    BaseQuickAdapter<RunOrderInfoModel.DataBean.OrderlistBean, RunOrderDishInfoAdapter.ViewHolder>(
        layoutResId,
        data
    ) {

    override fun convert(holder: ViewHolder, item: RunOrderInfoModel.DataBean.OrderlistBean) {
        holder.tv_good_name.text = item.goods_name
        holder.tv_good_price.text = "¥" + item.a_goods_price
        holder.tv_good_num.text = "x" + item.goods_number
        holder.tv_good_attr.text = item.goods_attr
        // Glide shows img_default while the image loads and again if loading fails. CenterCrop
        // runs before RoundedCorners, so the corners are rounded on the already cropped image.
        // DeviceUtils converts the 4dp radius into pixels for the current screen.
        Glide.with(context)
            .load(item.goods_img)
            .placeholder(R.mipmap.img_default)
            .error(R.mipmap.img_default)
            .transform(CenterCrop(), RoundedCorners(DeviceUtils.dpToPx(context, 4f)))
            .into(holder.iv_good)

        // The tag is hidden first because rows are recycled, and a reused row would otherwise keep
        // the tag from an earlier item. Any value other than "0" shows the tag. "1" sets the text
        // 折 and "2" sets 促, while any other non-"0" value shows the tag with whatever text it
        // already held.
        holder.tv_discount.visibility = View.GONE
        if (!item.is_discount.equals("0")) {
            holder.tv_discount.visibility = View.VISIBLE
        }
        if (item.is_discount.equals("1")) {
            holder.tv_discount.text = "折"
        }
        if (item.is_discount.equals("2")) {
            holder.tv_discount.text = "促"
        }
    }

    /**
     * Every field is non-null, so all six ids must exist in the row layout or creating the holder
     * fails.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val tv_discount: TextView = view.findViewById(R.id.tv_discount)
        val tv_good_name: TextView = view.findViewById(R.id.tv_good_name)
        val tv_good_attr: TextView = view.findViewById(R.id.tv_good_attr)
        val tv_good_price: TextView = view.findViewById(R.id.tv_good_price)
        val tv_good_num: TextView = view.findViewById(R.id.tv_good_num)
        val iv_good: ImageView = view.findViewById(R.id.iv_good)
    }
}
