/*
 * Inflates a picture screen with a ConstraintLayout root and finds six required views: an image,
 * two header texts, a HackyViewPager and two counter texts. Inflate builds the tree and passes it
 * to bind, or bind wraps a tree that is already inflated. Bind checks each view in a fixed order
 * and throws with the resource name of the first one missing.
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

import com.weltavel.runnering.view.HackyViewPager;
import com.weltavel.runnering.R;

public final class ActivityChatPictureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView pictureImage;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final HackyViewPager pictureViewPager;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView indexText;

  public ActivityChatPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pictureImage, @NonNull TextView tvRight, @NonNull TextView tvTitle,
      @NonNull HackyViewPager pictureViewPager,
      @NonNull TextView countText,
      @NonNull TextView indexText) {
    this.rootView = rootView;
    this.pictureImage = pictureImage;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.pictureViewPager = pictureViewPager;
    this.countText = countText;
    this.indexText = indexText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens only through the addView call
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(2131558438, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatPictureBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break from this block leaves the id of the view that was not
    // found for the message below.
    missingId: {
      id = 2131362381;
      ImageView pictureImage = ViewBindings.findChildViewById(rootView, id);
      if (pictureImage == null) {
        break missingId;
      }

      id = 2131363199;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = 2131363200;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131363715;
      // The pager has the app's own HackyViewPager class, and the assignment's type means a view
      // of another class with this id throws ClassCastException.
      HackyViewPager pictureViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pictureViewPager == null) {
        break missingId;
      }

      // The two counter texts use ids from the R class, while the earlier lookups use numeric
      // literals; both kinds go through the same missing-view check.
      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.index_text;
      TextView indexText = ViewBindings.findChildViewById(rootView, id);
      if (indexText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all six views are found, so a root of another
      // type fails here and not in the missing-view path.
      return new ActivityChatPictureBinding((ConstraintLayout) rootView, pictureImage, tvRight, tvTitle,
          pictureViewPager, countText, indexText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
