/*
 * Returns a LinearLayout held in a public, non-final field. Nothing here assigns it, so getRoot
 * yields null until a caller sets rootView.
 */
package com.weltavel.runnering.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogRunnerContactActionsBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
