/*
 * Bottom bar of the navigation screen: exit, setting and continue buttons, a traffic bar, a
 * recommended-route panel and an ETA area whose form depends on the scene read from XML. In the
 * Drive scene the ETA area is a touch-blocked vertical RecyclerView. onNavDataInfoUpdate fills it
 * with the destination and at most one waypoint, and a main-thread Handler advances it every 10
 * seconds in travel mode. Other scenes use a single NavEtaInfoView. Opening the exit confirmation
 * pauses the auto scroll. User choices reach the host through ActionCallback, and navigation stop
 * clears the list so the next update starts the cycle again.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.model.NavRecommendRouteInfo;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.api.model.NavWaypoint;
import com.tencent.navix.core.util.DayNightHelper;
import com.tencent.navix.core.util.DensityUtil;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.NavigatorLayerView;
import com.tencent.navix.ui.component.NavTrafficBar;
import com.tencent.navix.ui.internal.view.HorizontalTrafficBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航底部视图
 */
public class NavBottomView extends EnableFrameLayout implements DayNightListener, NavModeListener, NavDataInfoListener {

    /**
     * Regular bottom content. It is hidden while a recommendation shows and restored by the
     * recommend view's onHidden callback.
     */
    private View normalGroup;
    /**
     * Confirmation panel opened by the exit button. Its confirm and cancel listeners are attached
     * again each time it opens.
     */
    private View exitGroup;
    private TextView exitConfirmText;
    private TextView exitCancelText;
    private NavRecommendView recommendView;
    private TextView continueConfirmText;

    /**
     * Set only in the Drive scene. updateEtaList and scrollToNextEta return early on a null
     * etaAdapter, which covers the other scenes.
     */
    private RecyclerView infoRecycler;
    private NavEtaInfoRecyclerAdapter etaAdapter;
    /**
     * Created lazily on the main looper by startAutoScroll. It keeps using the same runnable
     * instance, so removeCallbacks can cancel what was posted.
     */
    private Handler autoScrollHandler;
    private Runnable autoScrollRunnable;
    /**
     * Checked inside the runnable, so a run that was already taken off the queue does nothing
     * after stopAutoScroll.
     */
    private boolean autoScrollActive = false;

    /**
     * Used only outside the Drive scene.
     */
    private NavEtaInfoView etaInfoView;
    private View bgGroup;
    private HorizontalTrafficBar trafficBar;
    private SimpleConfigurableImageView settingButton;
    private SimpleConfigurableImageView exitButton;

    private ActionCallback actionCallback;

    /**
     * Fixed in the constructor. It is Drive by default, including when the view is created from
     * code without attributes.
     */
    private NavigatorLayerView.NavScene scene = NavigatorLayerView.NavScene.Drive;

    public NavBottomView(Context context) {
        this(context, null);
    }

