/*
 * Abstract root view that hosts a navigation map view and a stack of navigator layers, binds them
 * to one navigator at a time, and keeps the locator icon, compass, route overlay and follow state
 * in step with navigation events. Layers enter through addViewLayer and leave through
 * removeViewLayer, and they are bound and unbound together with the navigator. An observer
 * registered on binding restyles the locator on day/night, GPS and start events and redraws the
 * route after a reroute. Follow and overview timers run on a main-thread handler, while snapshots
 * run as a self-rescheduling loop on an async looper through SnapshotHandler.
 */
package com.tencent.navix.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.config.AutoFollowConfig;
import com.tencent.navix.api.config.LocatorStyleConfig;
import com.tencent.navix.api.config.NavOverlookConfig;
import com.tencent.navix.api.config.RouteMarkerStyleConfig;
import com.tencent.navix.api.config.SnapshotConfig;
import com.tencent.navix.api.layer.NavigatorLayer;
import com.tencent.navix.api.layer.NavigatorLayerRoot;
import com.tencent.navix.api.map.MapApi;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavLayerRootAttributeSet;
import com.tencent.navix.api.model.NavMode;
import com.tencent.navix.api.model.NavPoi;
import com.tencent.navix.api.model.NavRoutePlan;
import com.tencent.navix.core.auth.NavAuthManager;
import com.tencent.navix.core.common.NavLoopers;
import com.tencent.navix.core.common.reporter.ReportManager;
import com.tencent.navix.core.config.LayerOptionsStore;
import com.tencent.navix.core.config.LayerSharedOptions;
import com.tencent.navix.core.map.NavigatorMapOperator;
import com.tencent.navix.core.mapbiz.LocatorStyleFactory;
import com.tencent.navix.core.mapbiz.RouteOverlayManager;
import com.tencent.navix.core.util.BitmapUtil;
import com.tencent.navix.core.util.DensityUtil;
import com.tencent.navix.core.view.LayerRootDrive;
import com.tencent.navix.core.view.NavViewLayer;
import com.tencent.navix.core.view.NavigatorBaseView;
import com.tencent.navix.core.view.NavigatorMapView;
import com.tencent.navix.internal.NavigatorObserver;
import com.tencent.navix.publish.R;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MapViewType;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * com.tencent.navix.core.view.LayerRootDrive view 的基类
 * 本类管理了 MapView 和 各个 NavigatorLayer 对象的添加和释放
 * 本类不负责 navigation 算路, 创建, 销毁流程.
 */
abstract class NavigatorRootView<T extends Navigator> extends NavigatorBaseView implements LayerRootDrive<T> {
    /**
     * Observer registered on the navigator in onViewBound and removed in onViewUnBound; each
     * constructor builds its own identical instance after initView has run.
     */
    private final NavigatorObserver navigatorObserver;
    /**
     * Map operator created in initView around the map; NavViewLayer instances receive it on
     * injection and getMapApi returns it.
     */
    @Nullable
    public NavigatorMapOperator mapApi;
    private RouteOverlayManager routeOverlayManager;
    /**
     * Main-thread handler for the follow-resume and overview-quit timers; every schedule call
     * removes its task first, so at most one of each is pending.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by onViewBound and cleared by onViewUnBound; the timer tasks and refreshLocationStyle
     * check it for null before acting.
     */
    @Nullable
    public T navigator;
    /**
     * True between a successful onViewBound and the next onViewUnBound; addViewLayer and
     * removeViewLayer read it to bind or unbind a layer immediately.
     */
    public boolean viewBound = false;
    /**
     * Every added layer in insertion order; SnapshotHandler keeps a reference to this same list
     * and draws each layer's view over the map image.
     */
    public final List<NavigatorLayer<T>> viewLayers = new ArrayList<>();

    /**
     * Last style applied by updateLocationStyle; null until the first call, which keeps
     * refreshLocationStyle a no-op until then.
     */
    public MyLocationStyle myLocationStyle;
    public NavMode navMode = NavMode.MODE_3D_TOWARDS_UP;
    /**
     * Its resume flag and delay drive scheduleFollowResume and also gate scheduleAutoQuitOverview.
     */
    private AutoFollowConfig autoFollowConfig = AutoFollowConfig.builder().build();
    /**
     * True while the camera follows the locator; setFollowed changes it and notifies callbacks
     * only when the value differs.
     */
    public boolean followed = true;
    // Current day/night status
    private NavDayNightStatus dayNightStatus = NavDayNightStatus.DAY;
    // Current gps signal state
    private NavGpsStatusInfo gpsStatusInfo = null;

    /**
     * The traffic flag stored here by setTrafficEnabled decides which layer id the day/night
     * handler hides.
     */
    private final LayerOptionsStore layerSharedOptions = new LayerOptionsStore();
    private NavRoutePlan<?> routePlan = null;
    // layers that receive the map api and the layer root
    public final List<NavViewLayer<T>> viewLayerList = new ArrayList<>();

