/*
 * Wraps a ConstraintLayout root behind the ViewBinding interface; it has no child fields, and
 * getRoot returns whatever the public field holds.
 */
package com.weltavel.runnering.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityVivoMfrMessageBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
