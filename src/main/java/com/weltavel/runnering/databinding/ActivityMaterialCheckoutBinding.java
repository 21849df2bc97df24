/*
 * Binds the checkout layout: a LinearLayout root holding a RelativeLayout toolbar, a
 * NestedScrollView with content sections, two RecyclerViews, text labels for address, contact,
 * discount, note and totals, two images, a progress bar and a footer. The inflate overloads
 * produce a root and pass it to bind. bind searches for all nineteen children in a fixed order and
 * either builds the instance or throws on the first one it cannot find. The constructor just
 * stores the references, so every field of a built instance points into the same inflated tree.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.R;

public final class ActivityMaterialCheckoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as RelativeLayout, so a different layout class at that id fails the implicit cast in
   * bind.
   */
  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * couponList and goodsList share the RecyclerView type, so a swap of their ids would bind each
   * list to the other's view with no error from bind.
   */
  @NonNull
  public final RecyclerView couponList;

  @NonNull
  public final RecyclerView goodsList;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Must be a NestedScrollView or a subclass at the matching id; a plain ScrollView there fails
   * the implicit cast at runtime.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView postText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView payText;

  public ActivityMaterialCheckoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout toolbarLayout, @NonNull TextView addressText,
      @NonNull TextView discountText, @NonNull ImageView arrowIcon, @NonNull ImageView iconImage,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView couponList,
      @NonNull RecyclerView goodsList, @NonNull LinearLayout contentLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView noteText, @NonNull TextView postText,
      @NonNull TextView titleText, @NonNull TextView totalText,
      @NonNull LinearLayout headerLayout,
      @NonNull TextView nameText,
      @NonNull TextView phoneText,
      @NonNull LinearLayout footerLayout,
      @NonNull TextView payText) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.addressText = addressText;
    this.discountText = discountText;
    this.arrowIcon = arrowIcon;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.couponList = couponList;
    this.goodsList = goodsList;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.noteText = noteText;
    this.postText = postText;
    this.titleText = titleText;
    this.totalText = totalText;
    this.headerLayout = headerLayout;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.footerLayout = footerLayout;
    this.payText = payText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no LayoutParams from the inflater and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here; the explicit addView handles it, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_material_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialCheckoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Leaving this block by break skips the constructor call and falls through to the throw with
    // id still set to the child that was absent.
    missingId: {
      id = 2131361882;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // This literal is bound as emptyText in the address-list binding; the name of the field does
      // not affect which child is found.
      id = 2131362007;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = 2131362010;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = 2131362389;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = 2131362400;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Same id literal as the address-list progressBar.
      id = 2131362924;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362954;
      RecyclerView couponList = ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      id = 2131362955;
      RecyclerView goodsList = ViewBindings.findChildViewById(rootView, id);
      if (goodsList == null) {
        break missingId;
      }

      id = 2131363117;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // If the scroll container is absent, the search stops here and noteText, postText and the
      // later children are not checked.
      id = 2131363129;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131363205;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131363285;
      TextView postText = ViewBindings.findChildViewById(rootView, id);
      if (postText == null) {
        break missingId;
      }

      id = 2131363547;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363591;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // Lookups from here use R.id constants instead of int literals; both are plain ints to
      // findChildViewById.
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The last required child; reaching the return below means all nineteen lookups returned
      // non-null.
      id = R.id.pay_text;
      TextView payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root class throws ClassCastException rather
      // than the missing-view error.
      return new ActivityMaterialCheckoutBinding((LinearLayout) rootView, toolbarLayout,
          addressText, discountText, arrowIcon, iconImage, progressBar, couponList, goodsList,
          contentLayout, scrollView, noteText, postText, titleText, totalText, headerLayout,
          nameText, phoneText, footerLayout, payText);
    }
    // getResourceName converts the failed int to its full resource name so the message names the
    // child instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
