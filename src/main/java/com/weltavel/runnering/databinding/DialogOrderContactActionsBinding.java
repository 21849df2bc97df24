/*
 * Adapts a LinearLayout to ViewBinding; getRoot returns whatever view is currently held in the
 * public, reassignable rootView field.
 */
package com.weltavel.runnering.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogOrderContactActionsBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
