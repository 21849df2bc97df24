/*
 * Buffers location, NMEA, GNSS and road-match data pushed in by update and updateMatchResult, then
 * replays the latest values on a Handler loop at a configured interval. startObserver sets the
 * interval and match type and schedules the first tick after 1000 ms, and each tick reschedules
 * itself until stopObserver clears the handler queue. Each tick always delivers the location,
 * delivers NMEA and GNSS only when new, and in CRUISE mode passes a converted match location to
 * subclasses that also implement PosMatchLocationObserver. Because the match type defaults to
 * NORMAL, match results are discarded until startObserver has run with another type.
 */
package com.tencent.navix.internal;

import android.os.Handler;
import android.os.Looper;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.fusionlocation.model.TencentGnssInfo;
import com.tencent.map.fusionlocation.observer.TencentGeoLocationObserver;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.navix.api.location.LocationApi;
import com.tencent.navix.api.location.PosMatchLocationObserver;
import com.tencent.navix.api.model.NavPosMatchLocation;
import com.tencent.navix.api.model.NavPosPoint;
import com.tencent.navix.api.model.NavRoadMatchResult;
import com.tencent.navix.api.observer.PublicObserver;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.pangu.mapbase.common.RoadMatchResult;

import com.tencent.navix.internal.utils.CopyingValueHolder;

