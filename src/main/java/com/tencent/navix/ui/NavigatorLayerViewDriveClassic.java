/*
 * A driving-navigation overlay view that inflates a layout of guidance widgets over the map and
 * keeps them in step with a bound NavigatorDrive. Navigator events arrive through an observer
 * registered on the main looper when the view is bound. They update lane guidance, the enlarged
 * junction map, the over-speed pulse, toasts, the traffic bar and the route-recommendation panel.
 * The injected layer root carries out mode, follow and traffic changes and reports mode changes
 * back through a callback, while the injected MapBizApi receives view size, padding, proportions
 * and night mode. A global layout listener works out map padding from the heights of the visible
 * widgets, and a size signature suppresses repeated identical updates. Navigation start and stop
 * show or hide the whole layer and reset per-trip state, and unbinding removes the observer and
 * listeners this class registered.
 */
package com.tencent.navix.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.NavigatorZygote;
import com.tencent.navix.api.layer.NavigatorLayerRoot;
import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveDataInfoEx;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavLaneInfo;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.model.NavParallelRoadStatus;
import com.tencent.navix.api.model.NavRecommendRouteInfo;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRoadType;
import com.tencent.navix.api.model.NavRouteExplain;
import com.tencent.navix.api.model.NavSpeedMonitorZoneInfo;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.navix.api.observer.SimpleNavigatorDriveObserver;
import com.tencent.navix.api.tts.NavigatorTTSPlayer;
import com.tencent.navix.core.NavigatorX;
import com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo;
import com.tencent.navix.core.config.LayerSharedOptions;
import com.tencent.navix.core.mapbiz.MapBizApi;
import com.tencent.navix.core.util.DayNightHelper;
import com.tencent.navix.core.util.DensityUtil;
import com.tencent.navix.core.view.LayerRootDrive;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.api.NavUIComponent;
import com.tencent.navix.ui.api.NavigatorLayerViewDriveApi;
import com.tencent.navix.ui.api.config.EnlargedMapUIConfig;
import com.tencent.navix.ui.api.config.NavMapVisionConfig;
import com.tencent.navix.ui.api.config.UIComponentConfig;
import com.tencent.navix.ui.api.config.ViewMarginConfig;
import com.tencent.navix.ui.component.NavTrafficBar;
import com.tencent.navix.ui.internal.ComponentEnablable;
import com.tencent.navix.ui.internal.ComponentViewIdMapper;
import com.tencent.navix.ui.internal.DayNightListener;
import com.tencent.navix.ui.internal.NavBottomView;
import com.tencent.navix.ui.internal.NavButtonGroupLeft;
import com.tencent.navix.ui.internal.NavButtonGroupRight;
import com.tencent.navix.ui.internal.NavDataInfoListener;
import com.tencent.navix.ui.internal.NavEnlargedInfoView;
import com.tencent.navix.ui.internal.NavGuideLaneView;
import com.tencent.navix.ui.internal.NavGuideLaneZoneMonitorView;
import com.tencent.navix.ui.internal.NavInfoView;
import com.tencent.navix.ui.internal.NavLogoView;
import com.tencent.navix.ui.internal.NavModeListener;
import com.tencent.navix.ui.internal.NavRestAreaView;
import com.tencent.navix.ui.internal.NavRouteExplainDetailView;
import com.tencent.navix.ui.internal.NavRouteExplainTipView;
import com.tencent.navix.ui.internal.NavSettingView;
import com.tencent.navix.ui.internal.NavSpeedAnimationView;
import com.tencent.navix.ui.internal.NavSpeedView2;
import com.tencent.navix.ui.internal.NavStatusView;
import com.tencent.navix.ui.internal.NavTrafficButtonView;
import com.tencent.navix.ui.internal.NavTtsButtonView;
import com.tencent.navix.ui.internal.toast.ToastTipsManager;
import com.tencent.navix.ui.internal.view.LabelButton;
import com.tencent.navix.ui.internal.view.LabelButtonGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Fields such as mapPrivateApi, navEventObservers, dayNightModeObservers and navModeObservers, and
 * the method dispatchRegisterViews, are used here without being declared, so they come from the
 * superclass chain.
 */
public class NavigatorLayerViewDriveClassic extends NavigatorLayerViewBase
{
    private static final String TAG = "NavigatorLayerViewDrive";

