/*
 * Binds SingleEntity orders to item_fgtwocontent rows, reusing holders through the view tag and
 * relabelling the two action buttons on each bind. After filling the text fields it resets the
 * transfer, countdown, take-order and action panels. It then shows them again according to
 * is_aisend, and for transfer rows according to whether getRunid() matches the id from setId and
 * to z_status. Own transfers with a future deadline run a CountdownManager countdown whose ticks
 * write into the row and whose finish calls transferOrder, while every button click goes to
 * clickPosition. setId must be called before any is_aisend "2" row is bound.
 */
package com.weltavel.runnering.fragment.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weltavel.runnering.R;
import com.weltavel.runnering.fragment.model.SingleEntity;
import app.screenshot.CountdownManager;
import com.weltavel.runnering.utils.custom_view.BabushkaText;
import com.weltavel.runnering.utils.interfaces.ItemClickPositionListener;

import java.util.Date;
import java.util.List;

public class TabTwoAdapter extends BaseAdapter {
    private Context context;
    private List<SingleEntity> entity;
    /**
     * May be null; each callback checks it, so events that happen before setListener is called are
     * dropped.
     */
    private ItemClickPositionListener mListener;
    /**
     * Matched against getRunid() to choose the own-transfer branch; it is read only when is_aisend
     * is "2".
     */
    private String id;
    public void setListener(ItemClickPositionListener mListener) {
        this.mListener = mListener;
    }
    /**
     * Does not redraw any rows; set it before the list is bound.
     */
    public void setId(String id) {
        this.id = id;
    }
    public TabTwoAdapter(Context context, List<SingleEntity> entity) {
        this.context = context;
        this.entity = entity;
    }

    /**
     * Stores the list by reference and redraws all rows.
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
        // Uses the position as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TwoViewHolder holder;
        // A fresh row is inflated and gets a holder in its tag; a recycled row reuses that holder
        // and still shows its previous order until the fields below overwrite it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fgtwocontent, null);
            holder = new TwoViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TwoViewHolder) convertView.getTag();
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
        // Both labels are written on every bind, replacing the shared layout's texts for this
        // list.
        holder.tv_confirm.setText("确认送达");
        holder.tv_contract_store.setText("联系买家");
        //配送路程时间
        holder. bt_distribution_time.reset();
        // Gray difftime with two trailing spaces, then estime in orange inside its sentence.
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
        //确认送达
        holder.tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All buttons share clickPosition(v, position), and the receiver tells them apart
                // by v. Listeners are bound again on each bind so that a recycled row reports its
                // current position.
                if (mListener != null) {
                    mListener.clickPosition(v, position);
                }
            }
        });

        //联系买家
        holder.tv_contract_store.setOnClickListener(new View.OnClickListener() {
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
        if ("0".equals(is_aisend)) {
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
        if ("1".equals(is_aisend)) {
            //隐藏计时布局
            holder.rl_count_down.setVisibility(View.GONE);
            //隐藏转单功能
            holder.tv_transafer.setVisibility(View.GONE);
            //显示后台指派
            holder.tv_order_type.setText("后台指派");
            holder.tv_order_type.setVisibility(View.VISIBLE);
            holder.ll_deal.setVisibility(View.VISIBLE);
        }
        //转单 的情况
        if ("2".equals(is_aisend)) {
            // Captured for the countdown's tag and the expiry calls to transferOrder below.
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
                    // Own transfer still pending: only the label and the countdown remain, with
                    // the action bar and take buttons hidden.
                    holder.tv_order_type.setText("转派订单");
                    //计算剩余秒数
                    String zetime = entity.get(position).getZ_etime();
                    Date date = new Date();
                    // Seconds since the epoch, the same unit as z_etime.
                    long nowTime = System.currentTimeMillis() / 1000;
                    // Example: a z_etime 300 seconds ahead gives 300, a five-minute countdown; 0
                    // or less takes the else branch. A null or non-numeric z_etime throws
                    // NumberFormatException.
                    long receivetime = Long.valueOf(zetime) - nowTime;
                    //开启转单计时
                    if (receivetime > 0) {
                        // The start, tagged with the order id, replaces only this order's
                        // countdown; other rows' countdowns run on. The view is marked with the
                        // order it now shows. The (int) cast wraps values beyond
                        // Integer.MAX_VALUE seconds.
                        final TwoViewHolder finalHolder = holder;
                        holder.tv_count_down.setTag(orderId);
                        CountdownManager.startTaggedCountdown((int) receivetime, new CountdownManager.CountdownTagListener() {
                            @Override
                            public void onTick(String number, String ids) {
                                // Only ticks of the order the view still shows update the text,
                                // because by the time a tick arrives the captured holder may be
                                // showing another order.
                                if (ids.equals(finalHolder.tv_count_down.getTag())){
                                    // With number "61" the row shows "等待时间:1:1", using integer
                                    // division and remainder by 60 with no zero padding.
                                    int receive = Integer.valueOf(number);
                                    int minute = receive / 60;
                                    int second = receive % 60;
                                    finalHolder.tv_count_down.setText("等待时间:" +minute + ":" + second);
                                }

                            }
                            @Override
                            public void onFinish() {
                                if (mListener != null) {
                                    // transferOrder receives 0, the position bound when the
                                    // countdown began, and the order id; the log line runs after
                                    // the callback.
                                    mListener.transferOrder(0, position,orderId);
                                    Log.e("logzz","回调到主界面");

                                }

                            }
                        }, orderId);
                    } else {
                        // Deadline passed: expiry is reported during binding, on every bind while
                        // the row stays in this state.
                        if (mListener != null) {
                            mListener.transferOrder(0, position,orderId);
                        }
                    }
                } else if ("1".equals(entity.get(position).getZ_status())) {
                    // z_status "1" shows the label and the action bar with transfer hidden; "2"
                    // and "3" below share the own-delivery look with the transfer button shown.
                    holder.tv_order_type.setText("转派订单");
                    //显示底部布局
                    holder.ll_deal.setVisibility(View.VISIBLE);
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
                    //显示订单提示
                    holder.tv_order_type.setVisibility(View.VISIBLE);
                    // A transfer whose runid differs from id and is still at z_status "0": the
                    // take and refuse buttons replace the action bar. Other z_status values keep
                    // the reset defaults.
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

}
