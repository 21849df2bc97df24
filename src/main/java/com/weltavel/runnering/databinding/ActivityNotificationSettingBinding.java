/*
 * Binds the views of the notification settings layout to typed fields, so screen code can reach
 * them without its own id lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up 27 ids in a fixed order and calls the private constructor only after
 * every lookup succeeds. The result holds the root plus one final reference per view, so each
 * field stays set for the binding's whole life. If any id is absent, bind throws, and a partial
 * binding is never returned.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.R;

/**
 * Views of res/layout/activity_notification_setting.xml that its screen uses.
 * All are required.
 */
public final class ActivityNotificationSettingBinding implements ViewBinding {
  /**
   * Private and final, so it is fixed at construction and read only through getRoot. The root a
   * caller sees is always the view that bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the view object found under the root, so changes made through it
   * show in the live tree. All of them are final and set once by the constructor.
   */
  @NonNull
  public final LinearLayout layoutBack;

  @NonNull
  public final LinearLayout layoutVoice;

  @NonNull
  public final ConstraintLayout clAppInsideNav;

  @NonNull
  public final ImageView ivInsideNavCheck;

  @NonNull
  public final ConstraintLayout clAppOutNav;

  @NonNull
  public final ImageView ivOutNavCheck;

  @NonNull
  public final LinearLayout layoutNotification;

  @NonNull
  public final Switch switchNotification;

  @NonNull
  public final LinearLayout layoutScrollTakerOrder;

  @NonNull
  public final Switch switchScrollTakerOrder;

  @NonNull
  public final LinearLayout layoutSuspendWindow;

  @NonNull
  public final Switch switchSuspendWindow;

  @NonNull
  public final LinearLayout layoutAppSettings;

  @NonNull
  public final LinearLayout layoutIgnoreBattery;

  @NonNull
  public final LinearLayout layoutAutoStart;

  @NonNull
  public final LinearLayout layoutAutoStartOther;

  @NonNull
  public final LinearLayout layoutLocation;

  @NonNull
  public final TextView tvLocationStatus;

  @NonNull
  public final LinearLayout layoutCallPhone;

  @NonNull
  public final TextView tvCallPhoneStatus;

  @NonNull
  public final LinearLayout layoutCamera;

  @NonNull
  public final TextView tvCameraStatus;

  @NonNull
  public final LinearLayout layoutOverlay;

  @NonNull
  public final TextView tvOverlayStatus;

  @NonNull
  public final LinearLayout layoutStorage;

  @NonNull
  public final TextView tvStorageStatus;

  /**
   * The binding sets no adapter on this list, so nothing is attached to it until screen code
   * supplies one.
   */
  @NonNull
  public final RecyclerView rvStoreOperation;

