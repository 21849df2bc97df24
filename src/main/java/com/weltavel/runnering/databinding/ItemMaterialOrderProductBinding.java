/*
 * Binds a product row: a LinearLayout root with an image, a nested info layout and five text
 * views. inflate creates the row from the item_material_order_product layout and hands the result
 * to bind. bind finds each child by ID in field order and throws naming the first child it cannot
 * find. Callers that already hold an inflated view can call bind directly.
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

public final class ItemMaterialOrderProductBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView specText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView totalText;

  public ItemMaterialOrderProductBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivProduct, @NonNull LinearLayout infoLayout,
      @NonNull TextView nameText, @NonNull TextView specText, @NonNull TextView priceText,
      @NonNull TextView quantityText, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
    this.specText = specText;
    this.priceText = priceText;
    this.quantityText = quantityText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new row rather than the parent, which is the
    // view bind needs. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_material_order_product, parent, false);
    // When attachToParent is true the row is added to parent here, so parent must be non-null in
    // that case even though it is marked Nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only once the row is already attached
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ItemMaterialOrderProductBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order ivProduct, infoLayout, nameText, specText, priceText, quantityText,
    // totalText. The first null breaks out with id still set to that view's value.
    missingId: {
      id = 2131362479;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = 2131362922;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131363424;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131363490;
      TextView specText = ViewBindings.findChildViewById(rootView, id);
      if (specText == null) {
        break missingId;
      }

      id = 2131363499;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131363501;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = 2131363542;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      return new ItemMaterialOrderProductBinding((LinearLayout) rootView, ivProduct, infoLayout,
          nameText, specText, priceText, quantityText, totalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
