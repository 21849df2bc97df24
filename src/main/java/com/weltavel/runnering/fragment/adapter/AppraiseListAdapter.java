/*
 * Binds appraisal entries to list rows, each showing the remarks, the add time and, when present,
 * a content label. Rows reuse their inflated view through a ViewHolder stored as the view's tag.
 * setList swaps the backing list and triggers a redraw.
 */
package com.weltavel.runnering.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltavel.runnering.R;
import com.weltavel.runnering.fragment.model.AppraiseListModel;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class AppraiseListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<AppraiseListModel.DataBean> list;

    public AppraiseListAdapter(ArrayList<AppraiseListModel.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Keeps the given list reference rather than a copy, then notifies the list view so it rebinds
     * its rows.
     */
    public void setList(ArrayList<AppraiseListModel.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates a row only when no recycled view is passed in. Later calls take the holder from
        // the tag, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_appraise, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Because of trim, whitespace-only remarks also hide the message. A null remarks value
        // hides it too.
        if (list.get(position).getRemarks() == null || TextUtils.isEmpty(list.get(position).getRemarks().trim())) {
            holder.tv_appraise_message.setVisibility(View.GONE);
        } else {
            holder.tv_appraise_message.setVisibility(View.VISIBLE);
            holder.tv_appraise_message.setText(list.get(position).getRemarks());
        }
        // The add time is shown as given, with no formatting.
        holder.tv_date.setText(list.get(position).getAddtime());
        // Unlike remarks, content is not trimmed, so whitespace-only content still shows the
        // label. Null or empty content hides the whole ll_label container.
        if (!TextUtils.isEmpty(list.get(position).getContent())) {
            holder.ll_label.setVisibility(View.VISIBLE);
            holder.tv_label.setText(list.get(position).getContent());
        } else {
            holder.ll_label.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder {
        TagFlowLayout tfl_label;
        TextView tv_appraise_message, tv_date, tv_label;
        LinearLayout ll_label;

        public ViewHolder(View view) {
            tfl_label = view.findViewById(R.id.tfl_label);
            tv_appraise_message = view.findViewById(R.id.tv_appraise_message);
            tv_date = view.findViewById(R.id.tv_date);
            tv_label = view.findViewById(R.id.tv_label);
            ll_label = view.findViewById(R.id.ll_label);
        }
    }
}
