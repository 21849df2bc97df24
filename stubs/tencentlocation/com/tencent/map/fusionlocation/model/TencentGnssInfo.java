/* Stand-in for TencentGnssInfo of the Tencent location SDK (location device and fusion layer: plain stand-in). */
package com.tencent.map.fusionlocation.model;

import java.io.Serializable;

/** Satellite status summary. */
public class TencentGnssInfo implements Serializable {
    private final int satellitesInView;

    public TencentGnssInfo(int satellitesInView) {
        this.satellitesInView = satellitesInView;
    }

    public int getSatellitesInView() {
        return satellitesInView;
    }
}
