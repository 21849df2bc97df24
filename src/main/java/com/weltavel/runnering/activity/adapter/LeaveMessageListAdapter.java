package com.weltavel.runnering.activity.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weltavel.runnering.R;

import java.util.List;

import listener.LeaveMessageListener;

/**
 * Shows picture paths in a grid. In type "0" it adds an extra cell for adding a picture while
 * there are fewer than three.
 */
public class LeaveMessageListAdapter extends RecyclerView.Adapter<LeaveMessageListAdapter.ViewHolder> {

    private List<String> mPictureList;
    private Context     mContext;

    private LeaveMessageListener mListener;
    private String leaveMessageType;

    /**
     * The list is kept by reference, so changes made by the caller show up after a notify call.
     */
    public LeaveMessageListAdapter(List<String> pictures, Context context) {
        this.mPictureList = pictures;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // Example: two pictures in type "0" give 3 cells, with the extra one at position 2. Three
        // pictures give 3 cells and no extra one. Any other type gives one cell per picture.
        if (mPictureList.size() < 3 && "0".equals(leaveMessageType)) {
            return mPictureList.size() + 1;
        }
        return mPictureList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        int currentPosition = position;

        // This is true only for the extra cell, since picture positions run from 0 to size minus
        // 1. That cell shows a fixed drawable resource and no delete icon.
        if (mPictureList.size() == position) {
            holder.iv_delete.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(2131689674)
                    .into(holder.iv_picture);
        } else {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && "0".equals(leaveMessageType)) {
                Uri.parse(mPictureList.get(position));
                Glide.with(mContext)
                        .load(mPictureList.get(position))
                        .into(holder.iv_picture);
            } else {
                Glide.with(mContext)
                        .load(mPictureList.get(position))
                        .into(holder.iv_picture);
            }
            // Pictures can only be deleted in type "0". Other types show them read-only.
            if ("0".equals(leaveMessageType)) {
                holder.iv_delete.setVisibility(View.VISIBLE);
            } else {
                holder.iv_delete.setVisibility(View.GONE);
            }
        }

        // Delete and picture taps both send the bind-time position to the same callback. The
        // listener tells them apart by the View it gets, and for the extra cell the position
        // equals the list size.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v,currentPosition);
                }
            }
        });

        holder.iv_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v,currentPosition);
                }
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.picture_item_leave_message, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView        iv_picture;
        ImageView        iv_delete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_picture = itemView.findViewById(R.id.iv_picture);
            iv_delete = itemView.findViewById(R.id.iv_delete);
        }
    }

    public void setListener(LeaveMessageListener listener) {
        mListener = listener;
    }

    /**
     * This does not refresh the list. Set it before the first layout, or notify afterwards, so
     * getItemCount and the delete icons match it.
     */
    public void setLeaveMessageType(String leaveMessageType) {
        this.leaveMessageType = leaveMessageType;
    }

}
