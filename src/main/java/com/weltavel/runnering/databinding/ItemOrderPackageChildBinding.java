/*
 * Uses a single TextView as a row's whole root; getRoot returns the public, mutable rootView field
 * directly.
 */
package com.weltavel.runnering.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemOrderPackageChildBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
