/* Stand-in for FenceResult of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): a geofence result. */
package app.location.ocs;

public class FenceResult {
}
