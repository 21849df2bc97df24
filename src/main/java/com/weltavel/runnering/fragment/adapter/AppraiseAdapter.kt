/*
 * Binds each appraisal entry to a recycled row: the remark shows only when non-empty, the add time
 * is always set, and content is split on "/" into tags that an AppraiseTagAdapter renders in the
 * row's TagFlowLayout.
 */
package com.weltavel.runnering.fragment.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.AppraiseListModel
import com.zhy.view.flowlayout.TagFlowLayout

class AppraiseAdapter(layoutResId: Int, data: MutableList<AppraiseListModel.DataListBean>?) : BaseQuickAdapter<AppraiseListModel.DataListBean, AppraiseAdapter.ViewHolder>(layoutResId, data) {

    override fun convert(holder: ViewHolder, item: AppraiseListModel.DataListBean) {
        // Both branches set visibility because a recycled row may still carry the previous entry's
        // state.
        if (TextUtils.isEmpty(item.remarks)){
            holder.remarkView.visibility = View.GONE
        }else{
            holder.remarkView.visibility = View.VISIBLE
            holder.remarkView.text = item.remarks
        }
        holder.tv_date.text = item.addtime

        if (!TextUtils.isEmpty(item.content)) {
            holder.tagLayout.visibility = View.VISIBLE
            holder.tagLayout.removeAllViews()
            // Example: "fast/polite" gives two tags; split returns at least one element, so an
            // entry like "a//b" yields "a", an empty tag and "b".
            val mTag = item.content.split("/").toMutableList()
            if (mTag.isNotEmpty()) {
                holder.tagLayout.adapter = AppraiseTagAdapter(mTag, this, holder)
            }
        } else {
            holder.tagLayout.visibility = View.GONE
        }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val tagLayout = view.findViewById<TagFlowLayout>(R.id.tagLayout)
        val remarkView = view.findViewById<TextView>(R.id.remarkView)
        val tv_date = view.findViewById<TextView>(R.id.tv_date)
    }
}
