/*
 * Holds a LinearLayout root behind the ViewBinding interface; no children are bound and no factory
 * method creates it.
 */
package com.weltavel.runnering.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityWalkingBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
