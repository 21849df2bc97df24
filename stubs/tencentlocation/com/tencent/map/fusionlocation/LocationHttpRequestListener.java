/* Stand-in for LocationHttpRequestListener of the Tencent location SDK (fusion layer: plain stand-in). */
package com.tencent.map.fusionlocation;

public interface LocationHttpRequestListener {
    void onHttpRequestStatusDataChanged(HttpRequestModel model);

    /** One HTTP request of the location SDK: url, times, size and outcome. */
    final class HttpRequestModel {
        public final String url;
        public final long startTime;
        public final long endTime;
        public final long fileSize;
        public final long networkTime;
        public final boolean succeed;

        public HttpRequestModel(String url, long startTime, long endTime, long fileSize, long networkTime, boolean succeed) {
            this.url = url;
            this.startTime = startTime;
            this.endTime = endTime;
            this.fileSize = fileSize;
            this.networkTime = networkTime;
            this.succeed = succeed;
        }
    }
}
