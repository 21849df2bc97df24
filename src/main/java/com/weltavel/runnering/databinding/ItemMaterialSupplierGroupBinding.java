/*
 * Binds a supplier group block: a LinearLayout root with a header layout, an items layout and four
 * text views. bind resolves the six children by ID in the order nameText, headerLayout,
 * itemsLayout, tvLogistics, statusText, actionText. It builds the binding only if all are found.
 * On the first miss it leaves the block with id still set to that lookup and throws, so later
 * children are never searched.
 */
package com.weltavel.runnering.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMaterialSupplierGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout itemsLayout;

  @NonNull
  public final TextView tvLogistics;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView actionText;

  /**
   * Fields are assigned straight from the arguments and nothing is checked here. The NonNull
   * guarantee therefore holds only for instances made through bind.
   */
  public ItemMaterialSupplierGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameText, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout itemsLayout, @NonNull TextView tvLogistics, @NonNull TextView statusText,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.headerLayout = headerLayout;
    this.itemsLayout = itemsLayout;
    this.tvLogistics = tvLogistics;
    this.statusText = statusText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialSupplierGroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If nameText is found but headerLayout is missing, execution breaks out at the second lookup
    // and the exception names headerLayout's resource.
    missingId: {
      id = 2131361996;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131362339;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362923;
      LinearLayout itemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemsLayout == null) {
        break missingId;
      }

      id = 2131363409;
      TextView tvLogistics = ViewBindings.findChildViewById(rootView, id);
      if (tvLogistics == null) {
        break missingId;
      }

      id = 2131363539;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131363549;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new ItemMaterialSupplierGroupBinding((LinearLayout) rootView, nameText, headerLayout,
          itemsLayout, tvLogistics, statusText, actionText);
    }
    // getResourceName needs id to be a defined resource. Otherwise it throws
    // Resources.NotFoundException in place of the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
