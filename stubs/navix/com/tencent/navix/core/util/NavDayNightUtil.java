/* Stand-in for NavDayNightUtil of the navigation SDK (not in the first commit): whether it is night at the last
   known place, by the sun's rise and set there today (the usual sunrise equation). */
package com.tencent.navix.core.util;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public final class NavDayNightUtil {
    private static volatile LatLng location;

    private NavDayNightUtil() {
    }

    public static void setLocation(LatLng latLng) {
        location = latLng;
    }

    public static boolean isNight() {
        return isNight(location, System.currentTimeMillis());
    }

    /** Night is from sunset to sunrise; with no place known, from 18:00 to 06:00 UTC+8. */
    static boolean isNight(LatLng at, long millis) {
        double days = millis / 86400000.0 + 2440587.5 - 2451545.0;
        if (at == null) {
            double hour = ((millis / 3600000.0) + 8) % 24;
            return hour < 6 || hour >= 18;
        }
        double n = Math.floor(days - 0.0009 + at.longitude / 360.0 + 0.5);
        double jStar = n + 0.0009 - at.longitude / 360.0;
        double m = Math.toRadians((357.5291 + 0.98560028 * jStar) % 360);
        double c = 1.9148 * Math.sin(m) + 0.02 * Math.sin(2 * m) + 0.0003 * Math.sin(3 * m);
        double lambda = Math.toRadians((Math.toDegrees(m) + c + 180 + 102.9372) % 360);
        double transit = jStar + 0.0053 * Math.sin(m) - 0.0069 * Math.sin(2 * lambda);
        double decl = Math.asin(Math.sin(lambda) * Math.sin(Math.toRadians(23.44)));
        double lat = Math.toRadians(at.latitude);
        double cosH = (Math.sin(Math.toRadians(-0.83)) - Math.sin(lat) * Math.sin(decl)) / (Math.cos(lat) * Math.cos(decl));
        if (cosH >= 1) return true;   // polar night
        if (cosH <= -1) return false; // midnight sun
        double h = Math.toDegrees(Math.acos(cosH)) / 360.0;
        return days < transit - h || days > transit + h;
    }
}
