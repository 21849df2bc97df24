/*
 * Holds references to the child views of one order row so an adapter can fill them without
 * searching the view tree each time. The constructor looks each view up once by resource id in the
 * row passed to it and casts it to its widget type.
 */
package com.weltavel.runnering.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltavel.runnering.R;
import com.weltavel.runnering.utils.custom_view.BabushkaText;

class ThreeViewHolder {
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
    ImageView iv_order_timely;
    TextView tv_order_type;
    LinearLayout ll_parent;
    ImageView iv_map;

    /**
     * The view must be an inflated row; findViewById returns null for any id its layout lacks, and
     * the cast keeps that null, so the field stays null without an error here.
     */
    ThreeViewHolder(View view) {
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
        iv_order_timely = (ImageView) view.findViewById(R.id.iv_order_timely);
        tv_order_type = (TextView) view.findViewById(R.id.tv_order_type);
    }
}
