/*
 * Inflates the activity_help_center_web_detail layout, or accepts a view already inflated from it,
 * and returns an object holding its LinearLayout root, a RelativeLayout and two web views of
 * different classes. inflate() hands the root to bind(), which checks rl_back, wv_video and
 * web_view_detail in that order and builds the object through the private constructor only when
 * all three exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.R;

/**
 * Views of res/layout/activity_help_center_web_detail.xml that its screen uses.
 * All are required.
 */
public final class ActivityHelpCenterWebDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlBack;

  /**
   * An SDK WebView class written fully qualified because the import of android.webkit.WebView
   * already claims the short name, which webView uses.
   */
  @NonNull
  public final com.tencent.smtt.sdk.WebView wvVideo;

  /**
   * The platform WebView, bound from the id web_view_detail even though the field is named
   * webView.
   */
  @NonNull
  public final WebView webView;

  private ActivityHelpCenterWebDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlBack, @NonNull com.tencent.smtt.sdk.WebView wvVideo,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.rlBack = rlBack;
    this.wvVideo = wvVideo;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpCenterWebDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpCenterWebDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help_center_web_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpCenterWebDetailBinding bind(@NonNull View rootView) {
    // The first missing view ends the search; its id names it in the exception.
    int id;
    missingId: {
      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.wv_video;
      // The declared SDK type decides the cast: if the view under wv_video were a platform
      // WebView, this assignment would throw ClassCastException.
      com.tencent.smtt.sdk.WebView wvVideo = ViewBindings.findChildViewById(rootView, id);
      if (wvVideo == null) {
        break missingId;
      }

      id = R.id.web_view_detail;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityHelpCenterWebDetailBinding((LinearLayout) rootView, rlBack, wvVideo,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
