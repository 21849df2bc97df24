/*
 * Gives a row a LinearLayout root; getRoot returns the current value of the assignable public
 * rootView field.
 */
package com.weltavel.runnering.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemHelpRunBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