import java.util.Observable;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PosLocationObserver extends TencentGeoLocationObserver implements PublicObserver {

    /**
     * Milliseconds between ticks, taken from the config on start; the very first tick waits a
     * fixed 1000 ms instead.
     */
    private int intervalTime = 1000;
    /**
     * Stays NORMAL until startObserver runs, and in NORMAL updateMatchResult returns at once, so
     * no match data is stored before then.
     */
    private LocationApi.LocationMatchType matchType = LocationApi.LocationMatchType.NORMAL;
    /**
     * The holders are written by update and updateMatchResult and read by the tick; reading
     * through get clears the holder's changed flag.
     */
    private final CopyingValueHolder<TencentGeoLocation> tencentGeoLocation = new CopyingValueHolder<>();
    private final CopyingValueHolder<String> nmeaMsg = new CopyingValueHolder<>();
    private final CopyingValueHolder<TencentGnssInfo> tencentGnssInfo = new CopyingValueHolder<>();
    private final CopyingValueHolder<MatchLocation> matchLocationInfo = new CopyingValueHolder<>();
    /**
     * compareAndSet on this flag makes repeated start or stop calls no-ops, and the tick reads it
     * to stop rescheduling.
     */
    private AtomicBoolean started = new AtomicBoolean(false);
    private final Handler handler;
    private final Runnable looperRun = new Runnable() {
        @Override
        public void run() {
            // A tick that runs after stopObserver neither delivers data nor posts the next tick.
            if (!started.get()) return;
            // The location goes out on every tick, even if it has not changed, and it is null if
            // no location has arrived yet.
            onGeoLocationChanged(tencentGeoLocation.get());
            // Match data is read only in CRUISE mode and only when the concrete subclass also
            // implements PosMatchLocationObserver; otherwise the stored match is never delivered.
            if (matchType == LocationApi.LocationMatchType.CRUISE && PosLocationObserver.this instanceof PosMatchLocationObserver) {
                ((PosMatchLocationObserver) PosLocationObserver.this).onPostMatchLocationUpdate(toNavPosMatchLocation(matchLocationInfo.get()));
            }
            // isChanged is tested before get because get clears the flag, so each new NMEA string
            // or GNSS info is delivered once.
            if (nmeaMsg.isChanged()) onNmeaMsgChanged(nmeaMsg.get());
            if (tencentGnssInfo.isChanged()) onGNSSInfoChanged(tencentGnssInfo.get());
            // Rescheduling with the current interval keeps the loop alive until stopObserver
            // removes the pending post.
            handler.postDelayed(looperRun, intervalTime);
        }
    };

    /**
     * Every tick, and so every callback fired from it, runs on this looper's thread.
     */
    public PosLocationObserver(Looper looper) {
        handler = new Handler(looper);
    }

    /**
     * Returns null when either the point or its coordinate is missing, so callers get null instead
     * of an exception.
     */
    private static NavPosPoint toNavLocation(PosPoint posPoint) {
        if (posPoint == null || posPoint.getGeoCoordinate() == null) return null;
        return new NavPosPoint(posPoint.getGeoCoordinate().getLat(), posPoint.getGeoCoordinate().getLng(), posPoint.getAlt(), posPoint.getTimestamp()
                , posPoint.getCourse(), posPoint.getSpeed(), posPoint.getPosAcc(), posPoint.getSourceType());
    }

    /**
     * Null in gives null out; only the road match result is converted, while the last location and
     * the match status are passed through unchanged.
     */
    public static NavPosMatchLocation toNavPosMatchLocation(MatchLocation matchLocation) {
        if (matchLocation == null) return null;
        return new NavPosMatchLocation(toNavRoadMatchResult(matchLocation.getRoadMatchResult())
                , matchLocation.getLastTencentGeoLocation(), matchLocation.getMatchStatus());
    }

    private static NavRoadMatchResult toNavRoadMatchResult(RoadMatchResult roadMatchResult) {
        if (roadMatchResult == null) return null;
        // The function class is remapped through offlineFuncToOnline, while road kind, direction
        // and matched status are copied as they are.
        return new NavRoadMatchResult(toNavLocation(roadMatchResult.getMatchPos())
                , offlineFuncToOnline(roadMatchResult.getFuncClass()), roadMatchResult.getRoadKind(),
                roadMatchResult.getRoadDir(), roadMatchResult.getRoadMatchedStatus());
    }

    /**
     * Only the first call after construction or after a stop takes effect; a later config is
     * ignored until stopObserver has run.
     */
    public void startObserver(LocationApi.Config config) {
        if (started.compareAndSet(false, true)) {
            this.intervalTime = config.getIntervalTime();
            this.matchType = config.getMatchType();
            handler.postDelayed(looperRun, 1000);
        }
    }

    public void stopObserver() {
        if (started.compareAndSet(true, false)) {
            // Clears every pending message on this handler, including the queued tick.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void update(Observable observable, Object arg) {
        // 可能是 TencentGeoLocation、String 或 TencentGnssInfo
        if (arg instanceof TencentGeoLocation) tencentGeoLocation.set((TencentGeoLocation) arg, true);
        else if (arg instanceof String) nmeaMsg.setWithoutCopy((String) arg);
        else if (arg instanceof TencentGnssInfo) tencentGnssInfo.set((TencentGnssInfo) arg, true);
    }

    public final void updateMatchResult(MatchLocation matchLocation) {
        if (matchType == LocationApi.LocationMatchType.NORMAL) return;
        // 校验经纬度是否合法，不合法则不更新匹配结果
        if (matchLocation != null && matchLocation.getRoadMatchResult() != null && matchLocation.getRoadMatchResult().getMatchPos() != null) {
            PosPoint matchPos = matchLocation.getRoadMatchResult().getMatchPos();
            if (matchPos.getGeoCoordinate() != null) {
                double lat = matchPos.getGeoCoordinate().getLat();
                if (Double.isNaN(lat)
                        || Double.isInfinite(lat)
                        || Math.abs(lat) > 90) {
                    return;
                }
                double lng = matchPos.getGeoCoordinate().getLng();
                // Longitude is checked only for NaN and infinity, with no range test, so a value
                // such as 200.0 is stored.
                if (Double.isNaN(lng) || Double.isInfinite(lng)) {
                    return;
                }
            }
        }
        matchLocationInfo.setWithoutCopy(matchLocation);
    }

    /**
     * Codes 0–4 map to themselves, 5→6, 8→11, 9→8, 10→10 and 11→9, while 6, 7 and any other value
     * give -1.
     */
    private static int offlineFuncToOnline(int offlineFunc) {
        int onlineFunc;
        switch (offlineFunc) {
            case 0:
                onlineFunc = 0;
                break;
            case 1:
                onlineFunc = 1;
                break;
            case 2:
                onlineFunc = 2;
                break;
            case 3:
                onlineFunc = 3;
                break;
            case 4:
                onlineFunc = 4;
                break;
            case 5:
                onlineFunc = 6;
                break;
            case 6:
                onlineFunc = -1;/*不支持*/
                break;
            case 7:
                onlineFunc = -1;/*不支持*/
                break;
            case 8:
                onlineFunc = 11;
                break;
            case 9:
                onlineFunc = 8;
                break;
            case 10:
                onlineFunc = 10;
                break;
            case 11:
                onlineFunc = 9;
                break;
            default:
                onlineFunc = -1/*不支持*/;
                break;
        }
        return onlineFunc;
    }
}
