/*
 * Binds the activity_insure_controller layout: inflate builds the tree and hands it to bind, which
 * looks up a back button, a tab layout and a SlideViewPager under a LinearLayout root and keeps
 * them in final fields. The first id that is not found stops bind with a NullPointerException
 * naming it, so a returned object always holds all three views.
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
 * Views of res/layout/activity_insure_controller.xml that its screen uses.
 * All are required.
 */
public final class ActivityInsureControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final SlideViewPager viewPager;

  private ActivityInsureControllerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull XTabLayout tabLayout,
      @NonNull SlideViewPager viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsureControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsureControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose, so inflate returns the new root for bind; the parent, if
    // any, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_insure_controller, parent, false);
    // parent must be non-null here, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsureControllerBinding bind(@NonNull View rootView) {
    // The first missing view ends the search; its id names it in the exception.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The id is tab_layout_insure while the field is tabLayout; renaming the id in the layout
      // XML means changing this line too.
      id = R.id.tab_layout_insure;
      XTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager_insure;
      SlideViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new ActivityInsureControllerBinding((LinearLayout) rootView, backButton, tabLayout,
          viewPager);
    }
    // For example, if only the pager is absent, id is R.id.view_pager_insure and the message ends
    // in id/view_pager_insure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
