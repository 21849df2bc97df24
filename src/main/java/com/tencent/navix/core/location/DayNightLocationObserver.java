/*
 * Feeds navigator state from location callbacks and decides the day/night display status.
 * Geo-location updates are throttled to one every 30 seconds. Each accepted update posts its city
 * code to the navigator. In AUTO mode it also recomputes night from the position through
 * NavDayNightUtil. Direction changes are posted to the navigator as the phone heading. JNI calls
 * run on the handler's looper, while the mode, night flag and timestamp are plain fields updated
 * on whichever thread calls in.
 */
package com.tencent.navix.core.location;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentNaviDirectionListener;
import com.tencent.navix.api.location.GeoLocationObserver;
import com.tencent.navix.api.model.NavDayNightMode;
import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.observer.BaseNavigatorObserver;
import com.tencent.navix.core.common.NavLoopers;
import com.tencent.navix.core.NavBizContext;
import com.tencent.navix.core.jni.NavigatorJNI;
import com.tencent.navix.core.util.NavDayNightUtil;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class DayNightLocationObserver extends GeoLocationObserver
        implements TencentNaviDirectionListener {

    private final NavigatorJNI navigator;

    private final NavBizContext bizContext;

    private int navigatorId;

    /**
     * SystemClock.elapsedRealtime() in milliseconds of the last update handled in AUTO mode; 0
     * means none has been handled yet, which also forces the first status notification.
     */
    private long lastLocationTime = 0;

    private NavDayNightMode dayNightMode = NavDayNightMode.AUTO;

    /**
     * Last night result from NavDayNightUtil; starts false, so it reads as day until the first
     * AUTO update.
     */
    private boolean isNight = false;

    /**
     * Navigator JNI calls are posted here so they run on the NavLoopers hi-async looper rather
     * than the callback thread.
     */
    private Handler handler = new Handler(NavLoopers.getHiAsyncLooper());

    public DayNightLocationObserver(
            NavBizContext bizContext,
            NavigatorJNI navigator,
            int navigatorId) {
        this.bizContext = bizContext;
        this.navigator = navigator;
        this.navigatorId = navigatorId;
    }

    @Override
    public void onGpsBearingChange(double bearing, int accuracy) {
    }

    @Override
    public void onSensorDirectionChange(double direction, int accuracy) {
    }

    @Override
    public void onGeoLocationChanged(TencentGeoLocation location) {
        super.onGeoLocationChanged(location);

        if (location == null) {
            return;
        }

        TencentLocation tencentLocation = location.getLocation();
        if (tencentLocation == null) {
            return;
        }

        // Throttle: handle at most one location every 30 seconds
        if (SystemClock.elapsedRealtime() - lastLocationTime < 30_000) {
            return;
        }

        // For example, an update 25,000 ms after the last handled one was dropped above, while one
        // at 30,000 ms reaches this point.
        String cityCode = tencentLocation.getCityCode();
        if (!TextUtils.isEmpty(cityCode)) {
            // cityCode is captured by the Runnable; an empty or null code sends nothing to the
            // navigator.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (navigator != null) {
                        navigator.setExtInfo(navigatorId, "adcode", cityCode);
                    }
                }
            });
        }

        // In a fixed DAY or NIGHT mode, position does not affect the status, and lastLocationTime
        // is left unchanged.
        if (dayNightMode != NavDayNightMode.AUTO) {
            return;
        }

        NavDayNightUtil.setLocation(new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude()));
        boolean isNightNow = NavDayNightUtil.isNight();
        // Notifies only on a day/night flip or on the first handled update, so an unchanged DAY is
        // still reported once at start.
        if (isNightNow != isNight || lastLocationTime == 0) {
            isNight = isNightNow;
            notifyDayNightStatus();
        }
        lastLocationTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onNaviDirectionChange(double direction, int accuracy, String message) {
        // A NaN heading is dropped here instead of being posted to the navigator.
        if (Double.isNaN(direction)) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (navigator != null) {
                    navigator.setPhoneDirector(navigatorId, (float) direction);
                }
            }
        });
    }

    private void notifyDayNightStatus() {
        NavDayNightStatus status;
        // AUTO follows the computed isNight flag; DAY forces DAY, and any other mode is reported
        // as NIGHT.
        if (dayNightMode == NavDayNightMode.AUTO) {
            status = isNight ? NavDayNightStatus.NIGHT : NavDayNightStatus.DAY;
        } else if (dayNightMode == NavDayNightMode.DAY) {
            status = NavDayNightStatus.DAY;
        } else {
            status = NavDayNightStatus.NIGHT;
        }
        bizContext.getObserverManager().notifyObservers(BaseNavigatorObserver.class, observer -> dispatchDayNightStatus(status, observer));
    }

    /**
     * Always notifies, even when the mode is unchanged, using the current isNight flag if the new
     * mode is AUTO.
     */
    public void setDayNightMode(NavDayNightMode mode) {
        this.dayNightMode = mode;
        notifyDayNightStatus();
    }

    public NavDayNightMode getDayNightMode() {
        return dayNightMode;
    }

    private static void dispatchDayNightStatus(NavDayNightStatus status, BaseNavigatorObserver observer) {
        observer.onDayNightStatusChange(status);
    }
}
