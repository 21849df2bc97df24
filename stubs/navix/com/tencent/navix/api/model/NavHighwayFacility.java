/* Stand-in for NavHighwayFacility of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavHighwayFacility extends BaseModel {
    private int facilityType;
    private String name;
    private int distance;

    public NavHighwayFacility(int facilityType, String name, int distance) {
        this.facilityType = facilityType;
        this.name = name;
        this.distance = distance;
    }

    public int getDistance() {
        return distance;
    }

    public String getName() {
        return name;
    }
}
