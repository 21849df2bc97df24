/*
 * Binds the activity_insure_controller_confirm layout in the same way: bind looks up a back view,
 * a tab layout and a SlideViewPager under a LinearLayout root, in that order, after inflate builds
 * the tree. Only a fully found set yields an instance. The first missing id ends bind with a
 * NullPointerException whose message holds that id's resource name.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.androidkun.xtablayout.XTabLayout;
import com.weltavel.runnering.R;
import com.weltavel.runnering.utils.custom_view.SlideViewPager;

/**
 * Views of res/layout/activity_insure_controller_confirm.xml that its screen uses.
 * All are required.
 */
public final class ActivityInsureControllerConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final SlideViewPager viewPager;

  /**
   * This constructor is private and reached only from bind, which passes every view non-null.
   */
  private ActivityInsureControllerConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backView, @NonNull XTabLayout tabLayout,
      @NonNull SlideViewPager viewPager) {
    this.rootView = rootView;
    this.backView = backView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsureControllerConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsureControllerConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the call returns the new root; attaching, if asked for,
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_insure_controller_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsureControllerConfirmBinding bind(@NonNull View rootView) {
    // The first missing view ends the search; its id names it in the exception.
    int id;
    missingId: {
      // Setting id first means a break at any step reports exactly the view that was being sought.
      id = R.id.back_view;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.tab_layout_confirm;
      XTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager_confirm;
      SlideViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after all three
      // lookups have passed.
      return new ActivityInsureControllerConfirmBinding((LinearLayout) rootView, backView,
          tabLayout, viewPager);
    }
    // Example: if back_view and tab_layout_confirm are found but view_pager_confirm is not, the
    // message names view_pager_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
