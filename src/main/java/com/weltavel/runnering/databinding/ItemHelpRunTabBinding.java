/*
 * Gives a tab row a LinearLayout root; rootView is public and non-final, and getRoot returns it
 * unchanged.
 */
package com.weltavel.runnering.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemHelpRunTabBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