    // 外部配置的定位图标样式, 为空时使用默认样式
    private LocatorStyleConfig locatorStyleConfig = null;
    /**
     * End point from the latest reroute; passed to updateLocationStyle on each refresh.
     */
    public LatLng endLatLng = null;
    /**
     * Listener handed over by the map when it activates the location source and cleared on
     * deactivate; dispatchLocation forwards fixes only while it is set.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    // 为 true 时才处理地图触摸和快照请求, 默认关闭
    public boolean touchFollowEnabled = false;
    /**
     * While false, the follow-resume task is cancelled and, if it still runs, does nothing.
     */
    private boolean resumeFollowValid = true;
    /**
     * Built once per view so the same Runnable instance reaches both postDelayed and
     * removeCallbacks; a fresh method reference at each call would not match the posted one and
     * could not be cancelled.
     */
    private final Runnable followResumeTask;
    /**
     * Runs restoreNavMode when the overview timer fires.
     */
    private final Runnable quitOverviewTask;
    private NavOverlookConfig overlookConfig = NavOverlookConfig.builder().build();
    /**
     * Mode that restoreNavMode returns to when the overview times out; setPreferNavMode replaces
     * it.
     */
    private NavMode preferNavMode = navMode;


    // 地图快照相关
    private final float marginPx;
    /**
     * Latest camera from cameraChangeListener, written while a snapshot is pending and read on the
     * async looper to skip rounds whose camera has not moved; cancelSnapshot nulls it.
     */
    private CameraPosition cameraPosition;
    /**
     * Created by the first snapshot call; later calls only swap its config and callback.
     */
    private NavigatorRootView<T>.SnapshotHandler snapshotHandler;
    /**
     * It is created by this view's first snapshot call and reused by its later calls.
     */
    private Handler snapshotLooperHandler;
    /**
     * Written by onResume and onPause on the main thread and read on the snapshot looper thread;
     * when false a snapshot round reports MAP_BACKGROUND.
     */
    volatile private boolean resumed = false;
    /**
     * True from the first accepted snapshot request until cancelSnapshot; a START message checks
     * it and ends the loop once it is false.
     */
    volatile private boolean snapshotPending = false;

