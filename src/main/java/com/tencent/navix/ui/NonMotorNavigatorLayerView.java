/*
 * Inflates a navigation overlay for non-motor scenes and wires its info panel, speed view, left
 * button group, bottom bar and settings panel to callbacks. The overlay stays hidden until the
 * bound navigator reports navigation. Binding registers an observer on the main looper. Its start,
 * stop and data callbacks toggle visibility, push TTS, day/night and nav-mode state into the
 * navigator and layer root, and fan data out to registered listeners. The injected layer root
 * reports nav-mode changes, which update the current mode and the map proportions. Button and
 * settings callbacks send user actions back to the navigator or the layer root.
 */
package com.tencent.navix.ui;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.layer.NavigatorLayerRoot;
import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorRoutePlan;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.api.tts.NavigatorTTSPlayer;
import com.tencent.navix.core.mapbiz.MapBizApi;
import com.tencent.navix.core.util.DayNightHelper;
import com.tencent.navix.core.view.LayerRootDrive;
import com.tencent.navix.internal.NoOpNavigationListener;
import com.tencent.navix.publish.R;
import com.tencent.navix.ui.api.config.NavMapVisionConfig;
import com.tencent.navix.ui.api.config.UIComponentConfig;
import com.tencent.navix.ui.api.config.ViewMarginConfig;
import com.tencent.navix.ui.component.NavTrafficBar;
import com.tencent.navix.ui.internal.ComponentEnablable;
import com.tencent.navix.ui.internal.ComponentViewIdMapper;
import com.tencent.navix.ui.internal.DayNightListener;
import com.tencent.navix.ui.internal.NavBottomView;
import com.tencent.navix.ui.internal.NavButtonGroupLeft;
import com.tencent.navix.ui.internal.NavDataInfoListener;
import com.tencent.navix.ui.internal.NavInfoView;
import com.tencent.navix.ui.internal.NavModeListener;
import com.tencent.navix.ui.internal.NavSettingView;
import com.tencent.navix.ui.internal.NavSpeedViewNonMotor;
import com.tencent.navix.ui.internal.NavTtsButtonView;
import com.tencent.navix.ui.internal.toast.ToastTipsManager;
import com.tencent.navix.ui.internal.view.LabelButton;
import com.tencent.navix.ui.internal.view.LabelButtonGroup;

import java.util.Map;

/**
 * The layer root and the bound navigator share the type parameter T, so onLayerRootInjected and
 * onViewBound work on the same navigator type.
 */
public class NonMotorNavigatorLayerView<T extends Navigator> extends NavigatorLayerView<T> {

    private static final String TAG = "NavigatorLayerViewNonMo";
    /**
     * Starts as a default-built config, but setNavMapVisionConfig stores whatever it receives,
     * null included, so the getter can return null afterwards.
     */
    private NavMapVisionConfig mapVisionConfig = NavMapVisionConfig.builder().build();

    /**
     * Replaced only by setUIComponentConfig, and only with a config whose map is non-null.
     */
    private UIComponentConfig uiComponentConfig = UIComponentConfig.builder().build();

    /**
     * Applied to the top info group only when greater than zero; zero keeps the margin from the
     * layout.
     */
    private int topInfoGroupMarginTop = 0;

    private ViewGroup topInfoGroup;
    private NavInfoView navInfoView;
    private NavSpeedViewNonMotor navSpeedViewNonMotor;

    private NavButtonGroupLeft leftButtonListView;
    private NavBottomView navBottomView;
    private NavSettingView settingView;

    /**
     * Fixed at construction and read by init to configure the speed view, button group and
     * settings panel.
     */
    private NavScene navScene;

    private LayerRootDrive<T> layerRoot;
    /**
     * Non-null only between onViewBound with a navigator and onViewUnBound; every TTS and
     * day/night setter checks it before use.
     */
    private Navigator navigator;

    public NonMotorNavigatorLayerView(Context context) {
        this(context, NavScene.Ride);
    }

