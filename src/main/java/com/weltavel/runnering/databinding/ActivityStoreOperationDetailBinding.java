/*
 * Holds the root LinearLayout of activity_store_operation_detail and four child views found under
 * it. The inflate overloads create the view tree and pass its root to bind. bind looks up each
 * child by id in a fixed order and throws on the first id it cannot find. Only then does it call
 * the private constructor, so every field of a finished binding is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.R;

/**
 * Views of res/layout/activity_store_operation_detail.xml that its screen uses.
 * All are required.
 */
public final class ActivityStoreOperationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  private ActivityStoreOperationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView1, @NonNull TextView textView3, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.textView3 = textView3;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreOperationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreOperationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards means bind always receives the
    // layout's own root, not the parent, so the LinearLayout cast below applies to the inflated
    // root.
    View root = inflater.inflate(R.layout.activity_store_operation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreOperationDetailBinding bind(@NonNull View rootView) {
    // The first missing view ends the search; its id names it in the exception.
    int id;
    // If several ids are missing, the one checked first is reported; with image_view1 present but
    // text_view3 and text_view1 both absent, the message names text_view3.
    missingId: {
      id = R.id.image_view1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text_view1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a LinearLayout, even after
      // all four children were found.
      return new ActivityStoreOperationDetailBinding((LinearLayout) rootView, imageView1,
          textView3, textView1, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
