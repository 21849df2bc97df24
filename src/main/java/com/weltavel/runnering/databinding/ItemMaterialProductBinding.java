/*
 * Binds a product card whose root is a LinearLayout holding a RoundImageView from this app's view
 * package and four text views. bind looks up the five children by ID in field order, then either
 * returns the built binding or throws a NullPointerException naming the first absent one. The
 * RoundImageView lookup is typed, so a view with that ID of a different class fails with a
 * ClassCastException at the assignment rather than being reported as missing.
 */
package com.weltavel.runnering.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.view.RoundImageView;

public final class ItemMaterialProductBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RoundImageView ivProduct;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView salesText;

  public ItemMaterialProductBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText,
      @NonNull RoundImageView ivProduct, @NonNull TextView priceText,
      @NonNull TextView originalPriceText, @NonNull TextView salesText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.ivProduct = ivProduct;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.salesText = salesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialProductBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If nameText is found but ivProduct is missing, the break leaves id at ivProduct's value.
    // getResourceName below then names the image rather than any later text.
    missingId: {
      id = 2131361990;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131362479;
      RoundImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = 2131363424;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131363490;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = 2131363492;
      TextView salesText = ViewBindings.findChildViewById(rootView, id);
      if (salesText == null) {
        break missingId;
      }

      // Only reached with all five children non-null; the root cast requires a LinearLayout.
      return new ItemMaterialProductBinding((LinearLayout) rootView, nameText, ivProduct,
          priceText, originalPriceText, salesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
