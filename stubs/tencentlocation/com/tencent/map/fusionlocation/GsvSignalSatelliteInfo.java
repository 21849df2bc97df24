/* Stand-in for GsvSignalSatelliteInfo of the Tencent location SDK (fusion layer): one satellite in view. */
package com.tencent.map.fusionlocation;

public class GsvSignalSatelliteInfo {
    private final float elevation;

    public GsvSignalSatelliteInfo(float elevation) {
        this.elevation = elevation;
    }

    /** Degrees above the horizon. */
    public float getElevation() {
        return elevation;
    }
}
