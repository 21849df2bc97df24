/* Stand-in for NavRoutePoint of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavRoutePoint extends BaseModel {
    private LatLng latLng;
    private int pointIndex;
    private int offsetDistance;

    public NavRoutePoint(LatLng latLng, int pointIndex, int offsetDistance) {
        this.latLng = latLng;
        this.pointIndex = pointIndex;
        this.offsetDistance = offsetDistance;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
