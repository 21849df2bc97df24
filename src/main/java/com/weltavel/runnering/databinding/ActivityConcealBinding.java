/*
 * Inflates a layout with a LinearLayout root holding a top bar, an icon, a title text and a
 * WebView, all required. Inflate passes the new tree to bind, which finds each view in order, or
 * throws with the resource name of the first view it cannot find.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityConcealBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout conversationTop;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  public ActivityConcealBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout conversationTop, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.conversationTop = conversationTop;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConcealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConcealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the inflater never attaches the view; addView does so only when
    // attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(2131558439, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConcealBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The top bar is found by the same id that the chat binding uses for its conversationTop.
      id = 2131362127;
      ConstraintLayout conversationTop = ViewBindings.findChildViewById(rootView, id);
      if (conversationTop == null) {
        break missingId;
      }

      id = 2131362400;
      // iconImage is found by the id that the chat binding names ivLeft, so both fields point to
      // views carrying that one resource id.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // titleText is found by the id that the chat binding uses for its txtStatus.
      id = 2131363580;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363748;
      // The WebView is found like the other views; it is handed over as found, with no settings
      // applied here.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all four views are found.
      return new ActivityConcealBinding((LinearLayout) rootView, conversationTop, iconImage,
          titleText, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
