/* Stand-in for HttpRequests of the navigation SDK (not in the first commit): its HTTP client, used for the
   developer-key check and the log upload to the maker's servers. Those servers are not here and no request may
   leave this machine, so this plain stand-in has no network: every request fails as unreachable, and the SDK's
   own offline handling (keep the last key state, retry later) takes over. */
package com.tencent.navix.core.common.network;

import com.tencent.navix.core.common.network.processor.ResponseCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class HttpRequests {
    private HttpRequests() {
    }

    public static Request request(String url, ResponseCallback callback) {
        return new Request(url, null, callback);
    }

    public static Request post(String url, byte[] body, ResponseCallback callback) {
        return new Request(url, body, callback);
    }

    public static final class Request {
        private final String url;
        private final byte[] body;
        private final ResponseCallback callback;
        private final Map<String, String> headers = new HashMap<>();
        private Object result;

        Request(String url, byte[] body, ResponseCallback callback) {
            this.url = url;
            this.body = body;
            this.callback = callback;
        }

        public Request headers(Map<String, String> headers) {
            if (headers != null) {
                this.headers.putAll(headers);
            }
            return this;
        }

        public Request build() {
            return this;
        }

        /** Runs the request on the calling thread. */
        public Request execute() {
            IOException e = new IOException("no network: " + url + " is not reachable from this build");
            callback.onException(e);
            callback.onError(this, e);
            result = null;
            return this;
        }

        /** Runs the request in the background. */
        public void send() {
            new Thread(this::execute, "navix-http").start();
        }

        public Object getResult() {
            return result;
        }
    }
}
