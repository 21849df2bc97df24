/* Stand-in for SDKCloudControl of the gaya SDK framework the navigation SDK runs on (a host framework: plain stand-in). */
package com.tencent.gaya.foundation.api.comps.tools;

/** Plain stand-in for the cloud control service: no remote config is ever loaded. */
public class SDKCloudControl {
    public Config getConfig(String biz, String module, String version) {
        return null;
    }
}
