/*
 * Process-wide wrapper around the Tencent location adapter that controls three switches:
 * continuous location with its current mode, route matching, and an explicit request made through
 * start. Observers are counted as normal and cruise. The first registration starts default
 * location or route matching unless an explicit request is already running. The last
 * unregistration stops them unless such a request is active. start turns on route matching and
 * location and marks the request; stop clears the mark, then falls back to default location or
 * resets route matching if observers still need them. init must run first; the other entry points
 * log and return, or do nothing, until the adapter exists. Location updates and match results are
 * fanned out to all registered GeoLocationObservers.
 */
package com.tencent.navix.core.location;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.tencent.map.fusionlocation.LocationHttpRequestListener;
import com.tencent.map.fusionlocation.TencentLocationAdapter;
import com.tencent.map.fusionlocation.model.TencentFusionLocHandler;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.fusionlocation.model.TencentGnssInfo;
import com.tencent.map.fusionlocation.observer.TencentGeoLocationObserver;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.internal.TencentExtraKeys;
import com.tencent.map.geolocation.routematch.api.PosMatchResultListener;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.map.geolocation.routematch.bean.init.LocSensorOption;
import com.tencent.map.geolocation.routematch.bean.init.LocationConfig;
import com.tencent.map.geolocation.routematch.bean.init.LocationPreference;
import com.tencent.map.geolocation.routematch.bean.init.ResourceConfig;
import com.tencent.navix.api.NavigatorZygote;
import com.tencent.navix.api.location.GeoLocationObserver;
import com.tencent.navix.api.location.LocationApi;
import com.tencent.navix.core.common.NavNativeInitializer;
import com.tencent.navix.core.common.jce.navcore.LogEvent;
import com.tencent.navix.core.common.observers.ObserverRegistry;
import com.tencent.navix.core.common.reporter.ReportManager;
import com.tencent.navix.core.util.FileUtil;
import com.tencent.navix.core.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("unused")
public class LocationManager2 {
    private static final boolean DEBUG = false;

    /**
     * Volatile so the double-checked lazy creation in getInstance publishes a fully built object.
     */
    private static volatile LocationManager2 instance;

    private Context context;
    private String deviceId = "unset";
    /**
     * -1 matches no mode, so the first startLocation never counts as the same mode.
     */
    private int locationMode = -1;

    // 控制持续定位开关
    private final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * True between doStartLocation and doStopLocation.
     */
    private final AtomicBoolean locating = new AtomicBoolean(false);
    /**
     * Counts every registered observer, cruise ones included.
     */
    private final AtomicInteger normalObserverCount = new AtomicInteger(0);
    // 控制巡航状态下定位开关
    private final AtomicBoolean routeMatching = new AtomicBoolean(false);
    /**
     * Counts only observers registered with the cruise match type.
     */
    private final AtomicInteger cruiseObserverCount = new AtomicInteger(0);
    // 控制独立定位开关
    private final AtomicBoolean requested = new AtomicBoolean(false);

    private final ObserverRegistry<GeoLocationObserver> observers = new ObserverRegistry<>();
    /**
     * Added to the adapter in doStartLocation and removed in doStopLocation. Only update is
     * forwarded to registered observers; the other callbacks are ignored.
     */
    private final TencentGeoLocationObserver geoObserver = new TencentGeoLocationObserver() {
        @Override
        public void update(Observable observable, Object arg) {
            super.update(observable, arg);
            observers.dispatch(GeoLocationObserver.class, observer -> observer.update(observable, arg));
        }

        @Override
        public void onNmeaMsgChanged(String s) {

        }

        @Override
        public void onGNSSInfoChanged(TencentGnssInfo tencentGnssInfo) {

        }

        @Override
        public void onGeoLocationChanged(TencentGeoLocation geoLocation) {

        }
    };

    private TencentLocationAdapter adapter;
    private TencentLocationRequest locationRequest;

    private TencentFusionLocHandler fusionHandler;

    /**
     * Written by the match listener and read by getGuardianIds.
     */
    private MatchLocation lastMatchLocation = null;

    private static MatchLocation setLastMatchLocation(LocationManager2 manager, MatchLocation location) {
        manager.lastMatchLocation = location;
        return location;
    }

    /**
     * Registered on the main looper in startRouteMatch, so results arrive on the main thread. Each
     * result is stored, then dispatched to every observer.
     */
    private final PosMatchResultListener matchResultListener = new PosMatchResultListener() {
        @Override
        public void onMatchResultUpdate(MatchLocation matchLocation) {
            setLastMatchLocation(LocationManager2.this, matchLocation);
            LogUtil.info(LogEvent.Location, "Tencent onMatchResultUpdate " + matchLocation, LogEvent.User);
            Log.d("NavLocation", "onMatchResultUpdate " + matchLocation.getMatchStatus() + " | " + matchLocation.getPosType());
            observers.dispatch(GeoLocationObserver.class, observer -> observer.updateMatchResult(matchLocation));
        }
    };

