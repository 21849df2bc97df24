/*
 * Binds the activity_system_permission_controll layout: a root LinearLayout, rl_back, and six
 * ConstraintLayout and TextView pairs whose ids share a suffix such as location_permission.
 * inflate creates the tree. bind resolves all thirteen children in declaration order and builds
 * the binding through the private constructor, or throws naming the first id it cannot find.
 * Callers reach the views only through public final fields, which are set once and never change.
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
 * Views of res/layout/activity_system_permission_controll.xml that its screen uses.
 * All are required.
 */
public final class ActivitySystemPermissionControllBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field below is assigned once by the constructor from a lookup in bind that already
   * rejected null, so it holds a non-null view for the life of the binding.
   */
  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final ConstraintLayout clLocationPermission;

  @NonNull
  public final TextView tvLocationPermission;

  @NonNull
  public final ConstraintLayout clCallPhonePermission;

  @NonNull
  public final TextView tvCallPhonePermission;

  @NonNull
  public final ConstraintLayout clWindowPermission;

  @NonNull
  public final TextView tvWindowPermission;

  @NonNull
  public final ConstraintLayout clCameraPermission;

  @NonNull
  public final TextView tvCameraPermission;

  @NonNull
  public final ConstraintLayout clWritePermission;

  @NonNull
  public final TextView tvWritePermission;

  @NonNull
  public final ConstraintLayout clFilePermission;

  @NonNull
  public final TextView tvFilePermission;

  /**
   * Private, so bind is the only way in. Its arguments follow the order of the lookups; swapping
   * two views of the same type here would compile but wire the wrong views.
   */
  private ActivitySystemPermissionControllBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlBack, @NonNull ConstraintLayout clLocationPermission,
      @NonNull TextView tvLocationPermission, @NonNull ConstraintLayout clCallPhonePermission,
      @NonNull TextView tvCallPhonePermission, @NonNull ConstraintLayout clWindowPermission,
      @NonNull TextView tvWindowPermission, @NonNull ConstraintLayout clCameraPermission,
      @NonNull TextView tvCameraPermission, @NonNull ConstraintLayout clWritePermission,
      @NonNull TextView tvWritePermission, @NonNull ConstraintLayout clFilePermission,
      @NonNull TextView tvFilePermission) {
    this.rootView = rootView;
    this.rlBack = rlBack;
    this.clLocationPermission = clLocationPermission;
    this.tvLocationPermission = tvLocationPermission;
    this.clCallPhonePermission = clCallPhonePermission;
    this.tvCallPhonePermission = tvCallPhonePermission;
    this.clWindowPermission = clWindowPermission;
    this.tvWindowPermission = tvWindowPermission;
    this.clCameraPermission = clCameraPermission;
    this.tvCameraPermission = tvCameraPermission;
    this.clWritePermission = clWritePermission;
    this.tvWritePermission = tvWritePermission;
    this.clFilePermission = clFilePermission;
    this.tvFilePermission = tvFilePermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout_ attributes produce no layout params and the returned
   * root is left detached for the caller to place.
   */
  @NonNull
  public static ActivitySystemPermissionControllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemPermissionControllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, and a true attachToParent is honoured by addView afterwards, which
    // requires parent to be non-null. The view handed to bind stays the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_system_permission_controll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemPermissionControllBinding bind(@NonNull View rootView) {
    // The first missing view ends the search; its id names it in the exception.
    int id;
    // The lookups run in the order of the fields, and id is overwritten before each one, so after
    // a break it holds the id that failed. For example, it holds cl_location_permission when
    // rl_back exists but that row does not.
    missingId: {
      id = R.id.rl_back;
      // A view found under the id but of another class fails the assignment with
      // ClassCastException rather than being reported as missing.
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.cl_location_permission;
      ConstraintLayout clLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (clLocationPermission == null) {
        break missingId;
      }

      id = R.id.tv_location_permission;
      TextView tvLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationPermission == null) {
        break missingId;
      }

      id = R.id.cl_call_phone_permission;
      ConstraintLayout clCallPhonePermission = ViewBindings.findChildViewById(rootView, id);
      if (clCallPhonePermission == null) {
        break missingId;
      }

      id = R.id.tv_call_phone_permission;
      TextView tvCallPhonePermission = ViewBindings.findChildViewById(rootView, id);
      if (tvCallPhonePermission == null) {
        break missingId;
      }

      id = R.id.cl_window_permission;
      ConstraintLayout clWindowPermission = ViewBindings.findChildViewById(rootView, id);
      if (clWindowPermission == null) {
        break missingId;
      }

      id = R.id.tv_window_permission;
      TextView tvWindowPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvWindowPermission == null) {
        break missingId;
      }

      id = R.id.cl_camera_permission;
      ConstraintLayout clCameraPermission = ViewBindings.findChildViewById(rootView, id);
      if (clCameraPermission == null) {
        break missingId;
      }

      id = R.id.tv_camera_permission;
      TextView tvCameraPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraPermission == null) {
        break missingId;
      }

      id = R.id.cl_write_permission;
      ConstraintLayout clWritePermission = ViewBindings.findChildViewById(rootView, id);
      if (clWritePermission == null) {
        break missingId;
      }

      id = R.id.tv_write_permission;
      TextView tvWritePermission = ViewBindings.findChildViewById(rootView, id);
      if (tvWritePermission == null) {
        break missingId;
      }

      id = R.id.cl_file_permission;
      ConstraintLayout clFilePermission = ViewBindings.findChildViewById(rootView, id);
      if (clFilePermission == null) {
        break missingId;
      }

      id = R.id.tv_file_permission;
      TextView tvFilePermission = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePermission == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root cast to LinearLayout can still
      // throw ClassCastException.
      return new ActivitySystemPermissionControllBinding((LinearLayout) rootView, rlBack,
          clLocationPermission, tvLocationPermission, clCallPhonePermission, tvCallPhonePermission,
          clWindowPermission, tvWindowPermission, clCameraPermission, tvCameraPermission,
          clWritePermission, tvWritePermission, clFilePermission, tvFilePermission);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message shows which entry of the layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
