/* Stand-in for HttpRequestStatusListener of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package). */
package app.location.ocs;

public interface HttpRequestStatusListener {
    void onHttpRequestStatusDataChanged(String url, long startTime, long endTime, long fileSize, long networkTime, boolean isSucceed);
}
