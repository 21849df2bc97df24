/*
 * Binds a picker dialog whose ConstraintLayout root holds two TextViews, a divider, two WheelView
 * pickers, and cancel and confirm TextViews. inflate feeds the inflated root into bind, which
 * resolves each child by id, mixing numeric ids with the R.id.tv_cancel and R.id.tv_confirm
 * constants, and stops at the first child missing. rootView and contentLayout end up as the same
 * object.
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

import com.contrarywind.view.WheelView;
import com.weltavel.runnering.R;

public final class DialogTransferPickRunnerReasonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not a separate view: bind assigns the root itself here, so this field and rootView are one
   * object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final View divider;

  @NonNull
  public final WheelView firstWheel;

  @NonNull
  public final WheelView wvRunner;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  public DialogTransferPickRunnerReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull View divider, @NonNull WheelView firstWheel,
      @NonNull WheelView wvRunner,
      @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.divider = divider;
    this.firstWheel = firstWheel;
    this.wvRunner = wvRunner;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransferPickRunnerReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransferPickRunnerReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent is required, since addView is then called on it.
    View root = inflater.inflate(2131558554, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransferPickRunnerReasonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child exists, and no missing-view message is produced.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131363257;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131363283;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131363696;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The two WheelView ids are adjacent numbers, but each is still checked on its own; if only
      // the second is absent, id holds 2131363754 when the block exits.
      id = 2131363753;
      WheelView firstWheel = ViewBindings.findChildViewById(rootView, id);
      if (firstWheel == null) {
        break missingId;
      }

      id = 2131363754;
      WheelView wvRunner = ViewBindings.findChildViewById(rootView, id);
      if (wvRunner == null) {
        break missingId;
      }

      // The R.id constants feed the same id variable, so a missing cancel or confirm view is
      // reported by name just like the numeric ones.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogTransferPickRunnerReasonBinding((ConstraintLayout) rootView, contentLayout,
          firstText, secondText, divider, firstWheel, wvRunner, tvCancel, tvConfirm);
    }
    // getResourceName maps the id held at the break to its resource name, which the
    // NullPointerException message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