    static {
        // Runs when the class is first loaded, so native setup is done before any instance exists.
        NavNativeInitializer.ensureInitialized();
    }

    private LocationManager2() {
    }

    public static LocationManager2 getInstance() {
        if (instance == null) {
            synchronized (LocationManager2.class) {
                if (instance == null) {
                    instance = new LocationManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing before init or when already running in the requested mode. Otherwise it
     * restarts: if running in MODE_DEFAULT and asked for MODE_NAVIGATION, it stops, then starts
     * with mode 1.
     */
    private void startLocation(int locationMode) {
        LogUtil.info(LogEvent.Location, "startLocation:" + locationMode);
        if (!started.get()) {
            LogUtil.warn(LogEvent.Location, "Location未初始化 onStart");
            return;
        }
        Log.d("NavLocation", "startOrRestartLocation ");
        if (locating.get()) {
            if (isSameMode(locationMode)) {
                return;
            }
            doStopLocation();
            doStartLocation(locationMode);
        } else {
            doStartLocation(locationMode);
        }
    }

    /**
     * With observers still registered, location is kept but moved back to MODE_DEFAULT. For
     * example, navigation mode with one observer restarts in default mode, while no observers
     * stops it outright.
     */
    private void stopLocation() {
        LogUtil.info(LogEvent.Location, "stopLocation:" + this.locationMode);
        if (!started.get()) {
            LogUtil.warn(LogEvent.Location, "Location未初始化 onStop");
            return;
        }
        if (!locating.get()) {
            return;
        }
        Log.d("NavLocation", "stopOrRestartLocation ");
        if (normalObserverCount.get() > 0) {
            // 有监听器，判断是否需要变更定位模式
            if (isSameMode(LocationService.MODE_DEFAULT)) {
                // 相同模式不做处理
            } else {
                // 如果切换，先关闭之前的，再启动当前的
                doStopLocation();
                doStartLocation(LocationService.MODE_DEFAULT);
            }
        } else {
            doStopLocation();
        }
    }

    /**
     * While cruise observers remain, matching stays on and route mode and navi type are reset to
     * 0, the same values registerObserver uses. Otherwise the listener is removed, matching is
     * destroyed and the flag is cleared, so the next startRouteMatch initialises again.
     */
    private void stopRouteMatch() {
        if (!started.get()) {
            LogUtil.warn(LogEvent.Location, "Location未初始化 onStopRouteMatch");
            return;
        }
        if (adapter == null) {
            return;
        }
        Log.d("NavLocation", "stopOrUpdateRouteMatch");
        if (routeMatching.get()) {
            if (cruiseObserverCount.get() >= 1) {
                adapter.setRouteMode(0);
                adapter.setNaviType(0);
            } else {
                routeMatching.set(false);
                adapter.removeMatchResultListener(matchResultListener);
                adapter.destroyRouteMatch();
            }
        }
    }

    public List<TencentGeoLocation> getCachedLocations() {
        // Before init the adapter is null, so callers get an empty list.
        return adapter != null ? adapter.getCachedLocation() : new ArrayList<>();
    }

    public List<String> getGuardianIds() {
        if (lastMatchLocation != null && lastMatchLocation.getPosGuardianInfo() != null) {
            return lastMatchLocation.getPosGuardianInfo().getIdsList();
        }
        return null;
    }

    /**
     * requested is cleared first so the stop helpers and later observer changes follow observer
     * counts again.
     */
    public void stop() {
        requested.set(false);
        stopLocation();
        stopRouteMatch();
    }

    /**
     * Only the first call has any effect; later calls return the same instance and ignore their
     * arguments.
     */
    public LocationManager2 init(Context context, String deviceId) {
        if (started.compareAndSet(false, true)) {
            this.context = context;
            this.deviceId = deviceId;
            TencentExtraKeys.setContext(context);
            try {
                // Adapter logging is set up only in debug experiments. Any exception here is
                // caught, so init still completes.
                if (NavigatorZygote.with(context).context().getConfig().getExperiment().isDebug()) {
                    File logDir = context.getExternalFilesDir("navix_core/Log/txloc");
                    if (!logDir.exists()) {
                        logDir.mkdirs();
                    }
                    TencentLocationAdapter.initLogger(3, logDir.getAbsolutePath(), -2, 3);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 在这里向sdk注入设备id信息
            TencentLocationAdapter.setDeviceId(context, new Pair<String, String>("qImei", deviceId));
            // 上报定位SDK的网络请求数据
            TencentLocationAdapter.setHttpRequestListener(new LocationHttpRequestListener() {
                @Override
                public void onHttpRequestStatusDataChanged(final HttpRequestModel httpRequestModel) {
                    if (httpRequestModel == null) {
                        return;
                    }
                    // Sizes use integer division by 1000, so 2500 becomes 2. The end time is
                    // requestTime + consume, and the status is 200 on success, otherwise -1.
                    ReportManager.networkEvent(
                            httpRequestModel.uploadsize / 1000,
                            httpRequestModel.downloadsize / 1000,
                            httpRequestModel.requestTime,
                            httpRequestModel.requestTime + httpRequestModel.consume,
                            httpRequestModel.isOK ? 200 : -1,
                            httpRequestModel.urlStr
                    ).send();
                }
            });
            // From here on, the adapter null checks in other methods pass.
            adapter = TencentLocationAdapter.getInstance(context);
            adapter.setStatusData("enable_yunxi", "false");
            // One request object is reused; doStartLocation passes it to the adapter, and
            // setGnssSource and setEnableAntiMock change it in place.
            locationRequest = TencentLocationRequest.create().setInterval(1000).setAllowGPS(true)
                    .setAllowCache(true).setAllowDeflectGPS(true).setAllowDirection(true)
                    .setRequestLevel(3);
        }
        return this;
    }

    private boolean isSameMode(@LocationService.LocationMode int mode) {
        return this.locationMode == mode;
    }

    private void setCurrentMode(@LocationService.LocationMode int mode) {
        this.locationMode = mode;
    }

    /**
     * Counts change only if the registry really removed the observer. The Config must carry the
     * same match type used at registration, or the cruise count drifts. Location or matching is
     * stopped when its count reaches zero and no explicit request is active.
     */
    public void unregisterObserver(GeoLocationObserver observer, LocationApi.Config config) {
        if (!started.get()) {
            LogUtil.warn(LogEvent.Location, "Location未初始化 unregisterObserver");
            return;
        }
        if (observer == null || config == null) {
            return;
        }
        boolean unregistered = observers.unregister(observer);
        if (unregistered) {
            if (config.getMatchType() == LocationApi.LocationMatchType.CRUISE) {
                cruiseObserverCount.getAndDecrement();
            }
            normalObserverCount.getAndDecrement();
            observer.stopObserver();
            if (cruiseObserverCount.get() <= 0 && !requested.get()) {
                // 没有巡航监听者，且没有请求，则停止巡航定位
                stopRouteMatch();
            }
            if (normalObserverCount.get() <= 0 && !requested.get()) {
                // 没有普通监听者，且没有请求，则停止普通定位
                stopLocation();
            }
        }
    }

    public void setFirstPoiUpdateExpirationTime(int expirationTime) {
    }

    public void setCellInfoGetInterval(int interval) {
    }

    /**
     * Has no effect before init, because the request does not exist yet.
     */
    public void setGnssSource(int gnssSource) {
        if (locationRequest != null) {
            locationRequest.setGnssSource(gnssSource);
        }
    }

    public TencentLocationAdapter getAdapter() {
        return adapter;
    }

    /**
     * Silently ignored before init.
     */
    public void setStatusData2(String key, String value) {
        if (adapter != null) {
            adapter.setStatusData(key, value);
        }
    }

    public void setEnableAntiMock(boolean enableAntiMock) {
        if (locationRequest != null) {
            locationRequest.setEnableAntiMock(enableAntiMock);
        }
    }

    /**
     * Route matching is set up first, using the location mode as its device level and navi type 1.
     * Then location starts in that mode, and finally the request is marked so observer changes no
     * longer stop or switch it.
     */
    public void start(int routeMode, @LocationService.LocationMode int locationMode) {
        startRouteMatch(routeMode, locationMode, 1);
        startLocation(locationMode);
        requested.set(true);
    }

    /**
     * The parameter is the location mode. It is passed to startCommonLocation and recorded as the
     * current mode. The observer is added before starting so no early update is missed.
     */
    private void doStartLocation(int satelliteLevel) {
        if (adapter == null) {
            return;
        }
        adapter.addLocationObserver(geoObserver);
        adapter.startIndoorLocation();
        adapter.startCommonLocation(locationRequest, satelliteLevel);
        locating.set(true);
        setCurrentMode(satelliteLevel);
        LogUtil.info(LogEvent.Location, "doStartLocation:" + this.locationMode);
    }

    /**
     * locationMode is left as it was; startLocation checks it only while locating.
     */
    private void doStopLocation() {
        if (adapter == null) {
            return;
        }
        adapter.deleteLocationObserver(geoObserver);
        adapter.stopIndoorLocation();
        adapter.stopCommonLocation();
        locating.set(false);
        LogUtil.info(LogEvent.Location, "doStopLocation:" + this.locationMode);
    }

    /**
     * The first call builds the config, initialises matching and adds the listener. Later calls
     * only update route mode and navi type, so a different deviceLevel is ignored until
     * stopRouteMatch tears matching down.
     */
    private TencentFusionLocHandler startRouteMatch(int routemode, int deviceLevel, int naviType) {
        if (!started.get()) {
            LogUtil.warn(LogEvent.Location, "Location未初始化 onStartRouteMatch");
            return null;
        }
        if (adapter == null) {
            return null;
        }
        Log.d("NavLocation", "startOrUpdateRouteMatch " + this.routeMatching.get() + " " + deviceLevel + " | " + naviType);
        if (!routeMatching.get()) {
            routeMatching.set(true);
            LocationConfig locationConfig = buildLocationConfig(context, deviceLevel);
            fusionHandler = adapter.initRouteMatch(context, locationConfig);
            adapter.addMatchResultListener(matchResultListener, Looper.getMainLooper());
        }
        adapter.setRouteMode(routemode);
        adapter.setNaviType(naviType);
        return fusionHandler;
    }

    /**
     * The device level becomes the preference platform. Resource paths sit under the app's
     * fusion_location directory: loc_config, offline_data and npd_online_data/offline.db. The
     * device id is passed as the IMEI.
     */
    private LocationConfig buildLocationConfig(Context context, int deviceLevel) {
        LocationConfig locationConfig = new LocationConfig();
        //聚合定位配置
        LocationPreference locationPreference = new LocationPreference();
        locationPreference.setPlatform(deviceLevel);
        locationPreference.setLocType(3);
        locationPreference.setVisType(0);
        locationConfig.setLocationPreference(locationPreference);
        LocSensorOption sensorOption = new LocSensorOption(3, 3, 1, 0, 0, 0, 1, 10, 10, 1, 10, 10);
        locationPreference.setSensorOption(sensorOption);
        //使用的资源文件路径
        File locationResDirectory = FileUtil.getAppDir(context, "fusion_location");

        File configDir = FileUtil.getSubDir(locationResDirectory, "loc_config");

        File cacheLogDir;
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            cacheLogDir = new File(externalCacheDir.getAbsolutePath() + File.separator + "fusion_location", "loc_log");
        }
        File offlineDataDir = FileUtil.getSubDir(locationResDirectory, "offline_data");

        File offlineDbDir = FileUtil.getSubDir(locationResDirectory, "npd_online_data");
        File offlineDbFile = FileUtil.getFile(offlineDbDir, "offline.db");

        ResourceConfig resourceConfig = new ResourceConfig();
        resourceConfig.setLocConfigPath(configDir.getAbsolutePath());
        resourceConfig.setOfflineDataPath(offlineDataDir.getAbsolutePath());
        resourceConfig.setOnlineDataPath(offlineDbFile.getAbsolutePath());
        resourceConfig.setImei(deviceId);

        locationConfig.setResConfig(resourceConfig);
        return locationConfig;
    }

    /**
     * Ignored before init, for null arguments, or for intervals under 1000 ms. The registry
     * decides whether the observer is new. For the first cruise observer with no request active,
     * both counts reach 1, so default location and route matching with zeros are started.
     */
    public void registerObserver(final GeoLocationObserver observer, LocationApi.Config config) {
        if (!started.get()) {
            LogUtil.warn(LogEvent.Location, "Location未初始化 registerObserver");
            return;
        }
        if (observer == null || config == null) {
            return;
        }
        if (config.getIntervalTime() < 1000) {
            // 最小间隔为1秒
            return;
        }
        boolean registered = observers.register(observer);
        if (registered) {
            if (config.getMatchType() == LocationApi.LocationMatchType.CRUISE) {
                cruiseObserverCount.getAndIncrement();
            }
            normalObserverCount.getAndIncrement();
            observer.startObserver(config);
            // When a request is active, location is already running in the requested mode and must
            // not be switched to default.
            if (normalObserverCount.get() >= 1 && !requested.get()) {
                startLocation(LocationService.MODE_DEFAULT);
            }
            if (cruiseObserverCount.get() >= 1 && !requested.get()) {
                startRouteMatch(0, 0, 0);
            }
        }
    }

    public TencentFusionLocHandler getFusionHandler() {
        // Null until route matching has been initialised.
        return fusionHandler;
    }
}
