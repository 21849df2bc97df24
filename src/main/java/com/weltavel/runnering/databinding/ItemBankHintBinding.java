/*
 * Holds a ConstraintLayout root in a public, non-final field; getRoot returns whatever that field
 * holds at the time of the call.
 */
package com.weltavel.runnering.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemBankHintBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
