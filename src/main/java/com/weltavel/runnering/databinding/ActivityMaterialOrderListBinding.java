/*
 * Gives a screen typed, non-null references to eight views of the activity_material_order_list
 * layout. Either inflate overload builds the view tree from that layout and passes its root to
 * bind, and a caller that already holds an inflated root can call bind directly. bind looks each
 * view up by id in a fixed order and builds the binding only after all of them are found;
 * otherwise it throws, so a returned binding never holds a null view. The root has to be a
 * LinearLayout, because bind casts it to one.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltavel.runnering.R;

/**
 * Views of res/layout/activity_material_order_list.xml that its screen uses.
 * All are required.
 */
public final class ActivityMaterialOrderListBinding implements ViewBinding {
  /**
   * Same object that bind received, kept private and handed out only through getRoot, which
   * returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so the only way to get an instance is through bind, which has already rejected every
   * null before calling here.
   */
  private ActivityMaterialOrderListBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout headerLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView itemList, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptyText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.headerLayout = headerLayout;
    this.refreshLayout = refreshLayout;
    this.itemList = itemList;
    this.progressBar = progressBar;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root attached to nothing and without layout params from
    // a parent; the caller places it afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, and the parent here only supplies layout params for
    // the root. If attachToParent is true, parent must be non-null, or addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_material_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialOrderListBinding bind(@NonNull View rootView) {
    // The first missing view ends the search; its id names it in the exception.
    int id;
    missingId: {
      // findChildViewById searches the views under rootView and casts its result to the local's
      // type, so a view with this id that is not an ImageView throws ClassCastException here
      // instead of taking the break.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout_orders;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.item_list_orders;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.progress_bar_orders;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.empty_layout_orders;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_text_orders;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.title_text_orders;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityMaterialOrderListBinding((LinearLayout) rootView, icon, headerLayout,
          refreshLayout, itemList, progressBar, emptyLayout, emptyText, titleText);
    }
    // getResourceName returns the package:type/entry form, e.g.
    // com.weltavel.runnering:id/header_layout when icon was found but header_layout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
