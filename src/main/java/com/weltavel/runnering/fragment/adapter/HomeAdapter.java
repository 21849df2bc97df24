/*
 * Binds SingleEntity orders to home list rows in the same way as HelpRunAdapter, with these
 * differences: is_reserve is already an int, the estimate text is wrapped in fixed words, and each
 * row adds a store name and a #-prefixed order number. The grab button and the row itself both
 * report clicks to one ListViewClickListener with the row position.
 */
package com.weltavel.runnering.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weltavel.runnering.R;
import com.weltavel.runnering.fragment.model.SingleEntity;
import com.weltavel.runnering.utils.custom_view.BabushkaText;
import com.weltavel.runnering.utils.interfaces.ListViewClickListener;

import java.util.List;

public class HomeAdapter extends BaseAdapter {
    private List<SingleEntity> entity;
    private Context context;
    private ListViewClickListener mListener;

    /**
     * May be set at any time. Clicks that happen while no listener is set are ignored by the null
     * checks in getView.
     */
    public void setListener(ListViewClickListener listener) {
        this.mListener = listener;
    }

    public HomeAdapter(Context context, List<SingleEntity> entity) {
        this.context = context;
        this.entity = entity;
    }

    /**
     * Keeps the given list reference and notifies the list view to rebind.
     */
    public void setEntity(List<SingleEntity> entity) {
        this.entity = entity;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entity.size();
    }

    @Override
    public Object getItem(int position) {
        return entity.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates only when no recycled view is given, and otherwise reuses the holder saved in
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fgone, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // is_reserve is compared as an int here, so no parsing is needed. A value of 1 shows the
        // reserve tag and a red time, and any other value shows the timely icon and gray33.
        if(entity.get(position).getIs_reserve() == 1){
            holder.tv_reserve.setVisibility(View.VISIBLE);
            holder.iv_order_timely.setVisibility(View.GONE);
            holder.bt_time.setTextColor(context.getResources().getColor(R.color.red_btn_press));
        } else {
            holder.tv_reserve.setVisibility(View.GONE);
            holder.iv_order_timely.setVisibility(View.VISIBLE);
            holder.bt_time.setTextColor(context.getResources().getColor(R.color.gray33));
        }
        // Clears the pieces before each bind because the row may have been recycled from another
        // position.
        holder.bt_time.reset();
        holder.bt_time.addPiece(new BabushkaText.Piece.Builder(entity.get(position).getDifftime() + "  ")
                .textColor(context.getResources().getColor(R.color.gray99))
                .build());
        // Unlike HelpRunAdapter, which shows estime alone, this wraps estime in a fixed prefix and
        // suffix.
        holder.bt_time.addPiece(new BabushkaText.Piece.Builder("预计" + entity.get(position).getEstime() + "前送达")
                .textColor(context.getResources().getColor(R.color.begin_orange_color))
                .build());
        holder.bt_time.display();
        // Raw distance values get a km suffix with no rounding. For example, a getdis of 3 becomes
        // "3km".
        holder.tv_store_distance.setText(entity.get(position).getSenddis() + "km");
        holder.tv_client_distance.setText(entity.get(position).getGetdis() + "km");
        holder.tv_store_address.setText(entity.get(position).getSendadress());
        holder.tv_client_address.setText(entity.get(position).getGetadress());
        holder.tv_store_name.setText(entity.get(position).getSendname());
        // Order numbers get a leading #. For example, an s_number of 12 becomes "#12".
        holder.tv_order_number.setText("#" + entity.get(position).getS_number());
        // Both listeners are rebuilt on every bind so that the captured position follows the row's
        // current item.
        holder.btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickPosition(v, position);
                }
            }
        });
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickPosition(v, position);
                }
            }
        });
        return convertView;
    }
}
