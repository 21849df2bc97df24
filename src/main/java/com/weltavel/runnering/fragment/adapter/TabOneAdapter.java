/*
 * Binds a list of SingleEntity orders to rows of the item_fgtwocontent layout, one row per list
 * element in list order. getView reuses rows through a ViewHolder kept in the view's tag and fills
 * the text fields from the order. It then resets a set of panels and shows them again according to
 * the order's is_aisend and z_status codes. Every button reports back through one
 * ItemClickPositionListener as clickPosition(view, position). Transfer rows with a future deadline
 * feed CountdownManager ticks into the row until onFinish calls transferOrder, and setId must be
 * called before any row with is_aisend "2" is bound, because that branch calls id.equals.
 */
package com.weltavel.runnering.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltavel.runnering.R;
import com.weltavel.runnering.fragment.model.SingleEntity;
import app.screenshot.CountdownManager;
import com.weltavel.runnering.utils.custom_view.BabushkaText;
import com.weltavel.runnering.utils.interfaces.ItemClickPositionListener;

import java.util.List;

public class TabOneAdapter extends BaseAdapter {
    private Context context;
    /**
     * Compared with each transfer row's getRunid(): a match selects the own-transfer branch with
     * the countdown, and a mismatch selects the take-or-refuse branch. It stays null until setId
     * is called.
     */
    private String id;
    /**
     * Backing list held by reference; getCount, getItem and getView all read it directly, so it
     * must be non-null, and positions index straight into it.
     */
    private List<SingleEntity> entity;
    /**
     * May stay null; every callback checks it before use, so clicks and expiries are dropped until
     * setListener is called.
     */
    private ItemClickPositionListener mListener;
    /**
     * Only the exact string "1" shows the cancel button; null or any other value hides it.
     */
    private String isCancel;
    /**
     * Does not redraw any rows, so call it before setEntity or setCancel so that the next bind
     * sees the new value.
     */
    public void setId(String id) {
        this.id = id;
    }

    public TabOneAdapter(Context context, List<SingleEntity> entity) {
        this.context = context;
        this.entity = entity;
    }

