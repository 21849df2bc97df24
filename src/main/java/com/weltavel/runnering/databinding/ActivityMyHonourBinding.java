/*
 * Binds twenty-six views of the activity_my_honour layout to public final fields, so a screen can
 * use them without lookups of its own. The inflate overloads create the tree and forward its root
 * to bind. bind searches for each id in field order, stops at the first one not found and throws
 * with that id's resource name. Only when every lookup succeeds does it call the private
 * constructor, which copies each view into its field, so a binding never holds null. The root must
 * be a LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weltavel.runnering.R;

/**
 * Views of res/layout/activity_my_honour.xml that its screen uses.
 * All are required.
 */
public final class ActivityMyHonourBinding implements ViewBinding {
  /**
   * The same LinearLayout that bind received, returned by getRoot; it does not appear again among
   * the public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout typeOneTab;

  @NonNull
  public final LinearLayout typeTwoTab;

  @NonNull
  public final LinearLayout profitHeader;

  @NonNull
  public final LinearLayout profitLayout;

  /**
   * The twelve TextViews from here through secondRunOrderCountText come in label/value pairs, and
   * the ids of each pair differ only in their _label or _text ending.
   */
  @NonNull
  public final TextView orderMoneyLabel;

  @NonNull
  public final TextView orderMoneyText;

  @NonNull
  public final TextView orderCountLabel;

  @NonNull
  public final TextView orderCountText;

  @NonNull
  public final TextView runOrderMoneyLabel;

  @NonNull
  public final TextView runOrderMoneyText;

  @NonNull
  public final TextView runOrderCountLabel;

  @NonNull
  public final TextView runOrderCountText;

  @NonNull
  public final TextView secondOrderCountLabel;

  @NonNull
  public final TextView secondOrderCountText;

  @NonNull
  public final TextView secondRunOrderCountLabel;

  @NonNull
  public final TextView secondRunOrderCountText;

  /**
   * The binding sets no visibility on noProfitLayout or profitLayout; both are always bound, and
   * their starting state is whatever the layout declares.
   */
  @NonNull
  public final LinearLayout noProfitLayout;

  @NonNull
  public final TextView listTypeOneTab;

  /**
   * Typed as plain View, so any view class with this id satisfies bind; callers need a cast for
   * widget-specific methods.
   */
  @NonNull
  public final View listTypeOneIndicator;

  @NonNull
  public final TextView listTypeTwoTab;

  @NonNull
  public final View listTypeTwoIndicator;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView noOrderHintText;

