/*
 * Binds the views of R.layout.activity_safety_knowledge, a back image, a ScrollView, several
 * TextViews and a WebView, into final fields. Callers obtain a binding from an inflate overload,
 * which inflates the layout and delegates to bind, or by calling bind on a root they already have.
 * bind resolves nine children by ID in a fixed order and stops at the first missing one, throwing
 * with its resource name. Otherwise it passes the views, with the root cast to LinearLayout, to
 * the constructor.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Holds the views of R.layout.activity_safety_knowledge. wvContent is the com.tencent.smtt.sdk
 * WebView, not android.webkit, so the layout must declare that exact class or the assignment in
 * bind throws ClassCastException.
 */
public final class ActivitySafetyKnowledgeBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout after all nine lookups succeed, so a different root
   * class fails only at that point.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Any view at this ID must be a ScrollView or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final WebView wvContent;

  @NonNull
  public final TextView tvLearnReturn;

  /**
   * Copies each argument into its field without checking it. bind is what ensures each value is
   * non-null before this runs.
   */
  public ActivitySafetyKnowledgeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull ScrollView scrollView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull WebView wvContent,
      @NonNull TextView tvLearnReturn) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.scrollView = scrollView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.wvContent = wvContent;
    this.tvLearnReturn = tvLearnReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafetyKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafetyKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams here. Adding to it happens below when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_safety_knowledge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafetyKnowledgeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out with its ID still held in id, so only the first
    // missing view appears in the exception. Views after it, such as wvContent when scrollView is
    // missing, are never searched.
    missingId: {
      id = 2131362400;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = 2131362892;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131363321;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131363398;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131363508;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131363577;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131363596;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131363749;
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // Referenced through the generated R field rather than as a literal ID. It is checked the
      // same way as the other lookups.
      id = R.id.tv_learn_return;
      TextView tvLearnReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnReturn == null) {
        break missingId;
      }

      // Reached only when all nine views were found, so none of the fields of the new binding is
      // null.
      return new ActivitySafetyKnowledgeBinding((LinearLayout) rootView, ivBack, scrollView,
          firstText, secondText, thirdText, fourthText, fifthText, wvContent, tvLearnReturn);
    }
    // Uses the ID left by the failed lookup to name the missing view. getResourceName throws
    // Resources.NotFoundException instead if that ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
