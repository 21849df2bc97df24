/* Stand-in for MatchLocation of the Tencent location SDK's route matcher (plain stand-in: no road
 * matching, so the matched position is the fix itself and no road is matched). */
package com.tencent.map.geolocation.routematch.bean.callback;

import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.pangu.mapbase.common.PosGuardianInfo;
import com.tencent.pangu.mapbase.common.RoadMatchResult;

public class MatchLocation {
    private final TencentGeoLocation location;

    public MatchLocation(TencentGeoLocation location) {
        this.location = location;
    }

    public TencentGeoLocation getLastTencentGeoLocation() {
        return location;
    }

    public LocationSignal getOriginPos() {
        return new LocationSignal(location.getLocation());
    }

    public int getMatchStatus() {
        return 0;
    }

    public int getPosType() {
        return 0;
    }

    public RoadMatchResult getRoadMatchResult() {
        return null;
    }

    public PosGuardianInfo getPosGuardianInfo() {
        return null;
    }
}
