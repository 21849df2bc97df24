/* Stand-in for NavParallelRoadStatus of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavParallelRoadStatus extends BaseModel {
    private int currentRoadType;
    private int firstHintType;
    private int secHintType;

    public NavParallelRoadStatus(int currentRoadType, int firstHintType, int secHintType) {
        this.currentRoadType = currentRoadType;
        this.firstHintType = firstHintType;
        this.secHintType = secHintType;
    }

    public NavRoadType getCurrentRoadType() {
        return NavRoadType.of(currentRoadType);
    }

    public NavRoadType getFirstHintType() {
        return NavRoadType.of(firstHintType);
    }

    public NavRoadType getSecHintType() {
        return NavRoadType.of(secHintType);
    }
}
