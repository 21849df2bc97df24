/*
 * Binds the children of a layout built around seven RichColorTextView instances and four
 * RecyclerViews to typed, final fields. inflate inflates the layout resource, attaches it to a
 * parent only on request and hands the root to bind; bind can also be called on a root inflated
 * elsewhere. bind searches eighteen required children in a fixed order and throws
 * NullPointerException naming the first missing one. It builds the object only after every search
 * succeeds, so no field of an instance returned by bind is null. The root must be a LinearLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.utils.custom_view.RichColorTextView;

public final class ActivityWagesDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * First of seven RichColorTextView fields; each is bound to its own id and all seven must be
   * present for bind to succeed.
   */
  @NonNull
  public final RichColorTextView firstRichText;

  @NonNull
  public final RichColorTextView secondRichText;

  @NonNull
  public final RichColorTextView thirdRichText;

  @NonNull
  public final RichColorTextView fourthRichText;

  @NonNull
  public final RichColorTextView fifthRichText;

  @NonNull
  public final RichColorTextView sixthRichText;

  @NonNull
  public final RichColorTextView seventhRichText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivBack;

  /**
   * First of four RecyclerViews; the binding only locates them and sets no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final RecyclerView thirdRecyclerView;

  @NonNull
  public final RecyclerView fourthRecyclerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  /**
   * Assigns each reference unchanged; the argument order matches the order in which bind passes
   * them, root first.
   */
  public ActivityWagesDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RichColorTextView firstRichText, @NonNull RichColorTextView secondRichText,
      @NonNull RichColorTextView thirdRichText, @NonNull RichColorTextView fourthRichText,
      @NonNull RichColorTextView fifthRichText, @NonNull RichColorTextView sixthRichText,
      @NonNull RichColorTextView seventhRichText, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView ivBack, @NonNull RecyclerView firstRecyclerView,
      @NonNull RecyclerView secondRecyclerView, @NonNull RecyclerView thirdRecyclerView,
      @NonNull RecyclerView fourthRecyclerView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText) {
    this.rootView = rootView;
    this.firstRichText = firstRichText;
    this.secondRichText = secondRichText;
    this.thirdRichText = thirdRichText;
    this.fourthRichText = fourthRichText;
    this.fifthRichText = fifthRichText;
    this.sixthRichText = sixthRichText;
    this.seventhRichText = seventhRichText;
    this.contentLayout = contentLayout;
    this.ivBack = ivBack;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.thirdRecyclerView = thirdRecyclerView;
    this.fourthRecyclerView = fourthRecyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  /**
   * Returns the stored root typed as LinearLayout rather than the plain View the interface
   * declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the root's own layout params from the
   * XML are not applied.
   */
  @NonNull
  public static ActivityWagesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told never to attach, so attaching happens here at most once; attachToParent
   * true with a null parent fails in parent.addView with NullPointerException.
   */
  @NonNull
  public static ActivityWagesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558500, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWagesDetailBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A break from this labelled block skips the return at its end and lands on the error path
    // with id still set to the lookup that came back null.
    missingId: {
      id = 2131362011;
      // Searches the descendants of rootView; if the first RichColorTextView is missing, id is
      // 2131362011 when the break runs and the exception message names that resource.
      RichColorTextView firstRichText = ViewBindings.findChildViewById(rootView, id);
      if (firstRichText == null) {
        break missingId;
      }

      id = 2131362012;
      RichColorTextView secondRichText = ViewBindings.findChildViewById(rootView, id);
      if (secondRichText == null) {
        break missingId;
      }

      id = 2131362014;
      RichColorTextView thirdRichText = ViewBindings.findChildViewById(rootView, id);
      if (thirdRichText == null) {
        break missingId;
      }

      id = 2131362017;
      RichColorTextView fourthRichText = ViewBindings.findChildViewById(rootView, id);
      if (fourthRichText == null) {
        break missingId;
      }

      id = 2131362020;
      RichColorTextView fifthRichText = ViewBindings.findChildViewById(rootView, id);
      if (fifthRichText == null) {
        break missingId;
      }

      id = 2131362021;
      RichColorTextView sixthRichText = ViewBindings.findChildViewById(rootView, id);
      if (sixthRichText == null) {
        break missingId;
      }

      id = 2131362024;
      RichColorTextView seventhRichText = ViewBindings.findChildViewById(rootView, id);
      if (seventhRichText == null) {
        break missingId;
      }

      id = 2131362127;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The lookup is generic and its result is cast on assignment, so a view of another class at
      // this id fails with ClassCastException rather than a null check.
      id = 2131362400;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = 2131363009;
      RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = 2131363012;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = 2131363019;
      RecyclerView thirdRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (thirdRecyclerView == null) {
        break missingId;
      }

      id = 2131363023;
      RecyclerView fourthRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fourthRecyclerView == null) {
        break missingId;
      }

      id = 2131363327;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131363516;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131363544;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131363580;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131363637;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null, so each argument here is a found
      // view; the LinearLayout cast on the root happens last.
      return new ActivityWagesDetailBinding((LinearLayout) rootView, firstRichText, secondRichText,
          thirdRichText, fourthRichText, fifthRichText, sixthRichText, seventhRichText,
          contentLayout, ivBack, firstRecyclerView, secondRecyclerView, thirdRecyclerView,
          fourthRecyclerView, firstText, secondText, thirdText, fourthText, fifthText);
    }
    // The resource name is resolved only on this failure path, so a successful bind never reads
    // resource names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
