/*
 * Implements the public location API on top of the LocationManager2 singleton. The constructor
 * initialises that singleton with a context and a device id. Each observer's Config is stored in a
 * static map so removal can hand the same Config back to the manager, which needs its match type
 * to keep its observer counts right. Start, stop and tuning calls are passed straight through to
 * the manager.
 */
package com.tencent.navix.core.location;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.gaya.foundation.api.comps.models.SDKInfo;
import com.tencent.map.fusionlocation.TencentLocationAdapter;
import com.tencent.map.fusionlocation.model.TencentFusionLocHandler;
import com.tencent.navix.api.location.GeoLocationObserver;
import com.tencent.navix.api.location.LocationApi;
import com.tencent.navix.api.location.PosMatchLocationObserver;
import com.tencent.navix.core.NavigatorContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultLocationApi implements LocationApi, LocationService {
    /**
     * Static, so it is shared by every instance, just as the manager singleton is. On removal the
     * stored Config is looked up here, because the manager ignores a null Config.
     */
    private static final Map<GeoLocationObserver, Config> observerConfigs = new HashMap<>();

    private final LocationManager2 manager;

    public DefaultLocationApi(Context context, String duid) {
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        // A null or empty duid falls back to the SDK's own DUID.
        String valueOfDuid = TextUtils.isEmpty(duid) ? NavigatorContext.share().getBizContext().getComponent(SDKInfo.class).getSdkDUID() : duid;
        // The manager accepts only its first init, so later instances use the context and id from
        // the first one.
        manager = LocationManager2.getInstance().init(context, valueOfDuid);
    }

    public TencentLocationAdapter getAdapter() {
        return manager.getAdapter();
    }

    public void setOfflineDBSize(int size) {
        // Values below 50 are raised to 50, then turned into bytes: 20 → 50 → 52428800, 100 →
        // 104857600. The int product fits only for sizes up to 2047.
        int sizeInMb = size < 50 ? 50 : size;
        manager.setStatusData2("offlineLocDbSize", String.valueOf(sizeInMb * 1024 * 1024));
    }

    public void setCellInfoGetInterval(int interval) {
        manager.setCellInfoGetInterval(interval);
    }

    public void setFirstPoiUpdateExpirationTime(int time) {
        manager.setFirstPoiUpdateExpirationTime(time);
    }

    public void setEnableAntiMock(boolean enable) {
        manager.setEnableAntiMock(enable);
    }

    public void setGnssSource(int source) {
        manager.setGnssSource(source);
    }

    @Override
    public void addLocationObserver(final GeoLocationObserver observer, int intervalTime) {
        // Intervals under 1000 ms are ignored here, matching the manager's own minimum.
        if (observer == null || intervalTime < 1000) {
            return;
        }
        Config config = Config.newBuilder().setIntervalTime(intervalTime).build();
        // Re-adding the same observer replaces its stored Config before the manager sees the call.
        observerConfigs.put(observer, config);
        manager.registerObserver(observer, config);
    }

    /**
     * Takes the caller's own Config, so a route-match type such as cruise can be chosen. It is
     * stored in the same map as GeoLocationObserver keys.
     */
    public void addLocationObserver(final PosMatchLocationObserver observer, Config config) {
        if (observer == null || config == null) {
            return;
        }
        observerConfigs.put(observer, config);
        manager.registerObserver(observer, config);
    }

    @Override
    public void removeLocationObserver(GeoLocationObserver observer) {
        if (observer == null) {
            return;
        }
        // An observer that was never added gives a null Config, and the manager then returns
        // without doing anything.
        Config config = observerConfigs.get(observer);
        observerConfigs.remove(observer);
        manager.unregisterObserver(observer, config);
    }

    @Override
    public void startLocation(int routeMode) {
        // startLocation and startNavigation differ only in the mode they pass: MODE_DEFAULT here,
        // MODE_NAVIGATION below.
        manager.start(routeMode, LocationService.MODE_DEFAULT);
    }

    @Override
    public void stop() {
        manager.stop();
    }

    @Override
    public long getFusionEngineHandle() {
        // The handler exists only after route matching has been started, so 0 is returned before
        // that.
        TencentFusionLocHandler handler = manager.getFusionHandler();
        if (handler != null) {
            return handler.getFusionLocationEngineHandler();
        }
        return 0;
    }

    @Override
    public void startNavigation(int routeMode) {
        manager.start(routeMode, LocationService.MODE_NAVIGATION);
    }

    public void removeFence(String tag) {

    }

    @Override
    public List<String> getCachedLocations() {
        // Returns guardian ids from the latest route-match result, or null (not an empty list)
        // when there is none.
        return manager.getGuardianIds();
    }
}
