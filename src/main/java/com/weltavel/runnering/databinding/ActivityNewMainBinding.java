/*
 * Binds thirty-six views of the activity_new_main layout, found by id, plus the DrawerLayout root
 * to typed, non-null fields. inflate creates the tree and forwards its root to bind. bind searches
 * each id in order, stops at the first miss and throws with that id's name; otherwise it passes
 * all views to the private constructor. Many ids differ from the fields they fill, for example
 * R.id.nav_me fills imgMenu and R.id.getout fills tabTakeOut, so the lookup lines show which view
 * lands in which field. The root can be reached both through getRoot and through the public
 * drawerLayout field.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltavel.runnering.R;
import com.weltavel.runnering.utils.custom_view.SlideViewPager;

/**
 * Views of res/layout/activity_new_main.xml that its screen uses.
 * All are required.
 */
public final class ActivityNewMainBinding implements ViewBinding {
  /**
   * The DrawerLayout root; getRoot returns it with that type rather than as a LinearLayout, as the
   * other bindings here do.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout layoutTopInfo;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView tvNickname;

  /**
   * Typed TextView, so any TextView subclass, Button included, satisfies the lookup.
   */
  @NonNull
  public final TextView btnMessage;

  @NonNull
  public final TextView tvUnreadCount;

  @NonNull
  public final TextView tvWorkMode;

  @NonNull
  public final ImageView imgWorkSwitch;

  @NonNull
  public final ImageView imgWorkerStatus;

  @NonNull
  public final ImageView imgInsured;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final LinearLayout layoutLoginTime;

  @NonNull
  public final TextView tvLoginTime;

  @NonNull
  public final LinearLayout layoutInsureEntry;

  @NonNull
  public final LinearLayout layoutPhoneCard;

  @NonNull
  public final SlideViewPager vpPhoneCard;

  @NonNull
  public final LinearLayout layoutIndicator;

  @NonNull
  public final RecyclerView rvControlGrid;

  /**
   * Each of the three tabs is followed by a Count and a NewCount TextView, and bind looks them up
   * in tab, count, new-count order.
   */
  @NonNull
  public final LinearLayout tabTakeOut;

  @NonNull
  public final TextView tvTakeOutCount;

  @NonNull
  public final TextView tvTakeOutNewCount;

  @NonNull
  public final LinearLayout tabTakeSelf;

  @NonNull
  public final TextView tvTakeByRunCount;

  @NonNull
  public final TextView tvTakeByRunNewCount;

  @NonNull
  public final LinearLayout tabHelp;

  @NonNull
  public final TextView tvTakeByHelpCount;

  @NonNull
  public final TextView tvTakeByHelpNewCount;

  @NonNull
  public final LinearLayout itemRecord;

  @NonNull
  public final LinearLayout itemWages;

  @NonNull
  public final LinearLayout itemHelpCenter;

  @NonNull
  public final LinearLayout itemCustomerService;

  @NonNull
  public final LinearLayout itemSetting;

  @NonNull
  public final LinearLayout itemAbout;

  @NonNull
  public final LinearLayout itemDelAccount;

  @NonNull
  public final LinearLayout itemLogout;

  @NonNull
  public final TextView tvVersion;

