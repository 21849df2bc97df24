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

/**
 * Holds typed references to the views of the activity_material_cart layout. Every field is set
 * once in bind and never reassigned.
 */
public final class ActivityMaterialCartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView selectAllText;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView cartIcon;

  @NonNull
  public final RecyclerView recyclerView;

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

  /**
   * Arguments are positional, and seven of them are TextViews. Swapping two same-typed arguments
   * compiles silently but wires the wrong view to a field.
   */
  public ActivityMaterialCartBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout titleContainer, @NonNull View divider,
      @NonNull TextView selectAllText, @NonNull LinearLayout emptyLayout,
      @NonNull ImageView imageView, @NonNull ImageView cartIcon,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvGoodsNum, @NonNull TextView tvPayMoney, @NonNull TextView tvSettlement,
      @NonNull TextView tvShowAllPrice, @NonNull TextView tvWarrant, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.divider = divider;
    this.selectAllText = selectAllText;
    this.emptyLayout = emptyLayout;
    this.imageView = imageView;
    this.cartIcon = cartIcon;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvGoodsNum = tvGoodsNum;
    this.tvPayMoney = tvPayMoney;
    this.tvSettlement = tvSettlement;
    this.tvShowAllPrice = tvShowAllPrice;
    this.tvWarrant = tvWarrant;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so that the returned view is the layout root
    // itself. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_material_cart, parent, false);
    // Passing true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the final cast throws ClassCastException. A missing
   * required child throws NullPointerException naming that child.
   */
  @NonNull
  public static ActivityMaterialCartBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out with id still holding the child that was missing, so the first
    // absent child in this order is the one reported.
    missingId: {
      id = 2131361972;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = 2131361976;
      // Declared as a plain View, so any widget type carrying this id satisfies the lookup.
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

      id = 2131362400;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362492;
      ImageView cartIcon = ViewBindings.findChildViewById(rootView, id);
      if (cartIcon == null) {
        break missingId;
      }

      id = 2131362956;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362958;
      // The result is assigned to SmartRefreshLayout. A view of another type with this id fails
      // with ClassCastException here, not with the missing-view message.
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

      id = 2131363591;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // Reached only when all fourteen children were found.
      return new ActivityMaterialCartBinding((LinearLayout) rootView, titleContainer, divider,
          selectAllText, emptyLayout, imageView, cartIcon, recyclerView, refreshLayout,
          tvGoodsNum, tvPayMoney, tvSettlement, tvShowAllPrice, tvWarrant, totalText);
    }
    // Turns the numeric id into its resource name for the message. This runs only on the failure
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
