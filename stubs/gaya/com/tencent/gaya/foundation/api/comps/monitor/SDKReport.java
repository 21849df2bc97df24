/* Stand-in for SDKReport of the gaya SDK framework the navigation SDK runs on (a host framework: plain stand-in). */
package com.tencent.gaya.foundation.api.comps.monitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Plain stand-in for the analytics reporter: keeps what it is given, sends nothing. */
public class SDKReport {
    private final List<Object> reported = new ArrayList<>();
    private final Map<String, String> commonParams = new HashMap<>();

    public void report(ReportData data) {
        reported.add(data);
    }

    public void report(NaiveEventData data) {
        reported.add(data);
    }

    public void updateCommonParams(HashMap<String, String> params) {
        commonParams.putAll(params);
    }
}
