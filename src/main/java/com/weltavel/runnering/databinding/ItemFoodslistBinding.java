/*
 * Gives a list row a RelativeLayout root; getRoot returns whatever the public, non-final rootView
 * field currently holds.
 */
package com.weltavel.runnering.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemFoodslistBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
