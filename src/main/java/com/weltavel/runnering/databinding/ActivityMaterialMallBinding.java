/*
 * Binds the activity_material_mall layout: an image and a title, three LinearLayout sections, a
 * SmartRefreshLayout and a RecyclerView, all under a LinearLayout root. inflate creates the tree
 * and passes it to bind, which checks the seven ids in a fixed order. On the first missing id,
 * bind throws a NullPointerException naming it instead of returning. Each instance therefore holds
 * only non-null views, set once by the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltavel.runnering.R;

/**
 * Views of res/layout/activity_material_mall.xml that its screen uses.
 * All are required.
 */
public final class ActivityMaterialMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Three parameters share the LinearLayout type, so only the argument order used in bind keeps
   * topLayout, middleLayout and bottomLayout on the right views.
   */
  private ActivityMaterialMallBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView title, @NonNull LinearLayout topLayout, @NonNull LinearLayout middleLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root unattached and without LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to inflate only for LayoutParams; attachToRoot stays false, so the returned
    // view is the new root.
    View root = inflater.inflate(R.layout.activity_material_mall, parent, false);
    // When this is true, parent must be non-null. addView is called before bind, so a failed bind
    // leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialMallBinding bind(@NonNull View rootView) {
    // The first missing view ends the search; its id names it in the exception.
    int id;
    // A break from any lookup leaves the block and skips the constructor call.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.middle_layout;
      LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout_mall;
      // The field is refreshLayout, but the id looked up is refresh_layout_mall; likewise,
      // recyclerView uses recycler_view_mall.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_mall;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityMaterialMallBinding((LinearLayout) rootView, image, title, topLayout,
          middleLayout, refreshLayout, recyclerView, bottomLayout);
    }
    // Example: if image is found but title is not, id is R.id.title, the lookups after it never
    // run, and the message ends in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
