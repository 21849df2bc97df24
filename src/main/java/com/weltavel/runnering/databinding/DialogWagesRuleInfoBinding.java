/*
 * Binds the dialog_wages_rule_info layout: a BabushkaText info view, a rule list and four text
 * views. inflate builds the tree and bind looks up each child in order, returning the binding or
 * throwing with the resource name of the first id not found. contentLayout is the root itself, so
 * it and rootView are one object.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.R;
import com.weltavel.runnering.utils.custom_view.BabushkaText;

public final class DialogWagesRuleInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so if it is absent, it is reported ahead of any other missing view.
   */
  @NonNull
  public final BabushkaText infoText;

  /**
   * The root cast to ConstraintLayout, the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView ruleList;

  /**
   * Bound to title_text, and the next three fields are bound to rule_text, rule_first_text and
   * rule_second_text in that order.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  public DialogWagesRuleInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull BabushkaText infoText, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView ruleList, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.contentLayout = contentLayout;
    this.ruleList = ruleList;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWagesRuleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWagesRuleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, and parent only shapes layout params. The
    // view is added to it below only if asked.
    View root = inflater.inflate(R.layout.dialog_wages_rule_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWagesRuleInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Before each lookup id is set to that lookup's id, so a break leaves id naming the first view
    // not found.
    missingId: {
      id = R.id.info_text;
      BabushkaText infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // Assigned between lookups without a search, so it cannot trigger a break. It needs only the
      // root to be a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      id = R.id.rule_list;
      RecyclerView ruleList = ViewBindings.findChildViewById(rootView, id);
      if (ruleList == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.rule_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.rule_first_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.rule_second_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      return new DialogWagesRuleInfoBinding((ConstraintLayout) rootView, infoText, contentLayout,
          ruleList, firstText, secondText, thirdText, fourthText);
    }
    // Builds the message from the resource name of id, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
