/*
 * Binds knight status entries into list rows that show the username, the order count and the
 * finished count, plus a state label chosen from a string code. The holder subclass looks up its
 * four views once.
 */
package com.weltavel.runnering.fragment.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weltavel.runnering.R;
import com.weltavel.runnering.activity.model.KnightStatusListModel;

import java.util.List;

public class KnightStatusListAdapter extends BaseQuickAdapter<KnightStatusListModel.DataBean.DataListBean, KnightStatusListAdapter.ViewHolder> {


    public KnightStatusListAdapter(int layoutResId, @Nullable List<KnightStatusListModel.DataBean.DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ViewHolder viewHolder, KnightStatusListModel.DataBean.DataListBean o) {
        viewHolder.nameView.setText(o.getUsername());
        viewHolder.orderCountView.setText(o.getOrder_count());
        viewHolder.finishCountView.setText(o.getFinish_order_count());
        // Codes "0", "1" and "2" read as disabled, resting and working; any other code leaves the
        // label as the reused row last set it, and a null code throws NullPointerException.
        switch (o.getState()) {
            case "0":
                viewHolder.stateView.setText("禁用中");
                break;
            case "1":
                viewHolder.stateView.setText("休息中");
                break;
            case "2":
                viewHolder.stateView.setText("工作中");
                break;
        }
    }


    /**
     * The base adapter creates one for each new row view; its fields are looked up by id, so a
     * layout without one of these ids leaves that field null.
     */
    public class ViewHolder extends BaseViewHolder {

        public TextView nameView;
        public TextView orderCountView;
        public TextView finishCountView;
        public TextView stateView;

        public ViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            orderCountView = view.findViewById(R.id.tv_order_count);
            finishCountView = view.findViewById(R.id.tv_finish_count);
            stateView = view.findViewById(R.id.tv_state);
        }

    }
}
