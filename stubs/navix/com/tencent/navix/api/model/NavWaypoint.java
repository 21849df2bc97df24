/* Stand-in for NavWaypoint of the navigation SDK (not in the first commit). */
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavWaypoint extends BaseModel {
    private NavSearchPoint searchPoint;
    private NavRoutePoint routePoint;
    private int time;
    private int distance;
    private int trafficLightNum;

    public NavWaypoint(NavSearchPoint searchPoint, NavRoutePoint routePoint, int time, int distance, int trafficLightNum) {
        this.searchPoint = searchPoint;
        this.routePoint = routePoint;
        this.time = time;
        this.distance = distance;
        this.trafficLightNum = trafficLightNum;
    }

    public int getDistance() {
        return distance;
    }

    public NavRoutePoint getRoutePoint() {
        return routePoint;
    }

    public NavSearchPoint getSearchPoint() {
        return searchPoint;
    }

    public int getTime() {
        return time;
    }

    public int getTrafficLightNum() {
        return trafficLightNum;
    }
}
