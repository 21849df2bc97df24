/*
 * Adapts a ConstraintLayout to ViewBinding; getRoot simply returns whatever view was last stored
 * in the public, reassignable rootView field.
 */
package com.weltavel.runnering.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogMaterialMessageBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
