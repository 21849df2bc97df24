/* Stand-in for LocationHttpRequestListener of the Tencent location SDK (fusion layer): hears of the location SDK's
   HTTP requests. */
package com.tencent.map.fusionlocation;

public interface LocationHttpRequestListener {
    void onHttpRequestStatusDataChanged(HttpRequestModel model);

    /** One HTTP request of the location SDK: url, start time, how long it took, bytes fetched, outcome. */
    final class HttpRequestModel {
        public final String urlStr;
        public final long requestTime;
        public final long consume;
        public final long uploadsize;
        public final long downloadsize;
        public final boolean isOK;

        public HttpRequestModel(String url, long startTime, long endTime, long fileSize, long networkTime, boolean succeed) {
            this.urlStr = url;
            this.requestTime = startTime;
            this.consume = endTime - startTime;
            this.uploadsize = 0;
            this.downloadsize = fileSize;
            this.isOK = succeed;
        }
    }
}
