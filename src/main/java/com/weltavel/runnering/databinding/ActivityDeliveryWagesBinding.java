package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.R;

/**
 * Views of res/layout/activity_delivery_wages.xml that its screen uses.
 * All are required.
 */
public final class ActivityDeliveryWagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final LinearLayout ruleEntry;

  @NonNull
  public final ImageView ruleIcon;

  @NonNull
  public final TextView monthTip;

  @NonNull
  public final TextView tvMoneyTitle;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final LinearLayout notReachLayout;

  @NonNull
  public final TextView notReachHint;

  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final LinearLayout layoutDayWages;

  @NonNull
  public final LinearLayout layoutDayEmpty;

  @NonNull
  public final RecyclerView rvWagesDay;

  @NonNull
  public final LinearLayout layoutOrderNumber;

  @NonNull
  public final RecyclerView rvOrderNumber;

  @NonNull
  public final LinearLayout layoutExtraOrder;

  @NonNull
  public final RecyclerView rvExtraOrder;

  @NonNull
  public final LinearLayout layoutDistance;

  @NonNull
  public final RecyclerView rvDistance;

  private ActivityDeliveryWagesBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView tvStartTime, @NonNull TextView tvEndTime, @NonNull LinearLayout ruleEntry,
      @NonNull ImageView ruleIcon, @NonNull TextView monthTip, @NonNull TextView tvMoneyTitle,
      @NonNull TextView tvMoney, @NonNull TextView tvOrderTitle, @NonNull TextView tvOrderCount,
      @NonNull LinearLayout notReachLayout, @NonNull TextView notReachHint,
      @NonNull LinearLayout layoutNoData, @NonNull LinearLayout layoutDayWages,
      @NonNull LinearLayout layoutDayEmpty, @NonNull RecyclerView rvWagesDay,
      @NonNull LinearLayout layoutOrderNumber, @NonNull RecyclerView rvOrderNumber,
      @NonNull LinearLayout layoutExtraOrder, @NonNull RecyclerView rvExtraOrder,
      @NonNull LinearLayout layoutDistance, @NonNull RecyclerView rvDistance) {
    this.rootView = rootView;
    this.back = back;
    this.tvStartTime = tvStartTime;
    this.tvEndTime = tvEndTime;
    this.ruleEntry = ruleEntry;
    this.ruleIcon = ruleIcon;
    this.monthTip = monthTip;
    this.tvMoneyTitle = tvMoneyTitle;
    this.tvMoney = tvMoney;
    this.tvOrderTitle = tvOrderTitle;
    this.tvOrderCount = tvOrderCount;
    this.notReachLayout = notReachLayout;
    this.notReachHint = notReachHint;
    this.layoutNoData = layoutNoData;
    this.layoutDayWages = layoutDayWages;
    this.layoutDayEmpty = layoutDayEmpty;
    this.rvWagesDay = rvWagesDay;
    this.layoutOrderNumber = layoutOrderNumber;
    this.rvOrderNumber = rvOrderNumber;
    this.layoutExtraOrder = layoutExtraOrder;
    this.rvExtraOrder = rvExtraOrder;
    this.layoutDistance = layoutDistance;
    this.rvDistance = rvDistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryWagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryWagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_delivery_wages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryWagesBinding bind(@NonNull View rootView) {
    // The first missing view ends the search; its id names it in the exception.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.rule_entry;
      LinearLayout ruleEntry = ViewBindings.findChildViewById(rootView, id);
      if (ruleEntry == null) {
        break missingId;
      }

      id = R.id.rule_icon;
      ImageView ruleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ruleIcon == null) {
        break missingId;
      }

      id = R.id.month_tip;
      TextView monthTip = ViewBindings.findChildViewById(rootView, id);
      if (monthTip == null) {
        break missingId;
      }

      id = R.id.tv_money_title;
      TextView tvMoneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_count;
      TextView tvOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCount == null) {
        break missingId;
      }

      id = R.id.not_reach_layout;
      LinearLayout notReachLayout = ViewBindings.findChildViewById(rootView, id);
      if (notReachLayout == null) {
        break missingId;
      }

      id = R.id.not_reach_hint;
      TextView notReachHint = ViewBindings.findChildViewById(rootView, id);
      if (notReachHint == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      LinearLayout layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.layout_day_wages;
      LinearLayout layoutDayWages = ViewBindings.findChildViewById(rootView, id);
      if (layoutDayWages == null) {
        break missingId;
      }

      id = R.id.layout_day_empty;
      LinearLayout layoutDayEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutDayEmpty == null) {
        break missingId;
      }

      id = R.id.rv_wages_day;
      RecyclerView rvWagesDay = ViewBindings.findChildViewById(rootView, id);
      if (rvWagesDay == null) {
        break missingId;
      }

      id = R.id.layout_order_number;
      LinearLayout layoutOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderNumber == null) {
        break missingId;
      }

      id = R.id.rv_order_number;
      RecyclerView rvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderNumber == null) {
        break missingId;
      }

      id = R.id.layout_extra_order;
      LinearLayout layoutExtraOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtraOrder == null) {
        break missingId;
      }

      id = R.id.rv_extra_order;
      RecyclerView rvExtraOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvExtraOrder == null) {
        break missingId;
      }

      id = R.id.layout_distance;
      LinearLayout layoutDistance = ViewBindings.findChildViewById(rootView, id);
      if (layoutDistance == null) {
        break missingId;
      }

      id = R.id.rv_distance;
      RecyclerView rvDistance = ViewBindings.findChildViewById(rootView, id);
      if (rvDistance == null) {
        break missingId;
      }

      return new ActivityDeliveryWagesBinding((LinearLayout) rootView, back, tvStartTime,
          tvEndTime, ruleEntry, ruleIcon, monthTip, tvMoneyTitle, tvMoney, tvOrderTitle,
          tvOrderCount, notReachLayout, notReachHint, layoutNoData, layoutDayWages, layoutDayEmpty,
          rvWagesDay, layoutOrderNumber, rvOrderNumber, layoutExtraOrder, rvExtraOrder,
          layoutDistance, rvDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