    /**
     * Keeps the caller's list itself rather than a copy made here and redraws every row; later
     * edits to that list appear only after another notifyDataSetChanged.
     */
    public void setEntity(List<SingleEntity> entity) {

        this.entity = entity;
        notifyDataSetChanged();
    }
    //获取是否要显示取消配送
    public void setCancel(String cancel){
        // Redraws all rows because getView reads the flag on each bind; it is not stored per row.
        isCancel=cancel;
        notifyDataSetChanged();
    }
    /**
     * Needs no redraw, because the click and countdown callbacks read the mListener field when
     * they fire, so rows that are already bound use the new listener too.
     */
    public void setListener(ItemClickPositionListener mListener) {
        this.mListener = mListener;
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
        // Uses the position as the id, so ids do not stay with an order across setEntity.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh row: it is inflated and its children are cached in a
        // holder stored as the tag. A recycled row reuses that holder and still shows the last
        // order bound to it, so every field below is rewritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fgtwocontent, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //根据是否为预约显示时间的颜色
        if (entity.get(position).getIs_reserve()==1){
            // is_reserve 1 shows the reservation tag and the red time; any other value, including
            // 0, shows the instant-order icon and dark gray.
            holder.tv_reserve.setVisibility(View.VISIBLE);
            holder.iv_order_timely.setVisibility(View.GONE);
            holder.bt_distribution_time.setTextColor(context.getResources().getColor(R.color.red_btn_press));
        }else {
            holder.tv_reserve.setVisibility(View.GONE);
            holder.iv_order_timely.setVisibility(View.VISIBLE);
            holder.bt_distribution_time.setTextColor(context.getResources().getColor(R.color.gray33));
        }
        //配送路程时间
        holder. bt_distribution_time.reset();
        // Two pieces are added between reset and display on every bind: difftime in gray followed
        // by two spaces, then estime wrapped in its sentence in orange; for example, estime
        // "12:30" gives "预计12:30前送达".
        holder.bt_distribution_time.addPiece(new BabushkaText.Piece.Builder(entity.get(position).getDifftime()  + "  ")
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

        //是否显示取消配送
        if ("1".equals(isCancel)){
            // Set on every bind because tv_cancel is not in the reset block below; the is_aisend
            // "1" branch and the own-transfer z_status "1" branch can hide it again afterwards.
            holder.tv_cancel.setVisibility(View.VISIBLE);
        }else {
            holder.tv_cancel.setVisibility(View.GONE);
        }
        //确认送达
        holder.tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All six buttons send the same clickPosition(v, position), so the listener tells
                // them apart by v. The listeners are set again on each bind so that a recycled row
                // reports its current position.
                if (mListener != null) {
                    mListener.clickPosition(v, position);
                }
            }
        });

        //联系商家
        holder.tv_contract_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickPosition(v, position);
                }
           }
        });
        //取消配送
        holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickPosition(v, position);
                }
            }
        });
        //转单
        holder.tv_transafer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickPosition(v, position);
                }
            }

        });
        //拒绝接单
        holder.tv_no_take_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickPosition(v, position);
                }
            }
        });
        //接单
        holder.tv_take_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickPosition(v, position);
                }
            }
        });

        //默认隐藏接单布局，显示底部处理布局
        holder.rl_is_take_order.setVisibility(View.GONE);
        // These, with rl_is_take_order above, are reset for every row; branches below override
        // them for the order's type and status.
        holder.ll_deal.setVisibility(View.VISIBLE);
        holder.rl_count_down.setVisibility(View.GONE);
        holder.tv_order_type.setVisibility(View.GONE);
        holder.tv_transafer.setVisibility(View.GONE);

        //is_aisend 0自有配送 1平台指派 2转派
        String is_aisend = entity.get(position).getIs_aisend();
        //是自有配送
        if ("0".equals(is_aisend)){
            //可以显示转单
            holder.tv_transafer.setVisibility(View.VISIBLE);
            //显示底部处理布局
            holder.ll_deal.setVisibility(View.VISIBLE);
            //隐藏计时布局
            holder.rl_count_down.setVisibility(View.GONE);
            //隐藏订单类型的显示
            holder.tv_order_type.setVisibility(View.GONE);
        }

        //是平台指派
        if ("1".equals(is_aisend)){
            //隐藏计时布局
            holder.rl_count_down.setVisibility(View.GONE);
            //隐藏转单功能
            holder.tv_transafer.setVisibility(View.GONE);
            //隐藏取消配送按钮
            holder.tv_cancel.setVisibility(View.GONE);
            // Platform-assigned rows show this label and keep the action bar; tv_cancel is hidden
            // here even when isCancel is "1", because this step runs after the cancel step.
            holder.tv_order_type.setText("后台指派");
            holder.tv_order_type.setVisibility(View.VISIBLE);
            holder.ll_deal.setVisibility(View.VISIBLE);
        }
        //转单 的情况
        if ("2".equals(is_aisend)) {
            // Final because the countdown callbacks use it after getView returns; it is both the
            // countdown key and the view's tag.
            final String orderId = entity.get(position).getId();
            //判断是否是自己转单
            if (id.equals(entity.get(position).getRunid())) {
                //是自己转单的情况
                if ("0".equals(entity.get(position).getZ_status())) {
                    //隐藏底部布局
                    holder.ll_deal.setVisibility(View.GONE);
                    //隐藏接单布局
                    holder.rl_is_take_order.setVisibility(View.GONE);
                    //显示计时布局
                    holder.rl_count_down.setVisibility(View.VISIBLE);
                    //显示转单提示
                    holder.tv_order_type.setVisibility(View.VISIBLE);
                    // Own transfer still pending: the row shows only the label and the countdown,
                    // with no action bar and no take buttons.
                    holder.tv_order_type.setText("转派订单");
                    //计算剩余秒数
                    String zetime = entity.get(position).getZ_etime();
                    // z_etime is compared in whole seconds since the epoch, hence the division by
                    // 1000.
                    long nowTime = System.currentTimeMillis() / 1000;
                    // Example: a z_etime 90 seconds after now gives receivetime 90, a 90-second
                    // countdown; a deadline at or before now gives 0 or less and takes the else
                    // branch. A null or non-numeric z_etime throws NumberFormatException.
                    long receivetime = Long.valueOf(zetime) - nowTime;
                    //开启转单计时
                    if (receivetime > 0) {
                        // The start replaces only this order's countdown; other rows' countdowns
                        // run on. The view is marked with the order it now shows. The (int) cast
                        // below wraps values beyond Integer.MAX_VALUE seconds.
                        final ViewHolder finalHolder = holder;
                        holder.tv_count_down.setTag(orderId);
                        // orderId, the last argument, is the value that later ticks compare with
                        // the tag set just above.
                        CountdownManager.startTaggedCountdown((int) receivetime, new CountdownManager.CountdownTagListener() {
                            @Override
                            public void onTick(String number, String ids) {
                                // Only ticks of the order the view still shows update the text,
                                // because by the time a tick arrives the captured holder may be
                                // showing another order.
                                if (ids.equals(finalHolder.tv_count_down.getTag())){
                                    // number is read as whole seconds; for example, 125 gives
                                    // minute 2 and second 5, shown as "到期时间:2:5" with no zero
                                    // padding.
                                    int receive = Integer.valueOf(number);
                                    int minute = receive / 60;
                                    int second = receive % 60;

                                    finalHolder.tv_count_down.setText("到期时间:" +minute + ":" + second);
                                }

                            }
                            @Override
                            public void onFinish() {

                                // On expiry the order is handed back through transferOrder(0,
                                // position, orderId), using the position that was bound when the
                                // countdown began.
                                if (mListener != null) {
                                    mListener.transferOrder(0, position,orderId);
                                }

                            }
                        }, orderId);
                    } else {
                        // Deadline already passed: transferOrder is called during binding, and
                        // again on each later bind of this row while it stays in this state.
                        if (mListener != null) {
                            mListener.transferOrder(0, position,orderId);
                        }
                    }
                } else if ("1".equals(entity.get(position).getZ_status())) {
                    // Own transfer with z_status "1" shows the label and the action bar, with
                    // cancel and transfer hidden; the "2" and "3" branches below both fall back to
                    // the own-delivery look, with no label and the transfer button shown.
                    holder.tv_order_type.setText("转派订单");
                    //显示底部布局
                    holder.ll_deal.setVisibility(View.VISIBLE);
                    //隐藏取消配送按钮
                    holder.tv_cancel.setVisibility(View.GONE);
                    //显示提示
                    holder.tv_order_type.setVisibility(View.VISIBLE);
                    //隐藏接单布局
                    holder.rl_is_take_order.setVisibility(View.GONE);
                    //隐藏计时布局
                    holder.rl_count_down.setVisibility(View.GONE);
                    //隐藏转单按钮
                    holder.tv_transafer.setVisibility(View.GONE);
                } else if ("2".equals(entity.get(position).getZ_status())) {
                    //隐藏订单状态显示
                    holder.tv_order_type.setVisibility(View.GONE);
                    //隐藏计时布局
                    holder.rl_count_down.setVisibility(View.GONE);
                    //隐藏接单布局
                    holder.rl_is_take_order.setVisibility(View.GONE);
                    //显示底部处理布局
                    holder.ll_deal.setVisibility(View.VISIBLE);
                    //显示转单按钮
                    holder.tv_transafer.setVisibility(View.VISIBLE);
                } else if ("3".equals(entity.get(position).getZ_status())) {
                    //隐藏订单状态显示
                    holder.tv_order_type.setVisibility(View.GONE);
                    //隐藏计时布局
                    holder.rl_count_down.setVisibility(View.GONE);
                    //隐藏接单布局
                    holder.rl_is_take_order.setVisibility(View.GONE);
                    //显示底部处理布局
                    holder.ll_deal.setVisibility(View.VISIBLE);
                    //显示转单按钮
                    holder.tv_transafer.setVisibility(View.VISIBLE);
                }
            } else {
                //不是自己转单的情况
                //是待接单的情况
                if ("0".equals(entity.get(position).getZ_status())) {
                    // Pending transfer whose runid differs from id: the take and refuse buttons
                    // replace the action bar. For any other z_status the reset defaults stay, with
                    // the action bar shown and the label hidden.
                    holder.tv_order_type.setVisibility(View.VISIBLE);
                    holder.tv_order_type.setText("转派订单");
                    //显示接单布局
                    holder.rl_is_take_order.setVisibility(View.VISIBLE);
                    //隐藏底部处理布局
                    holder.ll_deal.setVisibility(View.GONE);
                    //隐藏计时布局
                    holder.rl_count_down.setVisibility(View.GONE);
                    //隐藏转单按钮
                    holder.tv_transafer.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    /**
     * Caches the row's child views so that findViewById runs once per inflated row instead of on
     * every bind.
     */
    class ViewHolder {
        ImageView iv_map;
        // 预计送达时间
        BabushkaText bt_distribution_time;
        //取餐距离
        TextView tv_take_distance_number;
        //送餐距离
        TextView tv_send_distance_number;
        //预约订单
        TextView tv_reserve;
        // 取餐地址
        TextView tv_take_address;
        // 送餐地址
        TextView tv_send_address;
        // 店铺名字
        TextView tv_store_name;
        // 订单号
        TextView tv_order_number;
        // 确认送达
        TextView tv_confirm;
        // 转单
        TextView tv_transafer;
        // 联系商家
        TextView tv_contract_store;
        // 取消配送
        TextView tv_cancel;
        // 订单状态显示
        TextView tv_order_states;
        //转单提示
        TextView tv_order_type;
        //计时倒计时
        TextView tv_count_down;
        //计时布局
        RelativeLayout rl_count_down;
        //底部处理布局
        LinearLayout ll_deal;
        //接单布局 内有 拒绝接单 接单
        RelativeLayout rl_is_take_order;
        //接单
        TextView tv_take_order;
        //拒绝接单
        TextView tv_no_take_order;
        //即时订单图标
        ImageView iv_order_timely;

        /**
         * Each cast assumes the view type in item_fgtwocontent; a mismatch throws
         * ClassCastException here when the row is inflated.
         */
        ViewHolder(View view) {

            bt_distribution_time = (BabushkaText) view.findViewById(R.id.bt_distribution_time);
            tv_take_distance_number = (TextView) view.findViewById(R.id.tv_take_distance_number);
            tv_send_distance_number = (TextView) view.findViewById(R.id.tv_send_distance_number);
            tv_reserve = (TextView) view.findViewById(R.id.tv_reserve);
            tv_take_address = (TextView) view.findViewById(R.id.tv_take_address);
            tv_send_address = (TextView) view.findViewById(R.id.tv_send_address);
            tv_store_name = (TextView) view.findViewById(R.id.tv_store_name);
            tv_order_number = (TextView) view.findViewById(R.id.tv_order_number);
            tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
            tv_transafer = (TextView) view.findViewById(R.id.tv_transafer);
            tv_contract_store = (TextView) view.findViewById(R.id.tv_contract_store);
            tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            tv_order_states = (TextView) view.findViewById(R.id.tv_order_states);
            tv_order_type = (TextView) view.findViewById(R.id.tv_order_type);
            tv_count_down = (TextView) view.findViewById(R.id.tv_count_down);
            rl_count_down = (RelativeLayout) view.findViewById(R.id.rl_count_down);
            ll_deal = (LinearLayout) view.findViewById(R.id.ll_deal);
            rl_is_take_order = (RelativeLayout) view.findViewById(R.id.rl_is_take_order);
            tv_take_order = (TextView) view.findViewById(R.id.tv_take_order);
            tv_no_take_order = (TextView) view.findViewById(R.id.tv_no_take_order);
            iv_order_timely = (ImageView) view.findViewById(R.id.iv_order_timely);
        }
    }
}
