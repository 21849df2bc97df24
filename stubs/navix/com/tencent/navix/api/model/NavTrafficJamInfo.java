/* Stand-in for NavTrafficJamInfo of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import java.util.ArrayList;
import java.util.List;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavTrafficJamInfo extends BaseModel {
    private int jamDuration;
    private int jamDistance;
    private boolean inJamArea;
    private List<NavRoutePoint> routePoints;
    private int trafficStatus;

    public NavTrafficJamInfo(int jamDuration, int jamDistance, boolean inJamArea, List<NavRoutePoint> routePoints, int trafficStatus) {
        this.jamDuration = jamDuration;
        this.jamDistance = jamDistance;
        this.inJamArea = inJamArea;
        this.routePoints = routePoints;
        this.trafficStatus = trafficStatus;
    }
}
