/* Stand-in for NavCameraInfo of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavCameraInfo extends BaseModel {
    private int cameraType;
    private int limitSpeedKmph;
    private int speedZoneLimitLength;
    private int distance;
    private NavRoutePoint routePoint;

    public NavCameraInfo(int cameraType, int limitSpeedKmph, int speedZoneLimitLength, int distance, NavRoutePoint routePoint) {
        this.cameraType = cameraType;
        this.limitSpeedKmph = limitSpeedKmph;
        this.speedZoneLimitLength = speedZoneLimitLength;
        this.distance = distance;
        this.routePoint = routePoint;
    }
}
