/*
 * Binds the seven views of the settings layout to typed fields. Either inflate overload builds the
 * tree and passes its root to bind. bind looks up each id in turn and builds the binding only when
 * all are found; otherwise it throws with the name of the first missing id.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.R;

/**
 * Views of res/layout/activity_setting.xml that its screen uses.
 * All are required.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlTakeOrderSetting;

  @NonNull
  public final RelativeLayout rlNotificationOrderSetting;

  @NonNull
  public final RelativeLayout rlSystemPermission;

  @NonNull
  public final ConstraintLayout clCheckUpdate;

  @NonNull
  public final RelativeLayout rlAboutUs;

  /**
   * Bound from R.id.text_view_version, so the field name and the id differ.
   */
  @NonNull
  public final TextView textView;

  /**
   * Private, so only bind constructs it, after every lookup succeeds. Five of the parameters are
   * RelativeLayout, so a swapped pair in the call would compile unnoticed.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlTakeOrderSetting,
      @NonNull RelativeLayout rlNotificationOrderSetting,
      @NonNull RelativeLayout rlSystemPermission, @NonNull ConstraintLayout clCheckUpdate,
      @NonNull RelativeLayout rlAboutUs, @NonNull TextView textView) {
    this.rootView = rootView;
    this.rlBack = rlBack;
    this.rlTakeOrderSetting = rlTakeOrderSetting;
    this.rlNotificationOrderSetting = rlNotificationOrderSetting;
    this.rlSystemPermission = rlSystemPermission;
    this.clCheckUpdate = clCheckUpdate;
    this.rlAboutUs = rlAboutUs;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout's own root for bind; a given parent still
    // supplies its layout parameters.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The first missing view ends the search; its id names it in the exception.
    int id;
    // The return is this block's only normal exit. Example: if rl_back is present but
    // rl_take_order_setting is not, id holds R.id.rl_take_order_setting after the break, and the
    // message ends in :id/rl_take_order_setting.
    missingId: {
      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_take_order_setting;
      RelativeLayout rlTakeOrderSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlTakeOrderSetting == null) {
        break missingId;
      }

      id = R.id.rl_notification_order_setting;
      RelativeLayout rlNotificationOrderSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlNotificationOrderSetting == null) {
        break missingId;
      }

      id = R.id.rl_system_permission;
      RelativeLayout rlSystemPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlSystemPermission == null) {
        break missingId;
      }

      id = R.id.cl_check_update;
      ConstraintLayout clCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (clCheckUpdate == null) {
        break missingId;
      }

      id = R.id.rl_about_us;
      RelativeLayout rlAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (rlAboutUs == null) {
        break missingId;
      }

      id = R.id.text_view_version;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, rlBack, rlTakeOrderSetting,
          rlNotificationOrderSetting, rlSystemPermission, clCheckUpdate, rlAboutUs, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