    /**
     * Registered only while a snapshot is pending; it records every camera change so the snapshot
     * handler can compare it with the camera of its last image.
     */
    private final TencentMap.OnCameraChangeListener cameraChangeListener = new TencentMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            NavigatorRootView.this.cameraPosition = cameraPosition;
        }

        @Override
        public void onCameraChangeFinished(CameraPosition cameraPosition) {

        }
    };

    abstract public void onLayoutReady();

    /**
     * Called with true from onViewBound when the navigator is already navigating at bind time.
     */
    abstract public void onNavigatingChanged(boolean start);

    /**
     * Passes null attrs to initView, so the map view and its view type are built without XML
     * attributes.
     */
    public NavigatorRootView(@NonNull Context context) {
        super(context);
        followResumeTask = this::resumeFollowIfNavigating;
        quitOverviewTask = this::restoreNavMode;
        preferNavMode = navMode;
        // 20 dp in pixels; SnapshotHandler uses it as its scale for the default output size and
        // corner radius.
        marginPx = DensityUtil.dpToPx(getContext(), 20f);
        initView(context, null);
        navigatorObserver = new NavigatorObserver() {
            @Override
            public void onDayNightStatusChange(NavDayNightStatus status) {
                super.onDayNightStatusChange(status);
                dayNightStatus = status;
                refreshLocationStyle();
                // Picks one of four layer ids from the new day/night status and the stored traffic
                // flag and hides it; mapApi already exists because initView runs before this
                // observer is built.
                if (status == NavDayNightStatus.DAY) {
                    if (layerSharedOptions.isTrafficEnabled()) {
                        mapApi.setLayerVisible(1009, false);
                    } else {
                        mapApi.setLayerVisible(1012, false);
                    }
                } else {
                    if (layerSharedOptions.isTrafficEnabled()) {
                        mapApi.setLayerVisible(1010, false);
                    } else {
                        mapApi.setLayerVisible(1013, false);
                    }
                }
            }

            @Override
            public void onDidStartNavigation() {
                super.onDidStartNavigation();
                // 开始导航后先把 GPS 状态置为正常并刷新定位图标
                gpsStatusInfo = new NavGpsStatusInfo(3, "");
                refreshLocationStyle();
            }

            @Override
            public void onGPSStatusChanged(NavGpsStatusInfo info) {
                super.onGPSStatusChanged(info);
                gpsStatusInfo = info;
                refreshLocationStyle();
            }

            @Override
            public void onRerouteDidSucceed(int i, NavRoutePlan<?> navRoutePlan) {
                super.onRerouteDidSucceed(i, navRoutePlan);
                // Copied to a local so the null check and isNavigating see the same navigator; the
                // route is redrawn only while navigating.
                T current = navigator;
                if (current != null && current.isNavigating()) {
                    routeOverlayManager.setRoutePlan(navRoutePlan);
                    routeOverlayManager.refresh();
                }
                // The end point and locator style are updated even when not navigating; a plan
                // without an end POI keeps the previous endLatLng.
                NavPoi endPoi = navRoutePlan.getEndPoi();
                if (endPoi != null) {
                    endLatLng = new LatLng(endPoi.getLatitude(), endPoi.getLongitude());
                    NavigatorRootView.this.updateLocationStyle(myLocationStyle, endLatLng);
                }
            }

            @Override
            public void onRouteRequestDidSucceed(NavRoutePlan<?> navRoutePlan) {
                super.onRouteRequestDidSucceed(navRoutePlan);

            }
        };
    }

    public NavigatorRootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // A NavLayerRootAttributeSet is hidden from the base view by passing null, yet initView
        // still receives the original attrs for the map view and its view type.
        super(context, attrs instanceof NavLayerRootAttributeSet ? null : attrs);
        followResumeTask = this::resumeFollowIfNavigating;
        quitOverviewTask = this::restoreNavMode;
        preferNavMode = navMode;
        marginPx = DensityUtil.dpToPx(getContext(), 20f);

        initView(context, attrs);
        // Same observer as in the single-argument constructor; a change to one copy must be
        // repeated in the other two.
        navigatorObserver = new NavigatorObserver() {
            @Override
            public void onDayNightStatusChange(NavDayNightStatus status) {
                super.onDayNightStatusChange(status);
                dayNightStatus = status;
                refreshLocationStyle();
                if (status == NavDayNightStatus.DAY) {
                    if (layerSharedOptions.isTrafficEnabled()) {
                        mapApi.setLayerVisible(1009, false);
                    } else {
                        mapApi.setLayerVisible(1012, false);
                    }
                } else {
                    if (layerSharedOptions.isTrafficEnabled()) {
                        mapApi.setLayerVisible(1010, false);
                    } else {
                        mapApi.setLayerVisible(1013, false);
                    }
                }
            }

            @Override
            public void onDidStartNavigation() {
                super.onDidStartNavigation();
                // 开始导航后先把 GPS 状态置为正常并刷新定位图标
                gpsStatusInfo = new NavGpsStatusInfo(3, "");
                refreshLocationStyle();
            }

            @Override
            public void onGPSStatusChanged(NavGpsStatusInfo info) {
                super.onGPSStatusChanged(info);
                gpsStatusInfo = info;
                refreshLocationStyle();
            }

            @Override
            public void onRerouteDidSucceed(int i, NavRoutePlan<?> navRoutePlan) {
                super.onRerouteDidSucceed(i, navRoutePlan);
                T current = navigator;
                if (current != null && current.isNavigating()) {
                    routeOverlayManager.setRoutePlan(navRoutePlan);
                    routeOverlayManager.refresh();
                }
                NavPoi endPoi = navRoutePlan.getEndPoi();
                if (endPoi != null) {
                    endLatLng = new LatLng(endPoi.getLatitude(), endPoi.getLongitude());
                    NavigatorRootView.this.updateLocationStyle(myLocationStyle, endLatLng);
                }
            }

            @Override
            public void onRouteRequestDidSucceed(NavRoutePlan<?> navRoutePlan) {
                super.onRouteRequestDidSucceed(navRoutePlan);

            }
        };
    }

    /**
     * Applies the same attrs rule as the two-argument constructor and builds the same observer.
     */
    public NavigatorRootView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs instanceof NavLayerRootAttributeSet ? null : attrs, defStyleAttr);
        followResumeTask = this::resumeFollowIfNavigating;
        quitOverviewTask = this::restoreNavMode;
        preferNavMode = navMode;
        marginPx = DensityUtil.dpToPx(getContext(), 20f);

        initView(context, attrs);
        navigatorObserver = new NavigatorObserver() {
            @Override
            public void onDayNightStatusChange(NavDayNightStatus status) {
                super.onDayNightStatusChange(status);
                dayNightStatus = status;
                refreshLocationStyle();
                if (status == NavDayNightStatus.DAY) {
                    if (layerSharedOptions.isTrafficEnabled()) {
                        mapApi.setLayerVisible(1009, false);
                    } else {
                        mapApi.setLayerVisible(1012, false);
                    }
                } else {
                    if (layerSharedOptions.isTrafficEnabled()) {
                        mapApi.setLayerVisible(1010, false);
                    } else {
                        mapApi.setLayerVisible(1013, false);
                    }
                }
            }

            @Override
            public void onDidStartNavigation() {
                super.onDidStartNavigation();
                // 开始导航后先把 GPS 状态置为正常并刷新定位图标
                gpsStatusInfo = new NavGpsStatusInfo(3, "");
                refreshLocationStyle();
            }

            @Override
            public void onGPSStatusChanged(NavGpsStatusInfo info) {
                super.onGPSStatusChanged(info);
                gpsStatusInfo = info;
                refreshLocationStyle();
            }

            @Override
            public void onRerouteDidSucceed(int i, NavRoutePlan<?> navRoutePlan) {
                super.onRerouteDidSucceed(i, navRoutePlan);
                T current = navigator;
                if (current != null && current.isNavigating()) {
                    routeOverlayManager.setRoutePlan(navRoutePlan);
                    routeOverlayManager.refresh();
                }
                NavPoi endPoi = navRoutePlan.getEndPoi();
                if (endPoi != null) {
                    endLatLng = new LatLng(endPoi.getLatitude(), endPoi.getLongitude());
                    NavigatorRootView.this.updateLocationStyle(myLocationStyle, endLatLng);
                }
            }

            @Override
            public void onRouteRequestDidSucceed(NavRoutePlan<?> navRoutePlan) {
                super.onRouteRequestDidSucceed(navRoutePlan);

            }
        };
    }

    /**
     * Removes any pending overview-quit run, then posts a new one only in overview mode with both
     * auto-resume and auto-quit enabled. Example: with a quit time of 5000 ms, each drag while in
     * overview moves the return to preferNavMode to 5 s after the last move.
     */
    private void scheduleAutoQuitOverview() {
        handler.removeCallbacks(quitOverviewTask);
        if (navMode == NavMode.MODE_OVERVIEW && autoFollowConfig.isFollowAutoResumeEnable() && overlookConfig.isAutoQuitOverviewEnable()) {
            handler.postDelayed(quitOverviewTask, overlookConfig.getAutoQuitOverviewTime());
        }
    }

    /**
     * NavViewLayer instances also get the map operator and this root injected; a layer added after
     * binding is bound at once so it catches up, and every nav-mode callback is told the current
     * mode and follow state before the layer's view is attached.
     */
    @Override
    public void addViewLayer(NavigatorLayer<T> layer) {
        this.viewLayers.add(layer);
        if (layer instanceof NavViewLayer) {
            NavViewLayer<T> viewLayer = (NavViewLayer<T>) layer;
            this.viewLayerList.add(viewLayer);
            viewLayer.onMapApiInjected(this.mapApi);
            viewLayer.onLayerRootInjected(this);
        }
        if (viewBound) {
            layer.onViewBound(navigator);
        }
        this.notifyNavModeChanged();
        addView(layer.getView());
    }

    /**
     * Calls each callback in registration order with the current navMode and followed; it runs on
     * every call even when neither value changed.
     */
    public void notifyNavModeChanged() {
        for (NavigatorLayerRoot.NavModeChangeCallback callback : navModeCallbacks) {
            callback.onNavModeChange(navMode, followed);
        }
    }

    /**
     * Creates the default config on the first read when none was set and keeps it for later reads.
     */
    @Override
    public LocatorStyleConfig getLocatorStyleConfig() {
        if (locatorStyleConfig == null) {
            locatorStyleConfig = LocatorStyleFactory.createDefault();
        }
        return locatorStyleConfig;
    }

    /**
     * Reapplies the last style with the current day/night, GPS and end point; nothing happens
     * before a navigator is bound or before any style was applied.
     */
    public void refreshLocationStyle() {
        if (navigator == null) {
            return;
        }
        if (myLocationStyle != null) {
            updateLocationStyle(this.myLocationStyle, endLatLng);
        }
    }

    /**
     * Stops the snapshot loop and is a no-op unless a session is pending; clearing the flag first
     * makes any START posted later return early.
     */
    public void cancelSnapshot() {
        if (!this.snapshotPending) {
            return;
        }

        this.snapshotPending = false;
        // 取消已有的缩略地图
        if (snapshotLooperHandler != null) {
            // 取消快照任务
            snapshotLooperHandler.removeMessages(SnapshotHandler.MSG_START_SNAPSHOT);
            snapshotLooperHandler.removeMessages(SnapshotHandler.MSG_SNAPSHOT_READY);
        }
        // Resetting the request drops the callback, so an image already in flight reports to
        // nobody; its deliverResult still posts a START, which exits because the flag is now
        // false.
        if (this.snapshotHandler != null) {
            this.snapshotHandler.updateSnapshotRequest(null, null);
        }

        // 取消相机变化监听
        this.mapApi.removeOnCameraChangeListener(cameraChangeListener);
        // With a null position the next session's first round skips the unchanged-camera check.
        this.cameraPosition = null;
    }

    /**
     * Destroying the view also stops any snapshot loop and removes the camera listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.cancelSnapshot();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * Binds only once: the call is ignored while already bound or for a null navigator. The map
     * operator receives the navigator cast to NavigatorX, the observer is registered on the main
     * looper so its callbacks run on the UI thread, and every existing layer is bound before
     * viewBound is set.
     */
    @Override
    public void onViewBound(@Nullable T navigator) {
        if (!viewBound && navigator != null) {
            this.navigator = navigator;
            this.mapApi.setNavigator((NavigatorX) navigator);
            this.navigator.registerObserver(navigatorObserver, Looper.getMainLooper());
            for (NavigatorLayer<T> layer : viewLayers) {
                layer.onViewBound(navigator);
            }
            viewBound = true;

            // A navigator that started before binding has already passed onDidStartNavigation, so
            // the subclass is told here instead.
            if (navigator.isNavigating()) {
                this.onNavigatingChanged(true);
            }
        }
    }

    /**
     * Reverses onViewBound: unregisters the observer, detaches the navigator from the map
     * operator, unbinds every layer and clears the route overlay; a no-op when not bound.
     */
    @Override
    public void onViewUnBound() {
        if (!viewBound) {
            return;
        }
        if (this.navigator != null) {
            this.navigator.unregisterObserver(navigatorObserver);
            this.navigator = null;
        }
        this.mapApi.setNavigator((NavigatorX) null);
        for (NavigatorLayer<T> layer : viewLayers) {
            layer.onViewUnBound();
        }
        if (routeOverlayManager != null) {
            routeOverlayManager.clear();
        }
        viewBound = false;
    }

    /**
     * Mirror of addViewLayer: unbinds the layer if bound, withdraws the injected map operator and
     * root from a NavViewLayer, and detaches its view; no nav-mode callback is fired.
     */
    @Override
    public void removeViewLayer(NavigatorLayer<T> layer) {
        this.viewLayers.remove(layer);
        if (viewBound) {
            layer.onViewUnBound();
        }
        if (layer instanceof NavViewLayer) {
            NavViewLayer<T> viewLayer = (NavViewLayer<T>) layer;
            this.viewLayerList.remove(viewLayer);
            viewLayer.onMapApiInjected(null);
            viewLayer.onLayerRootInjected(null);
        }
        removeView(layer.getView());
    }

    /**
     * Like the other setters, it logs through ReportManager inside a catch so an exception from
     * reporting does not stop the setting from taking effect.
     */
    @Override
    public void setAutoFollowConfig(AutoFollowConfig config) {
        try {
            ReportManager.getInstance().logCoreEvent("D", "NavLayer", "setAutoFollowConfig " + config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.autoFollowConfig = config;
        // Rescheduling with the current follow state makes a new delay, or a disabled auto-resume,
        // apply at once to a pending timer.
        scheduleFollowResume(this.followed);
    }

    @Override
    public void setFollowed(boolean followed) {
        try {
            ReportManager.getInstance().logCoreEvent("D", "NavLayer", "setFollowed " + followed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs before the equality check so a repeated false, such as each drag move, restarts the
        // resume delay, while true cancels any pending resume. Example: with a 10000 ms delay,
        // moves at 0 s and 3 s leave the resume due at 13 s.
        scheduleFollowResume(followed);
        // Callbacks fire only on an actual change.
        if (this.followed == followed) {
            return;
        }
        this.followed = followed;
        this.notifyNavModeChanged();
    }

    @Override
    public void setLocatorCompassEnable(boolean enable) {
        try {
            ReportManager.getInstance().logCoreEvent("D", "NavLayer", "setLocatorCompassEnable " + enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Written straight to the map; a later updateLocationStyle recomputes compass visibility
        // from the locator config and mode and can override it.
        this.tencentMap.setLocationCompassHidden(!enable);
    }

    @Override
    public void setLocatorStyleConfig(LocatorStyleConfig config) {
        try {
            ReportManager.getInstance().logCoreEvent("D", "NavLayer", "setLocatorStyleConfig " + config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.locatorStyleConfig = config;
        this.refreshLocationStyle();
    }

    @Override
    public void setMapStyle(int style) {
        try {
            ReportManager.getInstance().logCoreEvent("D", "NavLayer", "setMapStyle " + style);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The style value is passed through as a map layer id to make visible.
        this.mapApi.setLayerVisible(style, true);
    }

    /**
     * Stores the mode, notifies callbacks, restarts or cancels the overview-quit timer for the new
     * mode, and reapplies the locator style because compass visibility depends on the mode.
     */
    @Override
    public void setNavMode(NavMode navMode) {
        try {
            ReportManager.getInstance().logCoreEvent("D", "NavLayer", "setNavMode " + navMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.navMode = navMode;
        this.notifyNavModeChanged();
        scheduleAutoQuitOverview();
        this.refreshLocationStyle();
    }

    @Override
    public void setNavOverlookConfig(NavOverlookConfig config) {
        try {
            ReportManager.getInstance().logCoreEvent("D", "NavLayer", "setNavOverlookConfig " + config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        overlookConfig = config;
        scheduleAutoQuitOverview();

    }

    /**
     * Enabling reschedules from the current follow state, so a resume can start again right away.
     */
    @Override
    public void setResumeFollowedTaskValid(boolean valid) {
        resumeFollowValid = valid;
        if (resumeFollowValid) {
            scheduleFollowResume(isFollowed());
        } else {
            handler.removeCallbacks(followResumeTask);
        }
    }

    @Override
    public void setRouteElementHidden(boolean hidden) {
        try {
            ReportManager.getInstance().logCoreEvent("D", "NavLayer", "setRouteElementHidden " + hidden);
        } catch (Exception e) {
            e.printStackTrace();
        }
        routeOverlayManager.setHidden(hidden);
    }

    @Override
    public void setRouteMarkerStyleConfig(RouteMarkerStyleConfig config) {
        try {
            ReportManager.getInstance().logCoreEvent("D", "NavLayer", "setRouteMarkerStyleConfig " + config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The new marker style is drawn immediately only while navigating.
        routeOverlayManager.setMarkerStyleConfig(config);
        if (navigator != null && navigator.isNavigating()) {
            routeOverlayManager.refresh();
        }
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        try {
            ReportManager.getInstance().logCoreEvent("D", "NavLayer", "setTrafficEnabled " + enabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mapApi.setTrafficEnabled(enabled);
        // Stored in the shared options so the day/night handler can pick the matching layer id.
        this.layerSharedOptions.setAttribute(LayerSharedOptions.Attribute.TRAFFIC_ENABLE, enabled);
    }

    /**
     * Starts or updates a repeating snapshot session. The first call creates the handler with this
     * view's map view type, its live layer list and marginPx as scale, and later calls swap in the
     * new config and callback. The async-looper Handler is created once and reused.
     */
    @Override
    public void snapshot(SnapshotConfig config, SnapshotConfig.SnapshotCallback callback) {
        if (this.snapshotHandler == null) {
            this.snapshotHandler = new SnapshotHandler(this.mapViewType, viewLayers, config, callback, marginPx);
        } else {
            this.snapshotHandler.updateSnapshotRequest(config, callback);
        }
        if (snapshotLooperHandler == null) {
            snapshotLooperHandler = new Handler(NavLoopers.getAsyncLooper(), this.snapshotHandler);
        }
        // Checked after the handler is updated, so a null request also resets the handler's config
        // and callback before cancelling.
        if (config == null || callback == null) {
            this.cancelSnapshot();
            return;
        }
        // A session starts only while touchFollowEnabled is true; a repeated request while pending
        // just changes the config and callback of the running loop.
        if (touchFollowEnabled) {
            if (!snapshotPending) {
                snapshotPending = true;
                this.mapApi.addOnCameraChangeListener(cameraChangeListener);
                snapshotLooperHandler.sendEmptyMessage(SnapshotHandler.MSG_START_SNAPSHOT);
            }
        }
    }

    /**
     * Takes a pooled Message and removes any queued message of the same type first, so at most one
     * START and one READY wait at a time.
     */
    private void sendSnapshotMessage(int what, Object obj, long duration) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        snapshotLooperHandler.removeMessages(what);
        snapshotLooperHandler.sendMessageDelayed(message, duration);
    }

    private boolean isResumed() {
        return resumed;
    }

    /**
     * Follow-resume task: turns following back on only while navigating and while the task is
     * still marked valid.
     */
    private void resumeFollowIfNavigating() {
        if (navigator != null && navigator.isNavigating() && resumeFollowValid) {
            setFollowed(true);
        }
    }

    /**
     * Overview-quit task: while navigating, switches back to preferNavMode and turns following on;
     * when not navigating the current mode stays.
     */
    private void restoreNavMode() {
        if (navigator != null && navigator.isNavigating()) {
            setNavMode(preferNavMode);
            setFollowed(true);
        }
    }

    @Override
    public void setPreferNavMode(NavMode navMode) {
        this.preferNavMode = navMode;
    }

    /**
     * Inflates the layout into this view, adds a map view built from attrs, records the map view
     * type the snapshot handler checks, applies the initial map style and traffic settings, and
     * creates the map operator and route overlay manager that later methods rely on.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.navix_layout_navigation_view, this);
        mapView = new NavigatorMapView(context, attrs);
        mapViewType = NavigatorMapView.getMapViewType(attrs);
        addView(mapView);
        tencentMap = mapView.getMap();
        tencentMap.setLocationCompassHidden(false);
        tencentMap.setMapStyle(1012);
        tencentMap.setTrafficMode(1, 15);
        this.mapApi = new NavigatorMapOperator(tencentMap);
        routeOverlayManager = new RouteOverlayManager(tencentMap);
        // Touches on the map view go to onMapTouch, which only observes them.
        mapView.setOnTouchListener(this::onMapTouch);
    }

    /**
     * Removes any pending follow-resume, then posts a new one after the configured delay only when
     * following is off and auto-resume is enabled.
     */
    private void scheduleFollowResume(boolean followed) {
        handler.removeCallbacks(followResumeTask);
        if (!followed && autoFollowConfig.isFollowAutoResumeEnable()) {
            handler.postDelayed(followResumeTask, autoFollowConfig.getFollowAutoResumeTime());
        }
    }

    /**
     * With touchFollowEnabled set, each move event drops follow mode and restarts the overview
     * timer; returning false lets the map view still handle the event itself.
     */
    private boolean onMapTouch(View view, MotionEvent motionEvent) {
        if (!touchFollowEnabled) {
            return false;
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_MOVE:
                setFollowed(false);
                scheduleAutoQuitOverview();
                break;
            default:
                break;
        }
        // MUST return false
        return false;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void addNavModeChangeCallback(NavigatorLayerRoot.NavModeChangeCallback callback) {
        navModeCallbacks.add(callback);
    }

    @Override
    public void removeNavModeChangeCallback(NavigatorLayerRoot.NavModeChangeCallback callback) {
        navModeCallbacks.remove(callback);
    }

    /**
     * Declared after its users, but like every field initializer it runs before any constructor
     * body.
     */
    private final List<NavigatorLayerRoot.NavModeChangeCallback> navModeCallbacks = new ArrayList<>();

    @Override
    public AutoFollowConfig getAutoFollowConfig() {
        return autoFollowConfig;
    }

    @Override
    public LayerSharedOptions getLayerSharedOptions() {
        return layerSharedOptions;
    }

    @Override
    public MapApi getMapApi() {
        return mapApi;
    }

    @Override
    public NavMode getNavMode() {
        return navMode;
    }

    @Override
    public NavOverlookConfig getNavOverlookConfig() {
        return overlookConfig;
    }

    @Override
    public RouteMarkerStyleConfig getRouteMarkerStyleConfig() {
        return routeOverlayManager.getMarkerStyleConfig();
    }

    @Override
    public long getTencentMapHandle() {
        return tencentMap.getTencentMapHandle();
    }

    @Override
    public boolean isFollowed() {
        return followed;
    }

    /**
     * Stores the plan and redraws the route overlay at once, without checking navigation state.
     */
    public void updateRoutePlan(NavRoutePlan<?> routePlan) {
        this.routePlan = routePlan;
        routeOverlayManager.setRoutePlan(routePlan);
        routeOverlayManager.refresh();
    }

    /**
     * A missing style becomes a new one with location type 1, and GPS counts as weak for long-term
     * or short-term weak status. LocatorStyleFactory fills the style for night mode, weak GPS and
     * the given point and returns the config kept for later calls. The compass shows only when
     * that config enables it and the mode is 2D north-up or 3D heading-up.
     */
    public void updateLocationStyle(MyLocationStyle locationStyle, LatLng latLng) {
        final MyLocationStyle script;
        // 没有配置时, 用配置一个showType为location的
        if (locationStyle == null) {
            script = new MyLocationStyle();
            script.myLocationType(1);
        } else {
            script = locationStyle;
        }
        boolean weakGps = gpsStatusInfo != null &&
                (gpsStatusInfo.getChangeStatus() == NavGpsStatusInfo.ChangeStatus.LongTermGPSWeak || gpsStatusInfo.getChangeStatus() == NavGpsStatusInfo.ChangeStatus.ShortTermGPSWeak);
        // The returned config replaces the stored one, so a null config is replaced by whatever
        // applyStyle returns.
        locatorStyleConfig = LocatorStyleFactory.applyStyle(script, locatorStyleConfig, dayNightStatus == NavDayNightStatus.NIGHT, weakGps, latLng);
        tencentMap.setMyLocationStyle(script);
        if (locatorStyleConfig.isCompassEnable()) {
            if (navMode == NavMode.MODE_2D_TOWARDS_NORTH || navMode == NavMode.MODE_3D_TOWARDS_UP) {
                tencentMap.setLocationCompassHidden(false);
            } else {
                tencentMap.setLocationCompassHidden(true);
            }
        } else {
            tencentMap.setLocationCompassHidden(true);
        }
        // Kept so refreshLocationStyle can reapply the same style object later.
        myLocationStyle = script;
    }


    /**
     * Forwards a fix to the map only while the location source is active; null locations are
     * dropped.
     */
    public void dispatchLocation(Location location) {
        if (locationListener != null && location != null) {
            locationListener.onLocationChanged(location);
        }
    }

    /**
     * Turns on the map's my-location layer, styles it with latLng, and installs a location source
     * fed by dispatchLocation; a null latLng leaves everything unchanged.
     */
    public void enableLocationSource(LatLng initialLatLng, float initialBearing, LatLng latLng) {
        if (latLng == null) {
            return;
        }
        tencentMap.setMyLocationEnabled(true);
        updateLocationStyle(myLocationStyle, latLng);
        tencentMap.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {
                locationListener = onLocationChangedListener;
                // On activation an initial fix is pushed at once, so the locator appears before
                // the first dispatched location; it carries the given bearing and an accuracy of
                // 0.
                if (initialLatLng != null) {
                    Location location = new Location("GPS");
                    location.setLatitude(initialLatLng.getLatitude());
                    location.setLongitude(initialLatLng.getLongitude());
                    location.setBearing(initialBearing);
                    location.setAccuracy(0);
                    onLocationChangedListener.onLocationChanged(location);
                }
            }

            @Override
            public void deactivate() {
                locationListener = null;
            }
        });
    }

    /**
     * Moves the camera to zoom 18 at latLng. In 3D heading-up the bearing is negated, so a heading
     * of 90 gives a camera bearing of -90; in 2D north-up the bearing is fixed at 0. Nothing
     * happens when mapApi is null.
     */
    public void moveCameraTo(LatLng latLng, float bearing) {
        if (mapApi == null) {
            return;
        }
        int defaultZoom = 18;
        if (navMode == NavMode.MODE_3D_TOWARDS_UP) {
            mapApi.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder()
                    .target(latLng).zoom(defaultZoom).bearing(-bearing).build()));
        } else if (navMode == NavMode.MODE_2D_TOWARDS_NORTH) {
            mapApi.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder()
                    .target(latLng).zoom(defaultZoom).bearing(0).build()));
        }
        // 其他模式下不移动相机
    }

    /**
     * Handler callback on the async looper that drives each round: START checks the session and
     * map state and requests a map image, READY merges it with the layer views, and every result,
     * success or failure, schedules the next START after the rest of the interval. As an inner
     * class it reads the outer snapshotPending, cameraPosition and mapApi directly.
     */
    public class SnapshotHandler implements Handler.Callback {
        private static final int MSG_START_SNAPSHOT = 100;
        private static final int MSG_SNAPSHOT_READY = 101;
        private final MapViewType mapViewType;
        private SnapshotConfig config;
        private SnapshotConfig.SnapshotCallback callback;
        /**
         * Camera of the last successful image; a round with an equal camera reports
         * DATA_NOT_CHANGE instead of a new image.
         */
        private CameraPosition lastCameraPosition = null;
        private final List<NavigatorLayer<T>> layers;
        /**
         * The outer view's 20 dp margin in pixels, used for the default output size and the corner
         * radius.
         */
        private final float scale;
        /**
         * elapsedRealtime when the current round began, used to subtract its cost from the
         * interval.
         */
        private long startTime;

        public SnapshotHandler(MapViewType mapViewType, List<NavigatorLayer<T>> layers, SnapshotConfig config, SnapshotConfig.SnapshotCallback callback, float scale) {
            this.mapViewType = mapViewType;
            this.layers = layers;
            this.callback = callback;
            // A null config is replaced by a default built one here and in updateSnapshotRequest,
            // so config is never null inside the handler.
            this.config = config == null ? SnapshotConfig.newBuilder().build() : config;
            this.scale = scale;
        }

        /**
         * Called with nulls by cancelSnapshot, which leaves a default config and no callback.
         */
        public void updateSnapshotRequest(SnapshotConfig config, SnapshotConfig.SnapshotCallback callback) {
            this.config = config == null ? SnapshotConfig.newBuilder().build() : config;
            this.callback = callback;
        }

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_START_SNAPSHOT: {
                    // A START left over after cancelSnapshot ends the loop here without delivering
                    // or rescheduling.
                    if (!snapshotPending) {
                        return false;
                    }

                    startTime = SystemClock.elapsedRealtime();
                    //检查用户鉴权权限
                    if(!NavAuthManager.isRideEnabled()){
                        // Reports AUTH_ERROR, with the reason when one is given; like every
                        // notifyResult, it still schedules the next round, so the check repeats
                        // each interval.
                        SnapshotConfig.SnapshotResult.Status enableStatus = SnapshotConfig.SnapshotResult.Status.AUTH_ERROR;
                        String errReason = NavAuthManager.getRideReason();
                        if(!TextUtils.isEmpty(errReason)){
                            enableStatus.setMessage(errReason);
                        }
                        notifyResult(enableStatus);
                        return false;
                    }

                    // 相机位置没有变化, 忽略
                    if (cameraPosition != null && cameraPosition.equals(lastCameraPosition)) {
                        notifyResult(SnapshotConfig.SnapshotResult.Status.DATA_NOT_CHANGE);
                        return false;
                    }

                    //检查该mapViewType是否支持takeSnapshot
                    if (mapViewType == MapViewType.SurfaceView) {
                        notifyResult(SnapshotConfig.SnapshotResult.Status.MAP_VIEW_TYPE_INCOMPATIBLE);
                        return false;
                    }

                    // 检查当前后台
                    if (!isResumed()) {
                        notifyResult(SnapshotConfig.SnapshotResult.Status.MAP_BACKGROUND);
                        return false;
                    }
                    // The map image arrives on the map's callback and is posted back to this
                    // looper as READY, so merging happens on the async thread.
                    mapApi.takeSnapshot(new TencentMap.SnapshotReadyCallback() {
                        @Override
                        public void onSnapshotReady(@Nullable Bitmap bitmap) {
                            sendSnapshotMessage(MSG_SNAPSHOT_READY, bitmap, 0);
                        }
                    }, config.getInterval(), config.getPixelQuality());
                }
                break;
                case MSG_SNAPSHOT_READY: {
                    // 地图截图回调, 可能是空
                    if (msg.obj == null) {
                        notifyResult(SnapshotConfig.SnapshotResult.Status.MAP_SNAPSHOT_ERROR);
                        return false;
                    }
                    // 更新上一次的截图对应相机参数
                    lastCameraPosition = cameraPosition;

                    // 有数据的情况下组装图层截图
                    Bitmap mapBitmap = (Bitmap) msg.obj;
                    Bitmap mergeBitmap = mapBitmap;
                    // Each layer view with a non-zero size is drawn into its own cleared bitmap
                    // and merged over the image so far; a missing view or a zero width or height
                    // is skipped.
                    for (NavigatorLayer<T> layer : layers) {
                        View snapshotView = layer.getView();
                        if (snapshotView != null && snapshotView.getWidth() > 0 && snapshotView.getHeight() > 0) {
                            int width = snapshotView.getWidth();
                            int height = snapshotView.getHeight();
                            Bitmap viewBitmap = Bitmap.createBitmap(width, height, config.getPixelQuality() == SnapshotConfig.PixelQuality.HIGH ? Bitmap.Config.ARGB_8888 : Bitmap.Config.ARGB_4444);
                            Canvas canvas = new Canvas(viewBitmap);
                            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                            snapshotView.draw(canvas);
                            // A zero width or height in the config falls back to scale / 20 * 256,
                            // so a scale of 60 gives 768 px. High quality uses ARGB_8888 for layer
                            // and output bitmaps; otherwise layers use ARGB_4444 and the merged
                            // result RGB_565.
                            mergeBitmap = BitmapUtil.merge(mergeBitmap, viewBitmap, config.getWidth() == 0 ? (int) (scale / 20f * 256f) : config.getWidth(), config.getHeight() == 0 ? (int) (scale / 20f * 256f) : config.getHeight(), config.getPixelQuality() == SnapshotConfig.PixelQuality.HIGH ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                        }
                    }
                    // 判断是否需要做圆角处理
                    if (config.getCornerShape() == SnapshotConfig.BitmapCornerShape.ROUND) {
                        // All eight radius values are set to scale.
                        mergeBitmap = BitmapUtil.roundCorners(mergeBitmap, new float[]{scale, scale, scale, scale, scale, scale, scale, scale}, true, config.getPixelQuality() == SnapshotConfig.PixelQuality.HIGH ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                    }
                    // A null result from merging or rounding reports INTERNAL_ERROR.
                    if (mergeBitmap == null) {
                        notifyResult(SnapshotConfig.SnapshotResult.Status.INTERNAL_ERROR);
                    } else {
                        deliverResult(mergeBitmap, SnapshotConfig.SnapshotResult.Status.SUCCESS, true);
                    }
                }
                break;
                default:
                    break;
            }
            return false;
        }

        /**
         * Failure path: no bitmap and changed set to false.
         */
        private void notifyResult(SnapshotConfig.SnapshotResult.Status errorState) {
            deliverResult(null, errorState, false);
        }

        /**
         * Builds the result only when a callback is set, filling bytes or bitmap by output type,
         * then always posts the next START. Example: an interval of 1000 ms and a round that took
         * 300 ms give a 700 ms delay, while a 1500 ms round gives 0.
         */
        private void deliverResult(Bitmap bitmap, SnapshotConfig.SnapshotResult.Status status, boolean changed) {
            if (callback != null) {
                SnapshotConfig.SnapshotResult result = new SnapshotConfig.SnapshotResult();
                result.status = status;
                result.changed = changed;
                result.bytes = config.getOutputType() == SnapshotConfig.OutputType.BYTE_ARRAY ? BitmapUtil.toBytes(bitmap, config.getFormat(), config.getCompressQuality()) : null;
                result.bitmap = config.getOutputType() == SnapshotConfig.OutputType.BITMAP ? bitmap : null;
                result.timestamp = System.currentTimeMillis();
                callback.onSnapshot(result);
            }
            // 已经完成了这一轮快照请求, 启动下一轮快照请求
            long consumeTime = SystemClock.elapsedRealtime() - startTime;
            sendSnapshotMessage(MSG_START_SNAPSHOT, null, Math.max(0, config.getInterval() - consumeTime));
        }
    }
}