  /**
   * Parameters are positional and fifteen of them are TextViews, so two swapped at the call in
   * bind would compile and put the wrong views into fields.
   */
  private ActivityMyHonourBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout typeOneTab, @NonNull LinearLayout typeTwoTab,
      @NonNull LinearLayout profitHeader, @NonNull LinearLayout profitLayout,
      @NonNull TextView orderMoneyLabel, @NonNull TextView orderMoneyText,
      @NonNull TextView orderCountLabel, @NonNull TextView orderCountText,
      @NonNull TextView runOrderMoneyLabel, @NonNull TextView runOrderMoneyText,
      @NonNull TextView runOrderCountLabel, @NonNull TextView runOrderCountText,
      @NonNull TextView secondOrderCountLabel, @NonNull TextView secondOrderCountText,
      @NonNull TextView secondRunOrderCountLabel, @NonNull TextView secondRunOrderCountText,
      @NonNull LinearLayout noProfitLayout, @NonNull TextView listTypeOneTab,
      @NonNull View listTypeOneIndicator, @NonNull TextView listTypeTwoTab,
      @NonNull View listTypeTwoIndicator, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout emptyLayout,
      @NonNull TextView noOrderHintText) {
    // Each field gets its parameter exactly once and all fields are final, so the references
    // cannot change after bind returns.
    this.rootView = rootView;
    this.backButton = backButton;
    this.typeOneTab = typeOneTab;
    this.typeTwoTab = typeTwoTab;
    this.profitHeader = profitHeader;
    this.profitLayout = profitLayout;
    this.orderMoneyLabel = orderMoneyLabel;
    this.orderMoneyText = orderMoneyText;
    this.orderCountLabel = orderCountLabel;
    this.orderCountText = orderCountText;
    this.runOrderMoneyLabel = runOrderMoneyLabel;
    this.runOrderMoneyText = runOrderMoneyText;
    this.runOrderCountLabel = runOrderCountLabel;
    this.runOrderCountText = runOrderCountText;
    this.secondOrderCountLabel = secondOrderCountLabel;
    this.secondOrderCountText = secondOrderCountText;
    this.secondRunOrderCountLabel = secondRunOrderCountLabel;
    this.secondRunOrderCountText = secondRunOrderCountText;
    this.noProfitLayout = noProfitLayout;
    this.listTypeOneTab = listTypeOneTab;
    this.listTypeOneIndicator = listTypeOneIndicator;
    this.listTypeTwoTab = listTypeTwoTab;
    this.listTypeTwoIndicator = listTypeTwoIndicator;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.noOrderHintText = noOrderHintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyHonourBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays detached and takes no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyHonourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching happens in the step below, and
    // with attachToParent true a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_honour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyHonourBinding bind(@NonNull View rootView) {
    // The first missing view ends the search; its id names it in the exception.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block name the view that was
      // not found. Views listed after it are never searched, so a layout lacking several reports
      // only the earliest, starting with back_button.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.type_one_tab;
      LinearLayout typeOneTab = ViewBindings.findChildViewById(rootView, id);
      if (typeOneTab == null) {
        break missingId;
      }

      id = R.id.type_two_tab;
      LinearLayout typeTwoTab = ViewBindings.findChildViewById(rootView, id);
      if (typeTwoTab == null) {
        break missingId;
      }

      id = R.id.profit_header;
      LinearLayout profitHeader = ViewBindings.findChildViewById(rootView, id);
      if (profitHeader == null) {
        break missingId;
      }

      id = R.id.profit_layout;
      LinearLayout profitLayout = ViewBindings.findChildViewById(rootView, id);
      if (profitLayout == null) {
        break missingId;
      }

      // Within each label/value pair the label is searched first, so a layout lacking both
      // order_money_label and order_money_text reports order_money_label.
      id = R.id.order_money_label;
      TextView orderMoneyLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderMoneyLabel == null) {
        break missingId;
      }

      id = R.id.order_money_text;
      TextView orderMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (orderMoneyText == null) {
        break missingId;
      }

      id = R.id.order_count_label;
      TextView orderCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderCountLabel == null) {
        break missingId;
      }

      id = R.id.order_count_text;
      TextView orderCountText = ViewBindings.findChildViewById(rootView, id);
      if (orderCountText == null) {
        break missingId;
      }

      id = R.id.run_order_money_label;
      TextView runOrderMoneyLabel = ViewBindings.findChildViewById(rootView, id);
      if (runOrderMoneyLabel == null) {
        break missingId;
      }

      id = R.id.run_order_money_text;
      TextView runOrderMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (runOrderMoneyText == null) {
        break missingId;
      }

      id = R.id.run_order_count_label;
      TextView runOrderCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (runOrderCountLabel == null) {
        break missingId;
      }

      id = R.id.run_order_count_text;
      TextView runOrderCountText = ViewBindings.findChildViewById(rootView, id);
      if (runOrderCountText == null) {
        break missingId;
      }

      // The second_ ids follow the same pattern. Any TextView subclass with a matching id passes,
      // while another view class throws ClassCastException at the assignment, because
      // findChildViewById casts its result to the local's type.
      id = R.id.second_order_count_label;
      TextView secondOrderCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondOrderCountLabel == null) {
        break missingId;
      }

      id = R.id.second_order_count_text;
      TextView secondOrderCountText = ViewBindings.findChildViewById(rootView, id);
      if (secondOrderCountText == null) {
        break missingId;
      }

      id = R.id.second_run_order_count_label;
      TextView secondRunOrderCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondRunOrderCountLabel == null) {
        break missingId;
      }

      id = R.id.second_run_order_count_text;
      TextView secondRunOrderCountText = ViewBindings.findChildViewById(rootView, id);
      if (secondRunOrderCountText == null) {
        break missingId;
      }

      // Searched after all twelve paired TextViews, so this id is reported only when every pair is
      // present.
      id = R.id.no_profit_layout;
      LinearLayout noProfitLayout = ViewBindings.findChildViewById(rootView, id);
      if (noProfitLayout == null) {
        break missingId;
      }

      id = R.id.list_type_one_tab;
      TextView listTypeOneTab = ViewBindings.findChildViewById(rootView, id);
      if (listTypeOneTab == null) {
        break missingId;
      }

      // The indicator lookups assign to View, so they accept any view with the id and can fail
      // only when the id is absent, never through a class mismatch.
      id = R.id.list_type_one_indicator;
      View listTypeOneIndicator = ViewBindings.findChildViewById(rootView, id);
      if (listTypeOneIndicator == null) {
        break missingId;
      }

      id = R.id.list_type_two_tab;
      TextView listTypeTwoTab = ViewBindings.findChildViewById(rootView, id);
      if (listTypeTwoTab == null) {
        break missingId;
      }

      id = R.id.list_type_two_indicator;
      View listTypeTwoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (listTypeTwoIndicator == null) {
        break missingId;
      }

      // The refresh and list ids end in _honour while their fields do not; renaming an id in the
      // layout means changing the matching constant here.
      id = R.id.refresh_layout_honour;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_honour;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // empty_layout has no screen suffix. The search covers only the views under this rootView,
      // so the same id in another layout does not affect it.
      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.no_order_hint_text;
      TextView noOrderHintText = ViewBindings.findChildViewById(rootView, id);
      if (noOrderHintText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly; this call is the one
      // place that maps the local views to fields.
      return new ActivityMyHonourBinding((LinearLayout) rootView, backButton, typeOneTab,
          typeTwoTab, profitHeader, profitLayout, orderMoneyLabel, orderMoneyText, orderCountLabel,
          orderCountText, runOrderMoneyLabel, runOrderMoneyText, runOrderCountLabel,
          runOrderCountText, secondOrderCountLabel, secondOrderCountText, secondRunOrderCountLabel,
          secondRunOrderCountText, noProfitLayout, listTypeOneTab, listTypeOneIndicator,
          listTypeTwoTab, listTypeTwoIndicator, refreshLayout, recyclerView, emptyLayout,
          noOrderHintText);
    }
    // Names the view in package:type/entry form, e.g. com.weltavel.runnering:id/no_order_hint_text
    // when every other view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
