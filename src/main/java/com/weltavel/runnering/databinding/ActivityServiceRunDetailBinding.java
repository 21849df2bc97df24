/*
 * Binds the views of the service run detail layout, whose top view is a CoordinatorLayout, to
 * typed fields for screen code. Either inflate overload builds the tree and passes its root to
 * bind. bind looks up 30 ids in a fixed order and calls the private constructor only when all of
 * them are found. Several fields are named differently from their ids, so searching the layout by
 * field name can miss them. A missing id makes bind throw instead of returning a partial binding.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.weltavel.runnering.R;
import com.weltavel.runnering.utils.custom_view.BabushkaText;
import com.weltavel.runnering.view.SlideRightViewDragHelper;

/**
 * Views of res/layout/activity_service_run_detail.xml that its screen uses.
 * All are required.
 */
public final class ActivityServiceRunDetailBinding implements ViewBinding {
  /**
   * Private and final: set once from the view that bind was given, and read only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field holds the view object found under the root, so updates made through it
   * appear in the live tree.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Bound from R.id.map_view_service, not from an id named after this field. The binding only
   * holds this view and makes no calls on it.
   */
  @NonNull
  public final MapView mapView;

  /**
   * Bound from R.id.scroll_view_service.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The textValue fields map one to one onto text_value ids with the same suffix. textValue0,
   * textValue00 and textValue000 are three distinct ids, so a suffix must be matched in full.
   */
  @NonNull
  public final TextView textValue13;

  /**
   * Declared as its custom class, so the view under babushka_text must be that class or a
   * subclass; otherwise bind fails on assignment.
   */
  @NonNull
  public final BabushkaText babushkaText;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvStoreAddress;

  @NonNull
  public final TextView textValue19;

  @NonNull
  public final TextView tvNavigation;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ImageView imageBottom;

  @NonNull
  public final TextView textValue2;

  @NonNull
  public final TextView textValue3;

  @NonNull
  public final TextView textValue16;

  @NonNull
  public final TextView textValue21;

  @NonNull
  public final TextView textValue4;

  /**
   * Bound from R.id.constraint_layout_service.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView textValue0;

  @NonNull
  public final TextView textValue00;

  @NonNull
  public final TextView textValue14;

  @NonNull
  public final TextView textValue15;

  @NonNull
  public final TextView textValue000;

  /**
   * Bound from R.id.frame_layout_service.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView tvGetOrder;

  @NonNull
  public final TextView tvChangeOrderStatus;

  @NonNull
  public final LinearLayout slideLayout;

  /**
   * slideDragHelper1 and slideDragHelper2 are two separate views of one custom class, found under
   * slide_drag_helper1 and slide_drag_helper2 respectively.
   */
  @NonNull
  public final SlideRightViewDragHelper slideDragHelper1;

  @NonNull
  public final SlideRightViewDragHelper slideDragHelper2;

  @NonNull
  public final CardView cvBack;

