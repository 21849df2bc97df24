/* Stand-in for NavForkPoint of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavForkPoint extends BaseModel {
    private LatLng latLng;
    private int pointIndex;
    private String forkRouteId;

    public NavForkPoint(LatLng latLng, int pointIndex, String forkRouteId) {
        this.latLng = latLng;
        this.pointIndex = pointIndex;
        this.forkRouteId = forkRouteId;
    }
}
