/* Stand-in for GsvSignalSet of the location SDK's app.location.ocs helpers (the tree holds 4 files of this package): one report of the satellites in view. */
package app.location.ocs;

import com.tencent.map.fusionlocation.GsvSignalSatelliteInfo;

import java.util.List;

public class GsvSignalSet {
    private final List<GsvSignalSatelliteInfo> satelliteInfos;

    public GsvSignalSet(List<GsvSignalSatelliteInfo> satelliteInfos) {
        this.satelliteInfos = satelliteInfos;
    }

    public List<GsvSignalSatelliteInfo> getSatelliteInfos() {
        return satelliteInfos;
    }
}
