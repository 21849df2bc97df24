/* Stand-in for GeoUtils of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package). */
package app.location.ocs;

public class GeoUtils {

    public static int getSourceType(String provider) {
        return "gps".equals(provider) ? 1 : "network".equals(provider) ? 0 : -1;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
