/*
 * Binds an already inflated view holding a RecyclerView and a SmartRefreshLayout under a
 * LinearLayout root. bind looks up item_list and then refreshLayout, the same ids
 * FragmentBuyInsureLogBinding uses, and returns the binding or throws with the resource name of
 * the first absent id.
 */
package com.weltavel.runnering.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCustomerMessageItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentCustomerMessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itemList, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerMessageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // Found only after item_list succeeds, so when both are absent, item_list is the one
      // reported.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast requires the root to be a LinearLayout.
      return new FragmentCustomerMessageItemBinding((LinearLayout) rootView, itemList,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
