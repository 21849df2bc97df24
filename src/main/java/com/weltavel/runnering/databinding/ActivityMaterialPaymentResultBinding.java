/*
 * Binds five views of the activity_material_payment_result layout to typed, non-null fields.
 * inflate builds the tree and passes its root to bind, which finds each view by id, stops at the
 * first one not found and throws with its name. When all are found, bind constructs the binding
 * from a LinearLayout root.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.R;

/**
 * Views of res/layout/activity_material_payment_result.xml that its screen uses.
 * All are required.
 */
public final class ActivityMaterialPaymentResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView messageText;

  /**
   * Private; bind is its only caller, and calls it only after every lookup returned non-null.
   */
  private ActivityMaterialPaymentResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView statusIcon, @NonNull ProgressBar progressBar,
      @NonNull ImageView resultIcon, @NonNull TextView actionText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.progressBar = progressBar;
    this.resultIcon = resultIcon;
    this.actionText = actionText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching, when asked for, happens in the next step
    // and needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_material_payment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialPaymentResultBinding bind(@NonNull View rootView) {
    // The first missing view ends the search; its id names it in the exception.
    int id;
    missingId: {
      // Lookup order decides which id the exception names when several views are absent;
      // status_icon is checked first.
      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // The id carries a _payment suffix while the field is progressBar, so a layout whose
      // progress bar uses another id fails at this check.
      id = R.id.progress_bar_payment;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.result_icon;
      ImageView resultIcon = ViewBindings.findChildViewById(rootView, id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.id.action_text_payment;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // statusIcon and resultIcon are both ImageViews, so passing them in swapped order would
      // still compile; this call must keep the constructor's parameter order.
      return new ActivityMaterialPaymentResultBinding((LinearLayout) rootView, statusIcon,
          progressBar, resultIcon, actionText, messageText);
    }
    // Only reached through a break, so id holds the constant assigned just before the failed
    // lookup and names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
