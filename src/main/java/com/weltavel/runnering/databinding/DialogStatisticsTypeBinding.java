/*
 * Collects the views of the dialog_statistics_type layout into nineteen final public fields, root
 * included. The inflate overloads build the tree and pass it to bind. bind resolves the eighteen
 * children by id one at a time and hands them to the constructor in lookup order. When a lookup
 * finds nothing, bind throws NullPointerException naming that id, so only complete bindings leave
 * bind.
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
import android.widget.LinearLayout;

public final class DialogStatisticsTypeBinding implements ViewBinding {
  /**
   * Holds the view given to bind after a cast to ConstraintLayout. Any other root type throws
   * ClassCastException once every child is found.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clConfirm;

  @NonNull
  public final ConstraintLayout clOrder;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentConfirm;

  @NonNull
  public final TextView tvContentOrder;

  @NonNull
  public final TextView tvTitleConfirm;

  @NonNull
  public final TextView tvTitleOrder;

  /**
   * Plain View type: any widget carrying this id passes the lookup, and callers need a cast for
   * anything beyond View methods.
   */
  @NonNull
  public final View viewLine2;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * Only stores its arguments. With nine TextView and four ImageView parameters, a reordered
   * argument still compiles, so fields, parameters, lookups and the call in bind must change
   * together.
   */
  public DialogStatisticsTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConfirm, @NonNull ConstraintLayout clOrder,
      @NonNull ImageView ivConfirm, @NonNull ImageView ivOrder, @NonNull TextView tvContent,
      @NonNull TextView tvContentConfirm, @NonNull TextView tvContentOrder,
      @NonNull TextView tvTitleConfirm, @NonNull TextView tvTitleOrder, @NonNull View viewLine2,
      @NonNull TextView titleText,
      @NonNull TextView labelText,
      @NonNull LinearLayout firstLayout,
      @NonNull TextView contentText,
      @NonNull LinearLayout secondLayout,
      @NonNull TextView actionText,
      @NonNull ImageView firstImage,
      @NonNull ImageView secondImage) {
    this.rootView = rootView;
    this.clConfirm = clConfirm;
    this.clOrder = clOrder;
    this.ivConfirm = ivConfirm;
    this.ivOrder = ivOrder;
    this.tvContent = tvContent;
    this.tvContentConfirm = tvContentConfirm;
    this.tvContentOrder = tvContentOrder;
    this.tvTitleConfirm = tvTitleConfirm;
    this.tvTitleOrder = tvTitleOrder;
    this.viewLine2 = viewLine2;
    this.titleText = titleText;
    this.labelText = labelText;
    this.firstLayout = firstLayout;
    this.contentText = contentText;
    this.secondLayout = secondLayout;
    this.actionText = actionText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStatisticsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout root rather than parent. The
   * manual addView then needs a non-null parent whenever attachToParent is true. Because it runs
   * before bind, a bind failure leaves root attached.
   */
  @NonNull
  public static DialogStatisticsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_statistics_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStatisticsTypeBinding bind(@NonNull View rootView) {
    // Keep the id being looked up so a missing view can be named in the error.
    int id;
    // A null result breaks straight to the throw after this block, carrying the current id. Later
    // children are skipped, so only the first gap in this order is reported.
    missingId: {
      id = 2131362109;
      // Searches only the descendants of rootView. A matching id on a view that is not a
      // ConstraintLayout throws ClassCastException here, before the null check.
      ConstraintLayout clConfirm = ViewBindings.findChildViewById(rootView, id);
      if (clConfirm == null) {
        break missingId;
      }

      id = 2131362110;
      ConstraintLayout clOrder = ViewBindings.findChildViewById(rootView, id);
      if (clOrder == null) {
        break missingId;
      }

      id = 2131362466;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = 2131362467;
      ImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

      id = 2131363257;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = 2131363283;
      TextView tvContentConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvContentConfirm == null) {
        break missingId;
      }

      id = 2131363447;
      TextView tvContentOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvContentOrder == null) {
        break missingId;
      }

      id = 2131363448;
      TextView tvTitleConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleConfirm == null) {
        break missingId;
      }

      id = 2131363580;
      TextView tvTitleOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOrder == null) {
        break missingId;
      }

      id = 2131363696;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The final eight ids come from R.id and are checked in declaration order, which decides
      // which one the error names if several are missing.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // Runs only after all eighteen lookups succeeded; this is the only cast applied to rootView.
      return new DialogStatisticsTypeBinding((ConstraintLayout) rootView, clConfirm, clOrder,
          ivConfirm, ivOrder, tvContent, tvContentConfirm, tvContentOrder, tvTitleConfirm,
          tvTitleOrder, viewLine2, titleText, labelText, firstLayout, contentText, secondLayout,
          actionText, firstImage, secondImage);
    }
    // getResourceName formats the id as package:type/name for the message. An id lacking a
    // resource entry throws Resources.NotFoundException from this line instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
