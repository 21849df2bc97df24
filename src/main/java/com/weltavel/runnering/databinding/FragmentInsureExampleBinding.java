/*
 * Binds an already inflated FrameLayout root to three TextViews found beneath it. There is no
 * inflate method, so the caller must supply a view inflated elsewhere. bind searches the three IDs
 * in order and throws a NullPointerException naming the first one absent, so a returned binding
 * has every field set.
 */
package com.weltavel.runnering.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentInsureExampleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  public FragmentInsureExampleBinding(@NonNull FrameLayout rootView, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsureExampleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131363321;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131363508;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131363577;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three lookups succeed, so a root of another
      // class fails here with ClassCastException.
      return new FragmentInsureExampleBinding((FrameLayout) rootView, textView1, textView2,
          textView3);
    }
    // id still holds the ID whose lookup broke out; for example, if only textView1 was found, it
    // is textView2's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
