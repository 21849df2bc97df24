/*
 * The root here is a single TextView; getRoot returns the current value of the public,
 * reassignable rootView field.
 */
package com.weltavel.runnering.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemChatHintPhraseBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