  /**
   * Takes no separate DrawerLayout besides rootView. Thirty-six further views follow positionally,
   * many of them TextView or LinearLayout, so a swapped pair in bind's call would compile and bind
   * views to the wrong fields.
   */
  private ActivityNewMainBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout layoutTopInfo, @NonNull ImageView imgMenu, @NonNull ImageView imgHead,
      @NonNull TextView tvNickname, @NonNull TextView btnMessage, @NonNull TextView tvUnreadCount,
      @NonNull TextView tvWorkMode, @NonNull ImageView imgWorkSwitch,
      @NonNull ImageView imgWorkerStatus, @NonNull ImageView imgInsured,
      @NonNull TextView tvWeather, @NonNull LinearLayout layoutLoginTime,
      @NonNull TextView tvLoginTime, @NonNull LinearLayout layoutInsureEntry,
      @NonNull LinearLayout layoutPhoneCard, @NonNull SlideViewPager vpPhoneCard,
      @NonNull LinearLayout layoutIndicator, @NonNull RecyclerView rvControlGrid,
      @NonNull LinearLayout tabTakeOut, @NonNull TextView tvTakeOutCount,
      @NonNull TextView tvTakeOutNewCount, @NonNull LinearLayout tabTakeSelf,
      @NonNull TextView tvTakeByRunCount, @NonNull TextView tvTakeByRunNewCount,
      @NonNull LinearLayout tabHelp, @NonNull TextView tvTakeByHelpCount,
      @NonNull TextView tvTakeByHelpNewCount, @NonNull LinearLayout itemRecord,
      @NonNull LinearLayout itemWages, @NonNull LinearLayout itemHelpCenter,
      @NonNull LinearLayout itemCustomerService, @NonNull LinearLayout itemSetting,
      @NonNull LinearLayout itemAbout, @NonNull LinearLayout itemDelAccount,
      @NonNull LinearLayout itemLogout, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    // drawerLayout aliases the root instead of coming from a lookup, so it exists even though bind
    // searches no id for it.
    this.drawerLayout = rootView;
    this.layoutTopInfo = layoutTopInfo;
    this.imgMenu = imgMenu;
    this.imgHead = imgHead;
    this.tvNickname = tvNickname;
    this.btnMessage = btnMessage;
    this.tvUnreadCount = tvUnreadCount;
    this.tvWorkMode = tvWorkMode;
    this.imgWorkSwitch = imgWorkSwitch;
    this.imgWorkerStatus = imgWorkerStatus;
    this.imgInsured = imgInsured;
    this.tvWeather = tvWeather;
    this.layoutLoginTime = layoutLoginTime;
    this.tvLoginTime = tvLoginTime;
    this.layoutInsureEntry = layoutInsureEntry;
    this.layoutPhoneCard = layoutPhoneCard;
    this.vpPhoneCard = vpPhoneCard;
    this.layoutIndicator = layoutIndicator;
    this.rvControlGrid = rvControlGrid;
    this.tabTakeOut = tabTakeOut;
    this.tvTakeOutCount = tvTakeOutCount;
    this.tvTakeOutNewCount = tvTakeOutNewCount;
    this.tabTakeSelf = tabTakeSelf;
    this.tvTakeByRunCount = tvTakeByRunCount;
    this.tvTakeByRunNewCount = tvTakeByRunNewCount;
    this.tabHelp = tabHelp;
    this.tvTakeByHelpCount = tvTakeByHelpCount;
    this.tvTakeByHelpNewCount = tvTakeByHelpNewCount;
    this.itemRecord = itemRecord;
    this.itemWages = itemWages;
    this.itemHelpCenter = itemHelpCenter;
    this.itemCustomerService = itemCustomerService;
    this.itemSetting = itemSetting;
    this.itemAbout = itemAbout;
    this.itemDelAccount = itemDelAccount;
    this.itemLogout = itemLogout;
    this.tvVersion = tvVersion;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower DrawerLayout return type, so callers need no
   * cast to reach drawer methods.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached and takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent true it must be non-null,
    // because the root is added in the next step with addView.
    View root = inflater.inflate(R.layout.activity_new_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMainBinding bind(@NonNull View rootView) {
    // The first missing view ends the search; its id names it in the exception.
    int id;
    missingId: {
      // layout_top_info is the first id searched, so a layout lacking every view reports it; once
      // one is missing, later views are never searched.
      id = R.id.layout_top_info;
      LinearLayout layoutTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopInfo == null) {
        break missingId;
      }

      // R.id.nav_me fills imgMenu; the field and id names differ, so renaming either side means
      // editing this line.
      id = R.id.nav_me;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // R.id.btn_unReadCount uses mixed case, unlike the other ids here, and the constant must
      // match the layout's spelling exactly.
      id = R.id.btn_unReadCount;
      TextView btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      id = R.id.tv_work_mode;
      TextView tvWorkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkMode == null) {
        break missingId;
      }

      // R.id.open_insure_img fills imgWorkSwitch, while R.id.insure further down fills
      // layoutInsureEntry; these are distinct ids for distinct views.
      id = R.id.open_insure_img;
      ImageView imgWorkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgWorkSwitch == null) {
        break missingId;
      }

