/*
 * Inflates the activity_edit_user_message layout, or accepts a view already inflated from it, and
 * returns an object that gathers 24 of its views, two of them editable EditTexts, under a
 * ScrollView root. Both inflate overloads pass the new root to bind(), which looks up each id in a
 * fixed order and builds the object through the private constructor only when all of them were
 * found. The fields are final and set once, so a binding always refers to the views of the one
 * tree it was built from; a second inflate yields a separate tree and a separate binding.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.R;

/**
 * Views of res/layout/activity_edit_user_message.xml that its screen uses.
 * All are required.
 */
public final class ActivityEditUserMessageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final ImageView imageView2;

  /**
   * An EditText rather than a TextView, so the user can change its text; the binding stores only
   * the view reference, so callers read the current value from the view itself.
   */
  @NonNull
  public final EditText etUserName;

  @NonNull
  public final EditText etIdCardName;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  /**
   * Bound from an id spelled constraintLayout in the layout, unlike the snake_case ids of the
   * other views; renaming that id in the layout changes the constant bind() uses.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  /**
   * Private and reached only from bind(). Most parameters share a type, so two TextView or
   * ImageView arguments given in swapped order would still compile and bind a field to the wrong
   * view; the call in bind() must list them in this signature's order.
   */
  private ActivityEditUserMessageBinding(@NonNull ScrollView rootView,
      @NonNull ImageView imageView1, @NonNull TextView textView1, @NonNull ImageView imageView2,
      @NonNull EditText etUserName, @NonNull EditText etIdCardName, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8,
      @NonNull ImageView imageView9) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
    this.imageView2 = imageView2;
    this.etUserName = etUserName;
    this.etIdCardName = etIdCardName;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.constraintLayout = constraintLayout;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView at the top of the layout, which is the view to hand to setContentView
    // or to add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityEditUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived LayoutParams and is not attached anywhere;
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent shape the root's LayoutParams
    // while leaving attachment to the addView call below, so attachToParent alone decides it.
    View root = inflater.inflate(R.layout.activity_edit_user_message, parent, false);
    // attachToParent true requires a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserMessageBinding bind(@NonNull View rootView) {
    // The first missing view ends the search; its id names it in the exception.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the subtrees of rootView's children, so a view's
      // depth in the layout does not matter, and it returns null when no view has the id.
      id = R.id.image_view1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.text_view1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.image_view2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The two EditTexts are looked up by their ids like any other view; a view of another class
      // under one of these ids would fail the implicit cast on assignment with ClassCastException
      // rather than take the missing-view path.
      id = R.id.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.et_id_card_name;
      EditText etIdCardName = ViewBindings.findChildViewById(rootView, id);
      if (etIdCardName == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text_view4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.text_view5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.text_view6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.text_view7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.text_view8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.text_view9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.text_view10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.text_view13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.text_view14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // This lookup uses the camelCase id noted on the field; the order of lookups here, not the
      // order in the layout, decides which id an exception names.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.image_view3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.image_view4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.image_view5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.image_view6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.image_view7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.image_view8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      // Last of 24 lookups. Example: if text_view3 and image_view9 were both absent, the search
      // would stop at text_view3 and the message would name only it.
      id = R.id.image_view9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's ScrollView root; any other type throws
      // ClassCastException here, even after all lookups succeeded.
      return new ActivityEditUserMessageBinding((ScrollView) rootView, imageView1, textView1,
          imageView2, etUserName, etIdCardName, textView2, textView3, textView4, textView5,
          textView6, textView7, textView8, textView9, textView10, textView13, textView14,
          constraintLayout, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8,
          imageView9);
    }
    // getResourceName gives the full package:type/entry form, so a missing image_view1 yields a
    // message ending in id/image_view1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