    /**
     * Set only by onLayerRootInjected. Every mode, follow and traffic change goes through it, and
     * those helpers silently do nothing while it is null.
     */
    private LayerRootDrive<NavigatorDrive> layerRoot;
    /**
     * Injected by onMapBizApiInjected and null-checked at every use. It receives extra points,
     * proportions, view size, padding and the night flag.
     */
    private MapBizApi                    mapBizApi;
    private ConstraintLayout             constraintLayout;
    /**
     * Holds the last lane info from onWillShowLaneGuide and is cleared on hide and on stop. It is
     * replayed into updateNavLaneLayout whenever the enlarged map, monitor-zone state or lane
     * component config changes, so the lanes are redrawn without a new event.
     */
    private NavLaneInfo                  currentLaneInfo;
    /**
     * Defaults come from empty builders, so the getters return a non-null config before any caller
     * sets one.
     */
    private NavMapVisionConfig           mapVisionConfig     = NavMapVisionConfig.builder().build();
    private UIComponentConfig            uiComponentConfig   = UIComponentConfig.builder().build();
    private NavInfoView                  infoView;
    private NavEnlargedInfoView          enlargedInfoView;
    /**
     * Points at whichever info bar is on top: infoView normally, or enlargedInfoView while the
     * enlarged map is requested. Its bottom edge becomes the top of the explain-detail map
     * padding.
     */
    private ViewGroup                    topInfoGroup;
    private NavRestAreaView              restAreaView;
    private NavSpeedView2                speedView;
    /**
     * Alias for the active one of the three lane views. updateNavLaneLayout reassigns it,
     * onHideLaneGuide clears lane data through it, and the layout listener reads its height for
     * top padding.
     */
    private NavGuideLaneView             laneView;
    private NavGuideLaneView             laneSingleView;
    private NavGuideLaneZoneMonitorView  laneZoneMonitorView;
    private NavStatusView                mStatusView;
    private NavGuideLaneView             laneSingleViewOnMarker4K;
    private NavLogoView                  logoView;
    private NavRouteExplainTipView       explainTipView;
    private NavRouteExplainDetailView    explainDetailView;
    private NavSpeedAnimationView        overSpeedingLeftView;
    private NavSpeedAnimationView        overSpeedingRightView;
    private NavBottomView                bottomView;
    private NavButtonGroupLeft           leftButtonListView;
    private NavButtonGroupRight          rightButtonListView;
    private LinearLayout                 rightButtonContainer;
    private NavTrafficBar                trafficColorBar;
    private NavSettingView               settingView;
    private View                         settingViewMask;
    /**
     * Created lazily by initOverSpeedAnim and discarded by clearOverSpeedAnim. It is null between
     * a stop or unbind and the next bind or start, which is why the over-speed branch null-checks
     * it.
     */
    private ValueAnimator                overSpeedingAnim;
    /**
     * Updated from navModeChangeCallback and reapplied by onDidStartNavigationReal, so a new trip
     * resumes the last mode.
     */
    private NavMode                      currentNavMode      = NavMode.MODE_3D_TOWARDS_UP;
    private boolean                      currentFollowed     = true;
    private boolean                      mapTrafficOn        = true;
    private boolean                      ttsEnable           = true;
    /**
     * Request flag: set by onShowEnlargedMap and cleared by onHideEnlargedMap. enlargedMapIsShow
     * below instead mirrors the visibility the enlarged view actually reports, and lane layout,
     * padding and isEnlargedMapUIShowing use that one.
     */
    private boolean                      enlargedMapShouldShow   = false;
    private boolean                      enlargedMapIsShow       = false;
    private NavDayNightStatus            dayNightStatus          = NavDayNightStatus.DAY;
    /**
     * Tracks the route-explain detail panel. While true, onShowEnlargedMap refuses to open the
     * enlarged map.
     */
    private boolean                      isExplainDetailShowing      = false;
    private final ToastTipsManager       toastTipsManager    = new ToastTipsManager();
    /**
     * Notified of enlarged-map show and hide. Since it is a plain list, adding the same callback
     * twice makes it fire twice.
     */
    private final List<NavigatorLayerViewDriveApi.ViewCallback> viewCallbacks = new ArrayList<>();
    /**
     * currentWidth through currentPaddingRight are filled by the global layout listener and read
     * by resetPaddingForNav, which folds them into sizeSignature.
     */
    private int currentWidth;
    private int currentHeight;
    private int currentPaddingTop;
    private int currentPaddingBottom;
    private int currentPaddingLeft;
    private int currentPaddingRight;
    /**
     * Starts empty, so the first real measurement always differs from it and is always sent to the
     * map.
     */
    private String sizeSignature = "";
    private String mainRouteId = ""; // 当前导航使用的主路线id
    /**
     * True only when zone info exists, reports being in a monitor zone, and has an average speed
     * above zero.
     */
    private boolean mIsInMonitorZone;
    /**
     * 可能由外部指定最上方的 InfoGroup 的 MarginTop, 默认 10dp
     */
    private int topInfoGroupMarginTop = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, NavigatorZygote.applicationContext.getResources().getDisplayMetrics()));

    /**
     * Each constructor delegates down to the three-argument one, which is the only one that calls
     * init.
     */
    public NavigatorLayerViewDriveClassic(Context context)
    {
        this(context, null);
    }

    /**
     * cancel() fires the cancel and end listeners, which set both side views GONE. That must
     * happen before the listeners are removed; otherwise the red edges could stay visible. Nulling
     * the field lets initOverSpeedAnim build a fresh animator later.
     */
    private void clearOverSpeedAnim()
    {
        if (overSpeedingAnim != null)
        {
            overSpeedingAnim.cancel();
            overSpeedingAnim.removeAllListeners();
            overSpeedingAnim.removeAllUpdateListeners();
            overSpeedingAnim = null;
        }
    }

    /**
     * Inflates into this view, looks up every child, and wires the callbacks held in the fields
     * below. The layer starts GONE and only becomes visible when navigation starts.
     */
    private void init()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.navix_ui_navigation, this);
        // Runs right after inflation, so the inflated child views exist before they are
        // registered.
        dispatchRegisterViews(this);
        constraintLayout = findViewById(R.id.navix_ui_constraint_root);
        infoView = findViewById(R.id.navix_ui_info);
        infoView.setOnClickListener(infoViewOnClick);
        infoView.setNavSpEnhanceInfoVisibleCallback(spEnhanceInfoVisibleCallback);
        enlargedInfoView = findViewById(R.id.navix_ui_enlarged);
        enlargedInfoView.setVisibilityCallback(enlargedVisibilityCallback);
        // 设置InfoView的MarginTop，子内容布局也要相应调整
        enlargedInfoView.setOuterMarginTop(topInfoGroupMarginTop);
        // The enlarged map is hidden at start, so the normal info bar is the top group.
        topInfoGroup = infoView;
        speedView = (NavSpeedView2) findViewById(R.id.navix_ui_speed_view);
        speedView.setViewVisibility(GONE);

        laneSingleView = findViewById(R.id.navix_ui_guide_lane);
        laneSingleViewOnMarker4K = findViewById(R.id.navix_ui_guide_lane_on_marker4k);
        laneZoneMonitorView = findViewById(R.id.navix_ui_guide_lane_zone_monitor);
        // Only the lane view drawn over the enlarged map gets the mirrored background. laneView
        // then defaults to the plain single-lane view.
        laneSingleView.setMirrorBackground(false);
        laneSingleViewOnMarker4K.setMirrorBackground(true);
        laneZoneMonitorView.setMirrorBackground(false);
        laneView = laneSingleView;

        mStatusView = findViewById(R.id.navix_ui_status_view);
        logoView = findViewById(R.id.navix_ui_tencent_logo);
        explainTipView = findViewById(R.id.navix_ui_route_explain_tip_view);
        explainTipView.setActionCallback(explainAction);
        explainDetailView = findViewById(R.id.navix_ui_route_explain_detail_view);
        explainDetailView.setActionCallback(new NavRouteExplainDetailView.DetailActionCallback()
        {
            @Override
            public void onDetailVisibilityChanged(boolean visible)
            {
                // The detail panel reports its own visibility here, and that flag gates several
                // other paths.
                isExplainDetailShowing = visible;

                Log.d(TAG, "onDetailVisibilityChanged: " + visible);

                // 解释展开，关闭大图和推荐
                if (visible)
                {
                    // Opening the detail panel closes the enlarged map and any route
                    // recommendation, then turns off follow mode without animation.
                    if (isEnlargedMapUIShowing())
                    {
                        onHideEnlargedMap();
                    }
                    if (bottomView.isRecommendVisible())
                    {
                        bottomView.clearRecommend();
                    }

                    setNavFollowed(false, false);
                }

                // The side button groups and the logo are lifted above the panel. For example, a
                // 300 px content height at density 3 gives 300 − 21 = 279 px of bottom margin. On
                // hide the margin returns to 0.
                int bottomMargin = visible ? (explainDetailView.getContentHeight() - DensityUtil.dpToPx(7.0F)) : 0;
                ViewGroup.MarginLayoutParams layoutparams1 = (ViewGroup.MarginLayoutParams) leftButtonListView.getLayoutParams();
                layoutparams1.bottomMargin = bottomMargin;
                leftButtonListView.setLayoutParams(layoutparams1);

                ViewGroup.MarginLayoutParams layoutparams2 = (ViewGroup.MarginLayoutParams) rightButtonContainer.getLayoutParams();
                layoutparams2.bottomMargin = bottomMargin;
                rightButtonContainer.setLayoutParams(layoutparams2);

                ViewGroup.MarginLayoutParams layoutparams3 = (ViewGroup.MarginLayoutParams) logoView.getLayoutParams();
                layoutparams3.bottomMargin = bottomMargin;
                logoView.setLayoutParams(layoutparams3);

                // While the detail panel is open, the layer root's resume-followed task is marked
                // invalid. It is marked valid again on close.
                if (layerRoot != null)
                {
                    layerRoot.setResumeFollowedTaskValid(!visible);
                }
            }

            // The map area beside the detail panel: left is the left button group's width, top is
            // the bottom of the current top info group, and right is the right button group's
            // width. Bottom is left at 0.
            @Override
            public Rect getMapPadding()
            {
                Rect rect = new Rect();
                rect.left = leftButtonListView.getWidth();
                rect.top = topInfoGroup.getBottom();
                rect.right = rightButtonListView.getWidth();
                return rect;
            }
        });

        bottomView = findViewById(R.id.navix_ui_bottom_view);
        bottomView.setActionCallback(bottomAction);

        leftButtonListView = findViewById(R.id.navix_ui_button_group_left);
        leftButtonListView.setOnClickListener(onClickListener);
        rightButtonListView = findViewById(R.id.navix_ui_button_group_right);
        rightButtonListView.setOnClickListener(onClickListener);
        rightButtonContainer = findViewById(R.id.navix_ui_right_container);

        restAreaView = findViewById(R.id.navix_ui_rest_area);

        settingView = findViewById(R.id.navix_ui_setting_view);
        settingView.setSettingCallback(settingListener);
        settingViewMask = findViewById(R.id.navix_ui_setting_view_mask);
        // Tapping the mask behaves exactly like the settings view's own close action.
        settingViewMask.setOnClickListener(v -> settingListener.onSettingsClosed());

        overSpeedingLeftView = findViewById(R.id.navix_ui_overspeeding_anim_left_view);
        overSpeedingRightView = findViewById(R.id.navix_ui_overspeeding_anim_right_view);
        overSpeedingLeftView.setViewVisibility(GONE);
        overSpeedingRightView.setViewVisibility(GONE);
        // Hidden until onDidStartNavigationReal makes the layer visible.
        setVisibility(GONE);

        // 监听view尺寸变化
        setupResizeObserver();
    }

    /**
     * Does nothing if an animator already exists. Otherwise it builds an alpha pulse from 1 to 0
     * over 1000 ms that reverses and repeats forever, so the edges fade 1→0→1 every 2 s until
     * end() or cancel(). The start listener shows both side views and the end and cancel listeners
     * hide them.
     */
    private void initOverSpeedAnim()
    {
        if (overSpeedingAnim != null)
        {
            return;
        }

        overSpeedingAnim = ValueAnimator.ofFloat(1f, 0f);
        overSpeedingAnim.setDuration(1000);
        overSpeedingAnim.setRepeatMode(ValueAnimator.REVERSE);
        overSpeedingAnim.setRepeatCount(ValueAnimator.INFINITE);
        overSpeedingAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animator)
            {
                // Both side views receive the same animated alpha, so they pulse in sync.
                overSpeedingLeftView.setAlpha((float) animator.getAnimatedValue());
                overSpeedingRightView.setAlpha((float) animator.getAnimatedValue());
            }
        });
        overSpeedingAnim.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationCancel(Animator animation)
            {
                super.onAnimationCancel(animation);
                overSpeedingLeftView.setVisibility(GONE);
                overSpeedingRightView.setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                overSpeedingLeftView.setVisibility(GONE);
                overSpeedingRightView.setVisibility(GONE);
            }

            @Override
            public void onAnimationStart(Animator animation)
            {
                super.onAnimationStart(animation);
                overSpeedingLeftView.setVisibility(VISIBLE);
                overSpeedingRightView.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Only updates the TTS button's visual state; muting itself happens elsewhere. It returns
     * quietly if the left group has not been found yet or holds no TTS button.
     */
    private void notifyTtsStatusChange(boolean isOn)
    {
        if (leftButtonListView == null)
        {
            return;
        }
        NavTtsButtonView navButton = leftButtonListView.findButton(NavTtsButtonView.class);
        if (navButton != null)
        {
            navButton.setTtsEnabled(isOn);
        }
    }

    /**
     * Registered in onViewBound with the main looper, so these callbacks touch views on the UI
     * thread.
     */
    private final SimpleNavigatorDriveObserver simpleCarNavigatorObserver = new SimpleNavigatorDriveObserver()
    {
        @Override
        public void onDayNightStatusChange(NavDayNightStatus status)
        {
            super.onDayNightStatusChange(status);
            // The night flag is also written to the static DayNightHelper.isNight, which code
            // outside this view can read. It is then pushed to the map, then to the registered
            // day/night listeners.
            dayNightStatus = status;
            DayNightHelper.isNight = dayNightStatus == NavDayNightStatus.NIGHT;
            // 更新地图白天、黑夜模式
            if (mapBizApi != null)
            {
                mapBizApi.setNightMode(DayNightHelper.isNight);
            }
            // 切换界面黑夜白天模式
            dayNightModeObservers.dispatch(DayNightListener.class, listener -> listener.onDayNightStatusChange(status));
            // The detail panel is refreshed only while it is open.
            if (isExplainDetailShowing && explainDetailView != null)
            {
                explainDetailView.refreshTheme();
            }
        }

        @Override
        public void onDidStartNavigation()
        {
            super.onDidStartNavigation();
            onDidStartNavigationReal();
        }

        @Override
        public void onDidStopNavigation()
        {
            super.onDidStopNavigation();
            onDidStopNavigationReal();
        }

        @Override
        public void onGPSStatusChanged(NavGpsStatusInfo statusInfo)
        {
            super.onGPSStatusChanged(statusInfo);
            // Only the two GPS-normal statuses show the recovery toast. Every other status shows
            // the weak-signal toast.
            if (statusInfo.getChangeStatus() == NavGpsStatusInfo.ChangeStatus.LongTermGPSNormal
                    || statusInfo.getChangeStatus() == NavGpsStatusInfo.ChangeStatus.ShortTermGPSNormal)
            {
                toastTipsManager.show(getContext(), 4, "手机GPS信号已恢复", dayNightStatus);
            }
            else
            {
                toastTipsManager.show(getContext(), 1, "手机GPS信号弱，位置更新可能不及时", dayNightStatus);
            }
        }

        @Override
        public void onHideLaneGuide()
        {
            super.onHideLaneGuide();
            // The stored info is cleared so that later relayouts do not bring back stale lanes.
            // All three lane views are then hidden.
            currentLaneInfo = null;
            laneView.setGuideLaneInfo(null);
            laneSingleView.setViewVisibility(GONE);
            laneSingleViewOnMarker4K.setViewVisibility(GONE);
            laneZoneMonitorView.setViewVisibility(GONE);
        }

        @Override
        public void onMainRouteDidChange(String from, int why)
        {
            super.onMainRouteDidChange(from, why);
            // A toast is shown only for reason code 1. Other reasons switch routes silently.
            if (why == 1)
            {
                toastTipsManager.show(getContext(), 5, "已为您切换路线", dayNightStatus);
            }
        }

        @Override
        public void onRecommendRouteInfo(NavRecommendRouteInfo info)
        {
            super.onRecommendRouteInfo(info);
            // 展示面板隐藏
            if (isExplainDetailShowing && explainDetailView != null)
            {
                // A new recommendation closes the detail panel before the bottom view shows it.
                isExplainDetailShowing = false;
                explainDetailView.hideDetail();
            }

            bottomView.showRecommend(info);
        }

        @Override
        public void onRerouteDidFail(int why, NavError err)
        {
            super.onRerouteDidFail(why, err);
            // The network toast appears only for reason 3. The info bar is restored for every
            // failure, with false marking the failure. This pairs with saveAndHideViews, which
            // runs when a reroute is accepted.
            if (why == 3)
            {
                toastTipsManager.show(getContext(), 7, "网络不畅，请稍后重试", dayNightStatus);
            }
            infoView.restoreViews(why, false);
        }

        @Override
        public void onTtsModeChange(NavTTSMode ttsMode)
        {
            super.onTtsModeChange(ttsMode);
            settingView.setTtsMode(ttsMode);
        }

        @Override
        public void onUpdateParallelRoad(NavParallelRoadStatus status)
        {
            super.onUpdateParallelRoad(status);
            rightButtonListView.setParallelRoadStatus(status);
        }

        @Override
        public void onUpdateRouteTraffic(List<NavDriveRouteData> infos)
        {
            // The traffic bar is null while the bottom view reports it hidden, so the update is
            // dropped.
            super.onUpdateRouteTraffic(infos);
            if (trafficColorBar != null)
            {
                trafficColorBar.updateRouteTraffic(infos);
            }
        }

        @Override
        public void onWillShowLaneGuide(NavLaneInfo laneInfo)
        {
            super.onWillShowLaneGuide(laneInfo);
            // The info is kept so that later layout changes can redraw the same lanes.
            currentLaneInfo = laneInfo;
            Log.d(TAG, "onWillShowLaneGuide " + laneInfo.getNum());
            updateNavLaneLayout(currentLaneInfo);
        }

        @Override
        public void onNavDataInfoUpdate(NavDriveDataInfo info)
        {
            super.onNavDataInfoUpdate(info);

            // A null id keeps the previous main route id.
            if (info.getMainRouteId() != null)
            {
                mainRouteId = info.getMainRouteId();
            }
            final NavSpeedMonitorZoneInfo zoneInfo = info.getNavSpeedMonitorZoneInfo();
            final boolean isInMonitorZone = (zoneInfo != null) && zoneInfo.isInMonitorZone() && zoneInfo.getAverageSpeed() > 0;
            // The layout is rebuilt when zone state flips, or when the zone is active but the
            // monitor lane view is not visible. That second condition stays true while the
            // enlarged map keeps the monitor view hidden, so the layout is re-run on each update
            // then.
            if (mIsInMonitorZone != isInMonitorZone || (isInMonitorZone && laneZoneMonitorView.getVisibility() != VISIBLE))
            {
                mIsInMonitorZone = isInMonitorZone;
                updateNavLaneLayout(currentLaneInfo);
                updateExplainTipViewConstraint();
            }

            // A dangerous over-speed starts the pulse if it is not already running. Any other
            // state ends it, and the end listener hides the side views. Nothing happens while the
            // animator is null.
            if (info.isOverSpeed() && info.getOverSpeedType() == NavDriveDataInfo.NavOverSpeedType.DANGEROUS)
            {
                if (overSpeedingAnim != null && !overSpeedingAnim.isRunning())
                {
                    overSpeedingAnim.start();
                }
            }
            else
            {
                if (overSpeedingAnim != null && overSpeedingAnim.isRunning())
                {
                    overSpeedingAnim.end();
                }
            }

            // 通知外部观察者，界面信息相关
            navEventObservers.dispatch(NavDataInfoListener.class, l -> l.onNavDataInfoUpdate(info));

            // 更新状态视图
            if (navigator != null && NavigatorX.class.isAssignableFrom(navigator.getClass()))
            {
                // Guardian ids are fed to the status view only when the navigator is a NavigatorX
                // instance; otherwise this step is skipped.
                NavigatorX navigatorX = (NavigatorX) navigator;
                mStatusView.setGuardianIds(navigatorX.locationApi().getCachedLocations());
            }
        }

        @Override
        public void onRerouteDidSucceed(int why, NavDriveRoutePlan plan)
        {
            super.onRerouteDidSucceed(why, plan);
            // As on failure, only reason 3 shows a toast. The true flag tells the info bar that
            // the reroute succeeded.
            if (why == 3)
            {
                toastTipsManager.show(getContext(), 6, "已为您刷新路线", dayNightStatus);
            }
            infoView.restoreViews(why, true);
        }
    };

    /**
     * Called by the observer when navigation starts, and by onViewBound when the navigator is
     * already navigating. The view therefore syncs both on a fresh start and on a late bind.
     */
    private void onDidStartNavigationReal()
    {
        infoView.resetViews();
        // Clears any enlarged-map request left over from a previous trip before the layer is
        // shown.
        onHideEnlargedMap();
        setVisibility(VISIBLE);
        // Re-applies the stored traffic and mode state through the layer root. Both calls do
        // nothing while no layer root is injected.
        setTrafficEnable(mapTrafficOn);
        setNavMode(currentNavMode, true);
        if (navigator != null)
        {
            setTtsMode(navigator.getTTSMode());
            setDayNightMode(navigator.getNavDayNightMode());
            NavigatorTTSPlayer TTSPlayer = navigator.getTTSPlayer();
            if (TTSPlayer != null)
            {
                // The mute state is read into ttsEnable inside the argument, and the button is
                // updated with it. Removing the listener before adding it stops a repeat start
                // from registering it twice.
                notifyTtsStatusChange(ttsEnable = !TTSPlayer.isMuted());
                TTSPlayer.removeMutedStatusChangeListener(mutedStatusChangeListener);
                TTSPlayer.addMutedStatusChangeListener(mutedStatusChangeListener);
            }
        }
        // Writes ttsEnable back to the player's mute state. It returns early while no navigator or
        // player exists.
        setTtsEnableAndNotify(ttsEnable);
        setNavFollowed(currentFollowed, true);
        mStatusView.setViewVisibility(GONE);
        laneSingleView.setViewVisibility(GONE);
        laneSingleViewOnMarker4K.setViewVisibility(GONE);
        laneZoneMonitorView.setViewVisibility(GONE);

        if (restAreaView != null)
        {
            restAreaView.setViewVisibility(GONE);
        }
        if (navigator != null)
        {
            // Seeds the traffic bar and the route-explain tips from the current main route,
            // without waiting for the next event.
            NavDriveDataInfoEx dataEx = navigator.getNavRouteDataInfo_2();
            if (dataEx != null)
            {
                if (trafficColorBar != null)
                {
                    trafficColorBar.updateNavDataInfo(dataEx);
                }
                final NavDriveRoute mainRoute = dataEx.getMainRoute();
                explainTipView.updateRouteExplains(mainRoute);
            }
        }
        // Resets the right buttons, makes sure the over-speed animator exists, and reapplies the
        // vision config so proportions and extra points reach the map for this trip.
        rightButtonListView.hideButtons();
        initOverSpeedAnim();
        setNavMapVisionConfig(mapVisionConfig);
        navEventObservers.dispatch(NavDataInfoListener.class, NavDataInfoListener::onNavigationStartReal);

        if (mapPrivateApi == null)
        {
            return;
        }
        // Follow mode on the private map API is turned off for the trip. onDidStopNavigationReal
        // turns it back on.
        mapPrivateApi.setFollowMode(false);
    }

    private void onDidStopNavigationReal()
    {
        // Hides the layer, drops the enlarged-map request and lane info, and tears down the
        // over-speed animator. onDidStartNavigationReal or onViewBound recreates the animator.
        setVisibility(GONE);
        onHideEnlargedMap();
        currentLaneInfo = null;
        clearOverSpeedAnim();
        navEventObservers.dispatch(NavDataInfoListener.class, NavDataInfoListener::onNavigationStopReal);

        if (mapPrivateApi == null)
        {
            return;
        }
        // Re-enables the map's follow mode that start turned off.
        mapPrivateApi.setFollowMode(true);

        if (isExplainDetailShowing && explainDetailView != null)
        {
            explainDetailView.hideDetail();
            isExplainDetailShowing = false;
        }
    }

    /**
     * The special-interval info and the enlarged map exclude each other. When the info appears
     * while the enlarged map is requested, the map is closed, and onShowEnlargedMap refuses while
     * the info is visible.
     */
    private final NavInfoView.SpEnhanceVisibleCallback spEnhanceInfoVisibleCallback = new NavInfoView.SpEnhanceVisibleCallback()
    {
        @Override
        public void onVisibilityChanged(boolean isVisible)
        {
            if (isVisible && enlargedMapShouldShow)
            {
                onHideEnlargedMap();
            }
        }
    };

    private final LabelButtonGroup.LabelButtonClickListener onClickListener = new LabelButtonGroup.LabelButtonClickListener()
    {
        @Override
        public void onLabelButtonClick(LabelButton button, Object extra)
        {
            // The preview button toggles between overview and the preferred mode chosen in the
            // settings view.
            if (button.getId() == R.id.navix_ui_button_preview)
            {
                if (currentNavMode == NavMode.MODE_OVERVIEW)
                {
                    setNavMode(settingView.getPreferredNavMode(), false);
                }
                else
                {
                    setNavMode(NavMode.MODE_OVERVIEW, false);
                }
            }
            else if (button.getId() == R.id.navix_ui_button_traffic)
            {
                // Flips traffic through the layer root. The new state comes back through
                // switchConfigChangeObserver, which updates mapTrafficOn and the button.
                setTrafficEnable(!mapTrafficOn);
            }
            else if (button.getId() == R.id.navix_ui_button_tts)
            {
                setTtsEnableAndNotify(!ttsEnable);
            }
            else if (button.getId() == R.id.navix_ui_button_refresh)
            {
                // A refresh reroute is requested. Only when the navigator accepts it is the info
                // bar saved and hidden; the observer's reroute success or failure callback
                // restores it.
                if (navigator != null)
                {
                    NavRerouteReqParam param = NavRerouteReqParam.newBuilder(
                            NavRerouteReqParam.RefreshParamBuilder.class)
                            .build();
                    if (navigator.rerouteOn(param))
                    {
                        infoView.saveAndHideViews();
                    }
                }
            }
            else if (button.getId() == R.id.navix_ui_button_on_bridge
                    || button.getId() == R.id.navix_ui_button_on_side_road)
            {
                // A parallel-road switch needs a NavRoadType in extra, whose asValue becomes the
                // hint type. Any other extra makes the click do nothing.
                if (navigator != null && extra instanceof NavRoadType)
                {
                    NavRerouteReqParam param = NavRerouteReqParam.newBuilder(
                            NavRerouteReqParam.SwitchParallelRoadParamBuilder.class)
                            .userHintType(((NavRoadType) extra).asValue())
                            .build();

                    if (navigator.rerouteOn(param))
                    {
                        infoView.saveAndHideViews();
                    }
                }
            }
        }
    };

    /**
     * Does nothing without a layer root. Real state changes are reported back through
     * navModeChangeCallback.
     */
    private void setNavFollowed(boolean to, boolean withAnim)
    {
        if (layerRoot == null)
        {
            return;
        }
        layerRoot.applyFollowed(to, withAnim);
    }

    /**
     * The requested mode is not stored here. currentNavMode changes only when the layer root
     * reports back through navModeChangeCallback.
     */
    private void setNavMode(NavMode mode, boolean withAnim)
    {
        if (layerRoot == null)
        {
            return;
        }
        layerRoot.applyNavMode(mode, withAnim);
    }

    /**
     * Driven by the shared-options observer. It returns before recording the state when
     * mapPrivateApi is null, then stores the flag and updates the traffic button.
     */
    private void onMapTrafficChange(boolean on)
    {
        if (mapPrivateApi == null)
        {
            return;
        }
        mapTrafficOn = on;
        NavTrafficButtonView navButton = leftButtonListView.findButton(NavTrafficButtonView.class);
        if (navButton != null)
        {
            navButton.setTrafficOn(mapTrafficOn);
        }
    }

    /**
     * Pushes the mode to the navigator and mirrors it in the settings view. The resolved day or
     * night status arrives later through onDayNightStatusChange.
     */
    private void setDayNightMode(NavDayNightMode mode)
    {
        if (navigator != null)
        {
            navigator.setDayNightMode(mode);
        }
        if (settingView != null)
        {
            settingView.setDayNightMode(mode);
        }
    }

    private void setTtsEnableAndNotify(boolean enable)
    {
        // 避免导航还未初始化就直接操作声音
        if (navigator == null)
        {
            return;
        }
        // ttsEnable changes only when a player exists. The player's mute flag is always the
        // inverse of enable.
        NavigatorTTSPlayer TTSPlayer = navigator.getTTSPlayer();
        if (TTSPlayer == null)
        {
            return;
        }
        ttsEnable = enable;
        TTSPlayer.setMuted(!enable);
        notifyTtsStatusChange(ttsEnable);
    }

    private final LayerSharedOptions.SwitchConfigObserver switchConfigChangeObserver = (attribute, enable) ->
    {
        // Only TRAFFIC_ENABLE is handled. Every other shared switch is ignored here.
        switch (attribute)
        {
            case TRAFFIC_ENABLE:
                onMapTrafficChange(enable);
                break;
            default:
                break;
        }
    };

    @Override
    public void setNavMapVisionConfig(NavMapVisionConfig config)
    {
        // A null config is ignored and the previous one is kept.
        if (config == null)
        {
            return;
        }
        this.mapVisionConfig = config;
        // Extra points are pushed at once when the map API is present. Proportions wait for the
        // posted block below.
        if (config.getExtraPoints() != null)
        {
            if (mapBizApi != null)
            {
                mapBizApi.setExtraPoints(config.getExtraPoints());
            }
        }
        // 在下一帧应用地图比例并刷新布局
        post(() ->
        {
            // Proportions are looked up by the current mode. A mode with no entry leaves the map's
            // proportions unchanged.
            if (mapBizApi != null)
            {
                final Pair<Float, Float> proportion = mapVisionConfig.getProportions().get(currentNavMode);
                if (proportion != null)
                {
                    mapBizApi.setProportions(proportion.first, proportion.second);
                }
            }
            // In either overview mode, setNavMode is issued again with the current mode.
            // requestLayout then triggers the global layout listener, which reads the new padding
            // from the config.
            if (currentNavMode == NavMode.MODE_OVERVIEW || currentNavMode == NavMode.MODE_REMAINING_OVERVIEW)
            {
                setNavMode(currentNavMode, false);
            }
            requestLayout();
        });
    }

    /**
     * onNavModeChange records the new state synchronously, then posts the view work so that it
     * runs on the UI thread after the current frame.
     */
    private final NavigatorLayerRoot.NavModeChangeCallback navModeChangeCallback = new NavigatorLayerRoot.NavModeChangeCallback()
    {
        private void applyNavModeChange(NavMode tar, boolean needAnim)
        {
            if (mapBizApi != null)
            {
                // Proportions are looked up by currentNavMode, which onNavModeChange has already
                // set to tar before this posted block runs.
                final Pair<Float, Float> proportion = mapVisionConfig.getProportions().get(currentNavMode);
                if (proportion != null)
                {
                    mapBizApi.setProportions(proportion.first, proportion.second);
                }
            }
            // Overview hides the enlarged view if it was requested. resetPaddingForNav(true) then
            // resends size and padding even when the signature has not changed.
            if (tar == NavMode.MODE_OVERVIEW || tar == NavMode.MODE_REMAINING_OVERVIEW)
            {
                if (enlargedMapShouldShow)
                {
                    enlargedInfoView.hideIfVisible();
                }
                resetPaddingForNav(true);
            }
            else
            {
                // Outside overview, an animated change reopens a requested enlarged map and a
                // non-animated change hides it. The request flag itself is kept in both cases.
                if (needAnim)
                {
                    if (enlargedMapShouldShow)
                    {
                        enlargedInfoView.showMap();
                    }
                }
                else
                {
                    if (enlargedMapShouldShow)
                    {
                        enlargedInfoView.hideIfVisible();
                    }
                }
            }
            // Registered mode listeners are told after the map and enlarged view have been
            // adjusted.
            for (NavModeListener l : navModeObservers)
            {
                l.onNavModeChange(tar, needAnim);
            }
        }

        @Override
        public void onNavModeChange(NavMode tar, boolean needAnim)
        {
            currentNavMode = tar;
            // The needAnim flag is stored as the follow state, which onDidStartNavigationReal
            // later passes to setNavFollowed.
            currentFollowed = needAnim;
            post(() -> applyNavModeChange(tar, needAnim));
        }
    };

    /**
     * Keeps ttsEnable as the inverse of the player's mute state and refreshes the button. It is
     * registered on each navigation start and removed on unbind.
     */
    private NavigatorTTSPlayer.MutedStatusChangeListener mutedStatusChangeListener = mute ->
            notifyTtsStatusChange(ttsEnable = !mute);

    private void setTrafficEnable(boolean enable)
    {
        if (layerRoot == null)
        {
            return;
        }
        layerRoot.setTrafficEnabled(enable);
    }

    private void setTtsMode(NavTTSMode mode)
    {
        if (navigator != null)
        {
            navigator.setTTSMode(mode);
        }
    }

    /**
     * Tapping a tip opens the detail panel with either several categorised items or a single item.
     * The panel then reports its visibility through its own callback.
     */
    private final NavRouteExplainTipView.RouteExplainCallback explainAction = new NavRouteExplainTipView.RouteExplainCallback()
    {
        @Override
        public void onVisibilityChanged(boolean visible)
        {
            // do nothing
        }

        @Override
        public void onExplainsSelected(Map<NavRouteExplain.Category, List<NavRouteExplainTipView.RouteExplainItem>> items)
        {
            explainDetailView.showMultiDetail(items);
        }

        @Override
        public void onExplainSelected(NavRouteExplainTipView.RouteExplainItem item)
        {
            explainDetailView.showSingleDetail(item);
        }
    };

    private final NavBottomView.ActionCallback bottomAction = new NavBottomView.ActionCallback()
    {

        @Override
        public void onExitConfirm()
        {
            if (navigator != null)
            {
                // Stopping navigation ends in onDidStopNavigation, which hides this layer.
                navigator.stopNavigation();
            }
        }

        @Override
        public void onContinueClick()
        {
            // Continue resumes following without animation and closes the detail panel if it is
            // open.
            setNavFollowed(true, false);

            if (isExplainDetailShowing && explainDetailView != null)
            {
                explainDetailView.hideDetail();
                isExplainDetailShowing = false;
            }
        }

        @Override
        public void onSettingClick()
        {
            // Opening settings hides both button groups. onSettingsClosed restores them.
            settingView.setVisibility(VISIBLE);
            settingViewMask.setVisibility(VISIBLE);
            leftButtonListView.setViewVisibility(GONE);
            rightButtonListView.setViewVisibility(GONE);
        }

        @Override
        public void onTrafficBarChanged(boolean visible, NavTrafficBar trafficBar)
        {
            // The traffic bar is referenced only while visible, so getUIComponent and the traffic
            // updates see null when it is hidden.
            if (visible)
            {
                trafficColorBar = trafficBar;
            }
            else
            {
                trafficColorBar = null;
            }
        }

        @Override
        public void onRecommendSelected(String routeId)
        {
            if (navigator != null)
            {
                // Selecting a recommended route makes it the main route. Any toast comes from
                // onMainRouteDidChange.
                navigator.setMainRoute(routeId);
            }
        }
    };

    private final NavSettingView.SettingCallback settingListener = new NavSettingView.SettingCallback()
    {

        @Override
        public void onDayNightModeSelected(NavDayNightMode mode)
        {
            setDayNightMode(mode);
        }

        @Override
        public void onSettingsClosed()
        {
            settingView.setVisibility(GONE);
            settingViewMask.setVisibility(GONE);
            leftButtonListView.setViewVisibility(VISIBLE);
            rightButtonListView.setViewVisibility(VISIBLE);
        }

        @Override
        public void onTtsModeSelected(NavTTSMode ttsMode)
        {
            setTtsMode(ttsMode);
        }

        @Override
        public void onNavModeSelected(NavMode mode)
        {
            setNavMode(mode, false);
        }
    };

    /**
     * Runs on every layout pass of the tree. It is skipped until a navigator is bound and the view
     * has a positive size.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
    {

        @Override
        public void onGlobalLayout()
        {
            final Navigator n = navigator;
            if (n == null)
            {
                return;
            }

            currentWidth = getWidth();
            currentHeight = getHeight();

            if (currentWidth <= 0 || currentHeight <= 0)
            {
                return;
            }

            // 1 为竖屏
            int screenState = getResources().getConfiguration().orientation;

            // Starts from the config padding on each pass, so added heights never accumulate.
            currentPaddingTop = mapVisionConfig.getTopPadding();
            currentPaddingBottom = mapVisionConfig.getBottomPadding();
            currentPaddingLeft = mapVisionConfig.getLeftPadding();
            currentPaddingRight = mapVisionConfig.getRightPadding();

            // 预留一个信息条一个车道信息条的位置
            if (screenState == 1)
            {
                // Configuration orientation 1 is ORIENTATION_PORTRAIT. In portrait, the enlarged
                // view's height replaces the info and lane heights. For example, config top 20 +
                // info 150 + lane 90 gives 260, and bottom 0 + bottom view 200 gives 200. In
                // landscape only the config values are used.
                if (enlargedMapIsShow)
                {
                    currentPaddingTop += enlargedInfoView.getHeight();
                }
                else
                {
                    currentPaddingTop += infoView.getHeight();
                    currentPaddingTop += laneView.getHeight();
                }
                currentPaddingBottom += bottomView.getHeight();
            }
            // Sends padding only if it changed. The toast manager is attached to the bottom view
            // on every pass.
            resetPaddingForNav(false);
            toastTipsManager.attach(bottomView);

        }
    };

    /**
     * Skips until a size is known. The six values are joined into a signature such as
     * "1080,2340,260,200,0,0", and unchanged values return early unless reset forces a resend. The
     * map then gets the view size at scale 1 and the padding in left, top, right, bottom order.
     */
    private void resetPaddingForNav(boolean reset)
    {
        if (currentHeight <= 0 || currentWidth <= 0)
            return;

        String signature = String.format(Locale.getDefault(), "%d,%d,%d,%d,%d,%d", currentWidth, currentHeight,
                currentPaddingTop, currentPaddingBottom, currentPaddingLeft, currentPaddingRight);

        if (!sizeSignature.equals(signature) || reset)
        {
            sizeSignature = signature;
        }
        else
        {
            return;
        }

        Log.d(TAG, "alex resetPaddingForNav " + currentPaddingTop + " | " + currentPaddingBottom + " of " + currentHeight + " | " + currentWidth);
        if (mapBizApi != null)
        {
            mapBizApi.setViewSize(currentWidth, currentHeight, 1f);
            mapBizApi.setPadding(currentPaddingLeft, currentPaddingTop, currentPaddingRight, currentPaddingBottom);
        }
    }

    /**
     * A negative margin skips everything. The info view's margin is changed on its existing params
     * object, and the enlarged view gets the margin through its own setter.
     */
    private void resetTopInfoGroupMargin()
    {
        if (topInfoGroupMarginTop < 0)
        {
            return;
        }
        if (infoView != null)
        {
            final ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) infoView.getLayoutParams();
            if (mp != null)
            {
                if (mp.topMargin != topInfoGroupMarginTop)
                {
                    mp.topMargin = topInfoGroupMarginTop;
                }
            }
        }
        if (enlargedInfoView != null)
        {
            enlargedInfoView.setOuterMarginTop(topInfoGroupMarginTop);
        }
    }

    private void setupResizeObserver()
    {
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    private final OnClickListener infoViewOnClick = new OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            // The field is read once into a local before the null check, and a tap repeats the
            // current voice prompt.
            final Navigator n = navigator;
            if (n != null)
            {
                n.repeatTTS();
            }
        }
    };

    /**
     * A tap on the enlarged info bar closes it. onShowEnlargedMap installs this listener and
     * onHideEnlargedMap removes it.
     */
    private final OnClickListener enlargedMapOnClick = v -> onHideEnlargedMap();

    /**
     * Stores the navigator and registers the observer on the main looper. If a trip is already
     * running, the start handling runs at once. The animator is created even when car is null.
     */
    @Override
    public void onViewBound(NavigatorDrive car)
    {
        Log.d(TAG, "onViewBound " + car);
        this.navigator = car;
        if (this.navigator != null)
        {
            this.navigator.registerObserver(simpleCarNavigatorObserver, Looper.getMainLooper());
            if (this.navigator.isNavigating())
            {
                onDidStartNavigationReal();
            }
        }
        initOverSpeedAnim();
        navEventObservers.dispatch(NavDataInfoListener.class, NavDataInfoListener::onViewBound);
    }

    private final NavEnlargedInfoView.EnlargedVisibilityCallback enlargedVisibilityCallback = new NavEnlargedInfoView.EnlargedVisibilityCallback()
    {
        @Override
        public void onVisibilityChanged(boolean isVisible, Rect mapAreaRect)
        {
            // While the enlarged map is visible the info bar is INVISIBLE rather than GONE, and
            // the speed view takes its place.
            if (isVisible)
            {
                infoView.setViewVisibility(INVISIBLE);
                speedView.setViewVisibility(VISIBLE);
            }
            else
            {
                infoView.setViewVisibility(VISIBLE);
                speedView.setViewVisibility(GONE);
            }

            // Lane layout and tip constraints are rebuilt only on a real visibility change.
            // External callbacks still hear every report, with the map area rect on show.
            if (enlargedMapIsShow != isVisible)
            {
                enlargedMapIsShow = isVisible;
                updateNavLaneLayout(currentLaneInfo);
                updateExplainTipViewConstraint();
            }

            for (NavigatorLayerViewDriveApi.ViewCallback callback : viewCallbacks)
            {
                if (isVisible)
                {
                    callback.onEnlargedMapUIShow(mapAreaRect);
                }
                else
                {
                    callback.onEnlargedMapUIHide();
                }
            }
        }
    };

    /**
     * The explain tip sits below the enlarged view, else below the monitor lane view, else below
     * the single lane view. With the enlarged map, the speed view is also chained below the tip.
     */
    private void updateExplainTipViewConstraint()
    {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) explainTipView.getLayoutParams();
        if (enlargedMapIsShow)
        {
            layoutParams.topToBottom = R.id.navix_ui_enlarged;
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) speedView.getLayoutParams();
            params.topToBottom = R.id.navix_ui_route_explain_tip_view;
            speedView.setLayoutParams(params);
        }
        else if (mIsInMonitorZone)
        {
            layoutParams.topToBottom = R.id.navix_ui_guide_lane_zone_monitor;
        }
        else
        {
            layoutParams.topToBottom = R.id.navix_ui_guide_lane;
        }
        explainTipView.setLayoutParams(layoutParams);
    }

    /**
     * All three lane views are hidden first and then at most one is shown. With the enlarged map
     * up, the 4K marker view is shown when lanes exist. In a monitor zone, the monitor view is
     * shown whatever the lane count. Otherwise, the single view is shown when lanes exist. A null
     * info or zero lanes shows no lane view in the first and last cases.
     */
    private void updateNavLaneLayout(NavLaneInfo navLaneInfo)
    {
        laneSingleView.setViewVisibility(GONE);
        laneSingleViewOnMarker4K.setViewVisibility(GONE);
        laneZoneMonitorView.setViewVisibility(GONE);

        if (enlargedMapIsShow)
        {
            if (navLaneInfo != null && navLaneInfo.getNum() > 0)
            {
                laneSingleViewOnMarker4K.setViewVisibility(VISIBLE);
            }
            laneSingleView.setViewVisibility(GONE);
            laneZoneMonitorView.setViewVisibility(GONE);
            laneView = laneSingleViewOnMarker4K;

            // The status view is disabled while the enlarged map is up and enabled otherwise.
            mStatusView.setEnabled(false);
        }
        else
        {
            if (mIsInMonitorZone)
            {
                laneZoneMonitorView.setViewVisibility(VISIBLE);
                laneSingleView.setViewVisibility(GONE);
                laneView = laneZoneMonitorView;
            }
            else
            {
                if (navLaneInfo != null && navLaneInfo.getNum() > 0)
                {
                    laneSingleView.setViewVisibility(VISIBLE);
                }
                laneZoneMonitorView.setViewVisibility(GONE);
                laneView = laneSingleView;
            }

            mStatusView.setEnabled(true);

        }

        // Lane data is pushed only to views that ended up visible.
        if (laneSingleViewOnMarker4K.getVisibility() == VISIBLE)
        {
            laneSingleViewOnMarker4K.setGuideLaneInfo(navLaneInfo);
        }

        if (laneSingleView.getVisibility() == VISIBLE || laneZoneMonitorView.getVisibility() == VISIBLE)
        {
            if (laneSingleView.getVisibility() == VISIBLE)
            {
                laneSingleView.setGuideLaneInfo(navLaneInfo);

                // The status view's top constraint is rebuilt from a clone of the layout. With
                // more than 8 lanes it hangs 10 dp below the lane view, otherwise 10 dp below the
                // info bar. For example, 10 lanes go below the lane view and 6 go below the info
                // bar.
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(constraintLayout);
                constraintSet.clear(R.id.navix_ui_status_view, ConstraintSet.TOP);
                if (laneSingleView.getLaneCount() > 8)
                {
                    constraintSet.connect(R.id.navix_ui_status_view, ConstraintSet.TOP,
                            R.id.navix_ui_guide_lane, ConstraintSet.BOTTOM, DensityUtil.dpToPx(10.0F));
                }
                else
                {
                    constraintSet.connect(R.id.navix_ui_status_view, ConstraintSet.TOP,
                            R.id.navix_ui_info, ConstraintSet.BOTTOM, DensityUtil.dpToPx(10.0F));
                }
                constraintSet.applyTo(constraintLayout);

                laneSingleView.startSlideInAnimation();
            }
            if (laneZoneMonitorView.getVisibility() == VISIBLE)
            {
                laneZoneMonitorView.setGuideLaneInfo(navLaneInfo);

                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(constraintLayout);
                constraintSet.clear(R.id.navix_ui_status_view, ConstraintSet.TOP);
                // In a monitor zone, the status view goes below the monitor view only when that
                // view has lanes; otherwise it goes below the info bar.
                if (laneZoneMonitorView.hasLanes())
                {
                    constraintSet.connect(R.id.navix_ui_status_view, ConstraintSet.TOP,
                            R.id.navix_ui_guide_lane_zone_monitor, ConstraintSet.BOTTOM, DensityUtil.dpToPx(10.0F));
                }
                else
                {
                    constraintSet.connect(R.id.navix_ui_status_view, ConstraintSet.TOP,
                            R.id.navix_ui_info, ConstraintSet.BOTTOM, DensityUtil.dpToPx(10.0F));
                }
                constraintSet.applyTo(constraintLayout);

                laneZoneMonitorView.startSlideInAnimation();
            }
        }
    }

    /**
     * Set by onViewBound and nulled by onViewUnBound. Click handlers and observers read it and
     * skip their work while it is null.
     */
    public NavigatorDrive navigator;

    @Override
    public <T extends NavUIComponent> T getUIComponent(Class<T> clazz)
    {
        // Only NavTrafficBar, or a type assignable to it, is served, and it is null while the bar
        // is hidden. Every other class returns null.
        if (NavTrafficBar.class.isAssignableFrom(clazz))
        {
            return (T) trafficColorBar;
        }
        return null;
    }

    @Override
    public void setUIComponentConfig(UIComponentConfig config)
    {
        // Configs without a component map are ignored and the previous one is kept.
        if (config == null || config.getConfig() == null)
        {
            return;
        }
        uiComponentConfig = config;
        final Map<UIComponentConfig.UIComponent, Boolean> configMap = config.getConfig();
        if (configMap == null)
        {
            return;
        }
        for (UIComponentConfig.UIComponent component : configMap.keySet())
        {
            if (component == UIComponentConfig.UIComponent.TOAST_TIPS_VIEW)
            {
                // Toast tips are not a view, so they are switched on the manager directly. A
                // missing or false entry disables them.
                toastTipsManager.setEnabled(Boolean.TRUE.equals(configMap.get(component)));
                continue;
            }
            // Each component maps to view ids, and ids of 0 or below are skipped. A view that does
            // not implement ComponentEnablable is only logged. A false or missing value disables
            // the component.
            final int[] viewIds = ComponentViewIdMapper.getViewIds(component);
            final boolean enabled = Boolean.TRUE.equals(configMap.get(component));
            for (int viewId : viewIds)
            {
                if (viewId > 0)
                {
                    final View view = findViewById(viewId);
                    if (view instanceof ComponentEnablable)
                    {
                        ((ComponentEnablable) view).enable(enabled);
                    }
                    else
                    {
                        Log.e(TAG, "setComponentVisible " + viewId + " NOT implemented");
                    }
                }
            }
            // Changing the lane component re-runs the lane layout with the stored lane info.
            if (component == UIComponentConfig.UIComponent.GUIDE_LANE_VIEW)
            {
                updateNavLaneLayout(currentLaneInfo);
            }
        }

    }

    @Override
    public UIComponentConfig getUIComponentConfig()
    {
        return this.uiComponentConfig;
    }

    @Override
    public NavMapVisionConfig getNavMapVisionConfig()
    {
        return this.mapVisionConfig;
    }

    @Override
    public View getView()
    {
        return this;
    }

    @Override
    public void onLayerRootInjected(LayerRootDrive<NavigatorDrive> layer)
    {
        // When a different layer root arrives, the mode callback and switch observer move from the
        // old root to the new one. Passing null detaches them. The traffic flag is seeded from the
        // new root's shared options.
        if (layerRoot != layer)
        {
            if (layerRoot != null)
            {
                layerRoot.removeNavModeChangeCallback(navModeChangeCallback);
                layerRoot.getLayerSharedOptions().unregisterObserver(switchConfigChangeObserver);
            }
            if (layer != null)
            {
                layer.addNavModeChangeCallback(navModeChangeCallback);
                LayerSharedOptions options = layer.getLayerSharedOptions();
                options.registerObserver(switchConfigChangeObserver);
                this.mapTrafficOn = options.isTrafficEnabled();
            }
        }
        layerRoot = layer;
    }

    @Override
    public void onViewUnBound()
    {
        Log.d(TAG, "onViewUnBound ");
        // Unregisters the observer and mute listener from this navigator and drops it. The
        // animator is cleared in every case.
        if (navigator != null)
        {
            navigator.unregisterObserver(simpleCarNavigatorObserver);
            NavigatorTTSPlayer player = navigator.getTTSPlayer();
            if (null != player)
            {
                player.removeMutedStatusChangeListener(mutedStatusChangeListener);
            }
            navigator = null;
        }
        clearOverSpeedAnim();
        navEventObservers.dispatch(NavDataInfoListener.class, NavDataInfoListener::onViewUnBound);
    }

    @Override
    public void onMapBizApiInjected(MapBizApi mapBizApi)
    {
        this.mapBizApi = mapBizApi;
    }

    @Override
    public void onShowEnlargedMap(JCNavEnlargedMapInfo enlargedMapInfo)
    {
        // The enlarged map is refused in either overview mode, while the detail panel is open,
        // when not navigating, or while the special-interval info is visible.
        if (currentNavMode == NavMode.MODE_OVERVIEW || currentNavMode == NavMode.MODE_REMAINING_OVERVIEW)
        {
            return;
        }
        if (isExplainDetailShowing)
        {
            return;
        }

        if (navigator == null || !navigator.isNavigating())
        {
            return;
        }

        // 服务允许显示放大地图，但是因为有超级区间提醒
        if (infoView != null && infoView.isSpEnhanceVisible())
        {
            return;
        }

        // Only the request flag is set here. enlargedMapIsShow changes once the enlarged view
        // reports its visibility through enlargedVisibilityCallback.
        enlargedMapShouldShow = true;
        enlargedInfoView.showMapInfo(enlargedMapInfo);
        // 点击大图信息条关闭放大地图
        enlargedInfoView.setOnClickListener(enlargedMapOnClick);
        topInfoGroup = enlargedInfoView;
        updateNavLaneLayout(currentLaneInfo);
    }

    @Override
    public void onHideEnlargedMap()
    {
        // Called on start, stop, special-interval info, detail opening and taps, whatever the
        // current state. It clears the request, removes the tap listener and restores infoView as
        // the top group.
        enlargedMapShouldShow = false;
        enlargedInfoView.hideMap();
        // 大图关闭，重新设置onClick事件或者不设置/置null
        enlargedInfoView.setOnClickListener(null);
        topInfoGroup = infoView;
    }

    @Override
    public boolean isEnlargedMapUIShowing()
    {
        // Reports the visibility the enlarged view last reported, not the request flag.
        return enlargedMapIsShow;
    }

    @Override
    public void setEnlargedMapUIConfig(EnlargedMapUIConfig config)
    {
        enlargedInfoView.setUIConfig(config);
    }

    @Override
    public EnlargedMapUIConfig getEnlargedMapUIConfig()
    {
        return enlargedInfoView.getEnlargedMapUIConfig();
    }

    @Override
    public void addViewCallback(NavigatorLayerViewDriveApi.ViewCallback viewCallback)
    {
        // No duplicate check, and removal drops one matching entry.
        viewCallbacks.add(viewCallback);
    }

    @Override
    public void removeViewCallback(NavigatorLayerViewDriveApi.ViewCallback viewCallback)
    {
        viewCallbacks.remove(viewCallback);
    }

    /**
     * 关闭放大地图
     */
    @Override
    public void closeEnlargedMap()
    {
        // Same path as the internal hide, so both the request flag and the tap listener are
        // cleared.
        onHideEnlargedMap();
    }

    /**
     * 设置View外部调用的Margin，见 {@link ViewMarginConfig}
     *
     * @param viewMarginConfig View的Margin配置
     */
    @Override
    public void setViewMarginConfig(ViewMarginConfig viewMarginConfig)
    {
        // The value is taken as given. A negative value makes resetTopInfoGroupMargin leave the
        // current margins untouched.
        topInfoGroupMarginTop = viewMarginConfig.getExtraMarginTop();

        // 重新设置TopInfoGroup的MarginTop
        resetTopInfoGroupMargin();
    }

    public NavigatorLayerViewDriveClassic(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public NavigatorLayerViewDriveClassic(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Runs only after the superclass constructor, so inherited members are set up before init
        // inflates and wires the children.
        init();
    }
}
