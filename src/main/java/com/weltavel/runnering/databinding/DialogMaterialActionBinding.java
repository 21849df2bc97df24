/*
 * Adapts a ConstraintLayout to ViewBinding: getRoot returns whatever view is currently stored in
 * the public, reassignable rootView field.
 */
package com.weltavel.runnering.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogMaterialActionBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
