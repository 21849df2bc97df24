/* Stand-in for NavRouteLocation of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavRouteLocation extends BaseModel {
    private String routeId;
    private NavLocation origLocation;
    private NavLocation adsorbLocation;
    private int pointIdx;
    private int segIdx;
    private boolean smartMock;
    private int nextIntersectionIdx;

    public NavRouteLocation(String routeId, NavLocation origLocation, NavLocation adsorbLocation, int pointIdx, int segIdx, boolean smartMock, int nextIntersectionIdx) {
        this.routeId = routeId;
        this.origLocation = origLocation;
        this.adsorbLocation = adsorbLocation;
        this.pointIdx = pointIdx;
        this.segIdx = segIdx;
        this.smartMock = smartMock;
        this.nextIntersectionIdx = nextIntersectionIdx;
    }

    public NavLocation getAdsorbLocation() {
        return adsorbLocation;
    }

    public NavLocation getOrigLocation() {
        return origLocation;
    }

    public String getRouteId() {
        return routeId;
    }
}
