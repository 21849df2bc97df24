// Stand-in for AMap Search's RouteSearch (com.amap.api:search, not served here; its route server cannot be
// reached): a ride route is the great-circle line between the two points, ridden at 15 km/h; the answer
// comes on the main thread, as the real asynchronous search does.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;

public class RouteSearch {
    public static final int RIDING_DEFAULT = 0;
    private static final double RIDE_SPEED_M_PER_S = 15 / 3.6;
    // this stand-in's answer for a point off the globe
    private static final int CODE_INVALID_POINT = 1901;

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            LatLonPoint from = query.getFromAndTo().getFrom();
            LatLonPoint to = query.getFromAndTo().getTo();
            if (!valid(from) || !valid(to)) {
                listener.onRideRouteSearched(null, CODE_INVALID_POINT);
                return;
            }
            float distance = AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                    new LatLng(to.getLatitude(), to.getLongitude()));
            // The path holds only the two end points and no riding steps, unlike AMap's search,
            // whose paths follow roads and list their steps.
            RidePath path = new RidePath(distance, Math.round(distance / RIDE_SPEED_M_PER_S), Arrays.asList(from, to));
            listener.onRideRouteSearched(new RideRouteResult(from, to, Collections.singletonList(path)),
                    AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private static boolean valid(LatLonPoint p) {
        return p != null && Math.abs(p.getLatitude()) <= 90 && Math.abs(p.getLongitude()) <= 180;
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        public RideRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }
}
