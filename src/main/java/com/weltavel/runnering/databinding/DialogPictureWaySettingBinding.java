/*
 * Collects the views of the dialog_picture_way_setting layout into one object with a final public
 * field per view, seventeen in all counting the root. Both inflate overloads build the view tree
 * and hand it to bind. bind looks each child up by id in a fixed order and passes the results to
 * the constructor. A null lookup stops bind at that view and throws, so an instance built through
 * bind never holds a missing view.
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

public final class DialogPictureWaySettingBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. bind casts the view it is given to ConstraintLayout, so a
   * layout whose root is another type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCamera;

  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMiddle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYes;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final ImageView secondImage;

  /**
   * Stores the references and checks nothing. Arguments are positional and most share the type
   * TextView, so swapping two of them compiles yet binds the wrong views.
   */
  public DialogPictureWaySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCamera, @NonNull ConstraintLayout clPhoto,
      @NonNull ImageView ivCamera, @NonNull ImageView ivPhoto, @NonNull TextView tvContent,
      @NonNull TextView tvMiddle, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvYes, @NonNull View viewLine2,
      @NonNull TextView contentText,
      @NonNull TextView actionText,
      @NonNull LinearLayout firstLayout,
      @NonNull ImageView firstImage,
      @NonNull LinearLayout secondLayout,
      @NonNull ImageView secondImage) {
    this.rootView = rootView;
    this.clCamera = clCamera;
    this.clPhoto = clPhoto;
    this.ivCamera = ivCamera;
    this.ivPhoto = ivPhoto;
    this.tvContent = tvContent;
    this.tvMiddle = tvMiddle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvYes = tvYes;
    this.viewLine2 = viewLine2;
    this.contentText = contentText;
    this.actionText = actionText;
    this.firstLayout = firstLayout;
    this.firstImage = firstImage;
    this.secondLayout = secondLayout;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPictureWaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, because LayoutInflater.inflate returns
   * the parent instead of the new root when it attaches by itself; a non-null parent still
   * supplies layout params. With attachToParent true, parent must not be null, since addView is
   * then called on it.
   */
  @NonNull
  public static DialogPictureWaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_picture_way_setting, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind throws, root has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPictureWaySettingBinding bind(@NonNull View rootView) {
    // Keep the id being looked up so a missing view can be named in the error.
    int id;
    // Every failed lookup breaks out past the return to the throw. Only the first missing view in
    // this order is reported, and later views are not looked up.
    missingId: {
      id = 2131362058;
      // findChildViewById searches the children of rootView, not rootView itself. A view with this
      // id but of another type fails with ClassCastException at this assignment rather than at the
      // null check.
      ConstraintLayout clCamera = ViewBindings.findChildViewById(rootView, id);
      if (clCamera == null) {
        break missingId;
      }

      id = 2131362071;
      ConstraintLayout clPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clPhoto == null) {
        break missingId;
      }

      id = 2131362391;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = 2131362408;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = 2131363208;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = 2131363254;
      TextView tvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = 2131363257;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = 2131363283;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131363429;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      id = 2131363696;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // From here on the ids come from R.id rather than literals; the null check and error path
      // stay the same.
      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // Reached only when all sixteen child lookups succeeded.
      return new DialogPictureWaySettingBinding((ConstraintLayout) rootView, clCamera, clPhoto,
          ivCamera, ivPhoto, tvContent, tvMiddle, tvSubtitle, tvTitle, tvYes, viewLine2,
          contentText, actionText, firstLayout, firstImage, secondLayout, secondImage);
    }
    // getResourceName turns the id into a package:type/name string for the message. An id with no
    // resource entry throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
