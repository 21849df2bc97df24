/*
 * Binds one list screen: a back ImageView, title and count TextViews and this app's SlideViewPager
 * under a LinearLayout root. inflate creates the view from a fixed layout resource and hands it to
 * bind. bind finds the four children in order. The first failed lookup breaks out of the labeled
 * block, and the id still held names the missing view in the NullPointerException. A returned
 * binding has all fields non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.utils.custom_view.SlideViewPager;

public final class ActivityAppraiseListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  /**
   * SlideViewPager is the app's own class in utils.custom_view. The layout must declare that type
   * for this id, or the typed lookup fails with ClassCastException.
   */
  @NonNull
  public final SlideViewPager viewPager;

  public ActivityAppraiseListBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
      @NonNull TextView titleText, @NonNull TextView countText,
      @NonNull SlideViewPager viewPager) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.titleText = titleText;
    this.countText = countText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppraiseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppraiseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation and is added to explicitly
    // when requested. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(2131558433, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppraiseListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in this fixed order, so when several views are missing only the first one in the
    // sequence is reported.
    missingId: {
      id = 2131362400;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131363518;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363603;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131363733;
      SlideViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root element; any other type throws ClassCastException.
      return new ActivityAppraiseListBinding((LinearLayout) rootView, backImage, titleText,
          countText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
