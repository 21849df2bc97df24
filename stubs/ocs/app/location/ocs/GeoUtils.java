/* Stand-in for GeoUtils of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package). */
package app.location.ocs;

public class GeoUtils {

    public static int getSourceType(String provider) {
        return "gps".equals(provider) ? 1 : "network".equals(provider) ? 0 : -1;
    }
}
