/* Stand-in for DownloadParams of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package). */
package app.location.ocs;

public class DownloadParams {

    public static void getInstance(Context a0) {
    }
}