    public NavBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavBottomView);
            // values()[n] indexes the enum by ordinal, so the integer in XML must follow
            // NavScene's declaration order.
            scene = NavigatorLayerView.NavScene.values()[typedArray.getInt(R.styleable.NavBottomView_navSceneBottomView, NavigatorLayerView.NavScene.Drive.ordinal())];
            typedArray.recycle();
        }
        // Must run after scene is set, because it picks the ETA view by scene.
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.navix_ui_navigation_bottom, this, true);
        exitButton = findViewById(R.id.navix_ui_bottom_exit);
        settingButton = findViewById(R.id.navix_ui_bottom_setting);
        normalGroup = findViewById(R.id.navix_ui_bottom_normal_group);
        exitGroup = findViewById(R.id.navix_ui_bottom_exit_group);
        exitConfirmText = findViewById(R.id.navix_ui_bottom_exit_confirm);
        exitCancelText = findViewById(R.id.navix_ui_bottom_exit_cancel);
        recommendView = findViewById(R.id.navix_ui_recommend_view);
        recommendView.setViewVisibility(GONE);
        // onOk forwards the chosen guide key to the host. onHidden reverses showRecommend by
        // bringing back the normal group and the traffic bar.
        recommendView.setActionCallback(new NavRecommendView.ActionCallback() {
            @Override
            public void onOk(String guideKey) {
                if (actionCallback != null) {
                    actionCallback.onRecommendSelected(guideKey);
                }
            }

            @Override
            public void onHidden() {
                showNormalGroup();
            }
        });

        continueConfirmText = findViewById(R.id.navix_ui_bottom_continue_confirm);

        if (scene == NavigatorLayerView.NavScene.Drive) {
            infoRecycler = findViewById(R.id.navix_ui_bottom_info_area_recycler);
            infoRecycler.setVisibility(VISIBLE);
            // The listener consumes every touch, so the user cannot drag the list and only the
            // auto scroll moves it.
            infoRecycler.setOnTouchListener((v, me) -> consumeTouch(v, me));
            // 设置垂直布局管理器
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            infoRecycler.setLayoutManager(layoutManager);

            // 初始化适配器
            this.etaAdapter = new NavEtaInfoRecyclerAdapter(getContext());
            infoRecycler.setAdapter(etaAdapter);
            // With no item animator, updated rows are swapped without change animations.
            infoRecycler.setItemAnimator(null);
            // Adds 12dp above every row, including the first.
            infoRecycler.addItemDecoration(new SpacingItemDecoration((int) DensityUtil.dip2px(getContext(), 12.0F)));
        } else {
            etaInfoView = findViewById(R.id.navix_ui_bottom_info_area);
            etaInfoView.setVisibility(VISIBLE);
        }

        bgGroup = findViewById(R.id.navix_ui_bottom_bg_group);

        trafficBar = findViewById(R.id.navix_ui_bottom_horizontal_traffic_bar);

        exitButton.setOnClickListener(this::onExitClick);
        settingButton.setOnClickListener(this::onSettingClick);
        continueConfirmText.setOnClickListener(this::onContinueClick);

        // setOnClickListener marks the view clickable even with a null listener, so taps on empty
        // parts of the bar stop here instead of reaching views beneath.
        setOnClickListener(null);
    }

    /**
     * Gives every row the same top offset and no other spacing.
     */
    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.top = spacing;
        }
    }

    // 拦截列表触摸事件
    private static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    private void showNormalGroup() {
        normalGroup.setVisibility(VISIBLE);
        trafficBar.setViewVisibility(VISIBLE);
    }

    private void onExitClick(View exitView) {
        showExitGroup();
    }

    private void onExitConfirmClick(View exitConfirmView) {
        hideExitGroup();
        if (actionCallback != null) {
            actionCallback.onExitConfirm();
        }
    }

    private void onExitCancelClick(View exitCancelView) {
        hideExitGroup();
    }

    private void showExitGroup() {
        exitGroup.setVisibility(VISIBLE);
        exitConfirmText.setOnClickListener(v -> onExitConfirmClick(v));
        exitCancelText.setOnClickListener(v -> onExitCancelClick(v));

        if (scene == NavigatorLayerView.NavScene.Drive) {
            // Auto scroll pauses while the exit choice is open.
            stopAutoScroll();
        }
    }

    private void hideExitGroup() {
        exitGroup.setVisibility(GONE);
        if (scene == NavigatorLayerView.NavScene.Drive) {
            // Restarts the 10 s cycle after either choice, whether or not it was running when the
            // group opened.
            startAutoScroll();
        }
    }

    private void startAutoScroll() {
        // Cancelling first leaves only one pending post, so repeated calls do not stack timers.
        stopAutoScroll();
        autoScrollActive = true;
        if (autoScrollHandler == null) {
            autoScrollHandler = new Handler(Looper.getMainLooper());
        }
        if (autoScrollRunnable == null) {
            // Built once and reused, so removeCallbacks in stopAutoScroll matches the posted
            // instance. Each run scrolls and then reposts itself 10000 ms later.
            autoScrollRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!autoScrollActive) return;
                    scrollToNextEta();
                    if (autoScrollHandler != null && autoScrollRunnable != null) {
                        autoScrollHandler.postDelayed(this, 10000);
                    }
                }
            };
        }
        autoScrollHandler.postDelayed(autoScrollRunnable, 10000);
    }

    private void stopAutoScroll() {
        autoScrollActive = false;
        if (autoScrollHandler != null && autoScrollRunnable != null) {
            autoScrollHandler.removeCallbacks(autoScrollRunnable);
        }
    }

    private void scrollToNextEta() {
        // Needs at least two entries. With only the destination the timer keeps firing but nothing
        // moves.
        if (etaAdapter == null || etaAdapter.getEtaInfoCount() <= 1) return;

        // 下一个项索引
        int nextIndex = (etaAdapter.getSelectedIndex() + 1);
        etaAdapter.setSelectedIndex(nextIndex);
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int getVerticalSnapPreference() {
                // Aligns the target row's top with the top of the list.
                return SNAP_TO_START;
            }

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel. At 480 dpi this is about 1.67 ms, so a 300px
                // move takes about 500 ms.
                return 800f / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(nextIndex);
        RecyclerView.LayoutManager layoutManager = infoRecycler.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.startSmoothScroll(smoothScroller);
        }
    }

    private void onContinueClick(View continueView) {
        if (this.actionCallback != null) {
            this.actionCallback.onContinueClick();
        }
    }

    private void onSettingClick(View settingView) {
        if (this.actionCallback != null) {
            this.actionCallback.onSettingClick();
        }
    }

    public void setActionCallback(ActionCallback actionCallback) {
        // The new callback is told about the traffic bar at once with hasCarLogo true, so the host
        // can bind it without waiting for another event.
        this.actionCallback = actionCallback;
        if (this.actionCallback != null) {
            this.actionCallback.onTrafficBarChanged(true, trafficBar);
        }
    }

    @Override
    public void onViewBound() {

    }

    @Override
    public void onNavModeChange(NavMode navMode, boolean isTravelMode) {
        // Continue is offered only outside travel mode.
        continueConfirmText.setVisibility(isTravelMode ? GONE : VISIBLE);
        if (scene == NavigatorLayerView.NavScene.Drive) {
            // In Drive the list is shown and auto-scrolled only in travel mode; leaving travel
            // mode stops the timer.
            infoRecycler.setVisibility(isTravelMode ? VISIBLE : GONE);
            if (isTravelMode) {
                startAutoScroll();
            } else {
                stopAutoScroll();
            }
        } else {
            etaInfoView.setViewVisibility(isTravelMode ? VISIBLE : GONE);
        }
    }

    @Override
    public void onNavDataInfoUpdate(NavRouteDataInfo navDataInfo) {
        // Only drive data updates the list; other data types are ignored here.
        if (navDataInfo instanceof NavDriveDataInfo) {
            NavDriveDataInfo driverDataInfo = (NavDriveDataInfo) navDataInfo;
            NavDriveRouteData mainRouteData = driverDataInfo.getMainRouteData();
            if (mainRouteData == null) {
                return;
            }
            List<NavEtaInfoRecyclerAdapter.EtaInfo> etaInfoList = new ArrayList<>();
            NavEtaInfoRecyclerAdapter.EtaInfo info = new NavEtaInfoRecyclerAdapter.EtaInfo();
            // 目的地数据
            info.distance = mainRouteData.getRemainingDist();
            info.time = mainRouteData.getRemainingTime();
            info.trafficLightCount = mainRouteData.getRemainingTrafficLightCount();
            info.type = NavEtaInfoRecyclerAdapter.EtaInfo.EtaInfoType.DESTINATION;
            etaInfoList.add(info);
            // 途径点数据
            List<NavWaypoint> waypoints = driverDataInfo.getWaypoints();
            if (waypoints != null) {
                int size = waypoints.size();
                for (int i = 0; i < size; i++) {
                    NavWaypoint waypoint = waypoints.get(i);
                    if (waypoint == null) {
                        continue;
                    }
                    NavEtaInfoRecyclerAdapter.EtaInfo info2 = new NavEtaInfoRecyclerAdapter.EtaInfo();
                    info2.distance = waypoint.getDistance();
                    info2.time = waypoint.getTime();
                    info2.trafficLightCount = waypoint.getTrafficLightNum();
                    // The type depends on the size of the whole waypoint list, nulls included.
                    // With three waypoints and the first null, the second becomes the one row and
                    // is typed MULTI_WAYPOINT.
                    info2.type = size > 1 ? NavEtaInfoRecyclerAdapter.EtaInfo.EtaInfoType.MULTI_WAYPOINT : NavEtaInfoRecyclerAdapter.EtaInfo.EtaInfoType.SINGLE_WAYPOINT;
                    etaInfoList.add(info2);
                    // The break keeps at most one waypoint row, so the list holds one or two
                    // entries.
                    break;
                }
            }
            updateEtaList(etaInfoList);
        }
    }

    private void updateEtaList(List<NavEtaInfoRecyclerAdapter.EtaInfo> etaInfoList) {
        if (etaAdapter == null) {
            return;
        }
        // Rows take the recycler's current width, which is 0 before layout.
        etaAdapter.setItemWidth(infoRecycler.getWidth());
        // An empty adapter marks the first batch, either after start or after onNavigationStopReal
        // cleared it. Only this case starts auto scroll.
        boolean isInitial = etaAdapter.getEtaInfoCount() == 0;
        if (isInitial) {
            etaAdapter.setEtaInfos(etaInfoList);
            startAutoScroll();
        } else {
            etaAdapter.updateEtaInfos(etaInfoList);
            // Falling back to the destination alone stops the timer.
            if (etaInfoList.size() == 1) {
                stopAutoScroll();
            }
        }
    }

    @Override
    public void onViewUnBound() {

    }

    @Override
    public void onDayNightStatusChange(NavDayNightStatus status) {
        // Each resource is looked up through DayNightHelper; the status argument itself is not
        // read.
        normalGroup.setBackgroundResource(DayNightHelper.getDayNightResId(getContext(),R.drawable.nav_bottom_info_bg));
        exitGroup.setBackgroundResource(DayNightHelper.getDayNightResId(getContext(),R.drawable.nav_bottom_info_bg));

        exitButton.setImageDrawable(DayNightHelper.getDrawable(getContext(),R.drawable.navix_svg_icon_exit));
        settingButton.setImageDrawable(DayNightHelper.getDrawable(getContext(),R.drawable.navix_svg_icon_setting));

        exitCancelText.setTextColor(getResources().getColor(DayNightHelper.getDayNightResId(getContext(),R.color.navix_ui_color_bottom_view_text_main)));
        continueConfirmText.setTextColor(getResources().getColor(DayNightHelper.getDayNightResId(getContext(),R.color.navix_ui_color_bottom_view_text_continue)));

        if (etaAdapter != null) {
            // Asks the adapter to refresh every row after the bar's own resources change.
            etaAdapter.refreshAll();
        }
    }

    @Override
    public void onNavigationStartReal() {

    }

    @Override
    public void onNavigationStopReal() {
        // Clearing the list makes the next drive update count as the first batch, which starts
        // auto scroll again.
        if (scene == NavigatorLayerView.NavScene.Drive) {
            stopAutoScroll();
            if (etaAdapter == null) {
                return;
            }
            etaAdapter.clearEtaInfos();
            if (infoRecycler != null) {
                // Jumps back to index 0 without animation, so a new session begins at the
                // destination row.
                infoRecycler.scrollToPosition(0);
            }
        }
    }

    public void showRecommend(NavRecommendRouteInfo recommendRouteInfo) {
        // Hides the normal content and the traffic bar while the recommend view shows; the
        // onHidden callback set in initViews reverses this.
        normalGroup.setVisibility(GONE);
        trafficBar.setViewVisibility(GONE);
        recommendView.show(recommendRouteInfo);
    }

    public boolean isRecommendVisible() {
        return recommendView.getVisibility() == View.VISIBLE;
    }

    public void clearRecommend() {
        recommendView.hide();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending timer, so the main-looper handler no longer holds a runnable that
        // scrolls this detached view.
        if (scene == NavigatorLayerView.NavScene.Drive) {
            stopAutoScroll();
        }
    }

    /**
     * Host hooks for the bar's user actions. Every call site shown checks for a null callback
     * first.
     */
    public interface ActionCallback {
        void onExitConfirm();

        /**
         * Receives the guide key passed to the recommend view's onOk.
         */
        void onRecommendSelected(String routeId);


        void onSettingClick();

        void onContinueClick();

        /**
         * Called only from setActionCallback, and always with hasCarLogo true.
         */
        void onTrafficBarChanged(boolean hasCarLogo, NavTrafficBar trafficBar);
    }
}
