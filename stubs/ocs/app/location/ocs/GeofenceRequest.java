/* Stand-in for GeofenceRequest of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): a geofence request. */
package app.location.ocs;

public class GeofenceRequest {
}
