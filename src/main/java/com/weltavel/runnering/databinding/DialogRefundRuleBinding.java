/*
 * Collects the root and seven TextViews of the dialog_refund_rule layout into final public fields.
 * The inflate overloads build the tree and hand it to bind. bind finds each TextView by id in a
 * fixed order and throws NullPointerException naming the first one missing, so a returned object
 * never holds a null view.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.R;

public final class DialogRefundRuleBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so a root of another type fails with
   * ClassCastException after the lookups.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvYes;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView thirdText;

  public DialogRefundRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvContent3,
      @NonNull TextView tvYes,
      @NonNull TextView fourthText,
      @NonNull TextView firstText,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvYes = tvYes;
    this.fourthText = fourthText;
    this.firstText = firstText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRefundRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so that inflate returns the layout's own root, which is then added to
   * parent by hand. parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static DialogRefundRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_refund_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRefundRuleBinding bind(@NonNull View rootView) {
    // Keep the id being looked up so a missing view can be named in the error.
    int id;
    // A failed lookup breaks to the throw after the block and skips all later lookups. With
    // several views missing, only the first in this order is named.
    missingId: {
      id = 2131363257;
      // Only the children of rootView are searched. A view with this id that is not a TextView
      // throws ClassCastException here.
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = 2131363435;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = 2131363509;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = 2131363513;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // The last three ids come from R.id and are checked in the order fourth, first, third. That
      // order decides which one is reported first.
      id = R.id.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new DialogRefundRuleBinding((ConstraintLayout) rootView, tvContent1, tvContent2,
          tvContent3, tvYes, fourthText, firstText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
