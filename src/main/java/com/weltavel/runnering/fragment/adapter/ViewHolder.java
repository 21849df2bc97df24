/*
 * Holds the child views of a simpler order row, resolved once by id from the row handed to the
 * constructor.
 */
package com.weltavel.runnering.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltavel.runnering.R;
import com.weltavel.runnering.utils.custom_view.BabushkaText;

class ViewHolder {
    ImageView iv_order_timely;
    BabushkaText bt_time;
    TextView tv_store_distance;
    TextView tv_store_address;
    TextView tv_client_distance;
    TextView tv_client_address;
    TextView btn_go;
    TextView tv_store_name;
    TextView tv_order_number;
    LinearLayout ll_parent;
    TextView tv_reserve;

    ViewHolder(View view) {
        // Several field names differ from the ids they load: bt_time reads bt_distribution_time,
        // the store fields read the take ids, the client fields read the send ids and btn_go reads
        // item_affirgoods, so layout edits must follow the ids, not the field names.
        bt_time = (BabushkaText) view.findViewById(R.id.bt_distribution_time);
        tv_store_distance = (TextView) view.findViewById(R.id.tv_take_distance_number);
        tv_store_address = (TextView) view.findViewById(R.id.tv_take_address);
        tv_client_distance = (TextView) view.findViewById(R.id.tv_send_distance_number);
        tv_client_address = (TextView) view.findViewById(R.id.tv_send_address);
        btn_go = (TextView) view.findViewById(R.id.item_affirgoods);
        tv_store_name = (TextView) view.findViewById(R.id.tv_store_name);
        tv_order_number = (TextView) view.findViewById(R.id.tv_order_number);
        ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);
        iv_order_timely = (ImageView) view.findViewById(R.id.iv_order_timely);
        tv_reserve = (TextView) view.findViewById(R.id.tv_reserve);
    }
}
