/*
 * Binds each store-operation row's cover image, loaded by Glide with the shared placeholder
 * options, and its title text.
 */
package com.weltavel.runnering.activity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weltavel.runnering.R;
import com.weltavel.runnering.activity.model.StoreOperationModel;

import java.util.List;

import app.screenshot.DeviceUtils;

public class StoreOperationAdapter extends BaseQuickAdapter<StoreOperationModel.DataBean, StoreOperationAdapter.ViewHolder> {

    @Override
    public void convert(ViewHolder holder, StoreOperationModel.DataBean item) {
        Glide.with(getContext()).load(item.getCover()).apply(DeviceUtils.createPlaceholderOptions()).into(holder.iv_picture);
        // A null or empty title leaves tv_detail unchanged, so a reused row keeps whatever text it
        // showed before.
        if (!TextUtils.isEmpty(item.getTitle())) {
            holder.tv_detail.setText(item.getTitle());
        }

    }

    public StoreOperationAdapter(int layoutResId, @Nullable List<StoreOperationModel.DataBean> data) {
        super(layoutResId, data);
    }

    public class ViewHolder extends BaseViewHolder{
        ImageView iv_picture;
        TextView  tv_detail;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_picture = itemView.findViewById(R.id.iv_picture);
            tv_detail = itemView.findViewById(R.id.tv_detail);
        }

    }

}
