/*
 * Binds run orders to list rows showing a time line, send and get distances and addresses, an
 * order type and the content. getView reuses a ViewHolder kept in the row's tag. Because recycled
 * rows keep their old state, each bind sets the visibility, colors, texts and click listeners
 * again. Clicks on the grab button and on the whole row both go to one ListViewClickListener with
 * the row position, and the clicked view is passed so the two can be told apart.
 */
package com.weltavel.runnering.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltavel.runnering.R;
import com.weltavel.runnering.fragment.model.RunOrderListModel;
import com.weltavel.runnering.utils.custom_view.BabushkaText;
import com.weltavel.runnering.utils.interfaces.ListViewClickListener;

import java.util.List;

public class HelpRunAdapter extends BaseAdapter {
    private Context mContext;
    private List<RunOrderListModel> mList;
    private ListViewClickListener mListener;

    public HelpRunAdapter(List<RunOrderListModel> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    public void setListener(ListViewClickListener listener) {
        this.mListener = listener;
    }

    public void setList(List<RunOrderListModel> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RunOrderListModel model = mList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_help_run, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // is_reserve is a string parsed with Integer.valueOf, so a null or non-numeric value
        // throws NumberFormatException. A value of 1 shows the reserve tag, hides the timely icon
        // and colors the time red_btn_press. Any other number does the reverse and uses gray33.
        if (Integer.valueOf(mList.get(position).getIs_reserve()) == 1) {
            holder.tv_reserve.setVisibility(View.VISIBLE);
            holder.iv_order_timely.setVisibility(View.GONE);
            holder.bt_time.setTextColor(mContext.getResources().getColor(R.color.red_btn_press));
        } else {
            holder.tv_reserve.setVisibility(View.GONE);
            holder.iv_order_timely.setVisibility(View.VISIBLE);
            holder.bt_time.setTextColor(mContext.getResources().getColor(R.color.gray33));
        }
        // Called before addPiece on every bind, since the view may have been recycled from another
        // position.
        holder.bt_time.reset();
        // Two trailing spaces separate the difftime piece from the estime piece. For example,
        // difftime "5" becomes "5  " and is followed by the estime text in orange.
        holder.bt_time.addPiece(new BabushkaText.Piece.Builder(model.getDifftime() + "  ")
                .textColor(mContext.getResources().getColor(R.color.gray99))
                .build());
        holder.bt_time.addPiece(new BabushkaText.Piece.Builder(model.getEstime())
                .textColor(mContext.getResources().getColor(R.color.begin_orange_color))
                .build());
        holder.bt_time.display();
        // Distances are shown as the raw values with a km suffix, with no rounding or unit
        // conversion. For example, a senddis of 1.2 becomes "1.2km".
        holder.tv_store_distance.setText(model.getSenddis() + "km");
        holder.tv_client_distance.setText(model.getGetdis() + "km");

        holder.tv_store_address.setText(model.getSend_address());
        holder.tv_client_address.setText(model.getGet_address());

        // Default label for types outside 0 to 2. In that case tv_get is not set and keeps
        // whatever text the row view last had.
        String run_type = "帮我买";
        // runing_type is also parsed with Integer.valueOf. Type 0 puts 买 on tv_get, while types 1
        // and 2 both use 取 and differ only in the order-type label.
        switch (Integer.valueOf(model.getRuning_type())) {
            case 0:
                run_type = "帮我买";
                holder.tv_get.setText("买");
                break;
            case 1:
                run_type = "帮我送";
                holder.tv_get.setText("取");
                break;
            case 2:
                run_type = "帮我取";
                holder.tv_get.setText("取");
                break;
        }
        holder.tv_order_type.setText(run_type);
        holder.tv_order_text.setText(model.getContent());

        // The listener is replaced on each bind so that the captured position matches the item the
        // row now shows, not the item it was created for.
        holder.tv_get_order.setOnClickListener(new View.OnClickListener() {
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

    public class ViewHolder {
        BabushkaText bt_time;
        TextView tv_store_distance, tv_store_address, tv_client_distance, tv_client_address,
                tv_get_order, tv_order_type, tv_reserve, tv_get;
        TextView tv_order_text;
        LinearLayout ll_parent;
        ImageView iv_order_timely;

        public ViewHolder(View view) {
            bt_time = view.findViewById(R.id.bt_time);
            tv_store_distance = view.findViewById(R.id.tv_store_distance);
            tv_store_address = view.findViewById(R.id.tv_store_address);
            tv_client_distance = view.findViewById(R.id.tv_client_distance);
            tv_client_address = view.findViewById(R.id.tv_client_address);
            tv_get_order = view.findViewById(R.id.tv_get_order);
            tv_order_type = view.findViewById(R.id.tv_order_type);
            tv_order_text = view.findViewById(R.id.tv_order_text);
            ll_parent = view.findViewById(R.id.ll_parent);
            tv_reserve = view.findViewById(R.id.tv_reserve);
            tv_get = view.findViewById(R.id.tv_get);
            iv_order_timely = view.findViewById(R.id.iv_order_timely);
        }
    }
}