    public NonMotorNavigatorLayerView(Context context, NavScene scene) {
        this(context, null, scene);
    }

    public NonMotorNavigatorLayerView(Context context, AttributeSet attrs) {
        this(context, attrs, NavScene.Ride);
    }

    public NonMotorNavigatorLayerView(Context context, AttributeSet attrs, NavScene scene) {
        this(context, attrs, 0, scene);
    }

    public NonMotorNavigatorLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, NavScene.Ride);
    }

    public NonMotorNavigatorLayerView(Context context, AttributeSet attrs, int defStyleAttr,
                                      NavScene scene) {
        super(context, attrs, defStyleAttr);
        // The scene must be set before init, because init reads it while configuring the child
        // views.
        setNavScene(scene);
        init();
    }

    private NavScene getNavScene() {
        return navScene;
    }

    private void setNavScene(NavScene navScene) {
        this.navScene = navScene;
    }

    @Override
    public NavMapVisionConfig getNavMapVisionConfig() {
        return mapVisionConfig;
    }

    @Override
    public UIComponentConfig getUIComponentConfig() {
        return uiComponentConfig;
    }

    private void init() {
        // The layout is inflated into this view itself, so the findViewById lookups below resolve
        // its children.
        LayoutInflater.from(getContext()).inflate(R.layout.navix_ui_navigation_non_motor, this);

        dispatchRegisterViews(this);
        topInfoGroup = findViewById(R.id.navix_ui_top_info_group);

        navInfoView = findViewById(R.id.navix_ui_info);
        navSpeedViewNonMotor = findViewById(R.id.navix_ui_speed_view_no_motor);
        // The non-motor speed view is shown and enabled only in the Ride scene; any other scene
        // hides and disables it.
        if (getNavScene() == NavScene.Ride) {
            navSpeedViewNonMotor.setViewVisibility(View.VISIBLE);
            navSpeedViewNonMotor.enable(true);
        } else {
            navSpeedViewNonMotor.setViewVisibility(View.GONE);
            navSpeedViewNonMotor.enable(false);
        }

        leftButtonListView = findViewById(R.id.navix_ui_button_group_left);
        leftButtonListView.setOnClickListener(onClickListener);
        leftButtonListView.setNavScene(getNavScene());

        navBottomView = findViewById(R.id.navix_ui_bottom_view);
        navBottomView.setActionCallback(bottomAction);

        settingView = findViewById(R.id.navix_ui_setting_view);
        settingView.setScene(getNavScene());
        settingView.setSettingCallback(settingListener);

        // Toasts are attached to the bottom view, so they appear relative to the bottom bar.
        toastTipsManager.attach(navBottomView);

        // The overlay starts hidden and becomes visible only in onDidStartNavigationReal.
        setVisibility(GONE);
    }

    @Override
    public void onLayerRootInjected(LayerRootDrive<T> layerRoot) {
        // The callback is moved only when the root actually changes. Injecting the same root twice
        // does not register it twice, and injecting null detaches it from the old root.
        if (this.layerRoot != layerRoot) {
            if (this.layerRoot != null) {
                this.layerRoot.removeNavModeChangeCallback(navModeChangeCallback);
            }
            if (layerRoot != null) {
                layerRoot.addNavModeChangeCallback(navModeChangeCallback);
            }
        }
        this.layerRoot = layerRoot;
    }

    @Override
    public void onViewBound(T navigator) {
        this.navigator = navigator;
        if (this.navigator != null) {
            // Observer callbacks are delivered on the main looper, so they can touch views
            // directly.
            this.navigator.registerObserver(simpleNavigatorRideObserver, Looper.getMainLooper());
            // If navigation is already running at bind time, the start path is run at once so the
            // overlay appears without waiting for a start event.
            if (this.navigator.isNavigating()) {
                onDidStartNavigationReal();
            }
        }
        navEventObservers.dispatch(NavDataInfoListener.class, NavDataInfoListener::onViewBound);
    }

    @Override
    public void onViewUnBound() {
        // Removes the observer and the mute listener from the outgoing navigator. The navigator is
        // then cleared so later TTS and day/night calls do nothing. Visibility and isNavigating
        // are left as they were.
        if (this.navigator != null) {
            this.navigator.unregisterObserver(simpleNavigatorRideObserver);
            NavigatorTTSPlayer ttsPlayer = this.navigator.getTTSPlayer();
            if (ttsPlayer != null) {
                ttsPlayer.removeMutedStatusChangeListener(mutedStatusChangeListener);
            }
            this.navigator = null;
        }
        navEventObservers.dispatch(NavDataInfoListener.class, NavDataInfoListener::onViewUnBound);
    }

    @Override
    public void setNavMapVisionConfig(NavMapVisionConfig configure) {
        this.mapVisionConfig = configure;
        // A null config is still stored, but the proportion update is skipped.
        if (this.mapVisionConfig == null) {
            return;
        }
        updateCenterOffset();
    }

    @Override
    public void setUIComponentConfig(UIComponentConfig configure) {
        if (configure == null || configure.getConfig() == null) {
            return;
        }
        uiComponentConfig = configure;
        Map<UIComponentConfig.UIComponent, Boolean> config = configure.getConfig();
        // Only components present in the map are touched. A null or FALSE value disables the
        // component; for example, a map entry of TOAST_TIPS_VIEW to null turns toasts off.
        for (UIComponentConfig.UIComponent component : config.keySet()) {
            boolean visible = Boolean.TRUE.equals(config.get(component));
            if (component == UIComponentConfig.UIComponent.TOAST_TIPS_VIEW) {
                toastTipsManager.setEnabled(visible);
            } else {
                int[] ids = ComponentViewIdMapper.getViewIds(component);
                for (int id : ids) {
                    // Ids of zero or below are skipped. Views that do not implement
                    // ComponentEnablable are only logged, and their state is unchanged.
                    if (id > 0) {
                        View v = findViewById(id);
                        if (v instanceof ComponentEnablable) {
                            ((ComponentEnablable) v).enable(visible);
                        } else {
                            Log.e(TAG, "setComponentVisible " + id + " NOT implemented");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setViewMarginConfig(ViewMarginConfig config) {
        // Requires a non-null config. The stored margin is reused each time
        // resetTopInfoGroupMargin runs.
        topInfoGroupMarginTop = config.getExtraMarginTop();
        resetTopInfoGroupMargin();
    }

    /**
     * Updates only the TTS button's displayed state; it does not touch the player. It does nothing
     * if the button group or the TTS button is absent.
     */
    private void notifyTtsStatusChange(boolean enable) {
        if (leftButtonListView == null) {
            return;
        }
        NavTtsButtonView ttsView = leftButtonListView.findButton(NavTtsButtonView.class);
        if (ttsView != null) {
            ttsView.setTtsEnabled(enable);
        }
    }

    /**
     * Keeps ttsEnable as the inverse of the player's muted flag and refreshes the button whenever
     * the player reports a change.
     */
    private final NavigatorTTSPlayer.MutedStatusChangeListener mutedStatusChangeListener
            = isMuted -> notifyTtsStatusChange(ttsEnable = !isMuted);

    /**
     * Set only by the start and stop paths. onNavDataInfoUpdate checks it so that a data update
     * arriving before a start event still starts the overlay.
     */
    private boolean isNavigating;

    /**
     * Holds the last status reported by the observer; every toast is styled with it.
     */
    private NavDayNightStatus dayNightStatus = NavDayNightStatus.DAY;

    private final ToastTipsManager toastTipsManager = new ToastTipsManager();

    private void onDidStartNavigationReal() {
        isNavigating = true;
        setVisibility(VISIBLE);
        // Re-applies the last mode the layer root reported; this has no effect until a layer root
        // is injected.
        setNavMode(currentNavMode);
        if (navigator != null) {
            // Reads the navigator's current TTS and day/night modes and writes them back, which
            // also pushes the day/night mode into the settings panel.
            setTtsMode(navigator.getTTSMode());
            setDayNightMode(navigator.getNavDayNightMode());
            NavigatorTTSPlayer ttsPlayer = navigator.getTTSPlayer();
            if (ttsPlayer != null) {
                notifyTtsStatusChange(ttsEnable = !ttsPlayer.isMuted());
                // The listener is removed before it is added, so repeated starts leave exactly one
                // registration.
                ttsPlayer.removeMutedStatusChangeListener(mutedStatusChangeListener);
                ttsPlayer.addMutedStatusChangeListener(mutedStatusChangeListener);
            }
        }
        setTtsEnableAndNotify(ttsEnable);
        // Passing the stored config back through the setter re-applies map proportions for the
        // current mode.
        setNavMapVisionConfig(mapVisionConfig);

        navEventObservers.dispatch(NavDataInfoListener.class, NavDataInfoListener::onNavigationStartReal);

        if (mapPrivateApi == null) {
            return;
        }
        // The map's own follow mode is turned off during navigation and back on in
        // onDidStopNavigationReal, when the map API is available.
        mapPrivateApi.setFollowMode(false);
    }

    private void onDidStopNavigationReal() {
        isNavigating = false;
        setVisibility(GONE);
        navEventObservers.dispatch(NavDataInfoListener.class, NavDataInfoListener::onNavigationStopReal);
        if (mapPrivateApi == null) {
            return;
        }
        mapPrivateApi.setFollowMode(true);
    }

    private void resetTopInfoGroupMargin() {
        // For example, an extra top margin of 48 sets the group's topMargin to 48, while 0 or a
        // negative value leaves the inflated margin in place.
        if (topInfoGroupMarginTop > 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topInfoGroup.getLayoutParams();
            if (params != null) {
                params.topMargin = topInfoGroupMarginTop;
            }
        }
    }

    /**
     * Applies the mode to the navigator and mirrors it in the settings panel; each target is
     * skipped if it is null.
     */
    private void setDayNightMode(NavDayNightMode dayNightMode) {
        if (navigator != null) {
            navigator.setDayNightMode(dayNightMode);
        }
        if (settingView != null) {
            settingView.setDayNightMode(dayNightMode);
        }
    }

    private void setNavFollowed(boolean follow) {
        // Without an injected layer root, the follow request from the bottom bar's continue action
        // is dropped.
        if (this.layerRoot == null) {
            return;
        }
        this.layerRoot.setFollowed(follow);
    }

    /**
     * Only navModeChangeCallback assigns this, and setNavMode does not. The preview toggle
     * therefore reads the mode the layer root last reported, not the mode last requested.
     */
    private NavMode currentNavMode = NavMode.MODE_3D_TOWARDS_UP;

    private void setNavMode(NavMode navMode) {
        if (this.layerRoot == null) {
            return;
        }
        this.layerRoot.setNavMode(navMode);
    }

    private void setTtsEnableAndNotify(boolean enable) {
        // Without a navigator or player, this returns before ttsEnable changes, so pressing the
        // TTS button then has no effect.
        if (navigator == null) {
            return;
        }
        NavigatorTTSPlayer ttsPlayer = navigator.getTTSPlayer();
        if (ttsPlayer == null) {
            return;
        }
        this.ttsEnable = enable;
        // Muting the player triggers mutedStatusChangeListener, which sets the same value again.
        ttsPlayer.setMuted(!enable);
        notifyTtsStatusChange(enable);
    }

    private void setTtsMode(NavTTSMode ttsMode) {
        if (navigator != null) {
            navigator.setTTSMode(ttsMode);
        }
    }

    /**
     * TTS starts enabled until the player's mute state is read at navigation start.
     */
    private boolean ttsEnable = true;

    private void updateCenterOffset() {
        if (this.layerRoot == null || this.mapVisionConfig == null) {
            return;
        }
        MapBizApi mapBizApi = this.layerRoot.getMapBizApi();
        // Proportions are looked up per nav mode; a mode with no entry leaves the map proportions
        // as they were. For example, an entry of MODE_OVERVIEW to (0.5, 0.7) calls
        // setProportions(0.5, 0.7).
        Pair<Float, Float> proportion = mapVisionConfig.getProportions().get(currentNavMode);
        if (mapBizApi != null && proportion != null) {
            mapBizApi.setProportions(proportion.first, proportion.second);
        }
    }

    private final LabelButtonGroup.LabelButtonClickListener onClickListener
            = new LabelButtonGroup.LabelButtonClickListener() {
        @Override
        public void onLabelButtonClick(LabelButton button, Object data) {
            // Preview toggles between the overview and the preferred mode chosen in the settings
            // panel.
            if (button.getId() == R.id.navix_ui_button_preview) {
                if (currentNavMode == NavMode.MODE_OVERVIEW) {
                    setNavMode(settingView.getPreferredNavMode());
                } else {
                    setNavMode(NavMode.MODE_OVERVIEW);
                }
            } else if (button.getId() == R.id.navix_ui_button_refresh) {
                if (navigator == null) {
                    return;
                }
                // Requests a refresh reroute. The info views are hidden only if the navigator
                // accepts the request; the reroute success or failure callbacks restore them.
                if (navigator.rerouteOn(NavRerouteReqParam.newBuilder(
                        NavRerouteReqParam.RefreshParamBuilder.class
                )
                        .build())) {
                    navInfoView.saveAndHideViews();
                }
            } else if (button.getId() == R.id.navix_ui_button_tts) {
                // Toggles TTS from the stored flag, which mute changes keep in sync with the
                // player.
                setTtsEnableAndNotify(!ttsEnable);
            }
        }
    };

    /**
     * The recommend and traffic-bar callbacks are left empty on purpose.
     */
    private final NavBottomView.ActionCallback bottomAction = new NavBottomView.ActionCallback() {
        @Override
        public void onRecommendSelected(String option) {
        }

        @Override
        public void onContinueClick() {
            // Continue asks the layer root to follow again.
            setNavFollowed(true);
        }

        @Override
        public void onExitConfirm() {
            if (navigator == null) {
                return;
            }
            // Stops navigation; the overlay hides only when the observer's stop callback arrives.
            navigator.stopNavigation();
        }

        @Override
        public void onSettingClick() {
            // Settings and the left buttons share screen space: opening settings hides the
            // buttons, and onSettingsClosed swaps them back.
            leftButtonListView.setViewVisibility(View.GONE);
            settingView.setVisibility(VISIBLE);
        }

        @Override
        public void onTrafficBarChanged(boolean expand, NavTrafficBar trafficBar) {
        }
    };

    /**
     * Forwards choices made in the settings panel to the navigator or the layer root through the
     * same setters that the start path uses.
     */
    private final NavSettingView.SettingCallback settingListener = new NavSettingView.SettingCallback() {
        @Override
        public void onTtsModeSelected(NavTTSMode ttsMode) {
            setTtsMode(ttsMode);
        }

        @Override
        public void onDayNightModeSelected(NavDayNightMode dayNightMode) {
            setDayNightMode(dayNightMode);
        }

        @Override
        public void onNavModeSelected(NavMode navMode) {
            setNavMode(navMode);
        }

        @Override
        public void onSettingsClosed() {
            leftButtonListView.setViewVisibility(View.VISIBLE);
            settingView.setVisibility(View.GONE);
        }
    };

    private final NavigatorLayerRoot.NavModeChangeCallback navModeChangeCallback = (navMode, isNavToggled) -> {
        // The mode and the proportions are updated at once, before any listener runs, so
        // updateCenterOffset uses the new mode.
        currentNavMode = navMode;
        updateCenterOffset();

        // Listeners are notified in a posted runnable, so they run on a later UI pass rather than
        // inside the layer root's callback.
        post(() -> {
            for (NavModeListener observer : navModeObservers) {
                observer.onNavModeChange(navMode, isNavToggled);
            }
        });
    };


    /**
     * Extends a no-op listener; each override calls super first, then updates this view.
     */
    private final NoOpNavigationListener simpleNavigatorRideObserver = new NoOpNavigationListener() {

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

        @Override
        public void onNavDataInfoUpdate(NavNonMotorDataInfo info) {
            if (!isNavigating) {
                // Data can arrive before a start event, or after a rebind missed one; this starts
                // the overlay lazily in that case.
                onDidStartNavigationReal();
            }
            navEventObservers.dispatch(NavDataInfoListener.class, listener -> notifyNavDataInfo(info, listener));
        }

        @Override
        public void onDayNightStatusChange(NavDayNightStatus dayNightStatus) {
            super.onDayNightStatusChange(dayNightStatus);
            NonMotorNavigatorLayerView.this.dayNightStatus = dayNightStatus;
            // Also sets a static flag that is shared by every view reading DayNightHelper.isNight.
            DayNightHelper.isNight = dayNightStatus == NavDayNightStatus.NIGHT;
            dayNightModeObservers.dispatch(DayNightListener.class, listener -> notifyDayNightStatus(dayNightStatus, listener));
        }

        @Override
        public void onTtsModeChange(NavTTSMode ttsMode) {
            super.onTtsModeChange(ttsMode);
            // Keeps the settings panel's TTS choice in step with changes made outside the panel.
            settingView.setTtsMode(ttsMode);
        }

        @Override
        public void onGPSStatusChanged(NavGpsStatusInfo info) {
            super.onGPSStatusChanged(info);
            navInfoView.setStatus(info);
            // Only the two normal statuses show the recovery toast; every other status shows the
            // weak-signal toast.
            if (info.getChangeStatus() == NavGpsStatusInfo.ChangeStatus.LongTermGPSNormal ||
                    info.getChangeStatus() == NavGpsStatusInfo.ChangeStatus.ShortTermGPSNormal) {

                toastTipsManager.show(
                        getContext(),
                        4,
                        "手机GPS信号已恢复",
                        dayNightStatus
                );
            } else {

                toastTipsManager.show(
                        getContext(),
                        1,
                        "手机GPS信号弱，位置更新可能不及时",
                        dayNightStatus
                );
            }
        }

        @Override
        public void onRerouteDidSucceed(int rerouteType, NavNonMotorRoutePlan navRoutePlan) {
            super.onRerouteDidSucceed(rerouteType, navRoutePlan);
            // reroute type 3 is a manual route refresh
            if (rerouteType == 3) {
                toastTipsManager.show(
                        getContext(),
                        6,
                        "已为您刷新路线",
                        dayNightStatus
                );
            }
            // Passing true after success pairs with the saveAndHideViews call made when the
            // refresh was requested.
            navInfoView.restoreViews(rerouteType, true);
        }

        @Override
        public void onRerouteDidFail(int rerouteType, NavError error) {
            super.onRerouteDidFail(rerouteType, error);
            // The failure toast appears only for the same reroute type as the success toast; other
            // failures only restore the info views.
            if (rerouteType == 3) {
                toastTipsManager.show(
                        getContext(),
                        7,
                        "网络不畅，请稍后重试",
                        dayNightStatus
                );
            }
            // Passing false after failure still restores the views hidden for the refresh request.
            navInfoView.restoreViews(rerouteType, false);
        }

        private void notifyNavDataInfo(NavNonMotorDataInfo info, NavDataInfoListener listener) {
            listener.onNavDataInfoUpdate(info);
        }

        private void notifyDayNightStatus(NavDayNightStatus dayNightStatus, DayNightListener listener) {
            listener.onDayNightStatusChange(dayNightStatus);
        }

    };

}