      id = R.id.img_worker_status;
      ImageView imgWorkerStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgWorkerStatus == null) {
        break missingId;
      }

      // img_insured is an ImageView separate from the open_insure_img view above; both must be
      // present.
      id = R.id.img_insured;
      ImageView imgInsured = ViewBindings.findChildViewById(rootView, id);
      if (imgInsured == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.layout_login_time;
      LinearLayout layoutLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginTime == null) {
        break missingId;
      }

      id = R.id.tv_login_time;
      TextView tvLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTime == null) {
        break missingId;
      }

      id = R.id.insure;
      LinearLayout layoutInsureEntry = ViewBindings.findChildViewById(rootView, id);
      if (layoutInsureEntry == null) {
        break missingId;
      }

      // layoutPhoneCard, vpPhoneCard and layoutIndicator are looked up one after another, and any
      // of them missing stops the search before rv_control_grid.
      id = R.id.layout_phone_card;
      LinearLayout layoutPhoneCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneCard == null) {
        break missingId;
      }

      // The generic result is cast to SlideViewPager on assignment, so a view of any other class
      // with this id throws ClassCastException rather than taking the break.
      id = R.id.vp_phone_card;
      SlideViewPager vpPhoneCard = ViewBindings.findChildViewById(rootView, id);
      if (vpPhoneCard == null) {
        break missingId;
      }

      id = R.id.layout_indicator;
      LinearLayout layoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicator == null) {
        break missingId;
      }

      id = R.id.rv_control_grid;
      RecyclerView rvControlGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvControlGrid == null) {
        break missingId;
      }

      // The tab containers come from R.id.getout, R.id.getself and R.id.boot, which fill
      // tabTakeOut, tabTakeSelf and tabHelp.
      id = R.id.getout;
      LinearLayout tabTakeOut = ViewBindings.findChildViewById(rootView, id);
      if (tabTakeOut == null) {
        break missingId;
      }

      id = R.id.tv_take_out_count;
      TextView tvTakeOutCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeOutCount == null) {
        break missingId;
      }

      id = R.id.tv_take_out_new_count;
      TextView tvTakeOutNewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeOutNewCount == null) {
        break missingId;
      }

      id = R.id.getself;
      LinearLayout tabTakeSelf = ViewBindings.findChildViewById(rootView, id);
      if (tabTakeSelf == null) {
        break missingId;
      }

      id = R.id.tv_take_by_run_count;
      TextView tvTakeByRunCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeByRunCount == null) {
        break missingId;
      }

      id = R.id.tv_take_by_run_new_count;
      TextView tvTakeByRunNewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeByRunNewCount == null) {
        break missingId;
      }

      // R.id.boot fills tabHelp and the two help count views follow it, so when several are absent
      // the tab is reported before its counts.
      id = R.id.boot;
      LinearLayout tabHelp = ViewBindings.findChildViewById(rootView, id);
      if (tabHelp == null) {
        break missingId;
      }

      id = R.id.tv_take_by_help_count;
      TextView tvTakeByHelpCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeByHelpCount == null) {
        break missingId;
      }

      id = R.id.tv_take_by_help_new_count;
      TextView tvTakeByHelpNewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeByHelpNewCount == null) {
        break missingId;
      }

      // The item fields come from ids that mostly differ from their names: challenge fills
      // itemRecord, wages itemWages, im_help_center itemHelpCenter, drawer_setting itemSetting and
      // del_account itemDelAccount.
      id = R.id.challenge;
      LinearLayout itemRecord = ViewBindings.findChildViewById(rootView, id);
      if (itemRecord == null) {
        break missingId;
      }

      id = R.id.wages;
      LinearLayout itemWages = ViewBindings.findChildViewById(rootView, id);
      if (itemWages == null) {
        break missingId;
      }

      id = R.id.im_help_center;
      LinearLayout itemHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (itemHelpCenter == null) {
        break missingId;
      }

      // Every item lookup assigns to LinearLayout, so a layout using another container class at
      // one of these ids fails with ClassCastException.
      id = R.id.customer_service;
      LinearLayout itemCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (itemCustomerService == null) {
        break missingId;
      }

      id = R.id.drawer_setting;
      LinearLayout itemSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemSetting == null) {
        break missingId;
      }

      id = R.id.item_about;
      LinearLayout itemAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemAbout == null) {
        break missingId;
      }

      // del_account is searched before logout, so if both are absent the exception names
      // del_account.
      id = R.id.del_account;
      LinearLayout itemDelAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemDelAccount == null) {
        break missingId;
      }

      id = R.id.logout;
      LinearLayout itemLogout = ViewBindings.findChildViewById(rootView, id);
      if (itemLogout == null) {
        break missingId;
      }

      // R.id.tv_version_main fills tvVersion here, not R.id.tv_version as in
      // ActivityNavRegisterBinding. As the last lookup, it is reported only when every other view
      // is present.
      id = R.id.tv_version_main;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires a DrawerLayout root, matching getRoot's return type; any other root
      // class throws ClassCastException here.
      return new ActivityNewMainBinding((DrawerLayout) rootView, layoutTopInfo, imgMenu, imgHead,
          tvNickname, btnMessage, tvUnreadCount, tvWorkMode, imgWorkSwitch, imgWorkerStatus,
          imgInsured, tvWeather, layoutLoginTime, tvLoginTime, layoutInsureEntry, layoutPhoneCard,
          vpPhoneCard, layoutIndicator, rvControlGrid, tabTakeOut, tvTakeOutCount,
          tvTakeOutNewCount, tabTakeSelf, tvTakeByRunCount, tvTakeByRunNewCount, tabHelp,
          tvTakeByHelpCount, tvTakeByHelpNewCount, itemRecord, itemWages, itemHelpCenter,
          itemCustomerService, itemSetting, itemAbout, itemDelAccount, itemLogout, tvVersion);
    }
    // id holds the constant assigned just before the failed lookup, e.g.
    // com.weltavel.runnering:id/nav_me when layout_top_info was found and nav_me was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
