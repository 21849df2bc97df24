/*
 * Holds typed references for one screen: a ConstraintLayout, five icon ImageViews, five TextViews,
 * several RelativeLayout rows and two click ImageViews, all under a LinearLayout root. inflate
 * builds the tree from a fixed layout resource and passes it to bind. bind resolves the eighteen
 * children in a fixed order and throws NullPointerException naming the first absent one, so an
 * instance exists only when every child was found. Most ids are numeric literals, but the last
 * four come from com.weltavel.runnering.R; both kinds go through the same lookup and error path.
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

public final class ActivityAuxiliarySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * clNavigation is the only androidx ConstraintLayout here, so this binding needs the
   * constraintlayout library on the classpath.
   */
  @NonNull
  public final ConstraintLayout clNavigation;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final ImageView iconFifth;

  /**
   * rlBack is looked up with the same id literal as rlBack in ActivityAdvancePermissionBinding, so
   * both layouts use one shared id resource.
   */
  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout itemSecond;

  @NonNull
  public final RelativeLayout itemThird;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  /**
   * This field and the three after it are resolved through R.id constants rather than literals.
   * They still go through findChildViewById, so absence from this layout is reported like any
   * other missing child.
   */
  @NonNull
  public final RelativeLayout rlNavigatorKnow;

  @NonNull
  public final RelativeLayout rlScrollTakerOrderKnow;

  @NonNull
  public final ImageView ivScrollOrderClick;

  @NonNull
  public final ImageView ivSuspendedWindowClick;

  /**
   * Takes the root plus every child in the same order as the fields. Within this class only bind
   * calls it, after all lookups have succeeded.
   */
  public ActivityAuxiliarySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clNavigation, @NonNull ImageView iconFirst,
      @NonNull ImageView iconSecond, @NonNull ImageView iconThird, @NonNull ImageView iconFourth,
      @NonNull ImageView iconFifth, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout itemSecond, @NonNull RelativeLayout itemThird,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull TextView textFourth, @NonNull TextView textFifth,
      @NonNull RelativeLayout rlNavigatorKnow,
      @NonNull RelativeLayout rlScrollTakerOrderKnow,
      @NonNull ImageView ivScrollOrderClick,
      @NonNull ImageView ivSuspendedWindowClick) {
    this.rootView = rootView;
    this.clNavigation = clNavigation;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.iconFifth = iconFifth;
    this.rlBack = rlBack;
    this.itemSecond = itemSecond;
    this.itemThird = itemThird;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.rlNavigatorKnow = rlNavigatorKnow;
    this.rlScrollTakerOrderKnow = rlScrollTakerOrderKnow;
    this.ivScrollOrderClick = ivScrollOrderClick;
    this.ivSuspendedWindowClick = ivSuspendedWindowClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuxiliarySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuxiliarySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added with addView, so the caller gets the inflated
    // root. With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(2131558434, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuxiliarySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow this sequence, so when several views are missing the error names only the
      // earliest one, here clNavigation if it is absent.
      id = 2131362103;
      ConstraintLayout clNavigation = ViewBindings.findChildViewById(rootView, id);
      if (clNavigation == null) {
        break missingId;
      }

      id = 2131362456;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = 2131362488;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = 2131362489;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = 2131362499;
      ImageView iconFourth = ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      id = 2131362500;
      ImageView iconFifth = ViewBindings.findChildViewById(rootView, id);
      if (iconFifth == null) {
        break missingId;
      }

      id = 2131362969;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = 2131362980;
      RelativeLayout itemSecond = ViewBindings.findChildViewById(rootView, id);
      if (itemSecond == null) {
        break missingId;
      }

      id = 2131362988;
      RelativeLayout itemThird = ViewBindings.findChildViewById(rootView, id);
      if (itemThird == null) {
        break missingId;
      }

      id = 2131363426;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131363427;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131363428;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = 2131363524;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = 2131363557;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      // R.id.rl_navigator_know compiles as long as any resource declares that id. Whether this
      // layout contains it is only known at run time, through this null check.
      id = R.id.rl_navigator_know;
      RelativeLayout rlNavigatorKnow = ViewBindings.findChildViewById(rootView, id);
      if (rlNavigatorKnow == null) {
        break missingId;
      }

      id = R.id.rl_scroll_taker_order_know;
      RelativeLayout rlScrollTakerOrderKnow = ViewBindings.findChildViewById(rootView, id);
      if (rlScrollTakerOrderKnow == null) {
        break missingId;
      }

      id = R.id.iv_scroll_order_click;
      ImageView ivScrollOrderClick = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollOrderClick == null) {
        break missingId;
      }

      id = R.id.iv_suspended_window_click;
      // findChildViewById is generic, so a view with this id but not an ImageView fails with
      // ClassCastException at this assignment rather than with the missing-view error.
      ImageView ivSuspendedWindowClick = ViewBindings.findChildViewById(rootView, id);
      if (ivSuspendedWindowClick == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ActivityAuxiliarySettingBinding((LinearLayout) rootView, clNavigation,
          iconFirst, iconSecond, iconThird, iconFourth, iconFifth, rlBack, itemSecond, itemThird,
          textFirst, textSecond, textThird, textFourth, textFifth, rlNavigatorKnow,
          rlScrollTakerOrderKnow, ivScrollOrderClick, ivSuspendedWindowClick);
    }
    // getResourceName turns the failing id, literal or R.id, into its package:type/entry name. It
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
