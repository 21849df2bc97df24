/*
 * Binds activity_take_order_setting: a root LinearLayout and twenty-four child views mixing
 * RelativeLayout, ConstraintLayout, ImageView and TextView. inflate produces the tree and hands
 * its root to bind. bind resolves every child by id in the order the fields are declared, stops at
 * the first id that has no view, and throws with that id's name. Only a complete set of views
 * reaches the private constructor, so code using the binding can read any field without a null
 * check.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Views of res/layout/activity_take_order_setting.xml that its screen uses.
 * All are required.
 */
public final class ActivityTakeOrderSettingBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot; it is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * R.id.rl_back is also looked up by the system permission binding. Because the id constant is
   * shared across layouts, each binding finds only the view in the tree it was given.
   */
  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final ConstraintLayout clNotificationPermission;

  /**
   * ivIsNotification and ivIsNotificationClick come from separate ids, so both entries must exist
   * in the layout; dropping either from the XML makes bind throw.
   */
  @NonNull
  public final ImageView ivIsNotification;

  @NonNull
  public final ImageView ivIsNotificationClick;

  @NonNull
  public final RelativeLayout rlPlayVoice;

  @NonNull
  public final ImageView ivPlayVoice;

  @NonNull
  public final ConstraintLayout clVoiceType;

  @NonNull
  public final TextView tvPlayMode;

  @NonNull
  public final ImageView ivVoiceStatus;

  @NonNull
  public final ImageView ivVoiceStatusClick;

  @NonNull
  public final ImageView ivScreenStatus;

  @NonNull
  public final ImageView ivScreenClick;

  @NonNull
  public final ImageView ivScrollOrder;

  @NonNull
  public final ImageView ivScrollOrderClick;

  /**
   * rlScrollTakerOrderKnow is typed RelativeLayout. Changing rl_scroll_taker_order_know to another
   * view class in the layout would make bind throw ClassCastException, not the missing-view
   * message.
   */
  @NonNull
  public final RelativeLayout rlScrollTakerOrderKnow;

  @NonNull
  public final ImageView ivSuspendedWindow;

  @NonNull
  public final ImageView ivSuspendedWindowClick;

  /**
   * clNavigation and tvNavigation come from distinct ids, and bind checks the container before its
   * text view.
   */
  @NonNull
  public final ConstraintLayout clNavigation;

  @NonNull
  public final TextView tvNavigation;

  @NonNull
  public final RelativeLayout rlNavigatorKnow;

  /**
   * clBackstageStart and clBattery are ConstraintLayout, while rlBackstageLock and
   * rlAdvancedPermission are RelativeLayout; each field's type must match the class used in the
   * layout.
   */
  @NonNull
  public final ConstraintLayout clBackstageStart;

  @NonNull
  public final ConstraintLayout clBattery;

  @NonNull
  public final RelativeLayout rlBackstageLock;

  @NonNull
  public final RelativeLayout rlAdvancedPermission;

  /**
   * Twenty-five parameters: the root first, then the children in the same order as the lookups in
   * bind. Many share a type, so the compiler cannot catch a swapped pair.
   */
  private ActivityTakeOrderSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlBack, @NonNull ConstraintLayout clNotificationPermission,
      @NonNull ImageView ivIsNotification, @NonNull ImageView ivIsNotificationClick,
      @NonNull RelativeLayout rlPlayVoice, @NonNull ImageView ivPlayVoice,
      @NonNull ConstraintLayout clVoiceType, @NonNull TextView tvPlayMode,
      @NonNull ImageView ivVoiceStatus, @NonNull ImageView ivVoiceStatusClick,
      @NonNull ImageView ivScreenStatus, @NonNull ImageView ivScreenClick,
      @NonNull ImageView ivScrollOrder, @NonNull ImageView ivScrollOrderClick,
      @NonNull RelativeLayout rlScrollTakerOrderKnow, @NonNull ImageView ivSuspendedWindow,
      @NonNull ImageView ivSuspendedWindowClick, @NonNull ConstraintLayout clNavigation,
      @NonNull TextView tvNavigation, @NonNull RelativeLayout rlNavigatorKnow,
      @NonNull ConstraintLayout clBackstageStart, @NonNull ConstraintLayout clBattery,
      @NonNull RelativeLayout rlBackstageLock, @NonNull RelativeLayout rlAdvancedPermission) {
    this.rootView = rootView;
    this.rlBack = rlBack;
    this.clNotificationPermission = clNotificationPermission;
    this.ivIsNotification = ivIsNotification;
    this.ivIsNotificationClick = ivIsNotificationClick;
    this.rlPlayVoice = rlPlayVoice;
    this.ivPlayVoice = ivPlayVoice;
    this.clVoiceType = clVoiceType;
    this.tvPlayMode = tvPlayMode;
    this.ivVoiceStatus = ivVoiceStatus;
    this.ivVoiceStatusClick = ivVoiceStatusClick;
    this.ivScreenStatus = ivScreenStatus;
    this.ivScreenClick = ivScreenClick;
    this.ivScrollOrder = ivScrollOrder;
    this.ivScrollOrderClick = ivScrollOrderClick;
    this.rlScrollTakerOrderKnow = rlScrollTakerOrderKnow;
    this.ivSuspendedWindow = ivSuspendedWindow;
    this.ivSuspendedWindowClick = ivSuspendedWindowClick;
    this.clNavigation = clNavigation;
    this.tvNavigation = tvNavigation;
    this.rlNavigatorKnow = rlNavigatorKnow;
    this.clBackstageStart = clBackstageStart;
    this.clBattery = clBattery;
    this.rlBackstageLock = rlBackstageLock;
    this.rlAdvancedPermission = rlAdvancedPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching, so the returned root has
   * not been added anywhere and the caller must attach it.
   */
  @NonNull
  public static ActivityTakeOrderSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeOrderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; if it did, it would return the parent, and bind would
    // search and cast the wrong view. Attaching, when asked, is done by addView, which throws if
    // parent is null.
    View root = inflater.inflate(R.layout.activity_take_order_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeOrderSettingBinding bind(@NonNull View rootView) {
    // The first missing view ends the search; its id names it in the exception.
    int id;
    // Each step assigns id before the lookup so that a break leaves id on the failing entry. For
    // instance, with rl_back and cl_notification_permission present but iv_is_notification absent,
    // the message names iv_is_notification and nothing after it is checked.
    missingId: {
      id = R.id.rl_back;
      // findChildViewById searches the views below rootView, and the found view is cast to the
      // local's type on assignment.
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.cl_notification_permission;
      ConstraintLayout clNotificationPermission = ViewBindings.findChildViewById(rootView, id);
      if (clNotificationPermission == null) {
        break missingId;
      }

      id = R.id.iv_is_notification;
      ImageView ivIsNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivIsNotification == null) {
        break missingId;
      }

      id = R.id.iv_is_notification_click;
      ImageView ivIsNotificationClick = ViewBindings.findChildViewById(rootView, id);
      if (ivIsNotificationClick == null) {
        break missingId;
      }

      id = R.id.rl_play_voice;
      RelativeLayout rlPlayVoice = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayVoice == null) {
        break missingId;
      }

      id = R.id.iv_play_voice;
      ImageView ivPlayVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVoice == null) {
        break missingId;
      }

      id = R.id.cl_voice_type;
      ConstraintLayout clVoiceType = ViewBindings.findChildViewById(rootView, id);
      if (clVoiceType == null) {
        break missingId;
      }

      id = R.id.tv_play_mode;
      TextView tvPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayMode == null) {
        break missingId;
      }

      id = R.id.iv_voice_status;
      ImageView ivVoiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceStatus == null) {
        break missingId;
      }

      id = R.id.iv_voice_status_click;
      ImageView ivVoiceStatusClick = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceStatusClick == null) {
        break missingId;
      }

      id = R.id.iv_screen_status;
      ImageView ivScreenStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenStatus == null) {
        break missingId;
      }

      id = R.id.iv_screen_click;
      ImageView ivScreenClick = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenClick == null) {
        break missingId;
      }

      // The scroll-order pair follows the screen pair; reordering these checks changes which id is
      // reported first but not whether bind succeeds.
      id = R.id.iv_scroll_order;
      ImageView ivScrollOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollOrder == null) {
        break missingId;
      }

      id = R.id.iv_scroll_order_click;
      ImageView ivScrollOrderClick = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollOrderClick == null) {
        break missingId;
      }

      id = R.id.rl_scroll_taker_order_know;
      RelativeLayout rlScrollTakerOrderKnow = ViewBindings.findChildViewById(rootView, id);
      if (rlScrollTakerOrderKnow == null) {
        break missingId;
      }

      id = R.id.iv_suspended_window;
      ImageView ivSuspendedWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivSuspendedWindow == null) {
        break missingId;
      }

      id = R.id.iv_suspended_window_click;
      ImageView ivSuspendedWindowClick = ViewBindings.findChildViewById(rootView, id);
      if (ivSuspendedWindowClick == null) {
        break missingId;
      }

      id = R.id.cl_navigation;
      ConstraintLayout clNavigation = ViewBindings.findChildViewById(rootView, id);
      if (clNavigation == null) {
        break missingId;
      }

      id = R.id.tv_navigation;
      TextView tvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigation == null) {
        break missingId;
      }

      id = R.id.rl_navigator_know;
      RelativeLayout rlNavigatorKnow = ViewBindings.findChildViewById(rootView, id);
      if (rlNavigatorKnow == null) {
        break missingId;
      }

      // None of the last four containers has a child bound here, so their ids only need to exist
      // with the matching class.
      id = R.id.cl_backstage_start;
      ConstraintLayout clBackstageStart = ViewBindings.findChildViewById(rootView, id);
      if (clBackstageStart == null) {
        break missingId;
      }

      id = R.id.cl_battery;
      ConstraintLayout clBattery = ViewBindings.findChildViewById(rootView, id);
      if (clBattery == null) {
        break missingId;
      }

      id = R.id.rl_backstage_lock;
      RelativeLayout rlBackstageLock = ViewBindings.findChildViewById(rootView, id);
      if (rlBackstageLock == null) {
        break missingId;
      }

      id = R.id.rl_advanced_permission;
      RelativeLayout rlAdvancedPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlAdvancedPermission == null) {
        break missingId;
      }

      // All twenty-four lookups passed; the root cast is the last thing that can fail before the
      // binding exists.
      return new ActivityTakeOrderSettingBinding((LinearLayout) rootView, rlBack,
          clNotificationPermission, ivIsNotification, ivIsNotificationClick, rlPlayVoice,
          ivPlayVoice, clVoiceType, tvPlayMode, ivVoiceStatus, ivVoiceStatusClick, ivScreenStatus,
          ivScreenClick, ivScrollOrder, ivScrollOrderClick, rlScrollTakerOrderKnow,
          ivSuspendedWindow, ivSuspendedWindowClick, clNavigation, tvNavigation, rlNavigatorKnow,
          clBackstageStart, clBattery, rlBackstageLock, rlAdvancedPermission);
    }
    // Reached only through a break, so id still holds the entry that failed. getResourceName gives
    // its full name, for example the package, type id and entry rl_advanced_permission when that
    // one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
