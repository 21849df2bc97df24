/* Stand-in for ResponseCallback of the navigation SDK (not in the first commit): what a request reports. */
package com.tencent.navix.core.common.network.processor;

import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.navix.core.common.jce.navcore.RequestBody;
import com.tencent.navix.core.common.network.HttpRequests;

public class ResponseCallback {
    private final RequestBody requestBody;

    public ResponseCallback(RequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public void onException(Exception e) {
    }

    public void onError(HttpRequests.Request request, Exception e) {
    }

    public void onResult(NetResponse response) {
    }
}
