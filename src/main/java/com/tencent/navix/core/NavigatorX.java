/*
 * Base navigator shared by the driving, walking and riding modes. It picks a native delegate for
 * its travel mode, wires up location and observer handling, and forwards navigation commands to
 * the process-wide NavigatorJNI with the mode's numeric value. Starting takes two steps:
 * startNavigation picks a real or simulated start from the simulator config and posts it to the
 * main looper. There, the do* methods guard against overlapping starts with two static flags
 * shared by all instances. navigationStateObserver sets or clears those flags when native reports
 * start, start failure or stop. The constructor throws unless NavigatorContext holds a config with
 * privacy agreed.
 */
package com.tencent.navix.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Keep;

import com.tencent.gaya.foundation.api.comps.monitor.NaiveEventData;
import com.tencent.gaya.foundation.api.comps.monitor.SDKReport;
import com.tencent.gaya.framework.BizContext;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.map.fusionlocation.TencentLocationAdapter;
import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.config.SimulatorConfig;
import com.tencent.navix.api.layer.NavigatorLayerRoot;
import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavGpsLocation;
import com.tencent.navix.api.model.NavNavigationStartFail;
import com.tencent.navix.api.model.NavRerouteReqParam;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavTTSMode;
import com.tencent.navix.api.observer.BaseNavigatorObserver;
import com.tencent.navix.api.observer.NavigatorLogObserver;
import com.tencent.navix.api.observer.PublicObserver;
import com.tencent.navix.api.simulate.Simulator;
import com.tencent.navix.api.tts.NavigatorTTSPlayer;
import com.tencent.navix.core.common.EnumCodeMapper;
import com.tencent.navix.core.common.NavModelConverter;
import com.tencent.navix.core.common.jce.navcore.JCLocation;
import com.tencent.navix.core.common.jce.navcore.LogEvent;
import com.tencent.navix.core.common.logevent.LogEventLogger;
import com.tencent.navix.core.common.reporter.ReportManager;
import com.tencent.navix.core.crashreport.CrashReportHelper;
import com.tencent.navix.core.jni.DriveJniDelegate;
import com.tencent.navix.core.jni.NavJniDelegate;
import com.tencent.navix.core.jni.NavigatorJNI;
import com.tencent.navix.core.jni.NonMotorJniDelegate;
import com.tencent.navix.core.location.DayNightLocationObserver;
import com.tencent.navix.core.location.DefaultLocationApi;
import com.tencent.navix.core.location.LocationService;
import com.tencent.navix.core.simulator.NavSimulator;
import com.tencent.navix.core.util.LogUtil;
import com.tencent.navix.internal.NavigatorObserver;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 导航功能实现
 * <p>
 * 本类是各出行方式(步行/骑行/驾车)导航的抽象基类
 */
public abstract class NavigatorX implements Navigator {
    private static final String TAG = "NavigatorX";


    /**
     * True from the moment a start attempt wins the compareAndSet until native reports started,
     * failed or stopped; being static, it also blocks a start from any other NavigatorX instance.
     */
    private static final AtomicBoolean startPending = new AtomicBoolean(false);

    /**
     * True between the native start and stop callbacks; it is checked before every start attempt
     * and is the value isNavigating returns.
     */
    private static final AtomicBoolean navigationActive = new AtomicBoolean(false);

    public static AtomicBoolean getStartPending() {
        return startPending;
    }

    public static AtomicBoolean getNavigationActive() {
        return navigationActive;
    }

    public final NavRouteReqParam.TravelMode travelMode;
    /**
     * The hub for every observer, handed to the JNI delegate and to the location listener at
     * construction.
     */
    public final NavigatorObserverHub observerRegistry;
    public final NavigatorContext context;
    /**
     * Static and filled by the first constructor that finds it null, so all instances share one
     * native handle.
     */
    public static NavigatorJNI navigatorJNI;
    /**
     * Built in the constructor and never replaced; real starts subscribe it to location updates,
     * simulated starts remove it, and both attach it as a navigation direction listener.
     */
    private final DayNightLocationObserver locationListener;
    private LocationService locationProvider;
    private NavSimulator simulator;
    private NavTTSMode ttsMode = NavTTSMode.MODE_TTS_NORMAL;
    private NavigatorTTSPlayer ttsPlayer;
    private NavDayNightStatus dayNightStatus = NavDayNightStatus.DAY;
    /**
     * Counts calls to updateExternalLocation; it is reset to zero when a route-following
     * simulation is started, so the next external update gets reported.
     */
    private int locationUpdateCount = 0;

