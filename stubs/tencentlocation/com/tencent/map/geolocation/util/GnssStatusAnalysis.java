/* Stand-in for GnssStatusAnalysis of the Tencent location SDK (location device and fusion layer). */
package com.tencent.map.geolocation.util;

public class GnssStatusAnalysis {

    /**
     * Always null here, whatever status is passed in, so callers get no GNSS info.
     */
    public static com.tencent.map.fusionlocation.model.TencentGnssInfo processGnssStatus(Object a0) {
        return null;
    }
}
