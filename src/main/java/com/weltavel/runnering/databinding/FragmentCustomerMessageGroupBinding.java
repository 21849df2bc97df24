/*
 * Binds an already inflated view that holds two tab labels and a ViewPager2 under a LinearLayout
 * root. bind looks up first_tab_text, second_tab_text and pager in that order, and returns the
 * binding or throws with the resource name of the first absent id. Any link between the tabs and
 * the pager is made outside this class.
 */
package com.weltavel.runnering.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.weltavel.runnering.R;

public final class FragmentCustomerMessageGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound to first_tab_text.
   */
  @NonNull
  public final TextView firstTabText;

  /**
   * Bound to second_tab_text.
   */
  @NonNull
  public final TextView secondTabText;

  /**
   * Bound to the id pager, and looked up last, so it is reported only when both tab texts were
   * found.
   */
  @NonNull
  public final ViewPager2 pager;

  public FragmentCustomerMessageGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstTabText, @NonNull TextView secondTabText, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.firstTabText = firstTabText;
    this.secondTabText = secondTabText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerMessageGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the lookup in progress, so after a break it names the view that was not found.
    missingId: {
      id = R.id.first_tab_text;
      TextView firstTabText = ViewBindings.findChildViewById(rootView, id);
      if (firstTabText == null) {
        break missingId;
      }

      id = R.id.second_tab_text;
      TextView secondTabText = ViewBindings.findChildViewById(rootView, id);
      if (secondTabText == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound view is a LinearLayout.
      return new FragmentCustomerMessageGroupBinding((LinearLayout) rootView, firstTabText,
          secondTabText, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
