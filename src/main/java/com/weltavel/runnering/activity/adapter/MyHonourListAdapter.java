/*
 * Binds each honour row's date and order count into its cached views. The income field is shown
 * only when isProfit is 1, and setIsProfit redraws every row when that mode changes.
 */
package com.weltavel.runnering.activity.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weltavel.runnering.R;
import com.weltavel.runnering.activity.model.MyHonourListModel;

import java.util.List;

public class MyHonourListAdapter extends BaseQuickAdapter<MyHonourListModel.DataBean.DataListBean,MyHonourListAdapter.ViewHolder> {

    /**
     * Starts at 2, which hides income in every row until setIsProfit(1) is called.
     */
    public int isProfit = 2;

    public MyHonourListAdapter(int layoutResId, @Nullable List<MyHonourListModel.DataBean.DataListBean> data) {
        super(layoutResId, data);
    }

    public void setIsProfit(int isProfit) {
        // Returning early when the value is unchanged avoids a full rebind.
        if (this.isProfit == isProfit){
            return;
        }
        this.isProfit = isProfit;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, MyHonourListModel.DataBean.DataListBean item) {
        holder.tv_order_number.setText(item.getOrder_count());
        // Any value other than 1 hides the income view. Its old text stays set but can't be seen.
        if (isProfit == 1) {
            holder.tv_income.setText(item.getOrder_money());
            holder.tv_income.setVisibility(View.VISIBLE);
        }else {
            holder.tv_income.setVisibility(View.GONE);
        }
        holder.tv_date.setText(item.getDate());
    }

    public class ViewHolder extends BaseViewHolder{
        TextView tv_date;
        TextView tv_income;
        TextView tv_order_number;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_income = itemView.findViewById(R.id.tv_income);
            tv_order_number = itemView.findViewById(R.id.tv_order_number);
        }

    }

}
