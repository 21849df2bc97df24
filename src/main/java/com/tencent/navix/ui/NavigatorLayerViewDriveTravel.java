/*
 * Drives the navigation overlay for the travel layout. It inflates one layout, wires its child
 * views, and turns navigator observer events into changes to those views. An enlarged junction
 * map, lane guidance or a speed-monitor zone panel, route explanations, an overspeed flash and
 * toasts appear as the events arrive. Shared fields carry state between the callbacks: current nav
 * mode, follow flag, enlarged-map state, zone flag and last lane info. A layer root must be
 * injected before mode, follow or traffic changes take effect, and a navigator must be bound
 * before padding is computed. Start and stop events show and hide the overlay and reset or release
 * per-session pieces.
 */
package com.tencent.navix.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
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
import com.tencent.navix.ui.internal.NavButtonGroupLeftTravel;
import com.tencent.navix.ui.internal.NavButtonGroupRightTravel;
import com.tencent.navix.ui.internal.NavContinueNavView;
import com.tencent.navix.ui.internal.NavDataInfoListener;
import com.tencent.navix.ui.internal.NavEnlargedInfoView;
import com.tencent.navix.ui.internal.NavExitConfirmView;
import com.tencent.navix.ui.internal.NavGuideLaneView;
import com.tencent.navix.ui.internal.NavGuideLaneZoneMonitorView;
import com.tencent.navix.ui.internal.NavInfoView;
import com.tencent.navix.ui.internal.NavLogoView;
import com.tencent.navix.ui.internal.NavModeListener;
import com.tencent.navix.ui.internal.NavRecommendView;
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
import com.tencent.navix.ui.internal.view.NavEnlargedInfoViewTravel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every constructor runs init, so the child views and listeners exist from construction, while the
 * overlay stays hidden until a navigation start.
 */
public class NavigatorLayerViewDriveTravel extends NavigatorLayerViewBase {

    private static final String TAG = "NavigatorLayerViewDriveTravel";
    private ConstraintLayout constraintLayout;
    private MapBizApi mapBizApi;
    /**
     * Created by initOverSpeedAnim and released by clearOverSpeedAnim, so it is null after a stop
     * or unbind until the next start or bind; callers check for null.
     */
    private ValueAnimator overSpeedingAnim;
    private NavInfoView infoView;
    private NavEnlargedInfoViewTravel enlargedInfoView;
    private NavSpeedView2 speedView;
    private NavStatusView mStatusView;
    /**
     * laneSingleView and laneZoneMonitorView are alternatives. updateNavLaneLayout shows at most
     * one of them and points laneView at the one in use. The global layout listener then reads
     * laneView's height for the top padding.
     */
    private NavGuideLaneView laneSingleView;
    private NavGuideLaneView laneView;
    private NavGuideLaneZoneMonitorView laneZoneMonitorView;
    /**
     * Set only in onNavDataInfoUpdate. It picks the zone-monitor lane panel over the single lane
     * view and changes which view the explain tip is anchored under.
     */
    private boolean mIsInMonitorZone;
    private NavTrafficBar trafficColorBar;
    private NavButtonGroupLeftTravel leftButtonListView;
    private NavButtonGroupRightTravel rightButtonListView;
    private LinearLayout rightButtonContainer;
    private NavRestAreaView restAreaView;
    private NavContinueNavView continueNavView;
    private NavLogoView logoView;
    private NavRecommendView recommendView;
    private View screenViewMask;
    private NavExitConfirmView exitConfirmView;
    private NavSettingView settingView;
    public NavigatorDrive navigator;
    private LayerRootDrive<NavigatorDrive> layerRoot;
    /**
     * Last lane info from onWillShowLaneGuide, or null after a hide or a stop. It is replayed into
     * updateNavLaneLayout whenever the enlarged map, the zone state or the lane component config
     * changes.
     */
    private NavLaneInfo currentLaneInfo;

    private NavSpeedAnimationView overSpeedingLeftView;
    private NavSpeedAnimationView overSpeedingRightView;

