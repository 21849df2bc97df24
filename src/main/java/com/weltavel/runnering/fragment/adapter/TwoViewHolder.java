/*
 * Holds references to the child views of an order row whose layout adds a status label, a
 * count-down area and the tv_take_order and tv_no_take_order controls to the fields shared with
 * the other holders. Its constructor resolves each view once by id from the row it receives, so
 * binding code reads fields instead of calling findViewById for every row.
 */
package com.weltavel.runnering.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltavel.runnering.R;
import com.weltavel.runnering.utils.custom_view.BabushkaText;

class TwoViewHolder {
    BabushkaText bt_distribution_time;
    TextView tv_take_distance_number;
    TextView tv_send_distance_number;
    TextView tv_take_address;
    TextView tv_send_address;
    TextView tv_confirm;
    TextView tv_store_name;
    TextView tv_order_number;
    TextView tv_contract_store;
    TextView tv_reserve;
    TextView tv_order_states;
    TextView tv_order_type;
    TextView tv_count_down;
    RelativeLayout rl_count_down;
    LinearLayout ll_deal;
    RelativeLayout rl_is_take_order;
    TextView tv_transafer;
    TextView tv_take_order;
    TextView tv_no_take_order;
    ImageView iv_order_timely;
    ImageView iv_map;

    /**
     * Every lookup is a plain id search in the given view; an id that the row's layout lacks
     * yields null, and the cast passes that null into the field.
     */
    TwoViewHolder(View view) {
        bt_distribution_time = (BabushkaText) view.findViewById(R.id.bt_distribution_time);
        tv_take_distance_number = (TextView) view.findViewById(R.id.tv_take_distance_number);
        tv_send_distance_number = (TextView) view.findViewById(R.id.tv_send_distance_number);
        tv_take_address = (TextView) view.findViewById(R.id.tv_take_address);
        tv_send_address = (TextView) view.findViewById(R.id.tv_send_address);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_store_name = (TextView) view.findViewById(R.id.tv_store_name);
        tv_order_number = (TextView) view.findViewById(R.id.tv_order_number);
        tv_contract_store = (TextView) view.findViewById(R.id.tv_contract_store);
        tv_reserve = (TextView) view.findViewById(R.id.tv_reserve);
        tv_order_states = (TextView) view.findViewById(R.id.tv_order_states);
        tv_order_type = (TextView) view.findViewById(R.id.tv_order_type);
        // The count-down text and its container are separate fields, so code can hide the whole
        // container or change only the text.
        tv_count_down = (TextView) view.findViewById(R.id.tv_count_down);
        rl_count_down = (RelativeLayout) view.findViewById(R.id.rl_count_down);
        ll_deal = (LinearLayout) view.findViewById(R.id.ll_deal);
        rl_is_take_order = (RelativeLayout) view.findViewById(R.id.rl_is_take_order);
        tv_transafer = (TextView) view.findViewById(R.id.tv_transafer);
        tv_take_order = (TextView) view.findViewById(R.id.tv_take_order);
        tv_no_take_order = (TextView) view.findViewById(R.id.tv_no_take_order);
        iv_order_timely = (ImageView) view.findViewById(R.id.iv_order_timely);
    }
}
