/*
 * Binds a payment-option row: a RelativeLayout root holding two images and one text. bind searches
 * the root for each child by ID and returns a binding only when all three are present. Otherwise
 * it throws with the resource name of the first one missing.
 */
package com.weltavel.runnering.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMaterialPayOptionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView labelText;

  public ItemMaterialPayOptionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView checkIcon, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.icon = icon;
    this.checkIcon = checkIcon;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialPayOptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Order matters for reporting: if icon and checkIcon are both absent, only icon's ID is named,
    // because the first break ends the block.
    missingId: {
      id = 2131362435;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362493;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = 2131363424;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the children are found. A wrong root type
      // therefore surfaces as ClassCastException rather than the missing-view message.
      return new ItemMaterialPayOptionBinding((RelativeLayout) rootView, icon, checkIcon,
          labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
