/* Stand-in for TencentRouteMatcher of the Tencent location SDK's route matcher: a plain stand-in. There is no road
   network here: each fix the adapter hands on is passed to the match listeners as its own matched position; the
   other inputs (guide areas, route data, simulator) are accepted and ignored. */
package com.tencent.map.geolocation.routematch;

import com.tencent.map.geolocation.*;

import android.content.Context;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.map.geolocation.routematch.bean.init.*;
import com.tencent.map.geolocation.routematch.api.*;
import com.tencent.map.fusionlocation.*;
import com.tencent.pangu.mapbase.common.guidance.GuideAreaCenterLineData;
import com.tencent.pangu.mapbase.common.guidance.GuideLineInfo;
import com.tencent.pangu.mapbase.GreenTravelRoutePlan;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TencentRouteMatcher {
    private static final long ENGINE_HANDLE = 1L;
    private volatile TencentGeoLocation lastLocation;
    private final Map<PosMatchResultListener, Handler> matchListeners = new ConcurrentHashMap<>();

    private static final TencentRouteMatcher INSTANCE = new TencentRouteMatcher();

    public static TencentRouteMatcher getInstance() {
        return INSTANCE;
    }

    /**
     * The listener is neither stored nor called here, so it never receives high-frequency location
     * updates, unlike in the SDK.
     */
    public void addHighFreqLocInfoListener(HighFreqLocInfoListener a0, Looper a1) {
    }

    public void addMapMatchFeedbackObserver(MapMatchFeedbackObserver a0, Looper a1) {
    }

    public void addMatchResultListener(PosMatchResultListener listener, Looper looper) {
        if (listener != null) {
            matchListeners.put(listener, new Handler(looper != null ? looper : Looper.getMainLooper()));
        }
    }

    /**
     * This listener is dropped too, so no 10 Hz match results ever arrive.
     */
    public void addMatchResultListener_10hz(PosMatchResultListener_10hz a0, Looper a1) {
    }

    public void deleteGuideArea(String a0) {
    }

    public void destroy() {
        matchListeners.clear();
    }

    public String getCachedLocationStream() {
        return null;
    }

    public MatchLocation getLastMatchLocation() {
        return lastLocation == null ? null : new MatchLocation(lastLocation);
    }

    /** Starts matching; returns the fusion engine's handle and the matcher's. */
    public long[] init(Context a0, LocationConfig a1) {
        // These handles are the same fixed pair on every call and refer to no native engine.
        return new long[]{ENGINE_HANDLE, ENGINE_HANDLE + 1};
    }

    /**
     * Always false here, whatever the device.
     */
    public boolean isCurrentDeviceSupportRTK() {
        return false;
    }

    public void removeHighFreqLocInfoListener(HighFreqLocInfoListener a0) {
    }

    public void removeMapMatchFeedbackObserver(MapMatchFeedbackObserver a0) {
    }

    public void removeMatchResultListener(PosMatchResultListener listener) {
        if (listener != null) {
            matchListeners.remove(listener);
        }
    }

    public void removeMatchResultListener_10hz(PosMatchResultListener_10hz a0) {
    }

    public void resetIRouteMatch() {
    }

    public void setCityLaneSwitch(boolean a0) {
    }

    public void setClientClickEvent(int a0, String a1) {
    }

    public void setDataPreference(int a0) {
    }

    public void setDisplayFormatType(int a0) {
    }

    public void setGuideArea(GuideAreaCenterLineData a0) {
    }

    public void setGuideLineInfo(GuideLineInfo a0) {
    }

    public void setIfNpdUseNetwork(boolean a0) {
    }

    public void setNaviType(int a0) {
    }

    public void setRouteData(GreenTravelRoutePlan a0, String a1) {
    }

    public void setRouteMatchConfig(RouteMatchConfig a0) {
    }

    public void setRouteMode(int a0) {
    }

    public void setTencentGeoLocation(TencentGeoLocation location) {
        lastLocation = location;
        if (location == null || location.getLocation() == null) {
            return;
        }
        final MatchLocation match = new MatchLocation(location);
        for (Map.Entry<PosMatchResultListener, Handler> e : matchListeners.entrySet()) {
            final PosMatchResultListener listener = e.getKey();
            e.getValue().post(() -> {
                if (matchListeners.containsKey(listener)) {
                    listener.onMatchResultUpdate(match);
                }
            });
        }
    }

    /**
     * No simulated fixes are produced here, so match listeners hear only fixes passed to
     * setTencentGeoLocation.
     */
    public void startSimulator(String a0, int a1, int a2, boolean a3, boolean a4, boolean a5) {
    }

    public void stopSimulator() {
    }
}
