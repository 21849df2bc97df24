/*
 * Binds the rows of a notification-type list: the holder finds the icon and text views once, and
 * convert sets the image from the item's click flag and shows the type name.
 */
package com.weltavel.runnering.activity.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.BindNotificationListModel

class BindNotificationListAdapter(layoutResId: Int, data: MutableList<BindNotificationListModel>?) :
    BaseQuickAdapter<BindNotificationListModel, BindNotificationListAdapter.ViewHolder>(layoutResId, data) {

    override fun convert(holder: ViewHolder, item: BindNotificationListModel) {
        // A true isClickStatus shows R.mipmap.yes, and false shows R.mipmap.nos; both branches set
        // an image, so a recycled row never keeps the previous item's icon.
        if (item.isClickStatus) {
            holder.iv_order.setImageResource(R.mipmap.yes)
        } else
            holder.iv_order.setImageResource(R.mipmap.nos)

        holder.tv_order_type.text = item.notificationTypeName
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val iv_order: ImageView = view.findViewById(R.id.iv_order)
        val tv_order_type: TextView = view.findViewById(R.id.tv_order_type)
    }

}
