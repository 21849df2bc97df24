/*
 * Inflates a layout with a LinearLayout root and finds two required child views, a RelativeLayout
 * and a RecyclerView, keeping them in final fields. Callers either call inflate, which builds the
 * view tree and passes it to bind, or call bind on a tree that is already inflated. Bind throws an
 * exception naming the first required child it cannot find.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBackgroundLockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityBackgroundLockBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlBack, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.rlBack = rlBack;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout parameters; attaching is
    // left to the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131558435, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundLockBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break out of this block, id holds the
    // view that was missing.
    missingId: {
      id = 2131362969;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = 2131363007;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityBackgroundLockBinding((LinearLayout) rootView, rlBack, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
