package com.weltavel.runnering.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weltavel.runnering.R;
import com.weltavel.runnering.activity.model.SeniorityListModel;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Binds ranking rows: order count with the "单" suffix, username, rank number and a round avatar.
 * The town name is filled in but always hidden.
 */
public class SeniorListAdapter extends BaseQuickAdapter<SeniorityListModel.DataBean.DataListBean,SeniorListAdapter.ViewHolder> {

    @Override
    public void convert(ViewHolder holder, SeniorityListModel.DataBean.DataListBean item) {
        final String orderCount = item.getOrder_count() + "单";
        holder.tv_order_number.setText(orderCount);
        holder.tv_name.setText(item.getUsername());
        // Ranks are the row index plus 4, so the first item here shows 4 and the third shows 6.
        // The index comes from finding the item in the data list.
        final int position = getItemPosition(item) + 4;
        holder.tv_number.setText(String.valueOf(position));
        holder.tv_town_name.setText(item.getTown_name());
        // The text is set before this, but the view is hidden on every bind, so the town name
        // never shows.
        holder.tv_town_name.setVisibility(View.GONE);
        // A new options object is built on each bind. It center-crops and then circle-crops the
        // avatar, shows a fixed placeholder resource while loading, and caches both the source and
        // the result on disk.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(2131689607)
                .transform(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(getContext())
                .load(item.getHeadimgurl())
                .apply(options)
                .into(holder.iv_picture);
    }

    public SeniorListAdapter(int layoutResId, @Nullable List<SeniorityListModel.DataBean.DataListBean> data) {
        super(layoutResId, data);
    }

    public class ViewHolder extends BaseViewHolder{
        TextView  tv_number;
        TextView  tv_name;
        TextView  tv_order_number;
        ImageView iv_picture;
        TextView  tv_town_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_order_number = itemView.findViewById(R.id.tv_order_number);
            iv_picture = itemView.findViewById(R.id.iv_picture);
            tv_town_name = itemView.findViewById(R.id.tv_town_name);
        }

    }

}
