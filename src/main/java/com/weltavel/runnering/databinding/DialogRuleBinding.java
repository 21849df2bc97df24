/*
 * Gathers the root and seven TextViews of the dialog_rule layout into final public fields. inflate
 * builds the tree and passes it to bind. bind resolves every TextView by id in sequence and throws
 * on the first one it cannot find, so a binding obtained through bind or inflate always has all
 * eight references set.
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

public final class DialogRuleBinding implements ViewBinding {
  /**
   * Comes from the view passed to bind, cast to ConstraintLayout. Any other root type throws
   * ClassCastException once the lookups pass.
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

  /**
   * Assigns the arguments in order without checking them. Since every argument but the root is a
   * TextView, a reordered call compiles and binds the wrong views.
   */
  public DialogRuleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent1,
      @NonNull TextView tvContent2, @NonNull TextView tvContent3, @NonNull TextView tvYes,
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
  public static DialogRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so it returns the layout root rather than parent. When
   * attachToParent is true, that root is then added to parent, which must not be null.
   */
  @NonNull
  public static DialogRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRuleBinding bind(@NonNull View rootView) {
    // Keep the id being looked up so a missing view can be named in the error.
    int id;
    // Breaking out of this block skips the return and reaches the throw, which names the id held
    // in id at that moment.
    missingId: {
      id = 2131363257;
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

      // The remaining ids come from R.id. The lookup order here decides which id the error names
      // when more than one is absent.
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

      return new DialogRuleBinding((ConstraintLayout) rootView, tvContent1, tvContent2, tvContent3,
          tvYes, fourthText, firstText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
