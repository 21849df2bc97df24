/*
 * Binds the dialog_wages_rule layout. inflate builds the tree, and bind collects a rule list and
 * two text views, throwing with the resource name of the first one it cannot find. The root also
 * serves as firstLayout, so rootView and firstLayout refer to the same ConstraintLayout.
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

public final class DialogWagesRuleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind takes both from the root and does no child lookup for
   * this field.
   */
  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final RecyclerView ruleList;

  /**
   * Bound to title_text, not to an id named after the field.
   */
  @NonNull
  public final TextView firstText;

  /**
   * Bound to rule_text.
   */
  @NonNull
  public final TextView secondText;

  public DialogWagesRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firstLayout, @NonNull RecyclerView ruleList,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.ruleList = ruleList;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWagesRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWagesRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the view is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_wages_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWagesRuleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id currently being looked up, so after a break it names the view that
    // was not found.
    missingId: {
      // Taken straight from the root, so it can never be the reason bind fails. The cast throws
      // ClassCastException if the root is some other view type.
      ConstraintLayout firstLayout = (ConstraintLayout) rootView;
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

      return new DialogWagesRuleBinding((ConstraintLayout) rootView, firstLayout, ruleList,
          firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
