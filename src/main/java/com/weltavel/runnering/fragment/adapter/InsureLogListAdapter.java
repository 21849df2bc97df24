/*
 * Binds insurance log entries into list rows. The order number and amount are always set; the
 * policy line, status text and time line depend on the entry's status code; and a refund button
 * appears only for refundable entries from today. The holder subclass finds its six views once,
 * and its getters return the field of the holder passed in rather than of itself.
 */
package com.weltavel.runnering.fragment.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weltavel.runnering.R;
import com.weltavel.runnering.activity.model.InsureLogModel;

import java.util.List;

public class InsureLogListAdapter extends BaseQuickAdapter<InsureLogModel.DataListBean, InsureLogListAdapter.ViewHolder> {


    public InsureLogListAdapter(int layoutResId, @Nullable List<InsureLogModel.DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull ViewHolder viewholder, InsureLogModel.DataListBean dataListBean) {
        viewholder.getOrderSnView(viewholder).setText(dataListBean.getOrder_sn());
        viewholder.getAmountView(viewholder).setText("订单金额：￥" + dataListBean.getAmount());
        // The time line is shown by default because rows are reused; statuses "0" and "4" hide it
        // again, and codes outside the switch keep whatever text the row last had.
        viewholder.getTimeView(viewholder).setVisibility(View.VISIBLE);
        // Status codes are compared as strings, so a null status throws NullPointerException
        // before any case runs.
        switch (dataListBean.getStatus()) {
            // "0" is unpaid: no time, no refund button and the policy reads "无", though the refund
            // check below sets the button's final visibility.
            case "0":
                viewholder.getTimeView(viewholder).setVisibility(View.GONE);
                viewholder.getRefundButton(viewholder).setVisibility(View.GONE);
                viewholder.getPolicyView(viewholder).setText("无");
                viewholder.getStatusView(viewholder).setText("投保状态：未支付");
                break;
            case "1":
                // A null or empty policy number shows "无" instead.
                if (!TextUtils.isEmpty(dataListBean.getPolicy_no())) {
                    viewholder.getPolicyView(viewholder).setText(dataListBean.getPolicy_no());
                } else {
                    viewholder.getPolicyView(viewholder).setText("无");
                }
                viewholder.getStatusView(viewholder).setText("投保状态：投保成功");
                viewholder.getTimeView(viewholder).setText("投保时间：" + dataListBean.getPaytime());
                break;
            case "4":
                viewholder.getPolicyView(viewholder).setText("无");
                viewholder.getTimeView(viewholder).setVisibility(View.GONE);
                viewholder.getStatusView(viewholder).setText("投保状态：投保失败");
                break;
            case "5":
                viewholder.getStatusView(viewholder).setText("投保状态：已退保");
                viewholder.getPolicyView(viewholder).setText("无");
                viewholder.getTimeView(viewholder).setText("退保时间：" + dataListBean.getInsure_refund_time());
                break;
            default:
                break;
        }
        // Runs after the switch, so for any status the button shows only when is_refund and
        // is_today are both "1"; null flags hide it.
        if ("1".equals(dataListBean.getIs_refund()) && "1".equals(dataListBean.getIs_today())) {
            viewholder.getRefundButton(viewholder).setVisibility(View.VISIBLE);
        } else {
            viewholder.getRefundButton(viewholder).setVisibility(View.GONE);
        }
        // Adds the refund button's view id to the adapter's child-click ids on every bind, so taps
        // on it reach the child-click listener.
        addChildClickViewIds(viewholder.getRefundButton(viewholder).getId());
    }

    public class ViewHolder extends BaseViewHolder {
        public TextView orderSnView;
        public TextView policyView;
        public TextView timeView;
        public TextView amountView;
        public TextView refundButton;
        public TextView statusView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            orderSnView = itemView.findViewById(R.id.tv_order_sn);
            policyView = itemView.findViewById(R.id.tv_policy);
            timeView = itemView.findViewById(R.id.tv_post_time);
            amountView = itemView.findViewById(2131363418);
            refundButton = itemView.findViewById(R.id.tv_refund);
            statusView = itemView.findViewById(R.id.tv_status);
        }

        public TextView getOrderSnView(ViewHolder viewHolder) {
            return viewHolder.orderSnView;
        }

        public TextView getAmountView(ViewHolder viewHolder) {
            return viewHolder.amountView;
        }

        public TextView getTimeView(ViewHolder viewHolder) {
            return viewHolder.timeView;
        }

        public TextView getRefundButton(ViewHolder viewHolder) {
            return viewHolder.refundButton;
        }

        public TextView getPolicyView(ViewHolder viewHolder) {
            return viewHolder.policyView;
        }

        public TextView getStatusView(ViewHolder viewHolder) {
            return viewHolder.statusView;
        }
    }
}