  /**
   * Private, so the only caller is bind, and bind calls it only after all 27 lookups returned
   * views; that is what backs the non-null marks on every field. The argument order must match the
   * call in bind exactly, because many parameters share a type and a swapped pair would still
   * compile.
   */
  private ActivityNotificationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBack, @NonNull LinearLayout layoutVoice,
      @NonNull ConstraintLayout clAppInsideNav, @NonNull ImageView ivInsideNavCheck,
      @NonNull ConstraintLayout clAppOutNav, @NonNull ImageView ivOutNavCheck,
      @NonNull LinearLayout layoutNotification, @NonNull Switch switchNotification,
      @NonNull LinearLayout layoutScrollTakerOrder, @NonNull Switch switchScrollTakerOrder,
      @NonNull LinearLayout layoutSuspendWindow, @NonNull Switch switchSuspendWindow,
      @NonNull LinearLayout layoutAppSettings, @NonNull LinearLayout layoutIgnoreBattery,
      @NonNull LinearLayout layoutAutoStart, @NonNull LinearLayout layoutAutoStartOther,
      @NonNull LinearLayout layoutLocation, @NonNull TextView tvLocationStatus,
      @NonNull LinearLayout layoutCallPhone, @NonNull TextView tvCallPhoneStatus,
      @NonNull LinearLayout layoutCamera, @NonNull TextView tvCameraStatus,
      @NonNull LinearLayout layoutOverlay, @NonNull TextView tvOverlayStatus,
      @NonNull LinearLayout layoutStorage, @NonNull TextView tvStorageStatus,
      @NonNull RecyclerView rvStoreOperation) {
    // These are plain assignments with no checks; the guarantee that nothing here is null comes
    // wholly from bind.
    this.rootView = rootView;
    this.layoutBack = layoutBack;
    this.layoutVoice = layoutVoice;
    this.clAppInsideNav = clAppInsideNav;
    this.ivInsideNavCheck = ivInsideNavCheck;
    this.clAppOutNav = clAppOutNav;
    this.ivOutNavCheck = ivOutNavCheck;
    this.layoutNotification = layoutNotification;
    this.switchNotification = switchNotification;
    this.layoutScrollTakerOrder = layoutScrollTakerOrder;
    this.switchScrollTakerOrder = switchScrollTakerOrder;
    this.layoutSuspendWindow = layoutSuspendWindow;
    this.switchSuspendWindow = switchSuspendWindow;
    this.layoutAppSettings = layoutAppSettings;
    this.layoutIgnoreBattery = layoutIgnoreBattery;
    this.layoutAutoStart = layoutAutoStart;
    this.layoutAutoStartOther = layoutAutoStartOther;
    this.layoutLocation = layoutLocation;
    this.tvLocationStatus = tvLocationStatus;
    this.layoutCallPhone = layoutCallPhone;
    this.tvCallPhoneStatus = tvCallPhoneStatus;
    this.layoutCamera = layoutCamera;
    this.tvCameraStatus = tvCameraStatus;
    this.layoutOverlay = layoutOverlay;
    this.tvOverlayStatus = tvOverlayStatus;
    this.layoutStorage = layoutStorage;
    this.tvStorageStatus = tvStorageStatus;
    this.rvStoreOperation = rvStoreOperation;
  }

  /**
   * Returns the same object that bind received, typed as LinearLayout rather than View so callers
   * need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent, so it stays detached and the layout_ attributes on the root
   * element have no parent to resolve against.
   */
  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. A given parent still supplies layout parameters
    // for the root, while the call returns the inflated root instead of the parent, and bind needs
    // that root as its starting point.
    View root = inflater.inflate(R.layout.activity_notification_setting, parent, false);
    if (attachToParent) {
      // Attachment happens before bind runs, so if bind then throws for a missing view, the new
      // root is left attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, provided the tree holds all 27 ids and its top view
   * is a LinearLayout; otherwise the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivityNotificationSettingBinding bind(@NonNull View rootView) {
    // The first missing view ends the search; its id names it in the exception.
    int id;
    // The return at the end of this block is its only normal exit; every break lands after the
    // block with id still holding the lookup that failed. Example: if layout_back is found but
    // layout_voice is not, id equals R.id.layout_voice when the message is built, so the text ends
    // in :id/layout_voice. When several ids are missing, only the earliest in this order is
    // reported.
    missingId: {
      id = R.id.layout_back;
      // findChildViewById returns a generic type fixed by the declared local. A view of another
      // class under this id therefore fails with ClassCastException on assignment rather than
      // coming back null.
      LinearLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.layout_voice;
      LinearLayout layoutVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoice == null) {
        break missingId;
      }

      id = R.id.cl_app_inside_nav;
      ConstraintLayout clAppInsideNav = ViewBindings.findChildViewById(rootView, id);
      if (clAppInsideNav == null) {
        break missingId;
      }

      id = R.id.iv_inside_nav_check;
      ImageView ivInsideNavCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivInsideNavCheck == null) {
        break missingId;
      }

      id = R.id.cl_app_out_nav;
      ConstraintLayout clAppOutNav = ViewBindings.findChildViewById(rootView, id);
      if (clAppOutNav == null) {
        break missingId;
      }

      id = R.id.iv_out_nav_check;
      ImageView ivOutNavCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivOutNavCheck == null) {
        break missingId;
      }

      id = R.id.layout_notification;
      LinearLayout layoutNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotification == null) {
        break missingId;
      }

      id = R.id.switch_notification;
      Switch switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.layout_scroll_taker_order;
      LinearLayout layoutScrollTakerOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollTakerOrder == null) {
        break missingId;
      }

      id = R.id.switch_scroll_taker_order;
      Switch switchScrollTakerOrder = ViewBindings.findChildViewById(rootView, id);
      if (switchScrollTakerOrder == null) {
        break missingId;
      }

      id = R.id.layout_suspend_window;
      LinearLayout layoutSuspendWindow = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuspendWindow == null) {
        break missingId;
      }

      id = R.id.switch_suspend_window;
      Switch switchSuspendWindow = ViewBindings.findChildViewById(rootView, id);
      if (switchSuspendWindow == null) {
        break missingId;
      }

      id = R.id.layout_app_settings;
      LinearLayout layoutAppSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppSettings == null) {
        break missingId;
      }

      id = R.id.layout_ignore_battery;
      LinearLayout layoutIgnoreBattery = ViewBindings.findChildViewById(rootView, id);
      if (layoutIgnoreBattery == null) {
        break missingId;
      }

      id = R.id.layout_auto_start;
      LinearLayout layoutAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoStart == null) {
        break missingId;
      }

      id = R.id.layout_auto_start_other;
      LinearLayout layoutAutoStartOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoStartOther == null) {
        break missingId;
      }

      id = R.id.layout_location;
      LinearLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_status;
      TextView tvLocationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationStatus == null) {
        break missingId;
      }

      id = R.id.layout_call_phone;
      LinearLayout layoutCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallPhone == null) {
        break missingId;
      }

      id = R.id.tv_call_phone_status;
      TextView tvCallPhoneStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCallPhoneStatus == null) {
        break missingId;
      }

      id = R.id.layout_camera;
      LinearLayout layoutCamera = ViewBindings.findChildViewById(rootView, id);
      if (layoutCamera == null) {
        break missingId;
      }

      id = R.id.tv_camera_status;
      TextView tvCameraStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraStatus == null) {
        break missingId;
      }

      id = R.id.layout_overlay;
      LinearLayout layoutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverlay == null) {
        break missingId;
      }

      id = R.id.tv_overlay_status;
      TextView tvOverlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOverlayStatus == null) {
        break missingId;
      }

      id = R.id.layout_storage;
      LinearLayout layoutStorage = ViewBindings.findChildViewById(rootView, id);
      if (layoutStorage == null) {
        break missingId;
      }

      id = R.id.tv_storage_status;
      TextView tvStorageStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageStatus == null) {
        break missingId;
      }

      id = R.id.rv_store_operation;
      RecyclerView rvStoreOperation = ViewBindings.findChildViewById(rootView, id);
      if (rvStoreOperation == null) {
        break missingId;
      }

      // Reached only when all lookups returned views; the argument list mirrors the constructor's
      // parameters one for one.
      return new ActivityNotificationSettingBinding((LinearLayout) rootView, layoutBack,
          layoutVoice, clAppInsideNav, ivInsideNavCheck, clAppOutNav, ivOutNavCheck,
          layoutNotification, switchNotification, layoutScrollTakerOrder, switchScrollTakerOrder,
          layoutSuspendWindow, switchSuspendWindow, layoutAppSettings, layoutIgnoreBattery,
          layoutAutoStart, layoutAutoStartOther, layoutLocation, tvLocationStatus, layoutCallPhone,
          tvCallPhoneStatus, layoutCamera, tvCameraStatus, layoutOverlay, tvOverlayStatus,
          layoutStorage, tvStorageStatus, rvStoreOperation);
    }
    // getResourceName turns the numeric id back into its package:id/name text, which is easier to
    // trace in a crash report than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block; a layout missing one of these ids
    // fails on its first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
