/* Stand-in for NetResponse of the gaya SDK framework the navigation SDK runs on (a host framework: plain stand-in). */
package com.tencent.gaya.foundation.api.comps.service.net;

/** An HTTP answer: status code and body. */
public class NetResponse {
    private final int statusCode;
    private final DataBody dataBody;

    public NetResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.dataBody = new DataBody(body);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public DataBody getDataBody() {
        return dataBody;
    }

    public static final class DataBody {
        private final String data;

        DataBody(String data) {
            this.data = data;
        }

        public String dataString() {
            return data;
        }
    }
}
