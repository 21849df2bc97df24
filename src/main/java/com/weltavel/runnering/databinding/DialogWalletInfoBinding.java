/*
 * Binds the dialog_wallet_info layout: three RichColorTextView views and a title TextView under a
 * ConstraintLayout root. inflate builds the tree and bind collects the children in order, throwing
 * with the resource name of the first id it cannot find. contentLayout is the root itself, not a
 * separate child.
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
import com.weltavel.runnering.utils.custom_view.RichColorTextView;

public final class DialogWalletInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Looked up as first_rich_text, so the layout must declare a view of this class under that id.
   */
  @NonNull
  public final RichColorTextView firstRichText;

  @NonNull
  public final RichColorTextView secondRichText;

  /**
   * Found through title_text. It is looked up third, after both first_rich_text and
   * second_rich_text.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RichColorTextView thirdRichText;

  public DialogWalletInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RichColorTextView firstRichText,
      @NonNull RichColorTextView secondRichText, @NonNull TextView titleText,
      @NonNull RichColorTextView thirdRichText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstRichText = firstRichText;
    this.secondRichText = secondRichText;
    this.titleText = titleText;
    this.thirdRichText = thirdRichText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWalletInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWalletInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, and attaches to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_wallet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWalletInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Before each lookup id is set to that lookup's id, so falling out of the block leaves id
    // naming the view that was not found.
    missingId: {
      // Cast without a lookup, so it never causes a break. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      id = R.id.first_rich_text;
      RichColorTextView firstRichText = ViewBindings.findChildViewById(rootView, id);
      if (firstRichText == null) {
        break missingId;
      }

      id = R.id.second_rich_text;
      RichColorTextView secondRichText = ViewBindings.findChildViewById(rootView, id);
      if (secondRichText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.third_rich_text;
      RichColorTextView thirdRichText = ViewBindings.findChildViewById(rootView, id);
      if (thirdRichText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view.
      return new DialogWalletInfoBinding((ConstraintLayout) rootView, contentLayout, firstRichText,
          secondRichText, titleText, thirdRichText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
