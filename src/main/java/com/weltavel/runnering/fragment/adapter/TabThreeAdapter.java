/*
 * Binds SingleEntity orders to item_fgtwocontent rows for display. getView reuses holders through
 * the view tag, hides the confirm and contact buttons, fills the time, distance, address, store
 * and order number fields, and sets one label from the order's is_aisend and z_status. It starts
 * no countdowns and reads no id.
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

public class TabThreeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; it must be non-null because getCount calls size on it.
     */
    private List<SingleEntity> entity;
    /**
     * Null until setListener is called; the confirm click checks it before calling.
     */
    private ListViewClickListener mListener;
    public void setListener(ListViewClickListener mListener) {
        this.mListener = mListener;
    }
    public TabThreeAdapter(Context context, List<SingleEntity> entity) {
        this.context = context;
        this.entity = entity;
    }

    /**
     * Replaces the list and redraws every row.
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
        ThreeViewHolder holder;
        // A recycled row keeps its old state, so each visibility and text below is set again on
        // every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fgtwocontent, null);
            holder = new ThreeViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ThreeViewHolder) convertView.getTag();
        }
        //根据是否为预约显示时间的颜色
        if (entity.get(position).getIs_reserve()==1){
            holder.tv_reserve.setVisibility(View.VISIBLE);
            holder.iv_order_timely.setVisibility(View.GONE);
            holder.bt_distribution_time.setTextColor(context.getResources().getColor(R.color.red_btn_press));
        }else {
            holder.tv_reserve.setVisibility(View.GONE);
            holder.iv_order_timely.setVisibility(View.VISIBLE);
            holder.bt_distribution_time.setTextColor(context.getResources().getColor(R.color.gray33));
        }

        //隐藏 确认送达  联系商家
        holder.tv_contract_store.setVisibility(View.GONE);
        holder.tv_confirm.setVisibility(View.GONE);
        //配送路程时间
        holder. bt_distribution_time.reset();
        // Gray difftime followed by two spaces, then orange estime in its sentence; for example,
        // estime "12:30" reads "预计12:30前送达".
        holder.bt_distribution_time.addPiece(new BabushkaText.Piece.Builder(entity.get(position).getDifftime() + "  ")
                .textColor(context.getResources().getColor(R.color.gray99)).build());
        holder.bt_distribution_time.addPiece(new BabushkaText.Piece.Builder("预计" + entity.get(position).getEstime() + "前"+"送达")
                .textColor(context.getResources().getColor(R.color.begin_orange_color)).build());
        holder. bt_distribution_time.display();
        // 取单路程距离
        holder.tv_take_distance_number.setText(entity.get(position).getSenddis() + "KM");
        // 送单路程距离
        holder.tv_send_distance_number.setText(entity.get(position).getGetdis() + "KM");
        // 取餐地址
        holder.tv_take_address.setText(entity.get(position).getSendadress());
        // 送餐地址
        holder.tv_send_address.setText(entity.get(position).getGetadress());
        // 店铺名字
        holder.tv_store_name.setText(entity.get(position).getSendname());
        //订单号
        holder.tv_order_number.setText("#"+entity.get(position).getS_number());

        // 确认送达
        holder.tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the clicked view with the bound position.
                if (mListener != null) {
                    mListener.clickPosition(v, position);
                }
            }
        });
        //订单状态的显示
        //is_aisend 0自有配送 1平台指派 2转派
        String is_aisend = entity.get(position).getIs_aisend();
        // Every branch sets the label, so a recycled row never keeps a stale one: "1" shows the
        // platform label, "2" shows the transfer label only when z_status is "1", and "0", null
        // and every other combination hide it.
        if ("0".equals(is_aisend)){
            //订单状态隐藏
            holder.tv_order_type.setVisibility(View.GONE);
        }else if ("1".equals(is_aisend)){
            holder.tv_order_type.setVisibility(View.VISIBLE);
            holder.tv_order_type.setText("后台指派");
        }else if ("2".equals(is_aisend) && "1".equals(entity.get(position).getZ_status())){
            holder.tv_order_type.setVisibility(View.VISIBLE);
            holder.tv_order_type.setText("转派订单");
        }else {
            //其他状态的时候隐藏掉
            holder.tv_order_type.setVisibility(View.GONE);
        }
        return convertView;
    }
}
