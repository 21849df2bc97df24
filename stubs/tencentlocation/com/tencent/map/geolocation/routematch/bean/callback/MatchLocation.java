/* Stand-in for MatchLocation of the Tencent location SDK's route matcher (plain stand-in: there is no road network
 * here, so the matched position is the fix itself, on no known road). */
package com.tencent.map.geolocation.routematch.bean.callback;

import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.PosGuardianInfo;
import com.tencent.pangu.mapbase.common.PosPoint;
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

    /**
     * Always 0 here, whatever the fix, because there is no road network to match against; the
     * SDK's value comes from its matcher.
     */
    public int getMatchStatus() {
        return 0;
    }

    public int getPosType() {
        return 0;
    }

    public RoadMatchResult getRoadMatchResult() {
        TencentLocation l = location == null ? null : location.getLocation();
        if (l == null) {
            return null;
        }
        PosPoint fix = new PosPoint(new GeoCoordinate(l.getLongitude(), l.getLatitude()), l.getAltitude(), l.getTime(),
                l.getBearing(), l.getSpeed(), l.getAccuracy(), TencentLocation.GPS_PROVIDER.equals(l.getProvider()) ? 0 : 1);
        return new RoadMatchResult(fix, 0, 0, l.getBearing(), 0);
    }

    public PosGuardianInfo getPosGuardianInfo() {
        return null;
    }
}
