/*
 * Collects the views of the dialog_runner_tutorial layout into final public fields: the root,
 * three ConstraintLayouts, five ImageViews and seven TextViews. The inflate overloads build the
 * tree and hand it to bind. bind takes clTop straight from the root and looks up the other
 * fourteen children by id in a fixed order. A missing child makes bind throw NullPointerException
 * naming its id, so no partly bound object is returned.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.R;

public final class DialogRunnerTutorialBinding implements ViewBinding {
  /**
   * Holds the same object as clTop, since bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind sets it to the root view itself. Changes to clTop's padding,
   * visibility or listeners therefore act on the whole layout.
   */
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clMiddle;

  @NonNull
  public final ImageView ivPic1;

  @NonNull
  public final ImageView ivPic2;

  @NonNull
  public final ImageView ivPic3;

  @NonNull
  public final ImageView ivPic4;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  @NonNull
  public final TextView tvYes;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final ImageView secondImage;

  public DialogRunnerTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clMiddle, @NonNull ImageView ivPic1, @NonNull ImageView ivPic2,
      @NonNull ImageView ivPic3, @NonNull ImageView ivPic4, @NonNull TextView tvContent1,
      @NonNull TextView tvContent2, @NonNull TextView tvContent3, @NonNull TextView tvContent4,
      @NonNull TextView tvYes,
      @NonNull TextView firstText,
      @NonNull TextView fourthText,
      @NonNull ImageView secondImage) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.clContent = clContent;
    this.clMiddle = clMiddle;
    this.ivPic1 = ivPic1;
    this.ivPic2 = ivPic2;
    this.ivPic3 = ivPic3;
    this.ivPic4 = ivPic4;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvYes = tvYes;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRunnerTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the inflater returns the layout root instead of parent. Attaching is
   * then done by hand and needs a non-null parent.
   */
  @NonNull
  public static DialogRunnerTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_runner_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRunnerTutorialBinding bind(@NonNull View rootView) {
    // Keep the id being looked up so a missing view can be named in the error.
    int id;
    // Any null lookup breaks out past the return to the throw below. Only the first missing id in
    // this order is reported, and later children are not searched.
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException ahead of every missing-view check. findChildViewById could not supply
      // it anyway, because it searches only below rootView.
      ConstraintLayout clTop = (ConstraintLayout) rootView;

      id = 2131362117;
      // A view with this id but of another type throws ClassCastException at this assignment
      // instead of reaching the null check.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = 2131362118;
      ConstraintLayout clMiddle = ViewBindings.findChildViewById(rootView, id);
      if (clMiddle == null) {
        break missingId;
      }

      id = 2131362416;
      ImageView ivPic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic1 == null) {
        break missingId;
      }

      id = 2131362417;
      ImageView ivPic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic2 == null) {
        break missingId;
      }

      id = 2131362483;
      ImageView ivPic3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic3 == null) {
        break missingId;
      }

      id = 2131362484;
      ImageView ivPic4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic4 == null) {
        break missingId;
      }

      id = 2131363350;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = 2131363517;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = 2131363540;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = 2131363546;
      TextView tvContent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent4 == null) {
        break missingId;
      }

      id = 2131363580;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // The last three ids come from R.id; the check and error path match the literal ids above.
      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // The same root goes in twice, once as rootView and once as clTop. This cast cannot fail
      // after the one at the top of the block succeeded.
      return new DialogRunnerTutorialBinding((ConstraintLayout) rootView, clTop, clContent, clMiddle,
          ivPic1, ivPic2, ivPic3, ivPic4, tvContent1, tvContent2, tvContent3, tvContent4, tvYes,
          firstText, fourthText, secondImage);
    }
    // getResourceName builds the name used in the message. An id with no resource entry throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
