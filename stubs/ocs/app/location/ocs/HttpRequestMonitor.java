/* Stand-in for HttpRequestMonitor of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package). */
package app.location.ocs;

public class HttpRequestMonitor {

    public static void addListener(HttpRequestStatusListener listener) {
    }
}
