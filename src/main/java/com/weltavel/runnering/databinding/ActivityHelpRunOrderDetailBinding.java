/*
 * Inflates the activity_help_run_order_detail layout, or accepts a view already inflated from it,
 * and returns an object that holds its CoordinatorLayout root and 51 views beneath it: an app bar,
 * a map view, many text and image views, a RecyclerView, several containers and two custom slide
 * controls. inflate() passes the new root to bind(), which looks the ids up one after another and
 * calls the private constructor only when every one was found. The object only stores references,
 * so all reading and writing of view state goes through these fields.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.weltavel.runnering.R;
import com.weltavel.runnering.utils.custom_view.BabushkaText;
import com.weltavel.runnering.view.SlideRightViewDragHelper;

/**
 * Views of res/layout/activity_help_run_order_detail.xml that its screen uses.
 * All are required.
 */
public final class ActivityHelpRunOrderDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The first view bind() looks for; its lookup comes before every other view's.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * The map SDK's MapView; this class creates no map state and holds only the reference that
   * bind() found.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvRunType;

  @NonNull
  public final TextView tvOrderTag;

  /**
   * btShortOrderNum and btArrivalTime have the app's custom BabushkaText type; bind() asks for
   * that type, so a plain TextView under either id would fail with ClassCastException.
   */
  @NonNull
  public final BabushkaText btShortOrderNum;

  @NonNull
  public final BabushkaText btArrivalTime;

  @NonNull
  public final TextView tvStoreTag;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvStoreAddress;

  @NonNull
  public final TextView tvStoreDistance;

  /**
   * The four image views in the store and client groups are plain ImageViews; nothing in this
   * class loads images into them.
   */
  @NonNull
  public final ImageView ivStoreGif;

  @NonNull
  public final ImageView ivCallStore;

  @NonNull
  public final TextView tvClientTag;

  @NonNull
  public final TextView tvClientName;

  @NonNull
  public final TextView tvClientAddress;

  @NonNull
  public final TextView tvClientDistance;

  @NonNull
  public final ImageView ivClientGif;

  @NonNull
  public final ImageView ivCallClient;

  @NonNull
  public final TextView tvNavigation;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final LinearLayout llAgentGoods;

  @NonNull
  public final TextView tvGoodsCount;

  /**
   * The only RecyclerView in this binding; this class sets neither an adapter nor a layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView rvDishPackets;

  /**
   * Label and value are separate views for weight, price, number, order length, end time and order
   * amount, so each half of a pair can be shown, hidden or filled on its own.
   */
  @NonNull
  public final TextView tvGoodsWeightLabel;

  @NonNull
  public final TextView tvGoodsWeight;

  @NonNull
  public final TextView tvGoodsPriceLabel;

  @NonNull
  public final TextView tvGoodsPrice;

  @NonNull
  public final TextView tvGoodsNumLabel;

  @NonNull
  public final TextView tvGoodsNum;

  @NonNull
  public final TextView tvGoodsAmount;

  /**
   * tvPayStatus and tvPostInfo have no matching label fields, unlike the pairs around them.
   */
  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvPostInfo;

  @NonNull
  public final TextView tvOrderLengthLabel;

  @NonNull
  public final TextView tvOrderLength;

  @NonNull
  public final TextView tvEndTimeLabel;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvOrderAmountLabel;

  @NonNull
  public final TextView tvOrderAmount;

  @NonNull
  public final TextView tvTownName;

  @NonNull
  public final TextView tvAddTime;

  @NonNull
  public final TextView tvOrderSn;

  /**
   * Bound as a LinearLayout; bind() checks only that the id exists with this type, not what the
   * container holds.
   */
  @NonNull
  public final LinearLayout llOrderActions;

  @NonNull
  public final TextView tvGetOrder;

  @NonNull
  public final TextView tvChangeOrderStatus;

  @NonNull
  public final LinearLayout llSlideContainer;

  /**
   * The app's custom SlideRightViewDragHelper view; there are two, slidePickup and slideDelivery,
   * each followed by its own TextView field.
   */
  @NonNull
  public final SlideRightViewDragHelper slidePickup;

  @NonNull
  public final TextView tvSlidePickupText;

  @NonNull
  public final SlideRightViewDragHelper slideDelivery;

  @NonNull
  public final TextView tvSlideDeliveryText;

  @NonNull
  public final RelativeLayout rlTitleBar;

  /**
   * Last view looked up; it must be declared in the layout as a CardView or a subclass of it.
   */
  @NonNull
  public final CardView cvBack;

  /**
   * Private and called only from bind(). With 51 view parameters, most of them TextViews, swapped
   * arguments of the same type would compile and quietly bind a field to the wrong view, so any
   * change must keep this order in step with the call in bind().
   */
  private ActivityHelpRunOrderDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MapView mapView, @NonNull TextView tvRunType,
      @NonNull TextView tvOrderTag, @NonNull BabushkaText btShortOrderNum,
      @NonNull BabushkaText btArrivalTime, @NonNull TextView tvStoreTag,
      @NonNull TextView tvStoreName, @NonNull TextView tvStoreAddress,
      @NonNull TextView tvStoreDistance, @NonNull ImageView ivStoreGif,
      @NonNull ImageView ivCallStore, @NonNull TextView tvClientTag, @NonNull TextView tvClientName,
      @NonNull TextView tvClientAddress, @NonNull TextView tvClientDistance,
      @NonNull ImageView ivClientGif, @NonNull ImageView ivCallClient,
      @NonNull TextView tvNavigation, @NonNull TextView tvContent,
      @NonNull LinearLayout llAgentGoods, @NonNull TextView tvGoodsCount,
      @NonNull RecyclerView rvDishPackets, @NonNull TextView tvGoodsWeightLabel,
      @NonNull TextView tvGoodsWeight, @NonNull TextView tvGoodsPriceLabel,
      @NonNull TextView tvGoodsPrice, @NonNull TextView tvGoodsNumLabel,
      @NonNull TextView tvGoodsNum, @NonNull TextView tvGoodsAmount, @NonNull TextView tvPayStatus,
      @NonNull TextView tvPostInfo, @NonNull TextView tvOrderLengthLabel,
      @NonNull TextView tvOrderLength, @NonNull TextView tvEndTimeLabel,
      @NonNull TextView tvEndTime, @NonNull TextView tvOrderAmountLabel,
      @NonNull TextView tvOrderAmount, @NonNull TextView tvTownName, @NonNull TextView tvAddTime,
      @NonNull TextView tvOrderSn, @NonNull LinearLayout llOrderActions,
      @NonNull TextView tvGetOrder, @NonNull TextView tvChangeOrderStatus,
      @NonNull LinearLayout llSlideContainer, @NonNull SlideRightViewDragHelper slidePickup,
      @NonNull TextView tvSlidePickupText, @NonNull SlideRightViewDragHelper slideDelivery,
      @NonNull TextView tvSlideDeliveryText, @NonNull RelativeLayout rlTitleBar,
      @NonNull CardView cvBack) {
    // Each assignment stores one reference; the fields are final, so a binding never switches to
    // the views of another inflation.
    this.rootView = rootView;
    this.appBar = appBar;
    this.mapView = mapView;
    this.tvRunType = tvRunType;
    this.tvOrderTag = tvOrderTag;
    this.btShortOrderNum = btShortOrderNum;
    this.btArrivalTime = btArrivalTime;
    this.tvStoreTag = tvStoreTag;
    this.tvStoreName = tvStoreName;
    this.tvStoreAddress = tvStoreAddress;
    this.tvStoreDistance = tvStoreDistance;
    this.ivStoreGif = ivStoreGif;
    this.ivCallStore = ivCallStore;
    this.tvClientTag = tvClientTag;
    this.tvClientName = tvClientName;
    this.tvClientAddress = tvClientAddress;
    this.tvClientDistance = tvClientDistance;
    this.ivClientGif = ivClientGif;
    this.ivCallClient = ivCallClient;
    this.tvNavigation = tvNavigation;
    this.tvContent = tvContent;
    this.llAgentGoods = llAgentGoods;
    this.tvGoodsCount = tvGoodsCount;
    this.rvDishPackets = rvDishPackets;
    this.tvGoodsWeightLabel = tvGoodsWeightLabel;
    this.tvGoodsWeight = tvGoodsWeight;
    this.tvGoodsPriceLabel = tvGoodsPriceLabel;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsNumLabel = tvGoodsNumLabel;
    this.tvGoodsNum = tvGoodsNum;
    this.tvGoodsAmount = tvGoodsAmount;
    this.tvPayStatus = tvPayStatus;
    this.tvPostInfo = tvPostInfo;
    this.tvOrderLengthLabel = tvOrderLengthLabel;
    this.tvOrderLength = tvOrderLength;
    this.tvEndTimeLabel = tvEndTimeLabel;
    this.tvEndTime = tvEndTime;
    this.tvOrderAmountLabel = tvOrderAmountLabel;
    this.tvOrderAmount = tvOrderAmount;
    this.tvTownName = tvTownName;
    this.tvAddTime = tvAddTime;
    this.tvOrderSn = tvOrderSn;
    this.llOrderActions = llOrderActions;
    this.tvGetOrder = tvGetOrder;
    this.tvChangeOrderStatus = tvChangeOrderStatus;
    this.llSlideContainer = llSlideContainer;
    this.slidePickup = slidePickup;
    this.tvSlidePickupText = tvSlidePickupText;
    this.slideDelivery = slideDelivery;
    this.tvSlideDeliveryText = tvSlideDeliveryText;
    this.rlTitleBar = rlTitleBar;
    this.cvBack = cvBack;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout root, the view to set as content or add to a container; every
    // other field lies beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityHelpRunOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpRunOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root LayoutParams suited to
    // parent without attaching it; the next step attaches only on request.
    View root = inflater.inflate(R.layout.activity_help_run_order_detail, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpRunOrderDetailBinding bind(@NonNull View rootView) {
    // The first missing view ends the search; its id names it in the exception.
    int id;
    missingId: {
      // Lookups run from app_bar to cv_back in field order. findChildViewById searches each child
      // of rootView and its subtree, so nesting depth does not matter, and an id absent from all
      // of them yields null.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.map_view;
      // The found view is cast to the declared type on assignment, so a view of the wrong class
      // under an id throws ClassCastException instead of taking the missing-view path.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_run_type;
      TextView tvRunType = ViewBindings.findChildViewById(rootView, id);
      if (tvRunType == null) {
        break missingId;
      }

      id = R.id.tv_order_tag;
      TextView tvOrderTag = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTag == null) {
        break missingId;
      }

      // The BabushkaText ids carry the bt_ prefix, as the field names do; each R.id constant used
      // here must match a layout id exactly or the code does not compile.
      id = R.id.bt_short_order_num;
      BabushkaText btShortOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (btShortOrderNum == null) {
        break missingId;
      }

      id = R.id.bt_arrival_time;
      BabushkaText btArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (btArrivalTime == null) {
        break missingId;
      }

      id = R.id.tv_store_tag;
      TextView tvStoreTag = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreTag == null) {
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

      id = R.id.tv_store_distance;
      TextView tvStoreDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDistance == null) {
        break missingId;
      }

      id = R.id.iv_store_gif;
      ImageView ivStoreGif = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreGif == null) {
        break missingId;
      }

      id = R.id.iv_call_store;
      ImageView ivCallStore = ViewBindings.findChildViewById(rootView, id);
      if (ivCallStore == null) {
        break missingId;
      }

      id = R.id.tv_client_tag;
      TextView tvClientTag = ViewBindings.findChildViewById(rootView, id);
      if (tvClientTag == null) {
        break missingId;
      }

      id = R.id.tv_client_name;
      TextView tvClientName = ViewBindings.findChildViewById(rootView, id);
      if (tvClientName == null) {
        break missingId;
      }

      id = R.id.tv_client_address;
      TextView tvClientAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvClientAddress == null) {
        break missingId;
      }

      id = R.id.tv_client_distance;
      TextView tvClientDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvClientDistance == null) {
        break missingId;
      }

      id = R.id.iv_client_gif;
      ImageView ivClientGif = ViewBindings.findChildViewById(rootView, id);
      if (ivClientGif == null) {
        break missingId;
      }

      id = R.id.iv_call_client;
      ImageView ivCallClient = ViewBindings.findChildViewById(rootView, id);
      if (ivCallClient == null) {
        break missingId;
      }

      id = R.id.tv_navigation;
      TextView tvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigation == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.ll_agent_goods;
      LinearLayout llAgentGoods = ViewBindings.findChildViewById(rootView, id);
      if (llAgentGoods == null) {
        break missingId;
      }

      id = R.id.tv_goods_count;
      TextView tvGoodsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCount == null) {
        break missingId;
      }

      // If the RecyclerView is absent, the whole bind aborts, as for any other view, so
      // rvDishPackets is never left null.
      id = R.id.rv_dish_packets;
      RecyclerView rvDishPackets = ViewBindings.findChildViewById(rootView, id);
      if (rvDishPackets == null) {
        break missingId;
      }

      // Each label is checked before its value; if both tv_goods_weight_label and tv_goods_weight
      // were absent, the exception would name only the label.
      id = R.id.tv_goods_weight_label;
      TextView tvGoodsWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsWeightLabel == null) {
        break missingId;
      }

      id = R.id.tv_goods_weight;
      TextView tvGoodsWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsWeight == null) {
        break missingId;
      }

      id = R.id.tv_goods_price_label;
      TextView tvGoodsPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_num_label;
      TextView tvGoodsNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNumLabel == null) {
        break missingId;
      }

      id = R.id.tv_goods_num;
      TextView tvGoodsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNum == null) {
        break missingId;
      }

      id = R.id.tv_goods_amount;
      TextView tvGoodsAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAmount == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      TextView tvPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_post_info;
      TextView tvPostInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPostInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_length_label;
      TextView tvOrderLengthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderLengthLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_length;
      TextView tvOrderLength = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderLength == null) {
        break missingId;
      }

      id = R.id.tv_end_time_label;
      TextView tvEndTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_order_amount_label;
      TextView tvOrderAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_amount;
      TextView tvOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAmount == null) {
        break missingId;
      }

      // tv_town_name, tv_add_time and tv_order_sn follow the order-amount pair; their place in
      // this chain only affects which id a failed bind reports first.
      id = R.id.tv_town_name;
      TextView tvTownName = ViewBindings.findChildViewById(rootView, id);
      if (tvTownName == null) {
        break missingId;
      }

      id = R.id.tv_add_time;
      TextView tvAddTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTime == null) {
        break missingId;
      }

      id = R.id.tv_order_sn;
      TextView tvOrderSn = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSn == null) {
        break missingId;
      }

      id = R.id.ll_order_actions;
      LinearLayout llOrderActions = ViewBindings.findChildViewById(rootView, id);
      if (llOrderActions == null) {
        break missingId;
      }

      // tv_get_order and tv_change_order_status are both plain TextViews; this class attaches no
      // click handling to them.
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

      // The slide container is checked before the two controls; this order follows the fields, not
      // necessarily their nesting in the layout.
      id = R.id.ll_slide_container;
      LinearLayout llSlideContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSlideContainer == null) {
        break missingId;
      }

      // Both slide controls are requested as SlideRightViewDragHelper, so each id must refer to
      // that custom view class or a subclass in the layout.
      id = R.id.slide_pickup;
      SlideRightViewDragHelper slidePickup = ViewBindings.findChildViewById(rootView, id);
      if (slidePickup == null) {
        break missingId;
      }

      id = R.id.tv_slide_pickup_text;
      TextView tvSlidePickupText = ViewBindings.findChildViewById(rootView, id);
      if (tvSlidePickupText == null) {
        break missingId;
      }

      // slide_delivery is looked up after tv_slide_pickup_text, so each slide control is checked
      // just before its own text view.
      id = R.id.slide_delivery;
      SlideRightViewDragHelper slideDelivery = ViewBindings.findChildViewById(rootView, id);
      if (slideDelivery == null) {
        break missingId;
      }

      id = R.id.tv_slide_delivery_text;
      TextView tvSlideDeliveryText = ViewBindings.findChildViewById(rootView, id);
      if (tvSlideDeliveryText == null) {
        break missingId;
      }

      // rl_title_bar and cv_back come last; a layout missing only these two still fails after the
      // 49 earlier lookups succeeded, and the message names rl_title_bar.
      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.cv_back;
      CardView cvBack = ViewBindings.findChildViewById(rootView, id);
      if (cvBack == null) {
        break missingId;
      }

      // Reached only when all 51 lookups succeeded. The cast requires rootView to be a
      // CoordinatorLayout, as the layout's root is.
      return new ActivityHelpRunOrderDetailBinding((CoordinatorLayout) rootView, appBar, mapView,
          tvRunType, tvOrderTag, btShortOrderNum, btArrivalTime, tvStoreTag, tvStoreName,
          tvStoreAddress, tvStoreDistance, ivStoreGif, ivCallStore, tvClientTag, tvClientName,
          tvClientAddress, tvClientDistance, ivClientGif, ivCallClient, tvNavigation, tvContent,
          llAgentGoods, tvGoodsCount, rvDishPackets, tvGoodsWeightLabel, tvGoodsWeight,
          tvGoodsPriceLabel, tvGoodsPrice, tvGoodsNumLabel, tvGoodsNum, tvGoodsAmount, tvPayStatus,
          tvPostInfo, tvOrderLengthLabel, tvOrderLength, tvEndTimeLabel, tvEndTime,
          tvOrderAmountLabel, tvOrderAmount, tvTownName, tvAddTime, tvOrderSn, llOrderActions,
          tvGetOrder, tvChangeOrderStatus, llSlideContainer, slidePickup, tvSlidePickupText,
          slideDelivery, tvSlideDeliveryText, rlTitleBar, cvBack);
    }
    // getResourceName turns the int id into package:id/name form; for example, a missing cv_back
    // gives a message ending in id/cv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
