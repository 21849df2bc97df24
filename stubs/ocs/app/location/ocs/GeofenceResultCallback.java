/* Stand-in for GeofenceResultCallback of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): hears the results of the geofence requests. */
package app.location.ocs;

import java.util.List;

public interface GeofenceResultCallback {
    void onGeofencingResult(List<FenceResult> changes, int errcode, String extInfo);
}
