/* Stand-in for NavRouteSegment of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import java.util.ArrayList;
import java.util.List;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavRouteSegment extends BaseModel {
    private int from;
    private int to;
    private int distance;
    private String roadName;
    private int action;
    private int direction;
    private int trafficLightCount;
    private List<NavRouteSegmentRoadName> roadNames;
    private int adcode;

    public NavRouteSegment(int from, int to, int distance, String roadName, int action, int direction, int trafficLightCount, List<NavRouteSegmentRoadName> roadNames, int adcode) {
        this.from = from;
        this.to = to;
        this.distance = distance;
        this.roadName = roadName;
        this.action = action;
        this.direction = direction;
        this.trafficLightCount = trafficLightCount;
        this.roadNames = roadNames;
        this.adcode = adcode;
    }
}
