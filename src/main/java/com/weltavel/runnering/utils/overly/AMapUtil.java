/*
 * Static helpers with no state. One converts a search-service point to a map point; the others
 * format a route's duration and distance.
 */
package com.weltavel.runnering.utils.overly;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * Map helpers of the order detail screens: a search point as a map point, and a route's time and length as
 * the screens write them.
 */
public final class AMapUtil {

    private AMapUtil() {
    }

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /** e.g. 1小时5分钟, 12分钟 */
    public static String getFriendlyTime(int second) {
        // Counts whole units only and drops leftover seconds: 3959 s gives 1 hour and 5 minutes,
        // and anything under 60 s gives 0 minutes.
        int hours = second / 3600;
        int minutes = (second % 3600) / 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        return minutes + "分钟";
    }

    /** e.g. 2.3公里, 800米 */
    public static String getFriendlyLength(int meter) {
        if (meter >= 1000) {
            // Shows one decimal with Locale.CHINA, so the decimal mark is always a point: 2345 m
            // gives 2.3.
            return String.format(java.util.Locale.CHINA, "%.1f公里", meter / 1000f);
        }
        return meter + "米";
    }
}
