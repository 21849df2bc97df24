/*
 * Holds a RelativeLayout root for getRoot. The field is public and not final, and nothing here
 * sets it, so getRoot returns whatever a caller last assigned, or null.
 */
package com.weltavel.runnering.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DishEmptyViewBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
