/*
 * Binds the views of R.layout.activity_runner_tutorial: the inflate overloads inflate the layout
 * and pass its root to bind, or a caller calls bind directly on an existing root. bind resolves
 * seven child views by ID in a fixed order and stops at the first one missing. It then throws with
 * that view's resource name, or builds the binding from the views and the root cast to
 * LinearLayout.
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

import com.weltavel.runnering.R;

/**
 * Holds the views of R.layout.activity_runner_tutorial. wvVideo is android.webkit.WebView, so a
 * different class at that ID in the layout fails with ClassCastException in bind.
 */
public final class ActivityRunnerTutorialBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the given root to that class once every child
   * lookup has succeeded.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final WebView wvVideo;

  @NonNull
  public final TextView tvLearnReturn;

  /**
   * Assigns the fields as passed. Non-null values are ensured only when construction goes through
   * bind.
   */
  public ActivityRunnerTutorialBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView ivBack,
      @NonNull ImageView secondImage, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull WebView wvVideo,
      @NonNull TextView tvLearnReturn) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.ivBack = ivBack;
    this.secondImage = secondImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.wvVideo = wvVideo;
    this.tvLearnReturn = tvLearnReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRunnerTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRunnerTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams here; the view is added to it below only if
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_runner_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRunnerTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its ID in id and breaks to the throw, so later views are never
    // searched. A missing ivBack, for instance, is reported even if every view after it is also
    // missing.
    missingId: {
      id = 2131362127;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362400;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = 2131362401;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131363398;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131363580;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131363755;
      WebView wvVideo = ViewBindings.findChildViewById(rootView, id);
      if (wvVideo == null) {
        break missingId;
      }

      // Uses the generated R field rather than a literal. It is resolved and searched the same way
      // as the other IDs.
      id = R.id.tv_learn_return;
      TextView tvLearnReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnReturn == null) {
        break missingId;
      }

      // Runs only after all seven lookups returned non-null views, so every field of the new
      // binding is set.
      return new ActivityRunnerTutorialBinding((LinearLayout) rootView, headerLayout, ivBack,
          secondImage, firstText, secondText, wvVideo, tvLearnReturn);
    }
    // Builds the message from the resource name of the last ID tried, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
