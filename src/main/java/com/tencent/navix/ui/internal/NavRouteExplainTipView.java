/*
 * Shows a dismissible tip that explains the current drive route, styled by category and hidden
 * automatically after a delay. updateRouteExplains converts each NavRouteExplain into a
 * RouteExplainItem through fromExplain, drops invalid ones, groups the rest by category and shows
 * the first valid one. The cached map, primaryItem and explainCount stay shared until the next
 * update or clearExplains, and the detail click uses them to decide which callback to fire. Every
 * visibility change goes through the overridden setViewVisibility, so a registered
 * RouteExplainCallback is told about each change. A main-looper Handler carries the delayed hide
 * message.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.model.NavRouteExplain;
import com.tencent.navix.publish.R;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 路况解释提示组件
 */
public class NavRouteExplainTipView extends EnableRelativeLayout
        implements NavDataListener, NavModeListener {

    private static final String TAG = "NavRouteExplainTipView";
    private RelativeLayout container;
    private TextView contentView;
    private TextView titleView;
    private TextView detailButton;
    private ImageView iconView;
    private View closeView;
    /**
     * Optional listener. While it is null, visibility changes are not reported and detail clicks
     * return without hiding the tip.
     */
    private RouteExplainCallback actionCallback;

    /**
     * Message code for the delayed auto-hide. The handler acts only on this code, and showExplain
     * and hide cancel pending hides by it.
     */
    private final int hideMessageWhat = 1001;

    /**
     * First valid item in the order the route lists them. It is the only item shown directly; the
     * others are reached only through the map.
     */
    private RouteExplainItem primaryItem;
    // 路况解释描述缓存
    private final Map<NavRouteExplain.Category, List<RouteExplainItem>> explainsByCategory = new HashMap<>();
    /**
     * Count of valid items across all categories, not the number of categories. Values above 1
     * both show the detail button and switch the detail click to the whole map.
     */
    private int explainCount = 0;

    public NavRouteExplainTipView(Context context) {
        this(context, null);
    }

    public NavRouteExplainTipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so initViews runs exactly once for each instance,
     * after the parent is built.
     */
    public NavRouteExplainTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        // Inflating with this as the root attaches the layout's children to this view, which lets
        // the findViewById calls below resolve them.
        LayoutInflater.from(getContext()).inflate(
                R.layout.navix_ui_navigation_route_explain,
                this
        );

        container = findViewById(R.id.navix_ui_route_explain_tip_container);
        titleView = findViewById(R.id.navix_ui_route_explain_title);
        contentView = findViewById(R.id.navix_ui_route_explain_content);
        iconView = findViewById(R.id.navix_ui_route_explain_icon);
        detailButton = findViewById(R.id.navix_ui_route_explain_go_detail);
        closeView = findViewById(R.id.navix_ui_route_explain_close);

        closeView.setOnClickListener((v) -> this.onCloseClick(v));
        // The tip starts hidden. No callback can be set yet at this point, so nobody is notified
        // of this first GONE.
        setViewVisibility(View.GONE);
    }

    /**
     * 更新路径解释
     *
     * @param navDriveRoute 导航路线信息
     */
    public void updateRouteExplains(NavDriveRoute navDriveRoute) {
        // 首先清除目前的缓存信息，有新数据进入
        clearExplains();

        // The cache is already cleared here, so a null route leaves it empty. Visibility is left
        // as it is, and any pending auto-hide stays queued.
        if (navDriveRoute == null) {
            Log.d(TAG, "updateRouteExplains: navDriveRoute is null");
            return;
        }

        List<NavRouteExplain> routeExplainList = navDriveRoute.getRouteExplains();
        if (routeExplainList == null || routeExplainList.isEmpty()) {
            Log.d(TAG, "updateRouteExplains: routeExplainList is null or empty");
            return;
        }

        // Input order matters: the first valid item becomes primaryItem. For example, explains
        // [invalid A, valid B, valid C] give primaryItem B and explainCount 2.
        for (int i = 0; i < routeExplainList.size(); i++) {
            NavRouteExplain navRouteExplain = routeExplainList.get(i);
            RouteExplainItem routeExplainItem = RouteExplainItem.fromExplain(navRouteExplain);
            // Invalid items are skipped entirely: they are not cached, not counted and never
            // shown.
            if (isValidExplain(routeExplainItem)) {
                if (primaryItem == null) {
                    primaryItem = routeExplainItem;
                }
                // 按类别缓存路况解释描述
                NavRouteExplain.Category category = navRouteExplain.getCategory();
                // Items are grouped in a HashMap, so category iteration order is not defined.
                // Within one category the list keeps input order, and duplicates are kept as
                // separate entries.
                List<RouteExplainItem> routeExplainItems = explainsByCategory.get(category);
                if (routeExplainItems == null) {
                    routeExplainItems = new ArrayList<>(); // 每次新的集合
                    explainsByCategory.put(category, routeExplainItems);
                }
                routeExplainItems.add(routeExplainItem);
                explainCount++;
            }
        }

        Log.d(TAG, "updateRouteExplains: explainSizes = " + explainCount);
        // If no item passed validation, nothing is shown and the view keeps its current
        // visibility.
        if (primaryItem != null) {
            showExplain(primaryItem);
        }
    }

    /**
     * 对外展示路径解释文本更新
     *
     * @param routeExplain 路径描述
     */
    private void showExplain(@NonNull RouteExplainItem routeExplain) {
        // 应用样式
        applyCategoryStyle(routeExplain.category);

        // applyCategoryStyle runs just before this, so colours and the icon are set before the
        // view becomes visible. Its switch needs a non-null category, which isValidExplain
        // guarantees.
        setViewVisibility(View.VISIBLE);

        titleView.setText(routeExplain.title);
        contentView.setText(routeExplain.content);

        // The detail button shows when the item carries points or more than one item was cached.
        // Example: a single item without points hides the button; the same item plus one more
        // valid item shows it.
        if (routeExplain.hasPoints || explainCount > 1) {
            detailButton.setVisibility(View.VISIBLE);
            // The listener captures this exact item and replaces any earlier listener, so a click
            // always refers to the item currently shown.
            detailButton.setOnClickListener((v) -> this.onDetailClick(routeExplain, v));
        } else {
            detailButton.setVisibility(View.GONE);
        }

        // Auto-hides after 5000 ms. Each show replaces any queued message, and hide() removes every
        // queued one.
        handler.removeMessages(hideMessageWhat);
        handler.sendEmptyMessageDelayed(hideMessageWhat, 5000);
    }

    @Override
    public void setViewVisibility(int visibility) {
        // The callback is notified on every call, even when the visibility did not actually
        // change, such as repeated GONE calls.
        super.setViewVisibility(visibility);

        if (actionCallback != null) {
            actionCallback.onVisibilityChanged(visibility == View.VISIBLE);
        }
    }

    /**
     * 清除缓存的路况描述信息
     */
    public void clearExplains() {
        // Only the cached data is reset. Visibility and any queued auto-hide are not touched, so
        // callers hide the view separately if needed.
        explainsByCategory.clear();
        primaryItem = null;
        explainCount = 0;
    }

    /**
     * 关闭按钮
     *
     * @param view v
     */
    private void onCloseClick(View view) {
        hide();
    }

    public void hide() {
        setViewVisibility(View.GONE);
        // Dropping the queued message keeps a pending auto-hide from firing after a manual close.
        // The hide then happens once, without a second callback notification.
        handler.removeMessages(hideMessageWhat);
    }

    /**
     * 校验路况描述是否有效
     *
     * @param routeExplainItem 路况描述
     * @return 是否有效
     */
    private boolean isValidExplain(RouteExplainItem routeExplainItem) {
        // An item is valid only if it is non-null, has a non-empty title and content, has a known
        // category, and has an icon that is not -1. fromExplain leaves the icon at -1 when the
        // type value is not one it maps.
        return routeExplainItem != null &&
                routeExplainItem.title != null && !routeExplainItem.title.isEmpty() &&
                routeExplainItem.content != null && !routeExplainItem.content.isEmpty() &&
                routeExplainItem.itemIconResource != -1 &&
                routeExplainItem.category != null &&
                routeExplainItem.category != NavRouteExplain.Category.UNKNOWN_CATEGORY;
    }

    /**
     * 详情按钮
     *
     * @param routeExplain 点击路况信息
     * @param view         v
     */
    private void onDetailClick(RouteExplainItem routeExplain, View view) {
        // 回调给外部
        if (actionCallback == null) {
            return;
        }

        // With more than one valid item, the whole category map is passed, including the clicked
        // item. Otherwise only the clicked item is passed.
        if (explainCount > 1) {
            // 回调多数据
            actionCallback.onExplainsSelected(explainsByCategory);
        } else {
            // 回调单个数据
            actionCallback.onExplainSelected(routeExplain);
        }

        // The tip closes after the callback returns. It is not reached when no callback is set.
        hide();
    }

    public void setActionCallback(RouteExplainCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    /**
     * These lifecycle and navigation-data hooks do nothing here. Only navigation stop affects the
     * tip.
     */
    @Override
    public void onViewBound() {
    }

    @Override
    public void onViewUnBound() {
    }

    @Override
    public void onNavigationStartReal() {
    }

    @Override
    public void onNavDataInfoUpdate(NavDriveDataInfo navDataInfo) {
    }

    @Override
    public void onNavModeChange(NavMode navMode, boolean isNavigating) {
    }

    @Override
    public void onNavigationStopReal() {
        // Stopping navigation drops the cached explains and hides the tip. The queued auto-hide
        // message is not removed, so when it later fires it calls hide again.
        clearExplains();
        setViewVisibility(View.GONE);
    }

    /**
     * 根据路况描述类型应用样式
     *
     * @param category 类别
     */
    private void applyCategoryStyle(NavRouteExplain.Category category) {
        // Categories not listed here change nothing, so the tip would keep the style from the last
        // shown item. Both failure and hint share the non-success background drawable.
        switch (category) {
            case FAIL_AVOID_CATEGORY:
                container.setBackgroundResource(R.drawable.navix_ui_bg_route_explain_tip_non_success);
                iconView.setBackground(getResources().getDrawable(R.drawable.navix_ui_icon_route_explain_tip_fail_icon));
                titleView.setTextColor(getResources().getColor(R.color.navix_ui_icon_route_explain_tip_fail_title_color));
                contentView.setTextColor(getResources().getColor(R.color.navix_ui_icon_route_explain_tip_fail_content_color));
                detailButton.setTextColor(getResources().getColor(R.color.navix_ui_icon_route_explain_tip_fail_content_color));
                detailButton.setBackgroundResource(R.drawable.navix_ui_bg_route_explain_tip_detail_btn_fail);
                break;
            case PLAN_AVOID_CATEGORY:
                container.setBackgroundResource(R.drawable.navix_ui_bg_route_explain_tip_success);
                iconView.setBackground(getResources().getDrawable(R.drawable.navix_ui_icon_route_explain_tip_success_icon));
                titleView.setTextColor(getResources().getColor(R.color.navix_ui_icon_route_explain_tip_success_title_color));
                contentView.setTextColor(getResources().getColor(R.color.navix_ui_icon_route_explain_tip_success_content_color));
                detailButton.setTextColor(getResources().getColor(R.color.navix_ui_icon_route_explain_tip_success_content_color));
                detailButton.setBackgroundResource(R.drawable.navix_ui_bg_route_explain_tip_detail_btn_success);
                break;
            case HINT_INFO_CATEGORY:
                container.setBackgroundResource(R.drawable.navix_ui_bg_route_explain_tip_non_success);
                iconView.setBackground(getResources().getDrawable(R.drawable.navix_ui_icon_route_explain_tip_hint_icon));
                titleView.setTextColor(getResources().getColor(R.color.navix_ui_icon_route_explain_tip_hint_title_color));
                contentView.setTextColor(getResources().getColor(R.color.navix_ui_icon_route_explain_tip_hint_content_color));
                detailButton.setTextColor(getResources().getColor(R.color.navix_ui_icon_route_explain_tip_hint_content_color));
                detailButton.setBackgroundResource(R.drawable.navix_ui_bg_route_explain_tip_detail_btn_hint);
                break;
        }
    }

    /**
     * 定时任务-hide
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        // The handler runs on the main looper, so the delayed hide touches views on the UI thread.
        // Messages with any other what value are ignored.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == hideMessageWhat) {
                hide();
            }
        }
    };

    /**
     * 规划路线中路面描述单个数据
     */
    public static class RouteExplainItem {
        /**
         * These fields are public and filled only by fromExplain. Item icon, point icon and anchor
         * are derived from the explain's type value and its points.
         */
        public String title;
        public String content;
        public LatLng anchorPoint;
        public float anchorX;
        public float anchorY;
        /**
         * Always a fresh, non-null list after fromExplain, empty when the explain has no points.
         */
        public List<LatLng> points;
        public boolean hasPoints = false;
        public int itemIconResource; // 每项描述对应的Icon
        /**
         * Stays 0 when there are no points or the type value is unmapped. Otherwise the big
         * variant is usually chosen for exactly one point.
         */
        public int pointIconResource; // 点位图标
        public NavRouteExplain.Category category;

        /**
         * 将 NavRouteExplain 转换为 RouteExplainItem
         */
        @Nullable
        public static RouteExplainItem fromExplain(NavRouteExplain navRouteExplain) {
            // A null explain gives null, which isValidExplain then rejects.
            if (navRouteExplain == null) {
                return null;
            }

            RouteExplainItem routeExplainItem = new RouteExplainItem();
            routeExplainItem.title = navRouteExplain.getTitle();
            routeExplainItem.content = navRouteExplain.getContent();
            routeExplainItem.category = navRouteExplain.getCategory();

            List<LatLng> explainPoints = navRouteExplain.getPoints();
            // The points are copied into a new list, so later changes to this list do not change
            // the explain's own list.
            routeExplainItem.points = new ArrayList<>();
            if (explainPoints != null && !explainPoints.isEmpty()) {
                routeExplainItem.hasPoints = true;
                routeExplainItem.points.addAll(explainPoints);
                // Each anchor is set to the centre (0.5, 0.5), and the anchor point is the first
                // point. Both stay at their defaults when there are no points.
                routeExplainItem.anchorX = 0.5f;
                routeExplainItem.anchorY = 0.5f;
                routeExplainItem.anchorPoint = explainPoints.get(0);
            } else {
                routeExplainItem.hasPoints = false;
            }

            // 描述项图标
            routeExplainItem.itemIconResource = -1;
            // Several type values share one item icon. For example, value 2 with three points gets
            // the item icon navix_ui_icon_explain_item_jam and the smaller point icon, because the
            // size is not 1. Any value not listed leaves the item icon at -1.
            switch (navRouteExplain.getType().asValue()) {
                case 1:
                case 25:
                    routeExplainItem.itemIconResource = R.drawable.navix_ui_icon_explain_item_ferry;

                    // Size 1 picks the big point icon, and two or more points pick the smaller
                    // one.
                    if (!routeExplainItem.points.isEmpty()) {
                        routeExplainItem.pointIconResource = routeExplainItem.points.size() == 1 ?
                                R.drawable.navix_ui_icon_explain_ferry_big : R.drawable.navix_ui_icon_explain_ferry;
                    }
                    break;

                case 2:
                    routeExplainItem.itemIconResource = R.drawable.navix_ui_icon_explain_item_jam;

                    if (!routeExplainItem.points.isEmpty()) {
                        routeExplainItem.pointIconResource = routeExplainItem.points.size() == 1 ?
                                R.drawable.navix_ui_icon_explain_avoid_jam_type_big : R.drawable.navix_ui_icon_explain_avoid_jam_type;
                    }
                    break;

                case 3:
                case 4:
                case 17:
                    routeExplainItem.itemIconResource = R.drawable.navix_ui_icon_explain_item_closing_road;

                    if (!routeExplainItem.points.isEmpty()) {
                        routeExplainItem.pointIconResource = routeExplainItem.points.size() == 1 ?
                                R.drawable.navix_ui_icon_explain_avoid_new_closing_road_big : R.drawable.navix_ui_icon_explain_avoid_new_closing_road;
                    }
                    break;

                case 5:
                case 6:
                    routeExplainItem.itemIconResource = R.drawable.navix_ui_icon_explain_item_narrow_road;

                    if (!routeExplainItem.points.isEmpty()) {
                        // This group has a single point icon, used whatever the number of points.
                        routeExplainItem.pointIconResource = R.drawable.navix_ui_icon_explain_avoid_narrow_road_type;
                    }
                    break;

                case 7:
                case 8:
                    routeExplainItem.itemIconResource = R.drawable.navix_ui_icon_explain_item_mountain;

                    if (!routeExplainItem.points.isEmpty()) {
                        routeExplainItem.pointIconResource = R.drawable.navix_ui_icon_explain_avoid_mountain_road;
                    }
                    break;

                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 18:
                case 56:
                case 57:
                case 58:
                    routeExplainItem.itemIconResource = R.drawable.navix_ui_icon_explain_item_limit;

                    if (!routeExplainItem.points.isEmpty()) {
                        routeExplainItem.pointIconResource = routeExplainItem.points.size() == 1 ?
                                R.drawable.navix_ui_icon_explain_avoid_limit_road_big : R.drawable.navix_ui_icon_explain_avoid_limit_road;
                    }
                    break;

                case 19:
                case 63:
                    routeExplainItem.itemIconResource = R.drawable.navix_ui_icon_explain_item_prohibited_enter;

                    if (!routeExplainItem.points.isEmpty()) {
                        routeExplainItem.pointIconResource = routeExplainItem.points.size() == 1 ?
                                R.drawable.navix_ui_icon_explain_avoid_prohibited_enter_big : R.drawable.navix_ui_icon_explain_avoid_prohibited_enter;
                    }
                    break;

                case 20:
                case 62:
                    routeExplainItem.itemIconResource = R.drawable.navix_ui_icon_explain_item_no_turn;

                    if (!routeExplainItem.points.isEmpty()) {
                        // The turn-restriction groups here and below always use the big point
                        // icon, even with several points.
                        routeExplainItem.pointIconResource = R.drawable.navix_ui_icon_explain_avoid_no_turning_big;
                    }
                    break;

                case 21:
                case 60:
                    routeExplainItem.itemIconResource = R.drawable.navix_ui_icon_explain_item_no_right_turn;

                    if (!routeExplainItem.points.isEmpty()) {
                        routeExplainItem.pointIconResource = R.drawable.navix_ui_icon_explain_avoid_no_right_turning_big;
                    }
                    break;

                case 22:
                case 61:
                    routeExplainItem.itemIconResource = R.drawable.navix_ui_icon_explain_item_no_left_turn;

                    if (!routeExplainItem.points.isEmpty()) {
                        routeExplainItem.pointIconResource = R.drawable.navix_ui_icon_explain_avoid_no_left_turning_big;
                    }
                    break;

                case 23:
                case 59:
                    routeExplainItem.itemIconResource = R.drawable.navix_ui_icon_explain_item_no_straight_ahead;

                    if (!routeExplainItem.points.isEmpty()) {
                        routeExplainItem.pointIconResource = R.drawable.navix_ui_icon_explain_avoid_no_straight_ahead_big;
                    }
                    break;

                case 24:
                    routeExplainItem.itemIconResource = R.drawable.navix_ui_icon_explain_item_internal_road;

                    if (!routeExplainItem.points.isEmpty()) {
                        routeExplainItem.pointIconResource = R.drawable.navix_ui_icon_explain_internal_road;
                    }
                    break;

                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                case 40:
                case 41:
                case 42:
                case 50:
                case 54:
                    routeExplainItem.itemIconResource = R.drawable.navix_ui_icon_explain_item_warn;

                    if (!routeExplainItem.points.isEmpty()) {
                        routeExplainItem.pointIconResource = routeExplainItem.points.size() == 1 ?
                                R.drawable.navix_ui_icon_explain_warn_big : R.drawable.navix_ui_icon_explain_warn;
                    }
                    break;

                case 43:
                case 44:
                    routeExplainItem.itemIconResource = R.drawable.navix_ui_icon_explain_item_camera;

                    if (!routeExplainItem.points.isEmpty()) {
                        routeExplainItem.pointIconResource = routeExplainItem.points.size() == 1 ?
                                R.drawable.navix_ui_icon_explain_camera_big : R.drawable.navix_ui_icon_explain_camera;
                    }
                    break;

                case 45:
                    routeExplainItem.itemIconResource = R.drawable.navix_ui_icon_explain_item_accident;

                    if (!routeExplainItem.points.isEmpty()) {
                        routeExplainItem.pointIconResource = routeExplainItem.points.size() == 1 ?
                                R.drawable.navix_ui_icon_explain_point_event_big : R.drawable.navix_ui_icon_explain_point_event;
                    }
                    break;

                case 46:
                    routeExplainItem.itemIconResource = R.drawable.navix_ui_icon_explain_item_control;

                    if (!routeExplainItem.points.isEmpty()) {
                        routeExplainItem.pointIconResource = routeExplainItem.points.size() == 1 ?
                                R.drawable.navix_ui_icon_explain_control_big : R.drawable.navix_ui_icon_explain_control;
                    }
                    break;

                case 47:
                    routeExplainItem.itemIconResource = R.drawable.navix_ui_icon_explain_item_construction;

                    if (!routeExplainItem.points.isEmpty()) {
                        routeExplainItem.pointIconResource = routeExplainItem.points.size() == 1 ?
                                R.drawable.navix_ui_icon_explain_construction_big : R.drawable.navix_ui_icon_explain_construction;
                    }
                    break;

                case 48:
                    routeExplainItem.itemIconResource = R.drawable.navix_ui_icon_explain_item_obstacle;

                    if (!routeExplainItem.points.isEmpty()) {
                        routeExplainItem.pointIconResource = routeExplainItem.points.size() == 1 ?
                                R.drawable.navix_ui_icon_explain_obstacle_big : R.drawable.navix_ui_icon_explain_obstacle;
                    }
                    break;

                case 49:
                    routeExplainItem.itemIconResource = R.drawable.navix_ui_icon_explain_item_activity;

                    if (!routeExplainItem.points.isEmpty()) {
                        routeExplainItem.pointIconResource = routeExplainItem.points.size() == 1 ?
                                R.drawable.navix_ui_icon_explain_activity_big : R.drawable.navix_ui_icon_explain_activity;
                    }
                    break;

                case 51:
                    routeExplainItem.itemIconResource = R.drawable.navix_ui_icon_explain_item_disaster;

                    if (!routeExplainItem.points.isEmpty()) {
                        routeExplainItem.pointIconResource = routeExplainItem.points.size() == 1 ?
                                R.drawable.navix_ui_icon_explain_disaster_big : R.drawable.navix_ui_icon_explain_disaster;
                    }
                    break;

                case 52:
                    routeExplainItem.itemIconResource = R.drawable.navix_ui_icon_explain_item_check;

                    if (!routeExplainItem.points.isEmpty()) {
                        routeExplainItem.pointIconResource = routeExplainItem.points.size() == 1 ?
                                R.drawable.navix_ui_icon_explain_check_big : R.drawable.navix_ui_icon_explain_check;
                    }
                    break;

                case 53:
                case 55:
                    routeExplainItem.itemIconResource = R.drawable.navix_ui_icon_explain_item_waterlogged;

                    if (!routeExplainItem.points.isEmpty()) {
                        routeExplainItem.pointIconResource = routeExplainItem.points.size() == 1 ?
                                R.drawable.navix_ui_icon_explain_waterlogged_big : R.drawable.navix_ui_icon_explain_waterlogged;
                    }
                    break;
            }

            // The item is returned even when its icon stayed -1. Filtering is left to the caller.
            return routeExplainItem;
        }
    }

    public interface RouteExplainCallback {
        /**
         * 多条路况被点击
         *
         * @param routeExplains 当前缓存的路况描述
         */
        void onExplainsSelected(Map<NavRouteExplain.Category, List<RouteExplainItem>> routeExplains);

        /**
         * 被点击单条路况描述
         *
         * @param routeExplain 当前路况描述
         */
        void onExplainSelected(RouteExplainItem routeExplain);

        /**
         * 可见性变化回调
         *
         * @param visible 当前是否可见
         */
        void onVisibilityChanged(boolean visible);
    }
}