  /**
   * Private, so only bind constructs it, after every lookup has succeeded. The parameter order
   * must match the call in bind exactly. Many neighbouring parameters share a type, such as the
   * run of TextView values or the two slide helpers, and a swapped pair would compile and bind the
   * wrong view.
   */
  private ActivityServiceRunDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MapView mapView,
      @NonNull NestedScrollView scrollView, @NonNull TextView textValue13,
      @NonNull BabushkaText babushkaText, @NonNull TextView tvStoreName,
      @NonNull TextView tvStoreAddress, @NonNull TextView textValue19,
      @NonNull TextView tvNavigation, @NonNull ImageView imageTop, @NonNull ImageView imageRight,
      @NonNull ImageView imageBottom, @NonNull TextView textValue2, @NonNull TextView textValue3,
      @NonNull TextView textValue16, @NonNull TextView textValue21, @NonNull TextView textValue4,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView textValue0,
      @NonNull TextView textValue00, @NonNull TextView textValue14, @NonNull TextView textValue15,
      @NonNull TextView textValue000, @NonNull FrameLayout frameLayout,
      @NonNull TextView tvGetOrder, @NonNull TextView tvChangeOrderStatus,
      @NonNull LinearLayout slideLayout, @NonNull SlideRightViewDragHelper slideDragHelper1,
      @NonNull SlideRightViewDragHelper slideDragHelper2, @NonNull CardView cvBack) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.mapView = mapView;
    this.scrollView = scrollView;
    this.textValue13 = textValue13;
    this.babushkaText = babushkaText;
    this.tvStoreName = tvStoreName;
    this.tvStoreAddress = tvStoreAddress;
    this.textValue19 = textValue19;
    this.tvNavigation = tvNavigation;
    this.imageTop = imageTop;
    this.imageRight = imageRight;
    this.imageBottom = imageBottom;
    this.textValue2 = textValue2;
    this.textValue3 = textValue3;
    this.textValue16 = textValue16;
    this.textValue21 = textValue21;
    this.textValue4 = textValue4;
    this.constraintLayout = constraintLayout;
    this.textValue0 = textValue0;
    this.textValue00 = textValue00;
    this.textValue14 = textValue14;
    this.textValue15 = textValue15;
    this.textValue000 = textValue000;
    this.frameLayout = frameLayout;
    this.tvGetOrder = tvGetOrder;
    this.tvChangeOrderStatus = tvChangeOrderStatus;
    this.slideLayout = slideLayout;
    this.slideDragHelper1 = slideDragHelper1;
    this.slideDragHelper2 = slideDragHelper2;
    this.cvBack = cvBack;
  }

  /**
   * Typed as CoordinatorLayout, so callers can use the root as one without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the tree is built detached, and the layout_ attributes on the root element go
   * unresolved.
   */
  @NonNull
  public static ActivityServiceRunDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ActivityServiceRunDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the call returns the layout's own root for bind; a given parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_service_run_detail, parent, false);
    if (attachToParent) {
      // If bind then throws, the root has already been added to parent and stays there.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that holds all 30 ids and whose top view is a CoordinatorLayout; a different
   * root type makes the cast at the end throw ClassCastException.
   */
  @NonNull
  public static ActivityServiceRunDetailBinding bind(@NonNull View rootView) {
    // The first missing view ends the search; its id names it in the exception.
    int id;
    // The final return is this block's only normal exit, and a break leaves id set to the failed
    // lookup. Example: if map_view_service is missing, the search stops after app_bar_layout and
    // id equals R.id.map_view_service. The message then names that id even if later views are also
    // absent.
    missingId: {
      id = R.id.app_bar_layout;
      // The generic result takes the declared type, so a view of another class under this id
      // throws ClassCastException at assignment instead of yielding null.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.map_view_service;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.scroll_view_service;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_value13;
      TextView textValue13 = ViewBindings.findChildViewById(rootView, id);
      if (textValue13 == null) {
        break missingId;
      }

      id = R.id.babushka_text;
      BabushkaText babushkaText = ViewBindings.findChildViewById(rootView, id);
      if (babushkaText == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_store_address;
      TextView tvStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAddress == null) {
        break missingId;
      }

      id = R.id.text_value19;
      TextView textValue19 = ViewBindings.findChildViewById(rootView, id);
      if (textValue19 == null) {
        break missingId;
      }

      id = R.id.tv_navigation;
      TextView tvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigation == null) {
        break missingId;
      }

      id = R.id.image_top;
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.image_bottom;
      ImageView imageBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageBottom == null) {
        break missingId;
      }

      id = R.id.text_value2;
      TextView textValue2 = ViewBindings.findChildViewById(rootView, id);
      if (textValue2 == null) {
        break missingId;
      }

      id = R.id.text_value3;
      TextView textValue3 = ViewBindings.findChildViewById(rootView, id);
      if (textValue3 == null) {
        break missingId;
      }

      id = R.id.text_value16;
      TextView textValue16 = ViewBindings.findChildViewById(rootView, id);
      if (textValue16 == null) {
        break missingId;
      }

      id = R.id.text_value21;
      TextView textValue21 = ViewBindings.findChildViewById(rootView, id);
      if (textValue21 == null) {
        break missingId;
      }

      id = R.id.text_value4;
      TextView textValue4 = ViewBindings.findChildViewById(rootView, id);
      if (textValue4 == null) {
        break missingId;
      }

      id = R.id.constraint_layout_service;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.text_value0;
      TextView textValue0 = ViewBindings.findChildViewById(rootView, id);
      if (textValue0 == null) {
        break missingId;
      }

      id = R.id.text_value00;
      TextView textValue00 = ViewBindings.findChildViewById(rootView, id);
      if (textValue00 == null) {
        break missingId;
      }

      id = R.id.text_value14;
      TextView textValue14 = ViewBindings.findChildViewById(rootView, id);
      if (textValue14 == null) {
        break missingId;
      }

      id = R.id.text_value15;
      TextView textValue15 = ViewBindings.findChildViewById(rootView, id);
      if (textValue15 == null) {
        break missingId;
      }

      id = R.id.text_value000;
      TextView textValue000 = ViewBindings.findChildViewById(rootView, id);
      if (textValue000 == null) {
        break missingId;
      }

      id = R.id.frame_layout_service;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.tv_get_order;
      TextView tvGetOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvGetOrder == null) {
        break missingId;
      }

      id = R.id.tv_change_order_status;
      TextView tvChangeOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeOrderStatus == null) {
        break missingId;
      }

      id = R.id.slide_layout;
      LinearLayout slideLayout = ViewBindings.findChildViewById(rootView, id);
      if (slideLayout == null) {
        break missingId;
      }

      id = R.id.slide_drag_helper1;
      SlideRightViewDragHelper slideDragHelper1 = ViewBindings.findChildViewById(rootView, id);
      if (slideDragHelper1 == null) {
        break missingId;
      }

      id = R.id.slide_drag_helper2;
      SlideRightViewDragHelper slideDragHelper2 = ViewBindings.findChildViewById(rootView, id);
      if (slideDragHelper2 == null) {
        break missingId;
      }

      id = R.id.cv_back;
      CardView cvBack = ViewBindings.findChildViewById(rootView, id);
      if (cvBack == null) {
        break missingId;
      }

      // Reached only when all 30 views were found.
      return new ActivityServiceRunDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          mapView, scrollView, textValue13, babushkaText, tvStoreName, tvStoreAddress, textValue19,
          tvNavigation, imageTop, imageRight, imageBottom, textValue2, textValue3, textValue16,
          textValue21, textValue4, constraintLayout, textValue0, textValue00, textValue14,
          textValue15, textValue000, frameLayout, tvGetOrder, tvChangeOrderStatus, slideLayout,
          slideDragHelper1, slideDragHelper2, cvBack);
    }
    // Converts the numeric id into its package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
