// Stand-in for AMap Navi's AMapNavi (com.amap.api:navi-3dmap, not served here; a navigation engine with no
// location device here): a ride route is the great-circle line between the two points, and navigation is
// emulated along it at the emulator speed, one step a second on the main thread, whatever the navi type.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static final int EMULATOR = 2;
    // this stand-in's answer for a point off the globe
    private static final int ERROR_INVALID_POINT = 6;
    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final List<ParallelRoadListener> parallelRoadListeners = new ArrayList<>();
    private int emulatorSpeedKmh = 60;
    private NaviLatLng from;
    private NaviLatLng to;
    private float routeLength = -1;
    private float travelled;
    private Runnable step;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.stopNavi();
            instance = null;
        }
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        listeners.add(listener);
    }

    /**
     * Listeners added here are never called, whereas AMap Navi calls them when the parallel road
     * changes.
     */
    public void addParallelRoadListener(ParallelRoadListener listener) {
        parallelRoadListeners.add(listener);
    }

    // No voice here: the texts would reach onGetNavigationText either way.
    public void setUseInnerVoice(boolean useInnerVoice, boolean callbackText) {
    }

    public void setEmulatorNaviSpeed(int speedKmh) {
        emulatorSpeedKmh = Math.max(1, speedKmh);
    }

    public boolean calculateRideRoute(NaviLatLng start, NaviLatLng end) {
        if (start == null || end == null) {
            return false;
        }
        handler.post(() -> {
            if (!valid(start) || !valid(end)) {
                routeLength = -1;
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    l.onCalculateRouteFailure(new AMapCalcRouteResult(ERROR_INVALID_POINT));
                }
                return;
            }
            from = start;
            to = end;
            routeLength = AMapUtils.calculateLineDistance(latLng(start), latLng(end));
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                l.onCalculateRouteSuccess(new AMapCalcRouteResult(0));
            }
        });
        return true;
    }

    /**
     * Unlike AMap Navi, no navigation text ever reaches onGetNavigationText here; only location,
     * remaining-route, arrival and emulator-end callbacks are sent.
     */
    public boolean startNavi(int naviType) {
        if (routeLength < 0) {
            return false;
        }
        stopNavi();
        travelled = 0;
        for (AMapNaviListener l : new ArrayList<>(listeners)) {
            l.onStartNavi(naviType);
        }
        step = () -> {
            travelled = Math.min(routeLength, travelled + emulatorSpeedKmh / 3.6f);
            float f = routeLength == 0 ? 1 : travelled / routeLength;
            NaviLatLng here = new NaviLatLng(from.getLatitude() + (to.getLatitude() - from.getLatitude()) * f,
                    from.getLongitude() + (to.getLongitude() - from.getLongitude()) * f);
            int left = Math.round(routeLength - travelled);
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                l.onLocationChange(new AMapNaviLocation(here));
                l.onNaviInfoUpdate(new NaviInfo(left, Math.round(left / (emulatorSpeedKmh / 3.6f))));
            }
            if (travelled >= routeLength) {
                step = null;
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    l.onArriveDestination();
                    if (naviType == EMULATOR) {
                        l.onEndEmulatorNavi();
                    }
                }
            } else {
                handler.postDelayed(step, 1000);
            }
        };
        handler.postDelayed(step, 1000);
        return true;
    }

    public void stopNavi() {
        if (step != null) {
            handler.removeCallbacks(step);
            step = null;
        }
    }

    private static boolean valid(NaviLatLng p) {
        return Math.abs(p.getLatitude()) <= 90 && Math.abs(p.getLongitude()) <= 180;
    }

    private static LatLng latLng(NaviLatLng p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }
}
