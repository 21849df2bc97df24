/*
 * Binds the cart layout: a LinearLayout root holding a RelativeLayout title bar, a plain divider
 * View, text labels for counts and prices, two images, a RecyclerView of cart rows next to a
 * SmartRefreshLayout, and several LinearLayout sections. The inflate overloads build the view tree
 * and hand its root to bind. bind resolves all twenty-one children before any instance exists, so
 * code holding an instance can use every field without null checks. The constructor only stores
 * what it receives and does no lookups of its own.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMaterialCartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout titleContainer;

  /**
   * Typed as plain View, so any widget class at that id satisfies the lookup, and only members
   * common to View are reachable through this field.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView selectAllText;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView cartImage;

  @NonNull
  public final RecyclerView cartList;

  /**
   * Comes from the SmartRefreshLayout library; the layout must declare this class or a subclass at
   * the matching id, or the assignment in bind fails with a ClassCastException instead of the
   * missing-view message.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvGoodsNum;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvSettlement;

  @NonNull
  public final TextView tvShowAllPrice;

  @NonNull
  public final TextView tvWarrant;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView checkoutText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView summaryText;

  public ActivityMaterialCartBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout titleContainer, @NonNull View divider,
      @NonNull TextView selectAllText, @NonNull LinearLayout emptyLayout,
      @NonNull ImageView backImage, @NonNull ImageView cartImage,
      @NonNull RecyclerView cartList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvGoodsNum, @NonNull TextView tvPayMoney, @NonNull TextView tvSettlement,
      @NonNull TextView tvShowAllPrice, @NonNull TextView tvWarrant, @NonNull TextView totalText,
      @NonNull TextView titleText,
      @NonNull TextView checkoutText,
      @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout toolbarLayout,
      @NonNull TextView deleteText,
      @NonNull TextView countText,
      @NonNull TextView summaryText) {
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.divider = divider;
    this.selectAllText = selectAllText;
    this.emptyLayout = emptyLayout;
    this.backImage = backImage;
    this.cartImage = cartImage;
    this.cartList = cartList;
    this.refreshLayout = refreshLayout;
    this.tvGoodsNum = tvGoodsNum;
    this.tvPayMoney = tvPayMoney;
    this.tvSettlement = tvSettlement;
    this.tvShowAllPrice = tvShowAllPrice;
    this.tvWarrant = tvWarrant;
    this.totalText = totalText;
    this.titleText = titleText;
    this.checkoutText = checkoutText;
    this.bottomLayout = bottomLayout;
    this.toolbarLayout = toolbarLayout;
    this.deleteText = deleteText;
    this.countText = countText;
    this.summaryText = summaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is not in any hierarchy until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams for the root; attaching is left to the
    // explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_material_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialCartBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each lookup writes id before searching, so a break leaves id at the child that was absent;
    // for example, if the divider is missing, id still holds its literal and the titleContainer
    // lookup has already passed.
    missingId: {
      id = 2131361972;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = 2131361976;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131361987;
      TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      id = 2131362219;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // The same id literal is bound as imageView in the address-list binding and as iconImage and
      // cartImage in the checkout and detail bindings; each binding reads it against its own tree,
      // so the names differ while the lookup is the same.
      id = 2131362400;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131362492;
      ImageView cartImage = ViewBindings.findChildViewById(rootView, id);
      if (cartImage == null) {
        break missingId;
      }

      // This literal is also the address-list recyclerView id; renaming either field does not
      // change which layout child it binds.
      id = 2131362956;
      RecyclerView cartList = ViewBindings.findChildViewById(rootView, id);
      if (cartList == null) {
        break missingId;
      }

      id = 2131362958;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131363305;
      TextView tvGoodsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNum == null) {
        break missingId;
      }

      id = 2131363410;
      TextView tvPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = 2131363434;
      TextView tvSettlement = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlement == null) {
        break missingId;
      }

      id = 2131363526;
      TextView tvShowAllPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAllPrice == null) {
        break missingId;
      }

      id = 2131363580;
      TextView tvWarrant = ViewBindings.findChildViewById(rootView, id);
      if (tvWarrant == null) {
        break missingId;
      }

      // Shares its id literal with totalText in the checkout binding.
      id = 2131363591;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // From here on the ids come from R.id constants rather than int literals; both are plain
      // ints to findChildViewById, so only the order of lookups decides which absent child gets
      // reported.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.checkout_text;
      TextView checkoutText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutText == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // A missing deleteText stops the search here, so countText and summaryText are not checked
      // and do not appear in the error even if they are missing too.
      id = R.id.delete_text;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order; many neighbouring parameters
      // are TextView, so a swap would compile and bind the wrong labels.
      return new ActivityMaterialCartBinding((LinearLayout) rootView, titleContainer, divider,
          selectAllText, emptyLayout, backImage, cartImage, cartList, refreshLayout,
          tvGoodsNum, tvPayMoney, tvSettlement, tvShowAllPrice, tvWarrant, totalText, titleText,
          checkoutText, bottomLayout, toolbarLayout, deleteText, countText, summaryText);
    }
    // getResourceName turns the failed int back into its full resource name for the message; the
    // NullPointerException carries only that first missing name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
