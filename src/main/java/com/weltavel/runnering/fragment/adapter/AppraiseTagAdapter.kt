/*
 * Creates one tag view per string in list for a TagFlowLayout, taking its context from the outer
 * adapter and its inflation parent from the holder's tagLayout.
 */
package com.weltavel.runnering.fragment.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.weltavel.runnering.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class AppraiseTagAdapter(private val list: MutableList<String>, private val adapter: AppraiseAdapter,  private val holder: AppraiseAdapter.ViewHolder) : TagAdapter<String>(list) {
    override fun getView(parent: FlowLayout?, position: Int, t: String?): View? {
        val inflater = LayoutInflater.from(adapter.context)
        // attachToRoot false applies tagLayout's layout params without adding the view.
        val convertView: View = inflater.inflate(R.layout.item_tag_layout, holder.tagLayout, false)
        val tv_tag = convertView.findViewById<TextView>(R.id.tv_tag)
        tv_tag.text = list[position]
        return convertView
    }
}
