/*
 * Binds a LinearLayout row with a status text, a nested info layout, and date and amount texts.
 * bind looks the four children up under the given root in that order, then either builds the
 * binding or throws naming the first missing child.
 */
package com.weltavel.runnering.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMaterialOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView amountText;

  public ItemMaterialOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView statusText,
      @NonNull LinearLayout infoLayout, @NonNull TextView dateText, @NonNull TextView amountText) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.infoLayout = infoLayout;
    this.dateText = dateText;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialOrderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If statusText and infoLayout are found but dateText is not, the break leaves id at
    // dateText's value. Only that view is reported, even if amountText is also missing.
    missingId: {
      id = 2131362003;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131362923;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131363467;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131363549;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout. The four children are checked for presence, but
      // the root's type is enforced only by this cast.
      return new ItemMaterialOrderBinding((LinearLayout) rootView, statusText, infoLayout, dateText,
          amountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
