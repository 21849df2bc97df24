/*
 * Binds account bill entries into list rows. Each row shows a signed amount, a title and time
 * chosen by the entry's action type, an order-info line only for settlements, and a divider that
 * is hidden under the last row. The holder subclass looks its views up once, and the base adapter
 * creates it and calls convert for each bound row.
 */
package com.weltavel.runnering.fragment.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weltavel.runnering.R;
import com.weltavel.runnering.activity.model.BillDetailListModel;

import java.util.List;

public class BillDetailListAdapter extends BaseQuickAdapter<BillDetailListModel.DataBean.ListDataBean, BillDetailListAdapter.ViewHolder> {


    public BillDetailListAdapter(int layoutResId, @Nullable List<BillDetailListModel.DataBean.ListDataBean> data) {
        super(layoutResId, data);
        // Registers the info view for child clicks before any row is made, so every row's taps,
        // the first's too, reach the adapter's child-click listener.
        addChildClickViewIds(R.id.tv_info);
    }

    @Override
    public void convert(ViewHolder viewHolder, BillDetailListModel.DataBean.ListDataBean listBean) {
        viewHolder.amountView.setText(listBean.getAccount_money());
        // A minus sign anywhere in the amount text colors it red, otherwise the primary color, so
        // "-20.00" is red and "20.00" is not; a null amount throws NullPointerException here.
        if (listBean.getAccount_money().contains("-"))
            viewHolder.amountView.setTextColor(getContext().getResources().getColor(R.color.ff0000));
        else
            viewHolder.amountView.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        // Rows are reused, so the info line is hidden first and only type "1" shows it again;
        // types outside "1" to "3" set no title or time text.
        viewHolder.infoView.setVisibility(View.GONE);
        switch (listBean.getAct_type()) {
            case "1":
                viewHolder.infoView.setVisibility(View.VISIBLE);
                viewHolder.titleView.setText("订单结算");
                // The order_id string is formatted with the entry's account info and then parsed
                // as HTML, so markup in the resource is rendered.
                viewHolder.infoView.setText(Html.fromHtml(String.format(getContext().getString(R.string.order_id), listBean.getAccount_info())));
                viewHolder.timeView.setText("分帐时间：" + listBean.getAddtime());
                break;
            case "2":
                viewHolder.titleView.setText("提现");
                viewHolder.timeView.setText("提现时间：" + listBean.getAddtime());
                break;
            case "3":
                viewHolder.titleView.setText("提现退回");
                viewHolder.timeView.setText("退回时间：" + listBean.getAddtime());
                break;
        }
        // getItemPosition finds the entry in the data list; with five entries, index 4 hides the
        // divider and indexes 0 to 3 show it.
        if (getItemPosition(listBean) == getData().size() - 1)//最后一项隐藏占位View
        {
            viewHolder.dividerView.setVisibility(View.GONE);
        } else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
    }


    public class ViewHolder extends BaseViewHolder {
        public TextView timeView;
        public TextView titleView;
        public TextView infoView;
        public TextView amountView;
        public View dividerView;

        public ViewHolder(View view) {
            super(view);
            infoView = view.findViewById(R.id.tv_info);
            dividerView = view.findViewById(R.id.view_divider);
            amountView = view.findViewById(R.id.tv_amount);
            titleView = view.findViewById(R.id.tv_title);
            timeView = view.findViewById(R.id.tv_post_time);
        }

    }
}
