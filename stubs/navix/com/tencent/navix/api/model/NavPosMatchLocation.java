/* Stand-in for NavPosMatchLocation of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;

public class NavPosMatchLocation extends BaseModel {
    public final NavRoadMatchResult roadMatchResult;
    public final TencentGeoLocation geoLocation;
    public final int matchStatus;

    public NavPosMatchLocation(NavRoadMatchResult roadMatchResult, TencentGeoLocation geoLocation, int matchStatus) {
        this.roadMatchResult = roadMatchResult;
        this.geoLocation = geoLocation;
        this.matchStatus = matchStatus;
    }
}
