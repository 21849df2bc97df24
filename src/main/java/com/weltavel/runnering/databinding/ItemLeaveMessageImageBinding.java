/*
 * Gives an image row a FrameLayout root; getRoot returns the public, mutable rootView field
 * exactly as it stands.
 */
package com.weltavel.runnering.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemLeaveMessageImageBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
