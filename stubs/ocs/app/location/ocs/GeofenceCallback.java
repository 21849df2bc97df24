/* Stand-in for GeofenceCallback of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): hears the geofence events. */
package app.location.ocs;

public interface GeofenceCallback {
    void onGeofenceEvent(String response);
}
