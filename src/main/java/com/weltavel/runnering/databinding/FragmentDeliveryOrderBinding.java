/*
 * Collects the views of the fragment_delivery_order layout into one object, so a screen can reach
 * the content area, location text, refresh layout and list without its own lookups. inflate
 * creates the view tree and hands its root to bind. bind alone decides whether an instance exists,
 * returning one only when every lookup under the root succeeds. Because getRoot returns the same
 * LinearLayout that bind received, a fragment can return binding.getRoot() as its view.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltavel.runnering.R;

/**
 * Views of res/layout/fragment_delivery_order.xml that its screen uses.
 * All are required.
 */
public final class FragmentDeliveryOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvOpenLocation;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentDeliveryOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView tvOpenLocation,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tvOpenLocation = tvOpenLocation;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here; any attaching happens next, so the returned view is always
    // this layout's root.
    View root = inflater.inflate(R.layout.fragment_delivery_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryOrderBinding bind(@NonNull View rootView) {
    // The first missing view ends the search; its id names it in the exception.
    int id;
    missingId: {
      id = R.id.content_layout_delivery;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Searched within this root only, so the same id used in other layouts does not interfere.
      id = R.id.tv_open_location;
      TextView tvOpenLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLocation == null) {
        break missingId;
      }

      id = R.id.refresh_layout_delivery;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_delivery;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Every local is non-null here; the cast throws ClassCastException if the layout's root is
      // another view type.
      return new FragmentDeliveryOrderBinding((LinearLayout) rootView, contentLayout,
          tvOpenLocation, refreshLayout, recyclerView);
    }
    // Runs only after a break, with id still holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
