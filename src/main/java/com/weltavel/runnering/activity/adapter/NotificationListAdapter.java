/*
 * Binds each notification row's title, update time and read-state icon. The divider is hidden
 * under the last row only.
 */
package com.weltavel.runnering.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weltavel.runnering.R;
import com.weltavel.runnering.activity.model.NotificationMessageModel;

import java.util.List;

public class NotificationListAdapter extends BaseQuickAdapter<NotificationMessageModel.DataBean.MessageDataBean,NotificationListAdapter.ViewHolder> {


    public NotificationListAdapter(int layoutResId, @Nullable List<NotificationMessageModel.DataBean.MessageDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull ViewHolder holder, NotificationMessageModel.DataBean.MessageDataBean item) {
        holder.tv_message_title.setText(item.getTitle());
        holder.tv_update_time.setText(item.getUpdate_time());

        // Status "0" gets one icon, and any other value, null included, gets the other.
        if ("0".equals(item.getStatus())) {
            holder.iv_read_message.setImageResource(2131689712);
        }else {
            holder.iv_read_message.setImageResource(2131689678);
        }

        // Finds the row's index by looking up the item in the data list. Example: with 5 messages,
        // only index 4 hides v_line.
        int itemPosition = getItemPosition(item);
        if (itemPosition == getData().size() - 1){
            holder.v_line.setVisibility(View.GONE);
        }else {
            holder.v_line.setVisibility(View.VISIBLE);
        }
    }

    public class ViewHolder extends BaseViewHolder{
        private ImageView iv_read_message;
        private TextView  tv_message_title;
        private TextView  tv_update_time;
        private View      v_line;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_read_message = itemView.findViewById(R.id.iv_read_message);
            tv_message_title = itemView.findViewById(R.id.tv_message_title);
            tv_update_time = itemView.findViewById(R.id.tv_update_time);
            v_line = itemView.findViewById(R.id.v_line);
        }
    }

}
