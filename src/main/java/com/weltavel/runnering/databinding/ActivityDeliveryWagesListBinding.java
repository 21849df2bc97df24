package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.R;

/**
 * Views of res/layout/activity_delivery_wages_list.xml that its screen uses.
 * All are required.
 */
public final class ActivityDeliveryWagesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout clPickDate;

  @NonNull
  public final TextView tvSelectedDate;

  @NonNull
  public final ImageView ivWagesRule;

  @NonNull
  public final TextView tvWagesRule;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvIncomeText;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvWagesNum;

  @NonNull
  public final TextView tvWagesCheck;

  @NonNull
  public final RecyclerView recyclerViewWages;

  private ActivityDeliveryWagesListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout clPickDate,
      @NonNull TextView tvSelectedDate, @NonNull ImageView ivWagesRule,
      @NonNull TextView tvWagesRule, @NonNull ScrollView scrollView, @NonNull TextView tvIncomeText,
      @NonNull TextView tvIncome, @NonNull TextView tvWagesNum, @NonNull TextView tvWagesCheck,
      @NonNull RecyclerView recyclerViewWages) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.clPickDate = clPickDate;
    this.tvSelectedDate = tvSelectedDate;
    this.ivWagesRule = ivWagesRule;
    this.tvWagesRule = tvWagesRule;
    this.scrollView = scrollView;
    this.tvIncomeText = tvIncomeText;
    this.tvIncome = tvIncome;
    this.tvWagesNum = tvWagesNum;
    this.tvWagesCheck = tvWagesCheck;
    this.recyclerViewWages = recyclerViewWages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryWagesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryWagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_delivery_wages_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryWagesListBinding bind(@NonNull View rootView) {
    // The first missing view ends the search; its id names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.cl_pick_date;
      ConstraintLayout clPickDate = ViewBindings.findChildViewById(rootView, id);
      if (clPickDate == null) {
        break missingId;
      }

      id = R.id.tv_selected_date;
      TextView tvSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDate == null) {
        break missingId;
      }

      id = R.id.iv_wages_rule;
      ImageView ivWagesRule = ViewBindings.findChildViewById(rootView, id);
      if (ivWagesRule == null) {
        break missingId;
      }

      id = R.id.tv_wages_rule;
      TextView tvWagesRule = ViewBindings.findChildViewById(rootView, id);
      if (tvWagesRule == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_income_text;
      TextView tvIncomeText = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeText == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_wages_num;
      TextView tvWagesNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWagesNum == null) {
        break missingId;
      }

      id = R.id.tv_wages_check;
      TextView tvWagesCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvWagesCheck == null) {
        break missingId;
      }

      id = R.id.recycler_view_wages;
      RecyclerView recyclerViewWages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWages == null) {
        break missingId;
      }

      return new ActivityDeliveryWagesListBinding((LinearLayout) rootView, ivBack, clPickDate,
          tvSelectedDate, ivWagesRule, tvWagesRule, scrollView, tvIncomeText, tvIncome, tvWagesNum,
          tvWagesCheck, recyclerViewWages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