    // layout size and map padding applied in resetPaddingForNav
    public int currentPaddingTop;
    public int currentPaddingBottom;
    public int currentPaddingLeft;
    public int currentPaddingRight;
    public int currentWidth;
    public int currentHeight;
    private NavRouteExplainTipView explainTipView;
    private NavRouteExplainDetailView explainDetailView;
    private String mainRouteId = "";
    /**
     * Starts as 10dp in pixels, taken from the application context's display metrics; at density
     * 3.0 that is 30px. setViewMarginConfig replaces it, and a negative value makes
     * resetTopInfoGroupMargin do nothing.
     */
    private int topInfoGroupMarginTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
            NavigatorZygote.applicationContext.getResources().getDisplayMetrics());
    private int bottomCustomDividerViewMarginBottom = 0;
    /**
     * The default config is used for map padding and per-mode proportions until
     * setNavMapVisionConfig supplies another; a null argument never replaces it.
     */
    private NavMapVisionConfig mapVisionConfig = NavMapVisionConfig.builder().build();
    private UIComponentConfig uiComponentConfig = UIComponentConfig.builder().build();
    /**
     * Latest day/night status from the navigator, passed to every toast so it can be themed.
     */
    private NavDayNightStatus dayNightStatus = NavDayNightStatus.DAY;
    /**
     * Either infoView or enlargedInfoView, whichever currently heads the screen. getMapPadding
     * uses its bottom edge as the top padding for the explain detail.
     */
    private ViewGroup topInfoGroup;
    /**
     * Mirrors the layer root's mode. navModeChangeCallback updates it, and it gates
     * onShowEnlargedMap and the overview handling in setNavMapVisionConfig.
     */
    private NavMode currentNavMode = NavMode.MODE_3D_TOWARDS_UP;

    private boolean currentFollowed = true;
    /**
     * Local copy of the traffic switch. It is seeded from the layer options on injection, updated
     * by the shared-options observer, and inverted by the traffic button.
     */
    private boolean mapTrafficOn = true;
    /**
     * Local copy of the TTS state, kept as the inverse of the player's muted flag by
     * mutedStatusChangeListener and setTtsEnableAndNotify.
     */
    private boolean ttsEnable = true;
    /**
     * enlargedMapIsShow follows the view's real visibility through enlargedVisibilityCallback.
     * enlargedMapShouldShow records that a junction map was requested and not dismissed, so a mode
     * change can hide it and bring it back later.
     */
    private boolean enlargedMapIsShow = false;
    private boolean enlargedMapShouldShow = false;
    private boolean isExplainDetailShowing = false;

    private final ToastTipsManager toastTipsManager = new ToastTipsManager();

    /**
     * Plain list: adding the same callback twice makes it fire twice, and removeViewCallback drops
     * only one entry.
     */
    private final List<NavigatorLayerViewDriveApi.ViewCallback> viewCallbacks = new ArrayList<>();

    /**
     * A tap on the enlarged map dismisses it. The listener is attached only while a map is shown
     * and removed in onHideEnlargedMap.
     */
    private final View.OnClickListener enlargedMapOnClick = view -> {
        onHideEnlargedMap();
    };
    private final Runnable delayUpdateLaneLayout = new Runnable() {
        @Override
        public void run() {
            updateNavLaneLayout(currentLaneInfo);
        }
    };
    /**
     * The assignment inside the argument updates ttsEnable to the inverse of the muted flag and
     * passes that same value to the TTS button.
     */
    private NavigatorTTSPlayer.MutedStatusChangeListener mutedStatusChangeListener =
            isMuted -> notifyTtsStatusChange(ttsEnable = !isMuted);
    /**
     * Last size and padding combination sent to the map, compared by resetPaddingForNav. It starts
     * empty, so the first valid layout always applies.
     */
    private String sizeSignature = "";
    private View customDividerView;


    /**
     * cancel runs the listener's cancel and end hooks, which hide both overspeed overlays.
     * Listeners are removed only afterwards so that hiding still happens. The next
     * initOverSpeedAnim builds a fresh animator.
     */
    private void clearOverSpeedAnim() {
        if (overSpeedingAnim != null) {
            overSpeedingAnim.cancel();
            overSpeedingAnim.removeAllListeners();
            overSpeedingAnim.removeAllUpdateListeners();
            overSpeedingAnim = null;
        }
    }

    /**
     * Keeps the enlarged map and the info view's enhanced section apart: when the section appears,
     * a requested map is dismissed, and onShowEnlargedMap refuses while the section is visible.
     */
    private final NavInfoView.SpEnhanceVisibleCallback spEnhanceInfoVisibleCallback = new NavInfoView.SpEnhanceVisibleCallback() {
        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                if (enlargedMapShouldShow) {
                    onHideEnlargedMap();
                }
            }
        }
    };

    /**
     * Shared by both button groups and dispatched on the clicked button's id; ids not listed here
     * are ignored.
     */
    private final LabelButtonGroup.LabelButtonClickListener onClickListener = new LabelButtonGroup.LabelButtonClickListener() {
        @Override
        public void onLabelButtonClick(LabelButton labelButton, Object data) {
            if (labelButton.getId() == R.id.navix_ui_button_preview) {
                // Preview toggles: from overview it returns to the mode preferred in the settings
                // view; from any other mode it goes to overview. Both changes go through the layer
                // root without animation.
                if (currentNavMode == NavMode.MODE_OVERVIEW) {
                    setNavMode(settingView.getPreferredNavMode(), false);
                } else {
                    setNavMode(NavMode.MODE_OVERVIEW, false);
                }
            } else if (labelButton.getId() == R.id.navix_ui_button_traffic) {
                setTrafficEnable(!mapTrafficOn);
            } else if (labelButton.getId() == R.id.navix_ui_button_tts) {
                setTtsEnableAndNotify(!ttsEnable);
            } else if (labelButton.getId() == R.id.navix_ui_button_refresh) {
                if (navigator == null) {
                    return;
                }
                // The info view hides its parts only when the navigator accepts the reroute
                // request. onRerouteDidSucceed or onRerouteDidFail restores them through
                // restoreViews.
                if (navigator.rerouteOn(NavRerouteReqParam.newBuilder(NavRerouteReqParam.RefreshParamBuilder.class).build())) {
                    infoView.saveAndHideViews();
                }
            } else if (labelButton.getId() == R.id.navix_ui_button_on_bridge
                    || labelButton.getId() == R.id.navix_ui_button_on_side_road) {
                // These buttons must carry a NavRoadType as data. Its value becomes the hint for
                // the parallel-road switch request; other data types do nothing.
                if (navigator != null && data instanceof NavRoadType) {
                    if (navigator.rerouteOn(NavRerouteReqParam.newBuilder(NavRerouteReqParam.SwitchParallelRoadParamBuilder.class)
                            .userHintType(((NavRoadType) data).asValue())
                            .build())) {
                        infoView.saveAndHideViews();
                    }
                }
            } else if (labelButton.getId() == R.id.navix_ui_button_exit) {
                // The mask is raised before the dialog, so the dialog ends up above the mask and
                // still receives touches while the mask blocks the map.
                exitConfirmView.setVisibility(VISIBLE);
                screenViewMask.setVisibility(VISIBLE);
                screenViewMask.bringToFront();
                exitConfirmView.bringToFront();
                invalidate();
            } else if (labelButton.getId() == R.id.navix_ui_button_setting) {
                // Both button groups are hidden while settings are open; onSettingsClosed brings
                // them back and hides the mask.
                settingView.setVisibility(VISIBLE);
                screenViewMask.setVisibility(VISIBLE);
                leftButtonListView.setViewVisibility(GONE);
                rightButtonListView.setViewVisibility(GONE);
                screenViewMask.bringToFront();
                settingView.bringToFront();
                invalidate();
            }
        }
    };

    private void init() {
        // The layout is inflated into this view first, so every findViewById below resolves
        // against it.
        LayoutInflater.from(getContext()).inflate(R.layout.navix_ui_navigation_travel, this);
        dispatchRegisterViews(this);

        constraintLayout = findViewById(R.id.navix_ui_constraint_root);
        infoView = findViewById(R.id.navix_ui_info);
        // Tapping the guidance panel asks the navigator to repeat the last voice prompt.
        infoView.setOnClickListener(v -> {
            if (navigator != null) {
                navigator.repeatTTS();
            }
        });
        infoView.setNavSpEnhanceInfoVisibleCallback(spEnhanceInfoVisibleCallback);
        // The info view heads the screen until an enlarged map is shown.
        topInfoGroup = infoView;

        enlargedInfoView = findViewById(R.id.navix_ui_enlarged);
        enlargedInfoView.setVisibilityCallback(enlargedVisibilityCallback);
        enlargedInfoView.setOuterMarginTop(topInfoGroupMarginTop);

        mStatusView = findViewById(R.id.navix_ui_status_view);
        // Whether the status view is visible affects the traffic bar anchor, so each change
        // re-runs updateTrafficBarConstraint.
        mStatusView.setVisibilityChangeCallback(visible -> updateTrafficBarConstraint());

        laneSingleView = findViewById(R.id.navix_ui_guide_lane);
        laneZoneMonitorView = findViewById(R.id.navix_ui_guide_lane_zone_monitor);

        laneSingleView.setMirrorBackground(false);
        laneZoneMonitorView.setMirrorBackground(false);
        // The single lane view is the default until a speed-monitor zone is entered.
        laneView = laneSingleView;

        speedView = findViewById(R.id.navix_ui_speed_view);
        speedView.setViewVisibility(GONE);
        trafficColorBar = findViewById(R.id.navix_ui_traffic_bar_travel);
        leftButtonListView = findViewById(R.id.navix_ui_button_group_left);
        leftButtonListView.setZ(0);
        rightButtonListView = findViewById(R.id.navix_ui_button_group_right);
        rightButtonContainer = findViewById(R.id.navix_ui_right_container);
        restAreaView = findViewById(R.id.navix_ui_rest_area);
        leftButtonListView.setOnClickListener(onClickListener);
        rightButtonListView.setOnClickListener(onClickListener);
        overSpeedingLeftView = findViewById(R.id.navix_ui_overspeeding_anim_left_view);
        overSpeedingRightView = findViewById(R.id.navix_ui_overspeeding_anim_right_view);
        overSpeedingLeftView.setViewVisibility(GONE);
        overSpeedingRightView.setViewVisibility(GONE);
        continueNavView = findViewById(R.id.navix_ui_continue_nav_travel);
        // Continue closes an open explain detail, clearing its flag, and then turns map following
        // back on with no animation.
        continueNavView.setOnClickListener(v -> {
            if (isExplainDetailShowing && explainDetailView != null) {
                explainDetailView.hideDetail();
                isExplainDetailShowing = false;
            }
            setNavFollowed(true, false);
        });
        logoView = findViewById(R.id.navix_ui_tencent_logo);

        explainTipView = findViewById(R.id.navix_ui_route_explain_tip_view);
        explainTipView.setActionCallback(explainAction);
        explainDetailView = findViewById(R.id.navix_ui_route_explain_detail_view);
        explainDetailView.setActionCallback(explainDetailViewActionCallback);
        recommendView = findViewById(R.id.navix_ui_recommend_view_travel);
        recommendView.setViewVisibility(GONE);
        recommendView.setRecommendBackgroundResource(R.drawable.navix_ui_bg_white_top_half_r16);
        // Accepting a recommendation makes that route the navigator's main route; closing the view
        // has no extra effect here.
        recommendView.setActionCallback(new NavRecommendView.ActionCallback() {
            @Override
            public void onOk(String routeId) {
                if (navigator != null) {
                    navigator.setMainRoute(routeId);
                }
            }

            @Override
            public void onHidden() {
            }
        });

        exitConfirmView = findViewById(R.id.navix_ui_exit_confirm_view);
        // Confirm and cancel both close the dialog and the mask, and only confirm stops
        // navigation.
        exitConfirmView.setActionListener(new NavExitConfirmView.ExitConfirmListener() {
            @Override
            public void onConfirm() {
                exitConfirmView.setVisibility(GONE);
                screenViewMask.setVisibility(GONE);
                if (navigator != null) {
                    navigator.stopNavigation();
                }
            }

            @Override
            public void onCancel() {
                exitConfirmView.setVisibility(GONE);
                screenViewMask.setVisibility(GONE);
            }
        });
        settingView = findViewById(R.id.navix_ui_setting_view);
        settingView.setSettingCallback(settingListener);

        screenViewMask = findViewById(R.id.navix_ui_setting_view_mask);
        // A tap on the mask closes whichever overlay is open: settings through the same path as
        // its own close, or the exit dialog directly.
        screenViewMask.setOnClickListener((v) -> {
            if (settingView.getVisibility() == VISIBLE) {
                settingListener.onSettingsClosed();
            }
            if (exitConfirmView.getVisibility() == VISIBLE) {
                exitConfirmView.setVisibility(View.GONE);
                screenViewMask.setVisibility(View.GONE);
            }
        });
        customDividerView = findViewById(R.id.custom_divider_view);


        // The layout listener computes map padding once a navigator is bound, and the toast
        // manager is attached to the divider view again after each valid layout.
        setupResizeObserver();
        toastTipsManager.attach(customDividerView);

        // Hidden until onDidStartNavigationReal makes it visible.
        setVisibility(GONE);
    }

    /**
     * Safe to call repeatedly, since an existing animator is kept. Alpha runs 1 to 0 over 1000ms,
     * then reverses, with no repeat limit, so one full fade out and back takes 2s. It only stops
     * through end or cancel. The start hook shows both overlays and the end and cancel hooks hide
     * them.
     */
    private void initOverSpeedAnim() {
        if (overSpeedingAnim != null) {
            return;
        }
        overSpeedingAnim = ValueAnimator.ofFloat(1, 0);
        overSpeedingAnim.setDuration(1000);
        overSpeedingAnim.setRepeatMode(ValueAnimator.REVERSE);
        overSpeedingAnim.setRepeatCount(ValueAnimator.INFINITE);
        overSpeedingAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                overSpeedingLeftView.setAlpha((Float) animation.getAnimatedValue());
                overSpeedingRightView.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        overSpeedingAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                overSpeedingLeftView.setVisibility(GONE);
                overSpeedingRightView.setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                overSpeedingLeftView.setVisibility(GONE);
                overSpeedingRightView.setVisibility(GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                overSpeedingLeftView.setVisibility(VISIBLE);
                overSpeedingRightView.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Returns early when the left group is not set. Only the TTS button in the left group reflects
     * the state; a group without that button is left as is.
     */
    private void notifyTtsStatusChange(boolean enabled) {
        if (null == leftButtonListView) {
            return;
        }
        final NavTtsButtonView buttonView = leftButtonListView.findButton(NavTtsButtonView.class);
        if (buttonView != null) {
            buttonView.setTtsEnabled(enabled);
        }
    }

    /**
     * Runs on a navigation start, or from onViewBound when a navigator is already navigating. It
     * clears the info view, dismisses any enlarged map, shows the overlay, and re-applies the
     * cached traffic, mode and follow state through the layer root. It then pulls TTS mode,
     * day/night mode and mute state from the navigator.
     */
    private void onDidStartNavigationReal() {
        infoView.resetViews();
        onHideEnlargedMap();
        setVisibility(VISIBLE);
        setTrafficEnable(mapTrafficOn);
        setNavMode(currentNavMode, true);
        if (navigator != null) {
            setTtsMode(navigator.getTTSMode());
            setDayNightMode(navigator.getNavDayNightMode());
            NavigatorTTSPlayer ttsPlayer = navigator.getTTSPlayer();
            if (ttsPlayer != null) {
                ttsEnable = !ttsPlayer.isMuted();
                notifyTtsStatusChange(ttsEnable);
                // Removing before adding keeps one registration when this method runs more than
                // once for the same navigator.
                ttsPlayer.removeMutedStatusChangeListener(mutedStatusChangeListener);
                ttsPlayer.addMutedStatusChangeListener(mutedStatusChangeListener);
            }
        }
        // Pushes the value read from the player back through the player and the TTS button; if
        // there is no navigator, the cached flag is left unchanged.
        setTtsEnableAndNotify(ttsEnable);
        setNavFollowed(currentFollowed, true);
        // Guardian ids are cleared here and refilled on each nav data update.
        mStatusView.setGuardianIds(null);
        laneSingleView.setViewVisibility(GONE);
        laneZoneMonitorView.setViewVisibility(GONE);
        if (restAreaView != null) {
            restAreaView.setViewVisibility(GONE);
        }
        if (navigator != null) {
            // Seeds the traffic bar with the full route data and the explain tip with the main
            // route's explanations, before any update event arrives.
            NavDriveDataInfoEx navDataInfo = navigator.getNavRouteDataInfo_2();
            if (navDataInfo != null) {
                trafficColorBar.updateNavDataInfo(navDataInfo);

                NavDriveRoute mainRoute = navDataInfo.getMainRoute();
                explainTipView.updateRouteExplains(mainRoute);
            }
        }
        // Right-group buttons start hidden for each session.
        rightButtonListView.hideButtons();

        // A stop clears the overspeed animator, so it is rebuilt here for the new session.
        initOverSpeedAnim();
        // Re-applies the stored vision config, which posts the proportion update and a layout
        // request.
        setNavMapVisionConfig(mapVisionConfig);
        navEventObservers.dispatch(NavDataInfoListener.class, NavDataInfoListener::onNavigationStartReal);

        if (null == mapPrivateApi) {
            return;
        }
        mapPrivateApi.setFollowMode(false);
    }

    /**
     * Reverses the start: the overlay is hidden, any enlarged map is dismissed, lane info is
     * forgotten, and the overspeed animator is released. The explain-detail cleanup below runs
     * only when mapPrivateApi is set, because of the early return.
     */
    private void onDidStopNavigationReal() {
        setVisibility(GONE);
        onHideEnlargedMap();
        currentLaneInfo = null;
        clearOverSpeedAnim();
        navEventObservers.dispatch(NavDataInfoListener.class, NavDataInfoListener::onNavigationStopReal);

        if (null == mapPrivateApi) {
            return;
        }
        mapPrivateApi.setFollowMode(true);

        if (isExplainDetailShowing && explainDetailView != null) {
            explainDetailView.hideDetail();
            isExplainDetailShowing = false;
        }
    }

    /**
     * The cached flag and the traffic button change only when mapPrivateApi is present; otherwise
     * the change is dropped.
     */
    private void onMapTrafficChange(boolean isOn) {
        if (mapPrivateApi == null) {
            return;
        }
        mapTrafficOn = isOn;
        final NavTrafficButtonView buttonView = rightButtonListView.findButton(NavTrafficButtonView.class);
        if (buttonView != null) {
            buttonView.setTrafficOn(mapTrafficOn);
        }
    }

    /**
     * Applies the stored bottom margin to the divider view that toasts attach to.
     */
    private void resetBottomMargin() {
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) customDividerView.getLayoutParams();
        marginLayoutParams.bottomMargin = bottomCustomDividerViewMarginBottom;
        customDividerView.setLayoutParams(marginLayoutParams);
    }

    /**
     * Skipped until a non-empty size is known. The six values are joined into a signature such as
     * "1080,1920,300,0,0,0"; a layout with the same signature does nothing unless forceUpdate is
     * set, so repeated layout passes do not resend identical values. Otherwise the view size and
     * then the camera padding are sent.
     */
    private void resetPaddingForNav(boolean forceUpdate) {
        if (currentHeight <= 0 || currentWidth <= 0) {
            return;
        }
        String sizeSignature = String.format(Locale.getDefault(),
                "%d,%d,%d,%d,%d,%d",
                currentWidth,
                currentHeight,
                currentPaddingTop,
                currentPaddingBottom,
                currentPaddingLeft,
                currentPaddingRight);
        if (this.sizeSignature.equals(sizeSignature) && !forceUpdate) {
            return;
        }
        this.sizeSignature = sizeSignature;

        Log.d("navdebug", "navdebug resetPaddingForNav " + currentPaddingTop + " | " + currentPaddingBottom + " of " + currentHeight + " | " + currentWidth);
        if (mapBizApi != null) {
            mapBizApi.setViewSize(currentWidth, currentHeight, 1f);
        }

        if (mapPrivateApi != null) {
            mapPrivateApi.setCameraPadding(currentPaddingLeft, currentPaddingTop, currentPaddingRight, currentPaddingBottom);
        }
    }

    /**
     * A negative margin turns this off. The info view's params are changed in place only when they
     * differ, and the enlarged view always gets the value through its own setter.
     */
    private void resetTopInfoGroupMargin() {
        if (topInfoGroupMarginTop < 0) {
            return;
        }
        if (infoView != null) {
            MarginLayoutParams infoLayoutParams = (MarginLayoutParams) infoView.getLayoutParams();
            if (infoLayoutParams != null && infoLayoutParams.topMargin != topInfoGroupMarginTop) {
                infoLayoutParams.topMargin = topInfoGroupMarginTop;
            }
        }

        if (enlargedInfoView != null) {
            enlargedInfoView.setOuterMarginTop(topInfoGroupMarginTop);
        }
    }

    /**
     * Sends the mode to the navigator and mirrors it in the settings view so the selection there
     * matches.
     */
    private void setDayNightMode(NavDayNightMode mode) {
        if (navigator != null) {
            navigator.setDayNightMode(mode);
        }
        if (settingView != null) {
            settingView.setDayNightMode(mode);
        }
    }

    /**
     * This method and the two setters after it do nothing until a layer root is injected, so
     * onDidStartNavigationReal re-applies their cached values later.
     */
    private void setNavFollowed(boolean isFollow, boolean showAnim) {
        if (layerRoot == null) {
            return;
        }
        layerRoot.applyFollowed(isFollow, showAnim);
    }

    private void setNavMode(NavMode mode, boolean showAnim) {
        if (layerRoot == null) {
            return;
        }
        layerRoot.applyNavMode(mode, showAnim);
    }

    private void setTrafficEnable(boolean isEnable) {
        final NavigatorLayerRoot layer = layerRoot;
        if (layer == null) {
            return;
        }
        layer.setTrafficEnabled(isEnable);
    }

    /**
     * Leaves ttsEnable unchanged when there is no navigator or player. Otherwise it mutes the
     * player with the inverse flag, which also triggers mutedStatusChangeListener with the same
     * value.
     */
    private void setTtsEnableAndNotify(boolean enable) {
        final Navigator nav = navigator;
        if (nav == null) {
            return;
        }
        NavigatorTTSPlayer ttsPlayer = nav.getTTSPlayer();
        if (ttsPlayer == null) {
            return;
        }
        ttsEnable = enable;
        ttsPlayer.setMuted(!enable);
        notifyTtsStatusChange(ttsEnable);
    }

    private void setTtsMode(NavTTSMode mode) {
        if (navigator != null) {
            navigator.setTTSMode(mode);
        }
    }

    /**
     * The explain tip goes below the enlarged map, the zone-monitor panel, or the single lane
     * view, in that order of precedence. The speed view is re-anchored only in the enlarged case
     * and keeps that anchor after the map closes.
     */
    private void updateExplainTipViewConstraint() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) explainTipView.getLayoutParams();
        if (enlargedMapIsShow) {
            layoutParams.topToBottom = R.id.navix_ui_enlarged;
            // set speedView
            ConstraintLayout.LayoutParams speedLayoutParams = (ConstraintLayout.LayoutParams) speedView.getLayoutParams();
            speedLayoutParams.topToBottom = R.id.navix_ui_route_explain_tip_view;
            speedView.setLayoutParams(speedLayoutParams);
        } else if (mIsInMonitorZone) {
            layoutParams.topToBottom = R.id.navix_ui_guide_lane_zone_monitor;
        } else {
            layoutParams.topToBottom = R.id.navix_ui_guide_lane;
        }

        explainTipView.setLayoutParams(layoutParams);
    }

    /**
     * Hides every lane view first, then shows one according to the state. With an enlarged map,
     * lanes appear inside it and the status view is disabled. In a monitor zone the zone panel is
     * shown whether or not lanes exist. Otherwise the single view shows only when lane count is
     * positive; with a count of 0 nothing is shown.
     */
    private void updateNavLaneLayout(NavLaneInfo info) {
        laneSingleView.setViewVisibility(GONE);
        enlargedInfoView.setGuideLanVisibility(GONE);
        laneZoneMonitorView.setViewVisibility(GONE);
        if (enlargedMapIsShow) {
            if (info != null && info.getNum() > 0) {
                enlargedInfoView.setGuideLanVisibility(VISIBLE);
            }
            laneSingleView.setViewVisibility(GONE);
            laneZoneMonitorView.setViewVisibility(GONE);
            mStatusView.setEnabled(false);
        } else {
            if (mIsInMonitorZone) {
                laneZoneMonitorView.setViewVisibility(VISIBLE);
                laneSingleView.setViewVisibility(GONE);
                laneView = laneZoneMonitorView;
                // Only the zone branch refreshes the traffic bar anchor here, because the bar
                // prefers the zone panel when it is visible.
                updateTrafficBarConstraint();
            } else {
                if (info != null && info.getNum() > 0) {
                    laneSingleView.setViewVisibility(VISIBLE);
                }
                laneZoneMonitorView.setViewVisibility(GONE);
                laneView = laneSingleView;
            }
            mStatusView.setEnabled(true);
        }
        // The enlarged view receives lane info only when its lane strip was made visible above.
        if (enlargedInfoView.isGuideLaneVisible()) {
            enlargedInfoView.setGuideLaneInfo(info);
        }

        // With neither standalone lane view visible, the status view anchor is left unchanged.
        if (laneSingleView.getVisibility() != VISIBLE && laneZoneMonitorView.getVisibility() != VISIBLE) {
            return;
        }
        if (laneSingleView.getVisibility() == VISIBLE) {
            laneSingleView.setGuideLaneInfo(info);
            // Cloning this layout's current constraints and applying them back moves only the
            // status view's top edge. With more than 8 lanes it sits 10dp below the lane view;
            // with 8 or fewer it sits 10dp below the info view. For example, 9 lanes anchor it to
            // the lane view and 6 lanes to the info view.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(NavigatorLayerViewDriveTravel.this);
            constraintSet.clear(R.id.navix_ui_status_view, ConstraintSet.TOP);
            if (laneSingleView.getLaneCount() > 8) {
                constraintSet.connect(R.id.navix_ui_status_view,
                        ConstraintSet.TOP,
                        R.id.navix_ui_guide_lane,
                        ConstraintSet.BOTTOM,
                        DensityUtil.dpToPx(10));
            } else {
                constraintSet.connect(R.id.navix_ui_status_view,
                        ConstraintSet.TOP,
                        R.id.navix_ui_info,
                        ConstraintSet.BOTTOM,
                        DensityUtil.dpToPx(10));
            }
            constraintSet.applyTo(NavigatorLayerViewDriveTravel.this);
            laneSingleView.startSlideInAnimation();
        }
        if (laneZoneMonitorView.getVisibility() == VISIBLE) {
            laneZoneMonitorView.setGuideLaneInfo(info);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(NavigatorLayerViewDriveTravel.this);
            constraintSet.clear(R.id.navix_ui_status_view, ConstraintSet.TOP);
            // Same re-anchoring for the zone panel: below the panel when it has lanes, otherwise
            // below the info view.
            if (laneZoneMonitorView.hasLanes()) {
                constraintSet.connect(R.id.navix_ui_status_view,
                        ConstraintSet.TOP,
                        R.id.navix_ui_guide_lane_zone_monitor,
                        ConstraintSet.BOTTOM,
                        DensityUtil.dpToPx(10));
            } else {
                constraintSet.connect(R.id.navix_ui_status_view,
                        ConstraintSet.TOP,
                        R.id.navix_ui_info,
                        ConstraintSet.BOTTOM,
                        DensityUtil.dpToPx(10));
            }
            constraintSet.applyTo(NavigatorLayerViewDriveTravel.this);
            laneZoneMonitorView.startSlideInAnimation();
        }
    }

    /**
     * The traffic bar hangs under the first visible item in this order: explain tip, zone panel,
     * status view, enlarged map, then the info view as the fallback.
     */
    private void updateTrafficBarConstraint() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) trafficColorBar.getLayoutParams();
        if (explainTipView.getVisibility() == VISIBLE) {
            layoutParams.topToBottom = R.id.navix_ui_route_explain_tip_view;
        } else if (laneZoneMonitorView.getVisibility() == VISIBLE) {
            layoutParams.topToBottom = R.id.navix_ui_guide_lane_zone_monitor;
        } else if (mStatusView.getVisibility() == VISIBLE) {
            layoutParams.topToBottom = R.id.navix_ui_status_view;
        } else if (enlargedMapIsShow) {
            layoutParams.topToBottom = R.id.navix_ui_enlarged;
        } else {
            layoutParams.topToBottom = R.id.navix_ui_info;
        }
        trafficColorBar.setLayoutParams(layoutParams);
    }

    /**
     * Only the traffic bar is exposed, matched for NavTrafficBar or a subtype. The cast is
     * unchecked, and every other class gives null.
     */
    @Override
    public <T extends NavUIComponent> T getUIComponent(Class<T> clz) {
        if (NavTrafficBar.class.isAssignableFrom(clz)) {
            return (T) trafficColorBar;
        }
        return null;
    }

    /**
     * Clears the request and hides the map. enlargedMapIsShow changes later, when the view reports
     * through enlargedVisibilityCallback, and the info view takes the top slot again.
     */
    @Override
    public void onHideEnlargedMap() {
        enlargedMapShouldShow = false;
        enlargedInfoView.hideMap();
        enlargedInfoView.setOnClickListener(null);
        topInfoGroup = infoView;
    }

    /**
     * On a new root, the mode callback and options observer move from the old root to the new one,
     * and the traffic flag is re-read. Injecting the same root again does not register anything
     * twice, and null only unregisters.
     */
    @Override
    public void onLayerRootInjected(LayerRootDrive<NavigatorDrive> layerRoot) {
        if (this.layerRoot != layerRoot) {
            if (this.layerRoot != null) {
                this.layerRoot.removeNavModeChangeCallback(navModeChangeCallback);
                this.layerRoot.getLayerSharedOptions().unregisterObserver(switchConfigChangeObserver);
            }
            if (layerRoot != null) {
                layerRoot.addNavModeChangeCallback(navModeChangeCallback);
                final LayerSharedOptions options = layerRoot.getLayerSharedOptions();
                options.registerObserver(switchConfigChangeObserver);
                mapTrafficOn = options.isTrafficEnabled();
            }
        }
        this.layerRoot = layerRoot;
    }

    /**
     * Refused in either overview mode, while an explain detail is open, when no navigator is
     * navigating, or while the info view's enhanced section is visible. Otherwise it records the
     * request, shows the map, makes it tappable to dismiss, and lays out the lanes again for the
     * new top view.
     */
    @Override
    public void onShowEnlargedMap(JCNavEnlargedMapInfo info) {
        if (currentNavMode == NavMode.MODE_OVERVIEW || currentNavMode == NavMode.MODE_REMAINING_OVERVIEW || isExplainDetailShowing) {
            return;
        }
        if (navigator != null && navigator.isNavigating()) {
            if (null != infoView && infoView.isSpEnhanceVisible()) {
                return;
            }
            enlargedMapShouldShow = true;
            enlargedInfoView.showMapInfo(info);
            enlargedInfoView.setOnClickListener(enlargedMapOnClick);
            topInfoGroup = enlargedInfoView;
            updateNavLaneLayout(currentLaneInfo);
        }
    }

    /**
     * Releases the navigator: its observer and mute listener are removed, the field is cleared,
     * and the overspeed animator is released before listeners are told.
     */
    @Override
    public void onViewUnBound() {
        if (navigator != null) {
            navigator.unregisterObserver(simpleCarNavigatorObserver);
            NavigatorTTSPlayer ttsPlayer = navigator.getTTSPlayer();
            if (ttsPlayer != null) {
                ttsPlayer.removeMutedStatusChangeListener(mutedStatusChangeListener);
            }
            navigator = null;
        }
        clearOverSpeedAnim();
        navEventObservers.dispatch(NavDataInfoListener.class, NavDataInfoListener::onViewUnBound);
    }

    public NavigatorLayerViewDriveTravel(Context context) {
        this(context, null);
    }

    public NavigatorLayerViewDriveTravel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigatorLayerViewDriveTravel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Observer callbacks are delivered on the main looper, so they can touch views directly. A
     * navigator that is already navigating gets the start handling at once instead of waiting for
     * a start event.
     */
    @Override
    public void onViewBound(NavigatorDrive nav) {
        this.navigator = nav;
        if (navigator != null) {
            navigator.registerObserver(simpleCarNavigatorObserver, Looper.getMainLooper());
            if (navigator.isNavigating()) {
                onDidStartNavigationReal();
            }
        }
        // Creates the animator if missing, so overspeed flashing works after a bind even without a
        // start event.
        initOverSpeedAnim();
        navEventObservers.dispatch(NavDataInfoListener.class, NavDataInfoListener::onViewBound);
    }

    @Override
    public void onMapBizApiInjected(MapBizApi mapBizApi) {
        this.mapBizApi = mapBizApi;
    }

    /**
     * Null is ignored. Extra points are applied at once when the map API is present. The rest is
     * posted so it runs on a later frame: proportions are looked up for the mode current at that
     * moment, overview modes are re-applied so their framing uses the new config, and
     * requestLayout leads to the layout listener recomputing padding.
     */
    @Override
    public void setNavMapVisionConfig(NavMapVisionConfig navMapVisionConfig) {
        if (navMapVisionConfig == null) {
            return;
        }
        mapVisionConfig = navMapVisionConfig;
        if (navMapVisionConfig.getExtraPoints() != null && mapBizApi != null) {
            mapBizApi.setExtraPoints(navMapVisionConfig.getExtraPoints());
        }
        post(() -> {
            if (null == mapPrivateApi) {
                return;
            }
            if (mapBizApi != null) {
                Pair<Float, Float> proportion = mapVisionConfig.getProportions().get(currentNavMode);
                if (proportion != null) {
                    float fromH = proportion.first;
                    float fromV = proportion.second;
                    mapBizApi.setProportions(fromH, fromV);
                }
            }
            NavMode currentMode = currentNavMode;
            if (currentMode == NavMode.MODE_OVERVIEW || currentMode == NavMode.MODE_REMAINING_OVERVIEW) {
                setNavMode(currentMode, false);
            }
            requestLayout();
        });
    }

    /**
     * Each entry enables or disables views. The toast entry drives the toast manager directly.
     * Other components map to view ids; ids of 0 or less are skipped, and views that cannot be
     * toggled are only logged. A change to the lane component also re-runs the lane layout so
     * visibility follows the new setting.
     */
    @Override
    public void setUIComponentConfig(UIComponentConfig uiComponentConfig) {
        this.uiComponentConfig = uiComponentConfig;
        for (UIComponentConfig.UIComponent component : uiComponentConfig.getConfig().keySet()) {
            if (component == UIComponentConfig.UIComponent.TOAST_TIPS_VIEW) {
                toastTipsManager.setEnabled(uiComponentConfig.getConfig().get(component));
                continue;
            }
            int[] viewIds = ComponentViewIdMapper.getViewIds(component);
            boolean Enable = uiComponentConfig.getConfig().get(component);
            for (int viewId : viewIds) {
                if (viewId > 0) {
                    View view = findViewById(viewId);
                    if (view instanceof ComponentEnablable) {
                        ((ComponentEnablable) view).enable(Enable);
                    } else {
                        Log.e("NavigatorLayerView", "setComponentVisible " + viewId + " NOT implemented");
                    }
                }
            }
            if (component == UIComponentConfig.UIComponent.GUIDE_LANE_VIEW) {
                updateNavLaneLayout(currentLaneInfo);
            }
        }
    }

    /**
     * Stores both extra margins and applies them at once to the top group and the bottom divider.
     */
    @Override
    public void setViewMarginConfig(ViewMarginConfig viewMarginConfig) {
        topInfoGroupMarginTop = viewMarginConfig.getExtraMarginTop();
        bottomCustomDividerViewMarginBottom = viewMarginConfig.getExtraMarginBottom();
        resetTopInfoGroupMargin();
        resetBottomMargin();
    }

    /**
     * onNavModeChange stores mode and follow state right away and defers the view work with post.
     * In overview, a requested enlarged map is hidden and padding is pushed even if unchanged. In
     * other modes the map is shown again when following and hidden when not. Listeners are told
     * last.
     */
    private final NavigatorLayerRoot.NavModeChangeCallback navModeChangeCallback = new NavigatorLayerRoot.NavModeChangeCallback() {
        private void notifyModeChanged(NavMode mode, boolean isFollow) {
            if (null == mapPrivateApi) {
                return;
            }
            if (mapBizApi != null) {
                // Proportions are looked up with the mode field when this runs, which is the
                // latest mode stored, not necessarily the mode passed in.
                Pair<Float, Float> proportion = mapVisionConfig.getProportions().get(currentNavMode);
                if (proportion != null) {
                    float fromH = proportion.first;
                    float fromV = proportion.second;
                    mapBizApi.setProportions(fromH, fromV);
                }
            }
            if (mode == NavMode.MODE_OVERVIEW || mode == NavMode.MODE_REMAINING_OVERVIEW) {
                if (enlargedMapShouldShow) {
                    enlargedInfoView.hideIfVisible();
                }
                resetPaddingForNav(true);
            } else {
                if (isFollow) {
                    if (enlargedMapShouldShow) {
                        enlargedInfoView.showMap();
                    }
                } else {
                    if (enlargedMapShouldShow) {
                        enlargedInfoView.hideIfVisible();
                    }
                }
            }
            for (NavModeListener observer : navModeObservers) {
                observer.onNavModeChange(mode, isFollow);
            }
        }

        @Override
        public void onNavModeChange(NavMode mode, boolean isFollow) {
            currentNavMode = mode;
            currentFollowed = isFollow;
            post(() -> notifyModeChanged(mode, isFollow));
        }
    };

    /**
     * Only the traffic key is handled; other shared switches are ignored here.
     */
    private final LayerSharedOptions.SwitchConfigObserver switchConfigChangeObserver = (key, newValue) -> {
        switch (key) {
            case TRAFFIC_ENABLE: {
                onMapTrafficChange(newValue);
                break;
            }
        }
    };

    private final SimpleNavigatorDriveObserver simpleCarNavigatorObserver = new SimpleNavigatorDriveObserver() {

        private static void notifyNavDataInfo(NavDriveDataInfo navDataInfo, NavDataInfoListener observer) {
            observer.onNavDataInfoUpdate(navDataInfo);
        }

        // Stores the status for toasts, sets the shared night flag before the map and listeners
        // react, and re-themes the continue button. An open explain detail is refreshed as well.
        @Override
        public void onDayNightStatusChange(NavDayNightStatus status) {
            super.onDayNightStatusChange(status);
            dayNightStatus = status;
            DayNightHelper.isNight = (status == NavDayNightStatus.NIGHT);
            if (mapBizApi != null) {
                mapBizApi.setNightMode(DayNightHelper.isNight);
            }
            dayNightModeObservers.dispatch(DayNightListener.class,
                    observer -> notifyDayNightChanged(status, observer));

            continueNavView.setBackgroundResource(DayNightHelper.getDayNightResId(getContext(),
                    R.drawable.navix_ui_bg_white_r22));
            // Night and day use different text colors on the continue button.
            continueNavView.setTextColor((status == NavDayNightStatus.NIGHT) ? Color.parseColor("#1D9EFB") : Color
                    .parseColor("#1D73FB"));

            if (isExplainDetailShowing && explainDetailView != null) {
                explainDetailView.refreshTheme();
            }
        }

        private static void notifyDayNightChanged(NavDayNightStatus status, DayNightListener observer) {
            observer.onDayNightStatusChange(status);
        }

        @Override
        public void onDidStartNavigation() {
            super.onDidStartNavigation();
            onDidStartNavigationReal();
        }

        @Override
        public void onDidStopNavigation() {
            super.onDidStopNavigation();
            onDidStopNavigationReal();
        }

        // Either normal GPS state, long or short term, shows toast type 4; every other change
        // shows type 1.
        @Override
        public void onGPSStatusChanged(NavGpsStatusInfo statusInfo) {
            super.onGPSStatusChanged(statusInfo);
            if (statusInfo.getChangeStatus() == NavGpsStatusInfo.ChangeStatus.LongTermGPSNormal
                    || statusInfo.getChangeStatus() == NavGpsStatusInfo.ChangeStatus.ShortTermGPSNormal) {
                toastTipsManager.show(getContext(),
                        4,
                        "手机GPS信号已恢复",
                        dayNightStatus);
            } else {
                toastTipsManager.show(getContext(),
                        1,
                        "手机GPS信号弱，位置更新可能不及时",
                        dayNightStatus);
            }
        }

        // Forgets the lane info and hides every lane presentation, including the strip inside the
        // enlarged map.
        @Override
        public void onHideLaneGuide() {
            super.onHideLaneGuide();

            currentLaneInfo = null;
            laneView.setGuideLaneInfo(null);
            laneSingleView.setViewVisibility(GONE);
            enlargedInfoView.setGuideLanVisibility(GONE);
            laneZoneMonitorView.setViewVisibility(GONE);
        }

        @Override
        public void onMainRouteDidChange(String toRouteId, int reason) {
            super.onMainRouteDidChange(toRouteId, reason);
            // A toast appears only for reason 1; other reasons change nothing in this view.
            if (reason == 1) {
                toastTipsManager.show(getContext(),
                        5,
                        "已为您切换路线",
                        dayNightStatus);
            }
        }

        // An open explain detail is closed first so the recommendation card is not shown over it.
        @Override
        public void onRecommendRouteInfo(NavRecommendRouteInfo info) {
            super.onRecommendRouteInfo(info);
            if (isExplainDetailShowing && explainDetailView != null) {
                isExplainDetailShowing = false;
                explainDetailView.hideDetail();
            }
            recommendView.show(info);
        }

        // Reason 3 adds a toast. In every case the info view restores the parts it hid when the
        // reroute was requested, with false marking failure.
        @Override
        public void onRerouteDidFail(int reason, NavError error) {
            super.onRerouteDidFail(reason, error);
            if (reason == 3) {
                toastTipsManager.show(getContext(),
                        7,
                        "网络不畅，请稍后重试",
                        dayNightStatus);
            }
            infoView.restoreViews(reason, false);
        }

        @Override
        public void onTtsModeChange(NavTTSMode mode) {
            super.onTtsModeChange(mode);
            settingView.setTtsMode(mode);
        }

        @Override
        public void onUpdateParallelRoad(NavParallelRoadStatus status) {
            super.onUpdateParallelRoad(status);

            // The right group receives the status; its on-bridge and side-road buttons carry a
            // NavRoadType back to the click handler.
            rightButtonListView.setParallelRoadStatus(status);
        }

        @Override
        public void onUpdateRouteTraffic(List<NavDriveRouteData> routes) {
            super.onUpdateRouteTraffic(routes);
            trafficColorBar.updateRouteTraffic(routes);
        }

        @Override
        public void onWillShowLaneGuide(NavLaneInfo laneInfo) {
            super.onWillShowLaneGuide(laneInfo);

            // Stored before the layout call, so later replays use this info.
            currentLaneInfo = laneInfo;
            // 根据当前是否在区间测速模式下更新车道显示
            Log.d("navdebug", "onWillShowLaneGuide " + laneInfo.getNum());
            updateNavLaneLayout(currentLaneInfo);
        }

        // The zone counts as entered only with zone info present, inside the zone, and an average
        // speed above 0; inside with an average of 0 counts as outside. Lanes and the explain tip
        // are relaid out when the flag flips, and also while in a zone with the panel not visible,
        // for example after onHideLaneGuide hid it.
        @Override
        public void onNavDataInfoUpdate(NavDriveDataInfo info) {
            super.onNavDataInfoUpdate(info);
            if (info.getMainRouteId() != null) {
                mainRouteId = info.getMainRouteId();
            }
            NavSpeedMonitorZoneInfo zoneInfo = info.getNavSpeedMonitorZoneInfo();
            boolean isInZone = zoneInfo != null && zoneInfo.isInMonitorZone() && zoneInfo.getAverageSpeed() > 0;
            if (mIsInMonitorZone != isInZone || (isInZone && laneZoneMonitorView.getVisibility() != VISIBLE)) {
                mIsInMonitorZone = isInZone;
                updateNavLaneLayout(currentLaneInfo);
                updateExplainTipViewConstraint();
            }

            // Only dangerous overspeeding starts the flash. Any other update ends a running flash
            // through end, whose hook hides the overlays. A null animator, after unbind, is
            // ignored.
            if (info.isOverSpeed() && info.getOverSpeedType() == NavDriveDataInfo.NavOverSpeedType.DANGEROUS) {
                if (overSpeedingAnim != null && !overSpeedingAnim.isRunning()) {
                    overSpeedingAnim.start();
                }
            } else {
                if (overSpeedingAnim != null && overSpeedingAnim.isRunning()) {
                    overSpeedingAnim.end();
                }
            }

            navEventObservers.dispatch(NavDataInfoListener.class, listener -> notifyNavDataInfo(info, listener));
            if (navigator != null) {
                // Guardian ids come from the location API's cached locations, and only when the
                // navigator is a NavigatorX.
                if (NavigatorX.class.isAssignableFrom(navigator.getClass())) {
                    mStatusView.setGuardianIds(((NavigatorX) navigator).locationApi().getCachedLocations());
                }
            }
        }

        @Override
        public void onRerouteDidSucceed(int reason, NavDriveRoutePlan plan) {
            super.onRerouteDidSucceed(reason, plan);
            // Reason 3 adds a toast; restoreViews gets true to mark success.
            if (reason == 3) {
                toastTipsManager.show(getContext(),
                        6,
                        "已为您刷新路线",
                        dayNightStatus);
            }
            infoView.restoreViews(reason, true);
        }
    };

    private final NavRouteExplainTipView.RouteExplainCallback explainAction = new NavRouteExplainTipView.RouteExplainCallback() {
        @Override
        public void onVisibilityChanged(boolean hasExplains) {
            // Tip visibility is the top priority for the traffic bar anchor, so every change
            // re-anchors the bar.
            updateTrafficBarConstraint();
        }

        @Override
        public void onExplainSelected(NavRouteExplainTipView.RouteExplainItem item) {
            if (explainDetailView != null) {
                explainDetailView.showSingleDetail(item);
            }
        }

        @Override
        public void onExplainsSelected(Map<NavRouteExplain.Category,
                List<NavRouteExplainTipView.RouteExplainItem>> explainsMap) {
            if (explainDetailView != null) {
                explainDetailView.showMultiDetail(explainsMap);
            }
        }
    };

    private final NavRouteExplainDetailView.DetailActionCallback explainDetailViewActionCallback = new NavRouteExplainDetailView.DetailActionCallback() {
        @Override
        public void onDetailVisibilityChanged(boolean isVisible) {
            // Opening a detail dismisses the enlarged map and recommendation and stops following.
            // The bottom margin of the buttons, continue button and logo becomes 12dp plus the
            // detail height; at density 2.0 with a 400px detail that is 24 + 400 = 424px. Closing
            // resets it to 24px.
            isExplainDetailShowing = isVisible;
            Log.d("NavigatorLayerViewDrive", "onDetailVisibilityChanged: " + isVisible);
            if (isVisible) {
                if (isEnlargedMapUIShowing()) {
                    onHideEnlargedMap();
                }
                if (recommendView.getVisibility() == View.VISIBLE) {
                    recommendView.setViewVisibility(View.GONE);
                }
                setNavFollowed(false, false);
            }
            int bottomMargin = isVisible ? DensityUtil.dpToPx(12) + explainDetailView.getContentHeight()
                    : DensityUtil.dpToPx(12);
            ViewGroup.MarginLayoutParams leftParams = (ViewGroup.MarginLayoutParams) leftButtonListView.getLayoutParams();
            leftParams.bottomMargin = bottomMargin;
            leftButtonListView.setLayoutParams(leftParams);

            ViewGroup.MarginLayoutParams rightParams = (ViewGroup.MarginLayoutParams) rightButtonContainer.getLayoutParams();
            rightParams.bottomMargin = bottomMargin;
            rightButtonContainer.setLayoutParams(rightParams);

            ViewGroup.MarginLayoutParams continueNavParams = (ViewGroup.MarginLayoutParams) continueNavView.getLayoutParams();
            continueNavParams.bottomMargin = bottomMargin;
            continueNavView.setLayoutParams(continueNavParams);

            ViewGroup.MarginLayoutParams logoParams = (ViewGroup.MarginLayoutParams) logoView.getLayoutParams();
            logoParams.bottomMargin = bottomMargin;
            logoView.setLayoutParams(logoParams);

            if (layerRoot != null) {
                // Automatic return to following is disabled while the detail is open and enabled
                // again when it closes.
                layerRoot.setResumeFollowedTaskValid(!isVisible);
            }
        }

        // Left and right come from the button group widths, top from the bottom edge of the
        // current top view, and bottom stays 0.
        @Override
        public Rect getMapPadding() {
            Rect rect = new Rect();
            rect.left = leftButtonListView.getWidth();
            rect.top = topInfoGroup.getBottom();
            rect.right = rightButtonListView.getWidth();
            return rect;
        }
    };

    private final NavSettingView.SettingCallback settingListener = new NavSettingView.SettingCallback() {

        @Override
        public void onDayNightModeSelected(NavDayNightMode mode) {
            setDayNightMode(mode);
        }

        @Override
        public void onNavModeSelected(NavMode mode) {
            setNavMode(mode, false);
        }

        @Override
        public void onTtsModeSelected(NavTTSMode mode) {
            setTtsMode(mode);
        }

        // Reverses the setting-button path: the panel and mask go and both button groups return.
        @Override
        public void onSettingsClosed() {
            settingView.setVisibility(GONE);
            screenViewMask.setVisibility(GONE);
            leftButtonListView.setViewVisibility(VISIBLE);
            rightButtonListView.setViewVisibility(VISIBLE);
        }
    };

    private void setupResizeObserver() {
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Nothing is computed until a navigator is bound. Padding starts from the vision
            // config. In portrait, the top gains the enlarged map height when it is shown, or else
            // info plus lane heights. For example, a top padding of 50 with an info height of 200
            // and a lane height of 100 gives 350, while landscape keeps 50. Unchanged results are
            // dropped in resetPaddingForNav.
            if (null == navigator) {
                return;
            }
            currentWidth = getWidth();
            currentHeight = getHeight();
            if (currentWidth > 0 && currentHeight > 0) {
                int orientation = getResources().getConfiguration().orientation;
                currentPaddingTop = mapVisionConfig.getTopPadding();
                currentPaddingBottom = mapVisionConfig.getBottomPadding();
                currentPaddingLeft = mapVisionConfig.getLeftPadding();
                currentPaddingRight = mapVisionConfig.getRightPadding();
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (enlargedMapIsShow) {
                        currentPaddingTop += enlargedInfoView.getHeight();
                    } else {
                        currentPaddingTop += infoView.getHeight() + laneView.getHeight();
                    }
                }
                resetPaddingForNav(false);
                toastTipsManager.attach(customDividerView);
            }
        }
    };

    /**
     * Reports real visibility from the view's callback, not the pending request in
     * enlargedMapShouldShow.
     */
    @Override
    public boolean isEnlargedMapUIShowing() {
        return enlargedMapIsShow;
    }

    private final NavEnlargedInfoView.EnlargedVisibilityCallback enlargedVisibilityCallback = new NavEnlargedInfoView.EnlargedVisibilityCallback() {
        @Override
        public void onVisibilityChanged(boolean visible, android.graphics.Rect mapRect) {
            // The info view becomes INVISIBLE rather than GONE, so it keeps its space, while the
            // speed view stands in. Layout anchors are recomputed only when the state really
            // changes, but view callbacks are told on every report, with the map rect when shown.
            if (visible) {
                infoView.setViewVisibility(INVISIBLE);
                speedView.setViewVisibility(VISIBLE);
            } else {
                infoView.setViewVisibility(VISIBLE);
                speedView.setViewVisibility(GONE);
            }
            if (enlargedMapIsShow != visible) {
                enlargedMapIsShow = visible;
                updateNavLaneLayout(currentLaneInfo);
                updateTrafficBarConstraint();
                updateExplainTipViewConstraint();
            }
            for (NavigatorLayerViewDriveApi.ViewCallback viewCallback : viewCallbacks) {
                if (visible) {
                    viewCallback.onEnlargedMapUIShow(mapRect);
                } else {
                    viewCallback.onEnlargedMapUIHide();
                }
            }
        }
    };

    /**
     * Both config calls go to the enlarged view, which holds the config.
     */
    @Override
    public void setEnlargedMapUIConfig(EnlargedMapUIConfig config) {
        enlargedInfoView.setUIConfig(config);
    }

    @Override
    public EnlargedMapUIConfig getEnlargedMapUIConfig() {
        return enlargedInfoView.getEnlargedMapUIConfig();
    }

    @Override
    public NavMapVisionConfig getNavMapVisionConfig() {
        return mapVisionConfig;
    }

    @Override
    public UIComponentConfig getUIComponentConfig() {
        return uiComponentConfig;
    }

    @Override
    public void addViewCallback(NavigatorLayerViewDriveApi.ViewCallback viewCallback) {
        viewCallbacks.add(viewCallback);
    }

    @Override
    public void removeViewCallback(NavigatorLayerViewDriveApi.ViewCallback viewCallback) {
        viewCallbacks.remove(viewCallback);
    }

    /**
     * Same as onHideEnlargedMap, so a caller closing the map also gives up the pending show
     * request.
     */
    @Override
    public void closeEnlargedMap() {
        onHideEnlargedMap();
    }
}
