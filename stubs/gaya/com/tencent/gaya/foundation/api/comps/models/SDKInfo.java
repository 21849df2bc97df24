/* Stand-in for SDKInfo of the gaya SDK framework the navigation SDK runs on (a host framework: plain stand-in). */
package com.tencent.gaya.foundation.api.comps.models;

import java.util.UUID;

/** The SDK's install identity: one id per process. */
public class SDKInfo {
    private final String duid = UUID.randomUUID().toString();

    public String getSdkDUID() {
        return duid;
    }
}
