/*
 * Binds a view that is already inflated, with a LinearLayout root, a RecyclerView and a
 * SmartRefreshLayout. bind, the only factory here, looks up appraise_list and then
 * appraise_refresh_layout, and throws with the resource name of the first absent id. The caller
 * must inflate the layout and pass its root.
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

public final class FragmentAppraiseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound to appraise_list.
   */
  @NonNull
  public final RecyclerView itemList;

  /**
   * Bound to appraise_refresh_layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentAppraiseBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView itemList,
      @NonNull SmartRefreshLayout refreshLayout) {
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
  public static FragmentAppraiseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.appraise_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.appraise_refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new FragmentAppraiseBinding((LinearLayout) rootView, itemList, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
