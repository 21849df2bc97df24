/* Stand-in for NavNonMotorMilestone of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavNonMotorMilestone extends BaseModel {
    private int distance;
    private LatLng latlon;
    private int from;

    public NavNonMotorMilestone(int distance, LatLng latlon, int from) {
        this.distance = distance;
        this.latlon = latlon;
        this.from = from;
    }

    public int getDistance() {
        return distance;
    }

    public LatLng getLatlon() {
        return latlon;
    }
}