    private final NavJniDelegate jniDelegate;

    /**
     * Written by dayNightObserver on start and stop; navigationStartTime comes from
     * elapsedRealtime, so it is milliseconds since boot rather than wall-clock time.
     */
    public static boolean navigationStarted = false;
    public static long navigationStartTime = 0;
    /**
     * Registered in the constructor for the object's whole life; it keeps the static start flags
     * in step with native callbacks and marks crash reports while a navigation is active.
     */
    private final NavigatorObserver navigationStateObserver = new NavigatorObserver() {
        @Override
        public void onDidStartNavigation() {
            super.onDidStartNavigation();
            getStartPending().set(false);
            getNavigationActive().set(true);
            CrashReportHelper.getInstance().addMark("in_navigation");
        }

        @Override
        public void onDidStartNavigationFail(String routeId, NavNavigationStartFail result) {
            super.onDidStartNavigationFail(routeId, result);
            // A failed start only releases the pending claim; navigationActive keeps whatever
            // value it had.
            getStartPending().set(false);
        }

        @Override
        public void onDidStopNavigation() {
            super.onDidStopNavigation();
            getStartPending().set(false);
            getNavigationActive().set(false);
            CrashReportHelper.getInstance().removeMark("in_navigation");
        }
    };

    /**
     * Registered by the do* start methods and removed in stopNavigation, so it runs only around a
     * navigation; it mirrors day/night changes to native and records start time.
     */
    private final NavigatorObserver dayNightObserver = new NavigatorObserver() {
        @Override
        public void onDayNightStatusChange(NavDayNightStatus status) {
            super.onDayNightStatusChange(status);
            dayNightStatus = status;
            // Sends the mapped code to native for this mode; navigatorJNI is static, so the
            // anonymous class reaches it directly.
            navigatorJNI.setDayNightMode(travelMode.asValue(), EnumCodeMapper.toCode(status));
        }

        @Override
        public void onDidStartNavigation() {
            super.onDidStartNavigation();
            navigationStarted = true;
            navigationStartTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onDidStopNavigation() {
            super.onDidStopNavigation();
            navigationStarted = false;
        }
    };

    /**
     * Order matters here: the delegate and registry must exist before the location listener is
     * built from them, and navigatorJNI must be set before use. Any mode other than driving,
     * walking or riding throws IllegalStateException.
     */
    public NavigatorX(NavRouteReqParam.TravelMode travelMode) {
        this.travelMode = travelMode;
        this.observerRegistry = new NavigatorObserverHub();
        switch (travelMode) {
            case TravelModeDriving:
                this.jniDelegate = new DriveJniDelegate(this.observerRegistry);
                break;
            case TravelModeWalking:
            case TravelModeRiding:
                this.jniDelegate = new NonMotorJniDelegate(travelMode, this.observerRegistry);
                break;
            default:
                throw new IllegalStateException("Illegal TravelMode =" + travelMode);
        }
        if (navigatorJNI == null) {
            navigatorJNI = NavigatorJNI.instance();
        }
        // Only driving installs its native observer at construction; walking and riding install
        // theirs when a navigation starts.
        if (travelMode == NavRouteReqParam.TravelMode.TravelModeDriving) {
            navigatorJNI.setNavigatorJNIObserver(this.jniDelegate.getObserver());
        }
        this.locationListener = new DayNightLocationObserver(this.observerRegistry, navigatorJNI, travelMode.asValue());
        observerRegistry.addObserver(LogUtil.getLogger());
        this.observerRegistry.addObserver(ReportManager.getInstance());
        this.context = NavigatorContext.share();
        // A RuntimeException here means the shared config was never set, or privacy was not
        // agreed, before this navigator was created.
        if (this.context.getConfig() == null) {
            throw new RuntimeException("Navigator must be initialized first");
        }
        if (!this.context.getConfig().isUserAgreedPrivacy()) {
            throw new RuntimeException("Navigator must be agreed user's privacy first");
        }
        registerObserver(this.navigationStateObserver);
    }

    /**
     * Tells every BaseNavigatorObserver except navigationStateObserver that the start was refused
     * with code 1001. That observer is skipped because its failure handler would clear
     * startPending, and the pending claim belongs to the navigation already running or starting.
     */
    private void notifyStartFailure(final String routeData) {
        final NavNavigationStartFail failure = new NavNavigationStartFail(
                1001, "导航已开启或开启中...");
        observerRegistry.dispatcher().dispatch(BaseNavigatorObserver.class,
                new Streams.Callback<BaseNavigatorObserver>() {
                    @Override
                    public void callback(BaseNavigatorObserver observer) {
                        if ((Object) observer == navigationStateObserver) {
                            return;
                        }
                        observer.onDidStartNavigationFail(routeData, failure);
                    }
                });
    }

    /**
     * Posts the start to the main thread; the real start and its flag check therefore happen after
     * startNavigation has returned.
     */
    private void postStartNavigation(final String routeData) {
        final NavigatorX x = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                x.doStartNavigation(routeData);
            }
        });
    }

    /**
     * 启动导航，模拟器开启时按模拟器配置启动模拟导航
     */
    @Override
    public void startNavigation(final String routeData) {
        // With no simulator, or an inactive one, a real start is posted. An active simulator
        // chooses one of four simulated starts by its config type. A replay file that is null,
        // missing or unreadable posts nothing, and so does any other type.
        if (this.simulator == null) {
            postStartNavigation(routeData);
        } else if (this.simulator.isActive()) {
            if (this.simulator.getConfig().getType()
                    == SimulatorConfig.Type.SIMULATE_LOCATIONS_ALONG_ROUTE) {
                // Route-following simulation is the only type that passes simulateDeviator as
                // true; it also restarts the external-location report count.
                postSimulateNavigation(routeData, this.simulator.getConfig().getSimulateSpeed(),
                        "", true, false);
                locationUpdateCount = 0;
            } else if (this.simulator.getConfig().getType()
                    == SimulatorConfig.Type.REPLAY_LOCATIONS_FROM_FILE) {
                // The file must exist and be readable before its absolute path is handed to
                // native; the speed argument is 0 for replay.
                File fileName = this.simulator.getConfig().getReplayFile();
                if (fileName != null && fileName.exists() && fileName.canRead()) {
                    postSimulateNavigation(routeData, 0, fileName.getAbsolutePath(),
                            false, false);
                }
            } else if (this.simulator.getConfig().getType() ==
                    SimulatorConfig.Type.SIMULATE_LOCATIONS_ALWAYS_ALONG_MAIN_ROUTE) {
                postSimulateNavigation(routeData, this.simulator.getConfig().getSimulateSpeed(),
                        "",
                        false, false);
            } else if (this.simulator.getConfig().getType() ==
                    SimulatorConfig.Type.USE_EXTERNAL_LOCATIONS) {
                // Passes speed 0 and no replay file; positions are then supplied through
                // updateExternalLocation.
                postSimulateNavigation(routeData, 0,
                        "",
                        false, true);
            }

        } else {
            postStartNavigation(routeData);
        }
        //每次导航flush下事件日志
        LogEventLogger logger = null;
        // The flush runs on every call, even when the posted start is later refused.
        if (LogUtil.getLogger() instanceof LogEventLogger) {
            logger = (LogEventLogger) LogUtil.getLogger();
            logger.flush();
        }
    }

    /**
     * 使用定位启动导航
     */
    private void doStartNavigation(String routeData) {
        // Both checks are needed. navigationActive refuses while a navigation runs, and
        // compareAndSet lets only one caller claim the pending slot. For example, if two starts
        // are posted before native confirms, the second sees startPending true and gets the 1001
        // failure.
        if (!navigationActive.get() && startPending.compareAndSet(false, true)) {
            // Installs this mode's observer so that native callbacks for this start reach this
            // instance's registry.
            navigatorJNI.setNavigatorJNIObserver(this.jniDelegate.getObserver());
            locationApi().addLocationObserver(this.locationListener, 1000);
            registerObserver(this.dayNightObserver);
            // Location starts before startNavi, so native already has the fusion engine handle
            // when navigation begins.
            startLocationUpdates();
            //启动原生层导航
            navigatorJNI.startNavi(travelMode.asValue(), routeData);
            // Attached only when the adapter exists; stopNavigation detaches it the same way.
            TencentLocationAdapter l = locationApi().getAdapter();
            if (l != null) {
                l.addNaviDirectionListener(locationListener);
            }
        } else {
            notifyStartFailure(routeData);
        }
    }

    /**
     * @param usingFile            回放文件路径，为空时不从文件回放
     * @param useExternalLocations 是否使用外部传入的定位
     */
    private void postSimulateNavigation(final String routeData, final int speed, final String usingFile,
                                        final boolean simulateDeviator, final boolean useExternalLocations) {
        final NavigatorX x = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                x.doSimulateNavigation(routeData, speed, usingFile, simulateDeviator, useExternalLocations);
            }
        });
    }

    /**
     * Ignores null. Each non-null location is forwarded to native, and on counts 0, 10, 20 and so
     * on its fields are also sent as a nav_core_log event.
     */
    public void updateExternalLocation(NavGpsLocation location) {
        if (location == null) {
            return;
        }
        JCLocation loc = NavModelConverter.toJceLocation(location);
        Log.d(TAG, "updateExternalLocation location = " + loc);
        navigatorJNI.updateExternalLocation(travelMode.asValue(), loc);
        // 每10次上报一次外部定位
        if (locationUpdateCount % 10 == 0) {
            // Reporting errors are printed and swallowed, so the native update above stands and
            // the counter still advances.
            try {
                BizContext bizContext = NavigatorContext.share().getBizContext();
                if (bizContext != null) {
                    SDKReport report = bizContext.getComponent(SDKReport.class);

                    report.report(NaiveEventData.logEventBuilder("nav_core_log")
                            .withData("lat", location.getLatitude() + "")
                            .withData("lng", location.getLongitude() + "")
                            .withData("speed", location.getVelocity() + "")
                            .withData("direction", location.getDirection() + "")
                            .withData("accuracy", location.getAccuracy() + "")
                            .withData("phoneDirection", location.getPhoneDirection() + "")
                            .withData("time", location.getTime() + "").build());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Incremented after the check, so the first call after construction or a reset is
        // reported.
        locationUpdateCount++;
    }

    /**
     * Uses the same single-start guard as doStartNavigation. The simulated path takes
     * locationListener off real location instead of adding it, and calls stopLocationUpdates
     * rather than startLocationUpdates.
     */
    private void doSimulateNavigation(String routeData, int speed, String usingFile, boolean simulateDeviator,
                                      final boolean useExternalLocations) {
        if (!navigationActive.get() && startPending.compareAndSet(false, true)) {
            navigatorJNI.setNavigatorJNIObserver(this.jniDelegate.getObserver());
            //模拟导航不使用真实定位，先remove掉
            locationApi().removeLocationObserver(this.locationListener);
            registerObserver(this.dayNightObserver);
            stopLocationUpdates();
            navigatorJNI.startSimulateNavi(travelMode.asValue(), routeData, speed, usingFile, simulateDeviator,
                    useExternalLocations);
            // The direction listener is attached in simulation too, matching the real path.
            TencentLocationAdapter l = locationApi().getAdapter();
            if (l != null) {
                l.addNaviDirectionListener(locationListener);
            }
        } else {
            notifyStartFailure(routeData);
        }
    }

    @Override
    public LocationService locationApi() {
        // Created lazily from the shared context's application context and device id; stop only
        // stops it, so later calls reuse the same instance.
        if (this.locationProvider == null) {
            this.locationProvider = new DefaultLocationApi(
                    this.context.getApplicationContext(), this.context.getConfig().getDeviceId());
        }
        return this.locationProvider;
    }

    @Override
    public void stopNavigation() {
        locationApi().removeLocationObserver(locationListener);
        unregisterObserver(this.dayNightObserver);
        navigatorJNI.stopNavi(travelMode.asValue());
        releaseLocationApi();
        //结束导航清理逻辑
        TencentLocationAdapter l = locationApi().getAdapter();
        if (l != null) {
            l.removeNaviDirectionListener(locationListener);
        }
    }

    @Override
    public boolean rerouteOn(NavRerouteReqParam params) {
        if (params.checkValid()) {
            LogUtil.debug("执行重算", LogEvent.RoutePlanService);
            navigatorJNI.reroute(travelMode.asValue(), params);
            return true;
        } else {
            LogUtil.error("重算参数校验失败", LogEvent.RoutePlanService);
            return false;
        }
    }

    @Override
    public void reroute(NavRerouteReqParam params) {
        // Discards the result; call rerouteOn to learn whether the request was sent.
        rerouteOn(params);
    }

    public void startLocationUpdates() {
        // Maps the travel mode to the location start code (driving 0, walking 1, riding 2), then
        // hands this mode's fusion engine handle to native.
        switch (this.travelMode) {
            case TravelModeDriving:
                locationApi().startLocation(0);
                break;
            case TravelModeRiding:
                locationApi().startLocation(2);
                break;
            case TravelModeWalking:
                locationApi().startLocation(1);
                break;
            default:
                break;
        }
        navigatorJNI.setFusionLocationHandle(
                this.travelMode.asValue(), locationApi().getFusionEngineHandle());
    }

    public void stopLocationUpdates() {
        // Calls the location API's startNavigation with the same per-mode codes in place of
        // startLocation, then passes the fusion handle to native again; simulated starts take this
        // path.
        switch (this.travelMode) {
            case TravelModeDriving:
                locationApi().startNavigation(0);
                break;
            case TravelModeRiding:
                locationApi().startNavigation(2);
                break;
            case TravelModeWalking:
                locationApi().startNavigation(1);
                break;
            default:
                break;
        }
        navigatorJNI.setFusionLocationHandle(
                this.travelMode.asValue(), locationApi().getFusionEngineHandle());
    }


    public void releaseLocationApi() {
        locationApi().stop();
    }

    @Override
    public void setTTSMode(NavTTSMode ttsMode) {
        this.ttsMode = ttsMode;
        navigatorJNI.setTtsMode(this.travelMode.asValue(), EnumCodeMapper.toCode(ttsMode));
        this.observerRegistry.dispatcher().dispatch(BaseNavigatorObserver.class, ob -> NavigatorX.notifyTtsModeChange(ttsMode, ob));
    }

    private static void notifyTtsModeChange(NavTTSMode mode, BaseNavigatorObserver ob) {
        ob.onTtsModeChange(mode);
    }

    @Override
    public NavTTSMode getTTSMode() {
        return this.ttsMode;
    }

    @Override
    public void repeatTTS() {
        navigatorJNI.repeatTts(travelMode.asValue());
    }

    @Override
    public void setTTSPlayer(NavigatorTTSPlayer player) {
        // The delegate receives the player as well; setting null also sends a TTS_PLAYER_NULL user
        // action event tagged with DriveNavigator.navSessionId.
        this.ttsPlayer = player;
        jniDelegate.setTtsPlayer(player);
        if( ttsPlayer == null) { // 自定义设置TTS播放器为null
            ReportManager.userActionEvent("TTS_PLAYER_NULL", DriveNavigator.navSessionId,"").send();
        }
    }

    @Override
    public NavigatorTTSPlayer getTTSPlayer() {
        return this.ttsPlayer;
    }

    @Override
    public void bindView(NavigatorLayerRoot root) {
        root.onViewBound(this);
    }

    @Override
    public void unbindView(NavigatorLayerRoot root) {
        root.onViewUnBound();
    }

    @Override
    public boolean registerObserver(BaseNavigatorObserver ob) {
        return this.observerRegistry.addObserver(ob, null);
    }

    @Override
    public boolean registerObserver(BaseNavigatorObserver ob, Looper looper) {
        return this.observerRegistry.addObserver(ob, looper);
    }

    @Keep
    private boolean registerObserver(PublicObserver ob) {
        return this.observerRegistry.addObserver(ob, null);
    }

    @Keep
    private boolean registerObserver(PublicObserver ob, Looper looper) {
        return this.observerRegistry.addObserver(ob, looper);
    }

    @Override
    public boolean registerObserver(NavigatorLogObserver ob, Looper looper) {
        return this.observerRegistry.addObserver(ob, looper);
    }

    @Override
    public boolean unregisterObserver(BaseNavigatorObserver ob) {
        return this.observerRegistry.removeObserver(ob);
    }

    @Keep
    private boolean unregisterObserver(PublicObserver ob) {
        return this.observerRegistry.removeObserver(ob);
    }

    @Override
    public boolean unregisterObserver(NavigatorLogObserver ob) {
        return this.observerRegistry.removeObserver(ob);
    }

    @Override
    public Simulator simulator() {
        if (this.simulator == null) {
            this.simulator = new NavSimulator(this);
        }
        return this.simulator;
    }

    @Override
    public void setDayNightMode(NavDayNightMode mode) {
        this.locationListener.setDayNightMode(mode);

        if (mode == NavDayNightMode.DAY) {
            this.dayNightStatus = NavDayNightStatus.DAY;
        } else if (mode == NavDayNightMode.NIGHT) {
            this.dayNightStatus = NavDayNightStatus.NIGHT;
        }
    }

    @Override
    public NavDayNightMode getNavDayNightMode() {
        if (this.locationListener != null) {
            return this.locationListener.getDayNightMode();
        }

        return NavDayNightMode.AUTO;
    }

    @Override
    public boolean isNavigating() {
        Log.d("navdev", "isNavigating " + getStartPending().get() + " | " +
                getNavigationActive().get());
        return getNavigationActive().get();
    }

    @Override
    public NavDayNightStatus getNavDayNightStatus() {
        // Holds the last DAY or NIGHT set by setDayNightMode or reported by native, starting as
        // DAY.
        return this.dayNightStatus;
    }

}
