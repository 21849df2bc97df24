/*
 * Binding for a layout whose only referenced view is its LinearLayout root, so bind looks up no
 * children. inflate builds the tree from a fixed resource, optionally adds it to a parent, then
 * calls bind.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityAlipayVerifyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityAlipayVerifyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlipayVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlipayVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558432, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlipayVerifyBinding bind(@NonNull View rootView) {
    // Casting null never throws, so without this check a null root would produce a binding whose
    // root is null. The exception message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityAlipayVerifyBinding((LinearLayout) rootView);
  }
}
