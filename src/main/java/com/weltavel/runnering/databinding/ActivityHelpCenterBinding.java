/*
 * Inflates the activity_help_center layout, or accepts a view already inflated from it, and
 * returns an object holding its LinearLayout root together with a RelativeLayout, an XTabLayout
 * and a ViewPager found beneath it. inflate() passes the new root to bind(), which checks the
 * three ids in order and calls the private constructor only when all three exist; the first absent
 * id ends the search with a NullPointerException.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.weltavel.runnering.R;

/**
 * Views of res/layout/activity_help_center.xml that its screen uses.
 * All are required.
 */
public final class ActivityHelpCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Typed as the library XTabLayout; the binding only holds the reference and does nothing to
   * connect it with viewPager.
   */
  @NonNull
  public final XTabLayout xTl;

  @NonNull
  public final ViewPager viewPager;

  private ActivityHelpCenterBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout relativeLayout, @NonNull XTabLayout xTl,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.xTl = xTl;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpCenterBinding bind(@NonNull View rootView) {
    // The first missing view ends the search; its id names it in the exception.
    int id;
    missingId: {
      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.x_tl;
      XTabLayout xTl = ViewBindings.findChildViewById(rootView, id);
      if (xTl == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's LinearLayout root.
      return new ActivityHelpCenterBinding((LinearLayout) rootView, relativeLayout, xTl,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
