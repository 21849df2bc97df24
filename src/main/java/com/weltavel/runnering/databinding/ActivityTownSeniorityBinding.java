/*
 * Turns the activity_town_seniority layout into typed references. inflate builds the tree and
 * passes the root to bind, which finds nine required children, among them three TriangleView and
 * one SlideViewPager. It stops with an exception naming the first absent id. The results and the
 * LinearLayout root are stored once in final fields.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.R;
import com.weltavel.runnering.utils.custom_view.SlideViewPager;
import com.weltavel.runnering.view.TriangleView;

public final class ActivityTownSeniorityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TriangleView leftTriangle;

  @NonNull
  public final TriangleView middleTriangle;

  @NonNull
  public final TriangleView rightTriangle;

  @NonNull
  public final SlideViewPager slideViewPager;

  /**
   * Parameters are positional and several share a type, so swapping two TextView or TriangleView
   * arguments compiles but binds the wrong views; bind passes them in field order.
   */
  public ActivityTownSeniorityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TriangleView leftTriangle, @NonNull TriangleView middleTriangle,
      @NonNull TriangleView rightTriangle, @NonNull SlideViewPager slideViewPager) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.leftTriangle = leftTriangle;
    this.middleTriangle = middleTriangle;
    this.rightTriangle = rightTriangle;
    this.slideViewPager = slideViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTownSeniorityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are dropped and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTownSeniorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so addView below controls attaching; it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_town_seniority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTownSeniorityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in field order and the first null ends the block. If middleTriangle is absent,
    // id is 2131363705, and rightTriangle and slideViewPager are never looked up.
    missingId: {
      id = 2131362400;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363420;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131363541;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131363588;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131363596;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131363698;
      // findChildViewById is generic, so a view with this id that is not a TriangleView fails with
      // ClassCastException at this assignment instead of yielding null.
      TriangleView leftTriangle = ViewBindings.findChildViewById(rootView, id);
      if (leftTriangle == null) {
        break missingId;
      }

      id = 2131363705;
      TriangleView middleTriangle = ViewBindings.findChildViewById(rootView, id);
      if (middleTriangle == null) {
        break missingId;
      }

      id = 2131363706;
      TriangleView rightTriangle = ViewBindings.findChildViewById(rootView, id);
      if (rightTriangle == null) {
        break missingId;
      }

      id = 2131363733;
      SlideViewPager slideViewPager = ViewBindings.findChildViewById(rootView, id);
      if (slideViewPager == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ActivityTownSeniorityBinding((LinearLayout) rootView, imageView, firstText,
          secondText, thirdText, fourthText, leftTriangle, middleTriangle, rightTriangle,
          slideViewPager);
    }
    // getResourceName maps the int id to its package:type/entry name for the message, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
