/*
 * Holds typed references to the children of the address-list layout: a LinearLayout root with text
 * labels, an image, a progress bar, a RecyclerView and two nested LinearLayouts. A caller either
 * inflates the layout through one of the two inflate methods or passes an already inflated root to
 * bind. Both routes end in bind, which finds each child by id and builds an instance only when all
 * eight are present. The fields are final and set once by the constructor, so an instance stays
 * tied to the one view tree it was bound from.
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

import com.weltavel.runnering.R;

public final class ActivityMaterialAddressListBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind fills it by casting the root it was handed.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  public ActivityMaterialAddressListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionText, @NonNull TextView emptyText,
      @NonNull LinearLayout footerLayout, @NonNull ImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.emptyText = emptyText;
    this.footerLayout = footerLayout;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout size attributes are not applied until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies LayoutParams; the
    // addView below does the attaching, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_material_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialAddressListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break out of this labeled block leaves id holding the lookup that failed; only the first
    // absent child is reported, and the children after it are never looked up.
    missingId: {
      id = 2131361988;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131362007;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131362219;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // This id literal is also bound as backImage, iconImage and cartImage in the other material
      // bindings; the int, not the field name, ties a field to its layout child.
      id = 2131362400;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362924;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362956;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363117;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363547;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, before any
      // missing-view message could be built.
      return new ActivityMaterialAddressListBinding((LinearLayout) rootView, actionText,
          emptyText, footerLayout, imageView, progressBar, recyclerView, contentLayout,
          titleText);
    }
    // getResourceName turns the failed int back into its full resource name so the message names
    // the layout child rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
