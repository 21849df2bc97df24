/*
 * Binds the views of R.layout.activity_runner_wallet, including a SlideViewPager and an
 * XTabLayout, into final fields. The inflate overloads inflate the layout and delegate to bind.
 * bind finds five child views by ID in a fixed order, then either throws naming the first missing
 * one or builds the binding with the root cast to LinearLayout.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.androidkun.xtablayout.XTabLayout;
import com.weltavel.runnering.R;
import com.weltavel.runnering.utils.custom_view.SlideViewPager;

public final class ActivityRunnerWalletBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * The layout must declare SlideViewPager, or a subclass of it, at this ID; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SlideViewPager viewPager;

  /**
   * Same rule as viewPager: the view at this ID must be an XTabLayout for the cast in bind to
   * succeed.
   */
  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final TextView textView;

  public ActivityRunnerWalletBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imageView,
      @NonNull SlideViewPager viewPager, @NonNull XTabLayout tabLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imageView = imageView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRunnerWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRunnerWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for its LayoutParams. Attaching is left to the flag below,
    // which needs a non-null parent when it is true.
    View root = inflater.inflate(R.layout.activity_runner_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRunnerWalletBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first null result breaks here with its ID still in
    // id. If viewPager is absent, tabLayout and textView are never searched.
    missingId: {
      id = 2131362127;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362400;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363133;
      SlideViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131363134;
      XTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131363580;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // All five children were found. The root cast to LinearLayout is the last check before
      // construction.
      return new ActivityRunnerWalletBinding((LinearLayout) rootView, headerLayout, imageView,
          viewPager, tabLayout, textView);
    }
    // The thrown message names the view by its resource name, taken from the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
