/*
 * Binds the activity_material_order_detail layout, which holds a toolbar, a status row, a progress
 * bar, order text fields, an item RecyclerView and several LinearLayout sections under a
 * LinearLayout root. inflate builds the tree and hands it to bind. bind looks up twenty ids one
 * after another and builds the object only when all are found. A missing id stops the lookups at
 * once and surfaces as a NullPointerException carrying that id's resource name, so a screen using
 * this class fails at binding time rather than later on a null view.
 */
package com.weltavel.runnering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.R;

/**
 * Views of res/layout/activity_material_order_detail.xml that its screen uses.
 * All are required.
 */
public final class ActivityMaterialOrderDetailBinding implements ViewBinding {
  /**
   * This is the layout's top element; getRoot returns it, and bind casts it to LinearLayout to
   * fill this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView tvStatusHint;

  /**
   * This field is filled from the id progress_bar_order, not progress_bar; the same holds for
   * scrollView (scroll_view_order) and itemList (item_list_order).
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView orderIdText;

  @NonNull
  public final TextView shippingText;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final LinearLayout paymentLayout;

  @NonNull
  public final TextView statusText;

  /**
   * The constructor takes twenty-one parameters, eleven of them TextView, so the argument order in
   * bind must follow this list exactly: two swapped TextViews still compile but point fields at
   * the wrong views. Only bind calls it.
   */
  private ActivityMaterialOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout toolbar, @NonNull ImageView icon, @NonNull TextView actionText,
      @NonNull ImageView arrow, @NonNull TextView tvStatusHint, @NonNull ProgressBar progressBar,
      @NonNull TextView remarkText, @NonNull TextView dateText, @NonNull ScrollView scrollView,
      @NonNull TextView discountText, @NonNull TextView priceText, @NonNull RecyclerView itemList,
      @NonNull TextView orderIdText, @NonNull TextView shippingText,
      @NonNull LinearLayout addressLayout, @NonNull TextView timeText, @NonNull TextView totalText,
      @NonNull LinearLayout summaryLayout, @NonNull LinearLayout paymentLayout,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.icon = icon;
    this.actionText = actionText;
    this.arrow = arrow;
    this.tvStatusHint = tvStatusHint;
    this.progressBar = progressBar;
    this.remarkText = remarkText;
    this.dateText = dateText;
    this.scrollView = scrollView;
    this.discountText = discountText;
    this.priceText = priceText;
    this.itemList = itemList;
    this.orderIdText = orderIdText;
    this.shippingText = shippingText;
    this.addressLayout = addressLayout;
    this.timeText = timeText;
    this.totalText = totalText;
    this.summaryLayout = summaryLayout;
    this.paymentLayout = paymentLayout;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the root carries no layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new root, the only view bind can
    // work from; the parent, if given, just supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_material_order_detail, parent, false);
    // This needs a non-null parent when true, or addView throws. The view is added before bind, so
    // a bind failure leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialOrderDetailBinding bind(@NonNull View rootView) {
    // The first missing view ends the search; its id names it in the exception.
    int id;
    // Every lookup either falls through or breaks out of this labeled block; only falling through
    // all twenty reaches the return.
    missingId: {
      // id is updated before each lookup, so after a break it is the id that failed; ids further
      // down are never checked.
      id = R.id.toolbar;
      // The generic result takes the variable's type, so a view with this id but of another class
      // throws ClassCastException, not the missing-view error.
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.tv_status_hint;
      TextView tvStatusHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusHint == null) {
        break missingId;
      }

      id = R.id.progress_bar_order;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.remark_text;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.scroll_view_order;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.item_list_order;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.order_id_text;
      TextView orderIdText = ViewBindings.findChildViewById(rootView, id);
      if (orderIdText == null) {
        break missingId;
      }

      id = R.id.shipping_text;
      TextView shippingText = ViewBindings.findChildViewById(rootView, id);
      if (shippingText == null) {
        break missingId;
      }

      id = R.id.address_layout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.summary_layout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.payment_layout;
      LinearLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // This is reached only after all twenty lookups succeed; the root cast throws
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityMaterialOrderDetailBinding((LinearLayout) rootView, toolbar, icon,
          actionText, arrow, tvStatusHint, progressBar, remarkText, dateText, scrollView,
          discountText, priceText, itemList, orderIdText, shippingText, addressLayout, timeText,
          totalText, summaryLayout, paymentLayout, statusText);
    }
    // Example: if every view up to payment_layout is found but status_text is not, id is
    // R.id.status_text and the message ends in id/status_text. If both toolbar and status_text are
    // missing, only toolbar is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
