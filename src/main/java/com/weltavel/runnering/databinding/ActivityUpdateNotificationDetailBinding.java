/*
 * Turns the activity_update_notification_detail layout into typed references for twenty-three
 * child views plus the LinearLayout root. inflate builds the tree and hands the root to bind. bind
 * checks each child in field order and throws with the name of the first absent one; otherwise it
 * passes all of them to the constructor. The first fourteen lookups use numeric ids and the last
 * nine use R.id constants, and both go through the same null check and error path.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Holds the views of the activity_update_notification_detail layout. wvContent is the
 * com.tencent.smtt.sdk WebView, so the layout must declare that class for the lookup to succeed.
 */
public final class ActivityUpdateNotificationDetailBinding implements ViewBinding {
  /**
   * Root of the layout; bind fills it by casting the view it was given, so it is exactly that
   * object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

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
  public final TextView sixthText;

  @NonNull
  public final WebView wvContent;

  @NonNull
  public final ConstraintLayout clGood;

  @NonNull
  public final ConstraintLayout clBad;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final LinearLayout llVote;

  @NonNull
  public final TextView tvGood;

  @NonNull
  public final TextView tvBad;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final ImageView ivBad;

  /**
   * All twenty-four parameters are positional and many share a type. Swapping two TextView,
   * ImageView or ConstraintLayout arguments still compiles but binds the wrong views; the call in
   * bind lists them in field order.
   */
  public ActivityUpdateNotificationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout,
      @NonNull ConstraintLayout thirdLayout, @NonNull ImageView ivBack,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull ScrollView scrollView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText,
      @NonNull WebView wvContent,
      @NonNull ConstraintLayout clGood,
      @NonNull ConstraintLayout clBad,
      @NonNull TextView tvTitle,
      @NonNull TextView tvUpdateTime,
      @NonNull LinearLayout llVote,
      @NonNull TextView tvGood,
      @NonNull TextView tvBad,
      @NonNull ImageView ivGood,
      @NonNull ImageView ivBad) {
    // Each field is assigned once here and is final, so a binding never points at another view
    // tree after construction.
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.ivBack = ivBack;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.scrollView = scrollView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.wvContent = wvContent;
    this.clGood = clGood;
    this.clBad = clBad;
    this.tvTitle = tvTitle;
    this.tvUpdateTime = tvUpdateTime;
    this.llVote = llVote;
    this.tvGood = tvGood;
    this.tvBad = tvBad;
    this.ivGood = ivGood;
    this.ivBad = ivBad;
  }

  /**
   * Returns the same root instance on every call; it is the view bind received, cast to
   * LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent, so the root's layout_ attributes get no
    // parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the next lines decide attaching, but the parent is still passed so the
    // inflater can build layout params for the root. attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.activity_update_notification_detail, parent, false);
    if (attachToParent) {
      // addView keeps the layout params the inflater set on the root from parent above.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateNotificationDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in field order and stop at the first null, so only one absent view is reported.
    // If both firstLayout and clGood are absent, id holds 2131362062 and the message names
    // firstLayout's resource.
    missingId: {
      id = 2131362062;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131362065;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131362091;
      ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      // Reached only once all three ConstraintLayouts were found; each later lookup likewise
      // depends on every earlier one succeeding.
      id = 2131362400;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = 2131362402;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131362433;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131362892;
      // findChildViewById is generic, so a view with this id of another class fails with
      // ClassCastException on assignment, not with the missing-view error below.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131363242;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131363321;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131363351;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131363508;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131363577;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131363596;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = 2131363749;
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // From here the ids come from R.id constants instead of numeric literals; the check is the
      // same and a missing view is still reported by name.
      id = R.id.cl_good;
      ConstraintLayout clGood = ViewBindings.findChildViewById(rootView, id);
      if (clGood == null) {
        break missingId;
      }

      id = R.id.cl_bad;
      ConstraintLayout clBad = ViewBindings.findChildViewById(rootView, id);
      if (clBad == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.ll_vote;
      LinearLayout llVote = ViewBindings.findChildViewById(rootView, id);
      if (llVote == null) {
        break missingId;
      }

      id = R.id.tv_good;
      TextView tvGood = ViewBindings.findChildViewById(rootView, id);
      if (tvGood == null) {
        break missingId;
      }

      id = R.id.tv_bad;
      TextView tvBad = ViewBindings.findChildViewById(rootView, id);
      if (tvBad == null) {
        break missingId;
      }

      id = R.id.iv_good;
      ImageView ivGood = ViewBindings.findChildViewById(rootView, id);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.iv_bad;
      ImageView ivBad = ViewBindings.findChildViewById(rootView, id);
      if (ivBad == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, which mirrors the lookup
      // order above.
      return new ActivityUpdateNotificationDetailBinding((LinearLayout) rootView, firstLayout,
          secondLayout, thirdLayout, ivBack, secondImage, thirdImage, scrollView, firstText,
          secondText, thirdText, fourthText, fifthText, sixthText, wvContent, clGood, clBad,
          tvTitle, tvUpdateTime, llVote, tvGood, tvBad, ivGood, ivBad);
    }
    // getResourceName gives the package:type/entry name for id; an id unknown to these resources
    // makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
