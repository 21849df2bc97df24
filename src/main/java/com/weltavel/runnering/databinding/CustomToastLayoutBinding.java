/*
 * Holds a FrameLayout root behind the ViewBinding interface; no children are bound and no factory
 * method creates it.
 */
package com.weltavel.runnering.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomToastLayoutBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
