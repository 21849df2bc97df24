/*
 * Binds an already inflated LinearLayout root to a ViewPager and an XTabLayout found beneath it.
 * There is no inflate method, so the view must come from elsewhere. bind searches the same two
 * IDs, in the same order, as FragmentNewTakeBySelfBinding.
 */
package com.weltavel.runnering.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;

public final class FragmentNewTakeOutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final XTabLayout tabLayout;

  public FragmentNewTakeOutBinding(@NonNull LinearLayout rootView, @NonNull ViewPager viewPager,
      @NonNull XTabLayout tabLayout) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewTakeOutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131363722;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131363758;
      XTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new FragmentNewTakeOutBinding((LinearLayout) rootView, viewPager, tabLayout);
    }
    // If the pager is absent, the tab lookup is never tried, so the message always names the first
    // missing view of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
