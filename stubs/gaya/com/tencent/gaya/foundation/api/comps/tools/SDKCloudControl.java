/* Stand-in for SDKCloudControl of the gaya SDK framework the navigation SDK runs on (a host framework: plain stand-in). */
package com.tencent.gaya.foundation.api.comps.tools;

import java.util.Collections;

/** Plain stand-in for the cloud control service: no remote config is ever loaded, so every config is empty and
 *  its readers get their defaults. */
public class SDKCloudControl {
    public Config getConfig(String biz, String module, String version) {
        return new Config(Collections.emptyMap());
    }
}
