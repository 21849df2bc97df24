/* Stand-in for BizContext of the gaya SDK framework the navigation SDK runs on (a host framework: plain stand-in). */
package com.tencent.gaya.framework;

import com.tencent.gaya.foundation.api.comps.models.SDKInfo;
import com.tencent.gaya.foundation.api.comps.monitor.SDKReport;
import com.tencent.gaya.foundation.api.comps.multitask.SDKJobs;
import com.tencent.gaya.foundation.api.comps.tools.SDKCloudControl;
import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;

import java.util.HashMap;
import java.util.Map;

/** Holds one instance of each framework component. */
public class BizContext {
    private final Map<Class<?>, Object> components = new HashMap<>();

    public BizContext() {
        components.put(SDKInfo.class, new SDKInfo());
        components.put(SDKReport.class, new SDKReport());
        components.put(SDKJobs.class, new SDKJobs());
        components.put(SDKCloudControl.class, new SDKCloudControl());
        components.put(SDKFileFinder.class, new SDKFileFinder());
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getComponent(Class<T> type) {
        return (T) components.get(type);
    }
}
